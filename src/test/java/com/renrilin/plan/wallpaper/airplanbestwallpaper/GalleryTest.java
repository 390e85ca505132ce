/*
 * Robolectric tests that launch como and drive its preview gallery, its set-wallpaper dialog and
 * its save and share buttons. Results are checked through Robolectric shadows: the wallpaper
 * manager's bitmaps, started intents, the content resolver, and the ostgjignesh preferences. Every
 * action is followed by idle(), which drains the main looper so posted work and AsyncTask results
 * land before the asserts. Images are identified by comparing the top-left pixel with the
 * full-size drawable that fullSizePixel decodes for a tile position.
 */
package com.renrilin.plan.wallpaper.airplanbestwallpaper;

import static android.app.WallpaperManager.FLAG_LOCK;
import static android.app.WallpaperManager.FLAG_SYSTEM;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;

import com.karumi.dexter.DexterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/** Preview, set as wallpaper, save and share, through como as the app launches it. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Both storage permissions. Tests that expect the write to go ahead grant them on the shadow
     * application; withoutPermissionsSaveWritesNothing grants none and sees the request screen
     * instead.
     */
    private static final String[] STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private Application app;
    /**
     * The tests read their expected strings and counters from this store. They write almost none
     * of these keys themselves, so the values are whatever como left there by the end of launch().
     */
    private SharedPreferences prefs;
    private como gallery;

    @Before
    public void launch() {
        app = RuntimeEnvironment.getApplication();
        // Runs AsyncTask work inline on the calling thread. It must be set before the activity is
        // built so that tasks started during setup also run inline.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        gallery = Robolectric.buildActivity(como.class).setup().get();
        idle();
        prefs = app.getSharedPreferences("ostgjignesh", 0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the gallery selection, then idles so the work posted by the selection callback, such
     * as the preview update, has run.
     */
    private void select(int position) {
        ((Gallery) gallery.findViewById(R.id.duplicated)).setSelection(position);
        idle();
    }

    /**
     * Looks up the name at this position in R.array.tile, resolves it to a drawable id by name,
     * decodes the full-size image and returns its top-left pixel. The tests use that pixel as a
     * fingerprint of which image reached a view or the wallpaper.
     */
    private int fullSizePixel(int position) {
        String name = app.getResources().getStringArray(R.array.tile)[position];
        int id = app.getResources().getIdentifier(name, "drawable", app.getPackageName());
        return BitmapFactory.decodeResource(app.getResources(), id).getPixel(0, 0);
    }

    /**
     * Pops the next started intent from the shadow application, so each call returns a later one
     * and null once the queue is empty.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Clicks the angel button and returns the latest dialog ShadowDialog recorded, which is the
     * one that click opened.
     */
    private Dialog openSetDialog() {
        gallery.findViewById(R.id.angel).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void selectingAThumbnailPreviewsItsFullSizeImage() {
        ImageView preview = gallery.findViewById(R.id.hereby);
        select(1);
        // The preview must match the top-left pixel of full-size image 1 and be 480 pixels tall.
        // Selecting 2 afterwards checks that the preview follows a second change too.
        Bitmap shown = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        assertEquals(fullSizePixel(1), shown.getPixel(0, 0));
        assertEquals(480, shown.getHeight());

        select(2);
        assertEquals(fullSizePixel(2), ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void settingHomeWallpaperCountsItAndOpensTheRateScreen() {
        select(1);
        Dialog dialog = openSetDialog();
        // The verified button is the home-screen choice: afterwards only FLAG_SYSTEM holds a
        // bitmap and FLAG_LOCK stays empty.
        dialog.findViewById(R.id.verified).performClick();
        idle();

        WallpaperManager manager = WallpaperManager.getInstance(app);
        assertEquals(fullSizePixel(1), shadowOf(manager).getBitmap(FLAG_SYSTEM).getPixel(0, 0));
        assertNull(shadowOf(manager).getBitmap(FLAG_LOCK));
        // getLong gives 0 for an absent key, so one set must leave both exploits and diaz at
        // exactly 1.
        assertEquals(1L, prefs.getLong("exploits", 0));
        assertEquals(1L, prefs.getLong("diaz", 0));
        assertEquals(prefs.getString("halifax", null), prefs.getString("praise", null));
        assertFalse(dialog.isShowing());

        // The rate screen is built from the very intent como started, and it must show in lifting
        // the same text that halifax and praise hold.
        Intent rate = nextStarted();
        assertEquals(RateActivity.class.getName(), rate.getComponent().getClassName());
        RateActivity screen = Robolectric.buildActivity(RateActivity.class, rate).setup().get();
        assertEquals(prefs.getString("halifax", null),
                ((android.widget.TextView) screen.findViewById(R.id.lifting)).getText().toString());
    }

    @Test
    public void lockAndBothSetTheirScreensAndCancelSetsNothing() {
        WallpaperManager manager = WallpaperManager.getInstance(app);
        Dialog dialog = openSetDialog();
        // arranging closes the dialog without setting either screen, counting, or starting
        // anything.
        dialog.findViewById(R.id.arranging).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(manager).getBitmap(FLAG_SYSTEM));
        assertNull(shadowOf(manager).getBitmap(FLAG_LOCK));
        assertNull(nextStarted());
        assertEquals(0L, prefs.getLong("exploits", 0));

        select(2);
        // referred sets only the lock screen, with image 2.
        openSetDialog().findViewById(R.id.referred).performClick();
        idle();
        assertEquals(fullSizePixel(2), shadowOf(manager).getBitmap(FLAG_LOCK).getPixel(0, 0));
        assertNull(shadowOf(manager).getBitmap(FLAG_SYSTEM));

        select(0);
        // predators sets both screens. The counter then reads 2: the cancel added nothing, and the
        // lock set and the both set added one each.
        openSetDialog().findViewById(R.id.predators).performClick();
        idle();
        assertEquals(fullSizePixel(0), shadowOf(manager).getBitmap(FLAG_SYSTEM).getPixel(0, 0));
        assertEquals(fullSizePixel(0), shadowOf(manager).getBitmap(FLAG_LOCK).getPixel(0, 0));
        assertEquals(2L, prefs.getLong("exploits", 0));
    }

    /**
     * Rebuilds the file name the save is expected to use, inside the public Downloads folder. It
     * is the extended value with spaces removed, then councils, the tile name at this position,
     * then aggression. Any missing key counts as an empty string.
     */
    private File savedFile(int position) {
        String name = prefs.getString("extended", "").replace(" ", "") + prefs.getString("councils", "")
                + app.getResources().getStringArray(R.array.tile)[position] + prefs.getString("aggression", "");
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
    }

    @Test
    public void saveWritesTheJpegIntoDownloadsReplacingAnOldOne() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        select(2);
        File target = savedFile(2);
        // Seeds a non-image file at the target. A decodable, 480-pixel-tall JPEG there afterwards
        // proves the save replaced it rather than skipping an existing name.
        target.getParentFile().mkdirs();
        try (FileOutputStream old = new FileOutputStream(target)) {
            old.write("stale".getBytes());
        }

        gallery.findViewById(R.id.client).performClick();
        idle();

        Bitmap saved = BitmapFactory.decodeFile(target.getPath());
        assertNotNull(saved);
        assertEquals(480, saved.getHeight());
        // praise must hold the applause text followed by the saved file's name.
        assertEquals(prefs.getString("applause", "") + target.getName(), prefs.getString("praise", null));
        assertEquals(RateActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aSaveThatCannotWriteRecordsNothingAndOpensNoRateScreen() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        // Creating a file inside the expected save path turns that path into a directory, so
        // writing the JPEG there has to fail. Position 0 is used because no selection was made.
        File taken = new File(savedFile(0), "kept");
        taken.getParentFile().mkdirs();
        assertTrue(taken.createNewFile());

        gallery.findViewById(R.id.client).performClick();
        idle();

        // A failed write must start no activity and leave praise empty.
        assertNull(nextStarted());
        assertEquals("", prefs.getString("praise", ""));
    }

    @Test
    public void withoutPermissionsSaveWritesNothing() {
        gallery.findViewById(R.id.client).performClick();
        idle();
        // Without granted permissions, the click starts Dexter's request screen. Answering it with
        // both permissions denied, under request code 42 as given, must still end with no file
        // written.
        Intent request = nextStarted();
        assertEquals(DexterActivity.class.getName(), request.getComponent().getClassName());
        Activity dexter = Robolectric.buildActivity(DexterActivity.class, request).setup().get();
        dexter.onRequestPermissionsResult(42, STORAGE,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle();

        assertFalse(savedFile(0).exists());
        // Any intents still queued must be implicit ones with no component, which rules out the
        // rate screen and any other explicit activity.
        for (Intent started = nextStarted(); started != null; started = nextStarted()) {
            assertNull(started.getComponent());
        }
        assertEquals("", prefs.getString("praise", ""));
    }

    @Test
    public void shareSendsTheMediaStoreJpegThroughTheChooser() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        // The test expects the app's first MediaStore insert to get row id 1. Registering a stream
        // for that URI captures the bytes the app writes there.
        Uri expected = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadowOf(gallery.getContentResolver()).registerOutputStream(expected, written);
        gallery.findViewById(R.id.responses).performClick();
        idle();

        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Image", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(expected, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The MIME type is read from the first recorded insert, and the captured bytes must decode
        // as an image.
        assertEquals("image/jpeg", shadowOf(gallery.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
        byte[] jpeg = written.toByteArray();
        assertNotNull(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length));
    }
}
