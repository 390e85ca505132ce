/*
 * Robolectric tests drive the como gallery activity and AdManager's static calls, then read back
 * the counters left in the "ostgjignesh" preferences to check when an interstitial is preloaded,
 * shown, skipped or retired. Each test starts the activity through start(), which also stores the
 * slot keys that later lookups read. The main looper is idled after every ad call so posted
 * callbacks finish before assertions. Entries are comma-separated strings whose leading numbers
 * act as daily caps, skip and interval counts and a per-ad limit, followed by a network name and
 * unit id.
 */
package com.renrilin.plan.wallpaper.airplanbestwallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Gallery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Interstitial ads, as como and AdManager join them on the ad stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Date part of the counter keys, the local day as yyyyMMdd: java.sql.Date prints yyyy-mm-dd
     * and the dashes are dropped.
     */
    private static final String TODAY = new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "");

    private SharedPreferences prefs;

    @Before
    public void preferences() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("ostgjignesh", 0);
    }

    private static void idle() {
        // Runs the tasks posted to the main looper, so ad load and show callbacks complete before
        // the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ActivityController<como> start() {
        ActivityController<como> controller = Robolectric.buildActivity(como.class).setup();
        idle();
        return controller;
    }

    /**
     * Resolves the slot through the preferences first, so a configured slot such as publisher
     * counts under its stored ad key, while an ad-hoc key like k, with nothing stored, falls back
     * to itself.
     */
    private long views(String slot) {
        return prefs.getLong("twiki" + TODAY + prefs.getString(slot, slot), 0);
    }

    private long allViews() {
        // Same per-day counter, keyed by the value stored under kamal, which these tests treat as
        // the total over all ads.
        return prefs.getLong("twiki" + TODAY + prefs.getString("kamal", ""), 0);
    }

    private static void drawThumbnails(como gallery, int count) {
        Gallery view = gallery.findViewById(R.id.duplicated);
        for (int i = 0; i < count; i++) {
            // Requests position 0 count times with no recycled view, each request being one
            // thumbnail draw; the first test needs 33 of them to trigger a show.
            view.getAdapter().getView(0, null, view);
        }
        idle();
    }

    @Test
    public void galleryPreloadsOnStartAndOnReturnAndShowsAfterEnoughThumbnails() {
        ActivityController<como> controller = start();
        // Starting the activity already leaves a preloaded interstitial.
        assertNotNull(AdManager.adMobInterstitial);

        drawThumbnails(controller.get(), 33);
        assertEquals(1, views("publisher"));
        assertEquals(1, allViews());
        assertEquals(prefs.getString("publisher", null), AdManager.getCurrentAdKey());
        assertEquals(prefs.getString("bail", null), prefs.getString("botany", null));
        // Showing consumes the preloaded interstitial, and returning through pause and resume
        // loads a new one.
        assertNull(AdManager.adMobInterstitial);

        controller.pause().resume();
        idle();
        assertNotNull(AdManager.adMobInterstitial);
    }

    @Test
    public void entriesOverTodaysCapsAreSkippedAndTheThirdCountsUnderItsOwnKey() {
        start();
        // The first start stored the slot keys that these counters are keyed by; at 10 and 5 views
        // today both entries are skipped on the second start, so the entry under hiding is shown.
        prefs.edit()
                .putLong("twiki" + TODAY + prefs.getString("publisher", ""), 10)
                .putLong("shares" + TODAY + prefs.getString("vocabulary", ""), 5)
                .apply();
        como gallery = start().get();

        drawThumbnails(gallery, 33);
        assertEquals(prefs.getString("hiding", null), AdManager.getCurrentAdKey());
        assertEquals(1, views("hiding"));
        assertEquals(0, views("vocabulary"));
        assertEquals(1, allViews());
    }

    @Test
    public void frequencyRuleShowsAfterTheSkippedCallsOnEveryIntervalThCall() {
        como gallery = start().get();
        // Third field 2 skips the first two calls and fifth field 3 then shows on every third
        // call, so calls 3 and 6 show, giving 0, 0, 1, 1, 1, 2.
        String entry = "10, 5, 2, 100, 3, 0, admob, ca-app-pub-0000000000000009/0000000099";
        long[] viewsAfterCall = new long[6];
        for (int call = 0; call < 6; call++) {
            AdManager.showAd(gallery, "k", entry, "k2", "", "k3", "");
            idle();
            viewsAfterCall[call] = views("k");
        }
        assertArrayEquals(new long[]{0, 0, 1, 1, 1, 2}, viewsAfterCall);
        // nounk counts every call, whether or not it showed.
        assertEquals(6, prefs.getLong("nounk", 0));
    }

    @Test
    public void perAdRandomLimitBlocksAnAdWhoseLimitIsAtOrBelowItsRoll() {
        como gallery = start().get();
        String slot = prefs.getString("reich", null);
        long roll = prefs.getLong("bridges" + slot, 0);
        // The roll stored for this slot lies between 1 and the value under discard.
        assertTrue(roll >= 1 && roll <= Long.parseLong(prefs.getString("discard", "")));

        // A fourth field equal to the roll blocks all three calls; one above it lets the next call
        // show.
        String entry = "10, 5, 0, " + roll + ", 1, 0, admob, ca-app-pub-0000000000000009/0000000099";
        for (int call = 0; call < 3; call++) {
            AdManager.showAd(gallery, slot, entry, "k2", "", "k3", "");
            idle();
        }
        assertEquals(0, views("reich"));

        entry = "10, 5, 0, " + (roll + 1) + ", 1, 0, admob, ca-app-pub-0000000000000009/0000000099";
        AdManager.showAd(gallery, slot, entry, "k2", "", "k3", "");
        idle();
        assertEquals(1, views("reich"));
    }

    @Test
    public void eachNetworkCountsOneViewPerShow() {
        como gallery = start().get();
        // Network names match regardless of case, and each unit id takes its network's own shape.
        String[] entries = {
                "10, 5, 0, 100, 1, 0, ADMOB, ca-app-pub-0000000000000009/0000000099",
                "10, 5, 0, 100, 1, 0, Audience, 100000000000009_200000000000099",
                "10, 5, 0, 100, 1, 0, unity, 3000099#Interstitial_Test"};
        for (int i = 0; i < entries.length; i++) {
            assertTrue(AdManager.showAd(gallery, "net" + i, entries[i], "k2", "", "k3", ""));
            idle();
            assertEquals(1, views("net" + i));
            assertEquals("net" + i, AdManager.getCurrentAdKey());
        }
        assertEquals(3, allViews());
    }

    @Test
    public void aLoadErrorRetiresTheAdForTodayAndFallsBackToTheNextEntry() {
        como gallery = start().get();
        assertTrue(AdManager.preloadAd(gallery,
                "bad", "10, 5, 0, 100, 1, 0, admob, not-an-admob-unit",
                "good", "10, 5, 0, 100, 1, 0, audience, 100000000000009_200000000000099",
                "k3", "", true));
        idle();
        // The failed unit's count jumps to 9999, over its cap of 10 for the rest of the day, and
        // the next entry loads and is counted once.
        assertEquals(9999, views("bad"));
        assertEquals(1, views("good"));
    }

    @Test
    public void noEntryUnderItsCapsLoadsNothing() {
        como gallery = start().get();
        // full sits at its cap of 10, blank is empty and broken has too few fields, so neither
        // preload nor show finds an entry and both return false.
        prefs.edit().putLong("twiki" + TODAY + "full", 10).apply();
        assertFalse(AdManager.preloadAd(gallery,
                "full", "10, 5, 0, 100, 1, 0, admob, ca-app-pub-0000000000000009/0000000099",
                "blank", "", "broken", "1, 2", false));
        assertFalse(AdManager.showAd(gallery,
                "full", "10, 5, 0, 100, 1, 0, admob, ca-app-pub-0000000000000009/0000000099",
                "blank", "", "broken", "1, 2"));
    }
}
