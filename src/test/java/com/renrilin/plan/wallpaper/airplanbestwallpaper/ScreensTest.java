/*
 * Robolectric tests of RateActivity and InfoActivity against the preferences that launching como
 * leaves in ostgjignesh. openRate seeds the open count and praise before each rate screen. The
 * screen's naishadh text and mineral action depend on that count, on infections, and on
 * AdManager.adsEnabled. comeBack drives the lifecycle of leaving and returning, which the tests
 * use to check when the rate screen closes itself. The more-apps tests check eight labelled
 * entries and the store links they open.
 */
package com.renrilin.plan.wallpaper.airplanbestwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The rate screen and the more-apps screen, with the settings como loads. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void startTheApp() {
        app = RuntimeEnvironment.getApplication();
        // como is launched only so its settings land in the preferences. The loop then empties the
        // started-activity queue so that nextStarted sees only what each test causes.
        Robolectric.buildActivity(como.class).setup();
        idle();
        prefs = app.getSharedPreferences("ostgjignesh", 0);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // only what the screens under test start is looked at
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Seeds set_or_save_count with the number of earlier opens and praise with a fixed message,
     * then builds the screen without an intent.
     */
    private ActivityController<RateActivity> openRate(long earlierOpens) {
        prefs.edit().putLong("set_or_save_count", earlierOpens).putString("praise", "Wallpaper set").apply();
        ActivityController<RateActivity> controller = Robolectric.buildActivity(RateActivity.class).setup();
        idle();
        return controller;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Pauses, stops and restarts the activity, as when the user leaves for another screen and
     * comes back.
     */
    private void comeBack(ActivityController<?> controller) {
        controller.pause().stop().restart().start().resume();
        idle();
    }

    @Test
    public void firstOpenAsksForAReviewAndFallsBackToTheStorePage() {
        ActivityController<RateActivity> controller = openRate(0);
        RateActivity rate = controller.get();
        // The first open shows mahesh as the title, specify as the action text, and the variation
        // view.
        assertEquals(prefs.getString("mahesh", null), text(rate, R.id.fritz));
        assertEquals("Wallpaper set", text(rate, R.id.lifting));
        assertEquals(prefs.getString("specify", null), text(rate, R.id.naishadh));
        assertEquals(View.VISIBLE, rate.findViewById(R.id.variation).getVisibility());

        rate.findViewById(R.id.mineral).performClick();
        idle();
        // The mineral click records infections as 1 and opens the store page, built from exquisite
        // plus the package name, with nothing else started.
        assertEquals(1, prefs.getLong("infections", 0));
        Intent store = nextStarted();
        assertEquals(Uri.parse(prefs.getString("exquisite", "") + app.getPackageName()), store.getData());
        assertNull(nextStarted());
        // After that click, back reads BACK, and both variation and mineral are hidden.
        Button back = rate.findViewById(R.id.kovida);
        assertEquals("BACK", back.getText().toString());
        assertEquals(View.GONE, rate.findViewById(R.id.variation).getVisibility());
        assertEquals(View.GONE, rate.findViewById(R.id.mineral).getVisibility());

        back.performClick();
        assertTrue(rate.isFinishing());
    }

    @Test
    public void secondOpenOpensTheDeveloperPageAndReturningClosesTheScreen() {
        // With one earlier open the action is howell. It opens the developer page, cheats plus the
        // headache id, and coming back from that page finishes the screen.
        ActivityController<RateActivity> controller = openRate(1);
        RateActivity rate = controller.get();
        assertEquals(prefs.getString("howell", null), text(rate, R.id.naishadh));
        rate.findViewById(R.id.mineral).performClick();
        assertEquals(Uri.parse(prefs.getString("cheats", "") + prefs.getString("headache", "")), nextStarted().getData());

        comeBack(controller);
        assertTrue(rate.isFinishing());
    }

    @Test
    public void aNamedDeveloperIdTakesTheOtherPrefix() {
        // With headache set to a name, the link uses the oversized prefix instead of cheats.
        prefs.edit().putString("headache", "Plane Studio").apply();
        RateActivity rate = openRate(1).get();
        rate.findViewById(R.id.mineral).performClick();
        assertEquals(Uri.parse(prefs.getString("oversized", "") + "Plane Studio"), nextStarted().getData());
    }

    @Test
    public void fourthOpenOpensMoreAppsAndReturningFromItClosesTheScreen() {
        // Three earlier opens give ramakanta, and a mineral click starts InfoActivity. Running
        // that screen through to destroy and then returning finishes the rate screen.
        ActivityController<RateActivity> controller = openRate(3);
        RateActivity rate = controller.get();
        assertEquals(prefs.getString("ramakanta", null), text(rate, R.id.naishadh));
        rate.findViewById(R.id.mineral).performClick();
        Intent more = nextStarted();
        assertEquals(InfoActivity.class.getName(), more.getComponent().getClassName());
        Robolectric.buildActivity(InfoActivity.class, more).setup().pause().stop().destroy();

        comeBack(controller);
        assertTrue(rate.isFinishing());
    }

    @Test
    public void afterAReviewOrManyViewsTheActionAlternatesWithTheOpenCount() {
        // Once infections is 1, two earlier opens give howell and three give ramakanta.
        prefs.edit().putLong("infections", 1).apply();
        assertEquals(prefs.getString("howell", null), text(openRate(2).get(), R.id.naishadh));
        assertEquals(prefs.getString("ramakanta", null), text(openRate(3).get(), R.id.naishadh));
    }

    @Test
    public void withTheAdGateClosedTheScreenOnlyAsksForAReview() {
        // With the gate closed, the screen offers only the review action, specify, even at an open
        // count that would otherwise give howell, and kovida is hidden.
        AdManager.adsEnabled = false;
        RateActivity rate = openRate(1).get();
        assertEquals(prefs.getString("specify", null), text(rate, R.id.naishadh));
        assertEquals(View.GONE, rate.findViewById(R.id.kovida).getVisibility());
    }

    @Test
    public void theOtherButtonShowsAnAdAndReturningFromItClosesTheScreen() {
        ActivityController<RateActivity> controller = openRate(1);
        RateActivity rate = controller.get();
        // kovida starts an ad rather than finishing: the current ad key is the monogram slot and
        // botany takes the bail value. Returning from the ad then finishes the screen.
        rate.findViewById(R.id.kovida).performClick();
        idle();
        assertFalse(rate.isFinishing());
        assertEquals(prefs.getString("monogram", null), AdManager.getCurrentAdKey());
        assertEquals(prefs.getString("bail", null), prefs.getString("botany", null));

        comeBack(controller);
        assertTrue(rate.isFinishing());
    }

    @Test
    public void otherButtonFinishesWhenNoAdIsDueAndOtherReturnsKeepTheScreen() {
        ActivityController<RateActivity> controller = openRate(1);
        RateActivity rate = controller.get();
        // Returning without having left for an ad, a page or the store keeps the screen open.
        comeBack(controller);
        assertFalse(rate.isFinishing());

        // Builds today's date as eight digits (year, month, day) and sets that day's twiki counter
        // to 10 for each of the three ad slots. kovida is then expected to finish at once.
        String today = new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "");
        SharedPreferences.Editor caps = prefs.edit();
        for (String slot : new String[]{"monogram", "filmed", "suppressed"}) {
            caps.putLong("twiki" + today + prefs.getString(slot, ""), 10);
        }
        caps.apply();
        rate.findViewById(R.id.kovida).performClick();
        assertTrue(rate.isFinishing());

        RateActivity other = openRate(1).get();
        // gallon finishes the screen directly.
        other.findViewById(R.id.gallon).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void moreAppsListsEightEntriesAndOpensThemInTheStoreApp() {
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        // Opening the more-apps screen sets botany to the localities value.
        assertEquals(prefs.getString("localities", null), prefs.getString("botany", null));
        assertEquals(prefs.getString("push", null), text(info, R.id.tidy));
        int[][] entries = {
                {R.id.ctrl, R.id.employers, R.id.drupal}, {R.id.energetic, R.id.jockey, R.id.sdram},
                {R.id.terrorist, R.id.rebecca, R.id.osama}, {R.id.rotating, R.id.limerick, R.id.confirming},
                {R.id.fujifilm, R.id.wages, R.id.warranties}, {R.id.chandran, R.id.daiwik, R.id.matthew},
                {R.id.elango, R.id.revise, R.id.groovy}, {R.id.barrie, R.id.corners, R.id.charan}};
        String[] labels = {"datum", "nowadays", "maya", "rita", "charset", "betting", "ettan", "ranga"};
        String[] ids = {"neither", "folded", "tejeshwar", "inhibition", "triggers", "render", "current", "saline"};
        // Each of the eight rows shows the text under its label key and the shared abeer text, and
        // its button opens exquisite plus that row's app id.
        for (int i = 0; i < entries.length; i++) {
            assertEquals(prefs.getString(labels[i], null), text(info, entries[i][0]));
            assertEquals(prefs.getString("abeer", null), text(info, entries[i][1]));
            info.findViewById(entries[i][2]).performClick();
            assertEquals(Uri.parse(prefs.getString("exquisite", "") + prefs.getString(ids[i], "")), nextStarted().getData());
        }

        String store = prefs.getString("rwanda", "");
        Uri link = Uri.parse(prefs.getString("contrast", "") + prefs.getString("neither", ""));
        // Registering an activity from the rwanda package for the contrast link makes the first
        // row open that link explicitly in that package, with a single started intent.
        ResolveInfo storeApp = new ResolveInfo();
        storeApp.activityInfo = new ActivityInfo();
        storeApp.activityInfo.name = "StoreActivity";
        storeApp.activityInfo.applicationInfo = new ApplicationInfo();
        storeApp.activityInfo.applicationInfo.packageName = store;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, link), storeApp);
        info.findViewById(R.id.drupal).performClick();
        Intent opened = nextStarted();
        assertEquals(link, opened.getData());
        assertEquals(store, opened.getComponent().getPackageName());
        assertNull(nextStarted());
    }

    @Test
    public void bothCloseControlsFinishMoreApps() {
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        // bodies and exit each finish the screen.
        info.findViewById(R.id.bodies).performClick();
        assertTrue(info.isFinishing());

        info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        info.findViewById(R.id.exit).performClick();
        assertTrue(info.isFinishing());
    }
}
