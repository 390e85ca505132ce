/*
 * A Robolectric test that finds the app's launcher activity the way the system would, by querying
 * ACTION_MAIN with CATEGORY_LAUNCHER in the app's own package, then launches it with that same
 * intent. AsyncTask work runs inline, and the main looper is drained before the asserts. The test
 * checks the settings written to ostgjignesh, that the gallery adapter yields a drawable for every
 * entry of R.array.barcode, and that the preview shows an image. It then draws the decor view into
 * a bitmap and saves it as a PNG; native graphics mode makes that drawing produce real pixels.
 */
package com.renrilin.plan.wallpaper.airplanbestwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start: the launcher activity named in the manifest is launched as Android launches it. Run
 * alone (README), it also writes the screen it shows to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherLoadsSettingsAndShowsEveryThumbnail() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        // Exactly one launcher activity must be declared; with more, the launch below would be
        // ambiguous.
        assertEquals(1, found.size());
        Class<? extends Activity> launcherClass =
                Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);

        // Must come before the launch so that tasks started while the activity is set up run at
        // once.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity activity = Robolectric.buildActivity(launcherClass,
                launcher.setClassName(app, found.get(0).activityInfo.name)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        SharedPreferences prefs = app.getSharedPreferences("ostgjignesh", 0);
        assertEquals("drawable", prefs.getString("pint", ""));
        assertEquals(1L, prefs.getLong("need", 0));
        assertNotNull(prefs.getString("lesbianas", null));

        Gallery gallery = activity.findViewById(R.id.duplicated);
        int thumbnails = app.getResources().getStringArray(R.array.barcode).length;
        assertEquals(thumbnails, gallery.getAdapter().getCount());
        for (int i = 0; i < thumbnails; i++) {
            // getView with a null convertView builds a fresh cell for each position.
            ImageView cell = (ImageView) gallery.getAdapter().getView(i, null, gallery);
            assertNotNull(cell.getDrawable());
        }
        assertNotNull(((ImageView) activity.findViewById(R.id.hereby)).getDrawable());

        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // FileOutputStream throws if the target folder does not exist, so the test must run from a
        // directory that contains target.
        File out = new File("target/start-screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            assertTrue(picture.compress(Bitmap.CompressFormat.PNG, 100, stream));
        }
    }
}
