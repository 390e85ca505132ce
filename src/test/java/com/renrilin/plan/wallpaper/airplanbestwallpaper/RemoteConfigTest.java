/*
 * Robolectric tests of how como's start reconciles the config stored locally under lesbianas with
 * a ConfigHolder node in the Firebase Realtime Database at path(). A node's tread is its version
 * and its addition is an AppConfig. Each test starts from an empty database, launches como, then
 * reads or publishes the node and launches again to see which side wins. The cases covered are:
 * upload when nothing exists remotely, replacement when the remote version is newer, no change
 * when it is equal, and the ad gate that follows bolton.
 */
package com.renrilin.plan.wallpaper.airplanbestwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The remote config in the Realtime Database, as start reads and writes it. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    private SharedPreferences prefs;

    @Before
    public void emptyDatabase() {
        // Writing null at the root clears every node, so each test starts with nothing remote.
        FirebaseDatabase.getInstance().getReference("").setValue(null);
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("ostgjignesh", 0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private como start() {
        como activity = Robolectric.buildActivity(como.class).setup().get();
        idle();
        return activity;
    }

    /**
     * The node's path is jolly followed by rants. Changing jolly moves the node, which the last
     * test relies on.
     */
    private String path() {
        return prefs.getString("jolly", "") + prefs.getString("rants", "");
    }

    private ConfigHolder remote() {
        // found is a one-element array because the anonymous listener can only write into
        // effectively final locals. It stays null if onCancelled fires or no answer has arrived by
        // the end of idle().
        final ConfigHolder[] found = new ConfigHolder[1];
        FirebaseDatabase.getInstance().getReference(path()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                found[0] = dataSnapshot.getValue(ConfigHolder.class);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        idle();
        return found[0];
    }

    private AppConfig local() {
        // Gson returns null for an empty string, so this is null while lesbianas is unset.
        return new Gson().fromJson(prefs.getString("lesbianas", ""), AppConfig.class);
    }

    private void publish(long version, AppConfig config) {
        ConfigHolder node = new ConfigHolder();
        node.tread = version;
        node.addition = config;
        FirebaseDatabase.getInstance().getReference(path()).setValue(node);
    }

    @Test
    public void withNothingRemoteTheLocalConfigIsUploaded() {
        start();
        ConfigHolder uploaded = remote();
        // With nothing remote, the first start uploads a node whose tread is the number stored
        // under discard and whose addition serializes to exactly the local JSON.
        assertEquals(Long.parseLong(prefs.getString("discard", "")), uploaded.tread);
        assertEquals(prefs.getString("rear11", null), uploaded.addition.quest11);
        assertEquals(prefs.getString("lesbianas", null), new Gson().toJson(uploaded.addition));
    }

    @Test
    public void aNewerRemoteConfigReplacesTheLocalOneAndAppliesItAtOnce() {
        start();
        AppConfig config = remote().addition;
        config.lynn = prefs.getString("kanwaljeet", null);
        config.quest11 = "10, 5, 0, 100, 1, 0, mystery, unit-1";
        // Version 95 is published after a first start, and the next start replaces the local
        // config with it. With lynn set from kanwaljeet, the test also expects the marvelous text
        // to be toasted.
        publish(95, config);

        start();
        assertEquals(95, prefs.getLong("udar", 0));
        assertEquals("10, 5, 0, 100, 1, 0, mystery, unit-1", local().quest11);
        assertEquals(prefs.getString("marvelous", null), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAdGateFollowsBoltonAndAnEqualVersionKeepsTheLocalConfig() {
        start();
        AppConfig config = remote().addition;
        // bolton 0 at version 95 closes the gate: adsEnabled is false and preloadAd refuses.
        config.bolton = 0;
        publish(95, config);
        como activity = start();
        assertFalse(AdManager.adsEnabled);
        assertFalse(AdManager.preloadAd(activity, "k", prefs.getString("rear11", ""), "k2", "", "k3", "", false));

        // Republishing at the same version 95 with bolton 100 is ignored, because the start now
        // holds 95 as well. Local bolton stays 0 and ads stay off.
        config.bolton = 100;
        publish(95, config);
        start();
        assertEquals(0, local().bolton);
        assertFalse(AdManager.adsEnabled);
    }

    @Test
    public void aRefusedPathKeepsTheLocalConfigAndToastsOnlyWithErrorToastsOn() {
        como activity = start();
        String before = prefs.getString("lesbianas", null);
        // Pointing jolly at apps.v2/ moves the path to a node the start is expected to fail on.
        // With the stored lynn the failure is silent and the local config is kept.
        prefs.edit().putString("jolly", "apps.v2/").apply();
        AdManager.start(activity, false);
        idle();
        assertNull(ShadowToast.getLatestToast());
        assertEquals(before, prefs.getString("lesbianas", null));

        AppConfig config = local();
        // Once lynn is set from kanwaljeet in the local JSON, the same failure toasts a message
        // naming the path, and udar holds the number from discard.
        config.lynn = prefs.getString("kanwaljeet", null);
        prefs.edit().putString("lesbianas", new Gson().toJson(config)).apply();
        AdManager.start(activity, false);
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("apps.v2"));
        assertEquals(Long.parseLong(prefs.getString("discard", "")), prefs.getLong("udar", 0));
    }
}
