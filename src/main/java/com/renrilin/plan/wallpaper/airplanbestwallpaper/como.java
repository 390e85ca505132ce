/*
 * Shows a horizontal gallery of bundled images, previews the selected one at full size, and lets
 * the user save it to the public Downloads directory, share it through MediaStore, or set it as
 * wallpaper. onCreate reads settings from the SharedPreferences file "ostgjignesh", builds two
 * resource-id lists from string arrays, and wires the gallery and three buttons. Selecting an item
 * starts a PreviewLoaderTask that decodes the full image off the main thread; the gallery position
 * indexes both id lists. The wallpaper, save and share paths each decode the raw resource again,
 * and after a wallpaper is set or a save succeeds they update counters in the same preferences
 * file and open RateActivity. Gallery cell rendering and resumes drive calls into AdManager, using
 * keys from preferences plus fields of a Gson-parsed AppConfig.
 */
package com.renrilin.plan.wallpaper.airplanbestwallpaper;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class como extends AppCompatActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    private Gallery gallery;
    private ImageView previewView;
    /**
     * Preview decode in flight, if any. It is cancelled when a new item is selected or the
     * activity is destroyed, and cleared by onPostExecute once its result is shown.
     */
    private PreviewLoaderTask loadTask;
    Activity activeActivity;
    /**
     * Bitmap currently shown in previewView. The next PreviewLoaderTask recycles it before setting
     * its replacement.
     */
    private Bitmap previewBitmap;
    String emptyString,firstAdKey;
    /**
     * resumeCount lets onResume skip the first resume after onCreate. adsShown picks the ad
     * threshold in ImageAdapter.getView: 32 before the first ad, 25 after.
     */
    long resumeCount,adsShown;
    SharedPreferences.Editor editor;
    /**
     * adCounter counts getView calls since the last ad or resume. quality is the JPEG quality used
     * by both save and share, parsed once in onCreate.
     */
    int adCounter,quality;
    /**
     * Full-size raw resource ids. Gallery positions index this list, so it must hold at least as
     * many entries as drawableIds.
     */
    private ArrayList<Integer> rawIds;
    /**
     * Thumbnail drawable ids; its size is the gallery's item count.
     */
    private ArrayList<Integer> drawableIds;
    SharedPreferences prefs;
    String build,thirdAdKey,secondAdKey;

    /**
     * prefix is appName with spaces removed, and it starts every saved file name.
     */
    String appName,defaultValue,resourceType,speaker,times,prefix;
    AppCompatActivity context;
    /**
     * When true, a selection only cancels the running preview and starts no new one; it starts out
     * false.
     */
    boolean suppressSelection;

    /**
     * Writes the bitmap as JPEG at this.quality to a file in the public Downloads directory, or in
     * a subfolder of it when path is non-blank. For example, path "art" puts fileName in
     * Downloads/art, while null, "" or "   " use Downloads itself. Returns compress's result, or
     * false after showing the exception message as a toast.
     */
    private boolean saveBitmap (Bitmap bitmap, String fileName, String path)
    {
        int quality = this.quality;
        String externalSDcar = Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_DOWNLOADS ).getAbsolutePath();
        String dir = "";
        if(!(path==null || path.equals("") || path.trim().equals(""))) {
            dir = externalSDcar + "/" + path;
        }
        else
        {
            dir = externalSDcar;

        }
        File folder = new File(dir);
        try {
            if (!folder.exists()) {
                // A mkdirs failure is not reported here; the FileOutputStream below then throws
                // and is caught, so the save fails.
                folder.mkdirs();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try {
            File out = new File(folder, fileName);
            // An existing file of the same name is removed first, so a save overwrites it.
            if (out.exists()){
                out.delete();
            }
            // try-with-resources closes the stream both on the return and when an exception is
            // thrown.
            try (FileOutputStream fos = new FileOutputStream (out)) {
                boolean written = bitmap.compress (Bitmap.CompressFormat.JPEG, quality, fos);
                fos.flush();
                return written;
            }

        }catch (Exception e)
        {
            e.printStackTrace ();
            Toast.makeText( this, e.getMessage(), Toast.LENGTH_SHORT ).show();
            return false;
        }
    }

    /**
     * Inserts a new row into MediaStore's external images, writes the JPEG to the returned uri,
     * and only then opens the share chooser with that uri. If compression reports failure or the
     * write throws, it returns without sharing.
     */
    private void shareBitmap (Bitmap bitmap)
    {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("image/jpeg");
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "title");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);
        try (OutputStream outstream = this.getContentResolver().openOutputStream(uri)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outstream)) {
                return;
            }
        } catch (Exception e) {
            System.err.println(e.toString());
            return;
        }
        share.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(share, "Share Image"));
    }


    @Override
    public void onCreate(Bundle bundle) {
        // Order matters here: prefs must be read before loadResourceIds, which needs resourceType,
        // and setContentView must come before the findViewById calls.
        super.onCreate(bundle);

        resumeCount = 0;
        adsShown = 0;
        this.context = this;
        AdManager.loadSettings(this);
        AdManager.initAds(this);
        AdManager.start(this,false);

        prefs = getSharedPreferences("ostgjignesh", MODE_PRIVATE);
        emptyString = "";
        // defaultValue serves only as the fallback for quality below.
        defaultValue = prefs.getString("murders", emptyString);
        resourceType = prefs.getString("pint", emptyString);
        speaker = prefs.getString("gajendra", emptyString);
        build = prefs.getString("builds", emptyString);
        times = prefs.getString("bail", emptyString);
        thirdAdKey = prefs.getString("hiding", emptyString);
        adCounter = 0;
        appName = prefs.getString("extended", emptyString);
        // For example, an appName of "A B" gives the prefix "AB".
        prefix = appName.replace(" ","");
        secondAdKey = prefs.getString("vocabulary", emptyString);
        // The stored string, or defaultValue when the key is absent, must be a decimal integer or
        // parseInt throws; Bitmap.compress expects 0 to 100.
        quality = Integer.parseInt(prefs.getString("discard", defaultValue));
        firstAdKey = prefs.getString("publisher", emptyString);
        editor = prefs.edit();
        // There is no apply here. The apply on the next line commits this put together with the
        // count, because both go through the same editor.
        editor.putString("botany",build);
        // The count under "need" rises by one on every onCreate; a missing key reads as 0, so the
        // first launch stores 1.
        editor.putLong("need",prefs.getLong("need", 0) + 1).apply();
        prefs = getSharedPreferences("ostgjignesh", MODE_PRIVATE);

        this.rawIds = new ArrayList<Integer>(24);
        final String packageName = this.getApplication().getPackageName();
        setContentView( R.layout.shandar );

        this.drawableIds = new ArrayList<Integer>(24);
        final Resources resources = this.getResources();
        final AdView mAdView = this.findViewById(R.id.coatings);
        mAdView.loadAd(new AdRequest.Builder().build());
        loadResourceIds(resources, packageName, R.array.tile, R.array.barcode);
        this.gallery = this.findViewById( R.id.duplicated );
        this.gallery.setAdapter( new ImageAdapter( this ) );
        this.gallery.setOnItemSelectedListener( this );
        // With callbacks off during a fling, onItemSelected fires once the gallery settles rather
        // than for each item passed, which limits the number of preview decodes started.
        this.gallery.setCallbackDuringFling(false);
        this.findViewById( R.id.client ).setOnClickListener( this );
        this.findViewById( R.id.responses ).setOnClickListener( this );
        this.findViewById( R.id.angel ).setOnClickListener( this );
        this.previewView = this.findViewById( R.id.hereby );

    }

    // Thumbnails are resolved from the second array, full-size images from the first.
    private void loadResourceIds( final Resources resources, final String packageName, final int imageArrayId, final int thumbnailArrayId ) {

        final String[] thumbnailNames = resources.getStringArray( thumbnailArrayId );
        for (String name : thumbnailNames) {
            // Names that do not resolve (id 0) are dropped, which shifts later positions. The two
            // lists and R.array.tile stay aligned by index only while every name resolves.
            int id = resources.getIdentifier(name, resourceType, packageName);
            if (id != 0) {
                this.drawableIds.add(id);
            }
        }
        final String[] imageNames = resources.getStringArray( imageArrayId );
        for (String name : imageNames) {
            int id = resources.getIdentifier(name, resourceType, packageName);
            if (id != 0) {
                this.rawIds.add(id);
            }
        }
    }
    @Override
    public void onItemSelected( final AdapterView adapterView, final View view, final int position, final long id ) {
        if ( this.loadTask != null && this.loadTask.getStatus() != AsyncTask.Status.FINISHED ) {
            this.loadTask.cancelDecode();
        }
        if ( !this.suppressSelection ) {
            ( this.loadTask = new PreviewLoaderTask( this ) ).execute( position );
        }
    }

    @Override
    public void onNothingSelected( final AdapterView adapterView ) {
    }

    /**
     * Decodes the full-size image at the gallery's selected position and sets it on the home
     * screen, the lock screen, or both, according to target; an unknown target does nothing. After
     * a set, it adds 1 to "exploits" and "diaz", copies "halifax" into "praise", and opens
     * RateActivity. An IOException shows a toast and skips the counters. The four-argument
     * setBitmap needs API 24, which onClick checks before calling here.
     */
    private void applyWallpaper( final String target ) {
        final WallpaperManager wallpaperManager = WallpaperManager.getInstance( this );
        final int val = this.gallery.getSelectedItemPosition();
        final Bitmap bitmap = BitmapFactory.decodeStream( this.getResources().openRawResource( this.rawIds.get( val ) ) );
        try {
            switch ( target ) {
                case "home": {
                    wallpaperManager.setBitmap( bitmap, null, false, WallpaperManager.FLAG_SYSTEM );
                    editor = prefs.edit();
                    editor.putLong("exploits",prefs.getLong("exploits",0)+1);
                    editor.putString("praise", prefs.getString("halifax",emptyString));
                    editor.putLong("diaz", prefs.getLong("diaz", 0) + 1);
                    editor.apply();
                    prefs = getSharedPreferences("ostgjignesh", MODE_PRIVATE);
                    startActivity(new Intent(this, RateActivity.class));
                    break;
                }
                case "lock": {
                    wallpaperManager.setBitmap( bitmap, null, false, WallpaperManager.FLAG_LOCK );
                    editor = prefs.edit();
                    editor.putLong("exploits",prefs.getLong("exploits",0)+1);
                    editor.putString("praise", prefs.getString("halifax",emptyString));
                    editor.putLong("diaz",prefs.getLong("diaz",0)+1);
                    editor.apply();
                    prefs = getSharedPreferences("ostgjignesh", MODE_PRIVATE);
                    startActivity(new Intent(this,RateActivity.class));
                    break;
                }
                case "home_and_lock": {
                    wallpaperManager.setBitmap( bitmap, null, false, WallpaperManager.FLAG_SYSTEM );
                    wallpaperManager.setBitmap( bitmap, null, false, WallpaperManager.FLAG_LOCK );

                    editor = prefs.edit();
                    editor.putLong("exploits",prefs.getLong("exploits",0)+1);
                    editor.putString("praise", prefs.getString("halifax",emptyString));
                    editor.putLong("diaz",prefs.getLong("diaz",0)+1);
                    editor.apply();
                    prefs = getSharedPreferences("ostgjignesh", MODE_PRIVATE);
                    startActivity(new Intent(this,RateActivity.class));

                    break;
                }
            }
        }
        catch ( IOException ex ) {
            Toast.makeText( this, ex.getMessage(), Toast.LENGTH_SHORT ).show();
        }
    }
    /**
     * Shows an untitled, full-width dialog with a transparent background, pinned to the bottom of
     * the screen. Three buttons map to applyWallpaper targets and the fourth view only dismisses.
     * Each button sets the wallpaper on the main thread before dismissing, so the dialog stays
     * open until the set returns.
     */
    private void showWallpaperDialog(){
        Button home_btn,home_lock_btn,lock_btn;
        ImageView btnCancel;
        final Dialog dialog=new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.deal);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        home_lock_btn=dialog.findViewById(R.id.predators);
        btnCancel=dialog.findViewById(R.id.arranging);
        home_btn=dialog.findViewById(R.id.verified);
        lock_btn=dialog.findViewById(R.id.referred);

        home_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyWallpaper("home");
                dialog.dismiss();
            }
        });
        home_lock_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyWallpaper("home_and_lock");
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        lock_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyWallpaper("lock");
                dialog.dismiss();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting here restarts the gallery ad count each time the activity comes back to the
        // foreground.
        adCounter = 0;

        // onResume runs right after onCreate, so the preload is skipped then: the first resume
        // makes resumeCount 1, and the next makes it 2, which passes the check.
        if (++resumeCount > 1) {
            SharedPreferences prefs=getSharedPreferences("ostgjignesh", MODE_PRIVATE);
            Gson gson = new Gson();
            String json = prefs.getString("lesbianas", "");
            // Gson maps the JSON stored under "lesbianas" onto AppConfig fields by name; quest11 to
            // quest13 are passed on.
            AppConfig obj = gson.fromJson(json, AppConfig.class);
            AdManager.preloadAd(context,firstAdKey,obj.quest11,secondAdKey,obj.quest12,thirdAdKey,obj.quest13,false);
        }
    }

    @Override
    protected void onDestroy () {
        super.onDestroy ();

        if ( this.loadTask != null && this.loadTask.getStatus() != AsyncTask.Status.FINISHED ) {
            this.loadTask.cancel( true );
            this.loadTask = null;
        }
    }

    @Override
    public void onClick ( final View view ) {
        final int id = view.getId();
        if ( id == R.id.client ) {
            int val = gallery.getSelectedItemPosition();

            String wname = prefs.getString("aggression", emptyString);
            int resImageid = this.rawIds.get( val );
            String pname = prefs.getString("councils", emptyString);
            // The full image is decoded before permissions are requested, and the listener
            // captures it.
            final Bitmap ig = BitmapFactory.decodeStream(this.context.getResources().openRawResource(resImageid));
            final String[] tile = getResources().getStringArray( R.array.tile );
            // For example, a prefix of "AB", a "councils" value of "p_", tile[val] of "img3" and
            // an "aggression" value of ".jpg" give the file name "ABp_img3.jpg".
            String n=pname+tile[val]+wname;
            n =prefix+n;
            final String n2 = n;
            Dexter.withContext( this.context ).withPermissions( new String[]{ "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE" } ).withListener( new MultiplePermissionsListener() {
                public void onPermissionsChecked( final MultiplePermissionsReport multiplePermissionsReport ) {
                    // saveBitmap runs only when both storage permissions are granted; the path ""
                    // writes straight into Downloads.
                    if ( multiplePermissionsReport.areAllPermissionsGranted() && saveBitmap(ig,n2,"") ) {

                        final SharedPreferences sp = context.getSharedPreferences( "ostgjignesh", MODE_PRIVATE );
                        // Stores "applause" followed by the saved file name under "praise". It
                        // reads through prefs and writes through sp, both opened on the same named
                        // file.
                        sp.edit().putString("praise",prefs.getString("applause",emptyString)+n2).apply();
                        context.startActivity( new Intent( context, RateActivity.class ) );

                    }
                }
                public void onPermissionRationaleShouldBeShown( final List<PermissionRequest> list, final PermissionToken permissiontoken ) {
                    // The request goes straight on to the system prompt without showing any
                    // rationale.
                    permissiontoken.continuePermissionRequest();
                }
            } ).check();
        }
        else if ( id == R.id.angel ) {
            // The dialog path relies on applyWallpaper's flag-based setBitmap, which needs API 24
            // (N).
            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ) {

                this.showWallpaperDialog();
            }
            else {
                final int selectedItemPosition = this.gallery.getSelectedItemPosition();
                try {
                    // Below N, Context.setWallpaper takes the raw stream directly, with no decode
                    // and no choice of screen.
                    this.setWallpaper( this.getResources().openRawResource( this.rawIds.get( selectedItemPosition ) ) );
                    this.setResult( RESULT_OK );
                }
                catch (IOException ex) {
                    Log.e( "course", ex.getMessage() );
                    // On failure, the counters and RateActivity are skipped.
                    return;
                }

                editor=prefs.edit();
                editor.putLong("exploits",prefs.getLong("exploits",0)+1);
                editor.putString("praise", prefs.getString("halifax",emptyString));
                editor.putLong("diaz",prefs.getLong("diaz",0)+1);
                editor.apply();
                prefs = getSharedPreferences("ostgjignesh", MODE_PRIVATE);
                startActivity(new Intent(this,RateActivity.class));
            }
        }
        else if ( id == R.id.responses ) {
            int val = gallery.getSelectedItemPosition();
            int resImageid = this.rawIds.get( val );
            final Bitmap ig = BitmapFactory.decodeStream(this.context.getResources().openRawResource(resImageid));
            Dexter.withContext( this.context ).withPermissions( new String[]{ "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE" } ).withListener( new MultiplePermissionsListener() {
                public void onPermissionsChecked( final MultiplePermissionsReport multiplePermissionsReport ) {
                    // Sharing waits for both storage permissions; if either is denied, nothing
                    // happens.
                    if ( multiplePermissionsReport.areAllPermissionsGranted() ) {

                        shareBitmap(ig);

                    }
                }
                public void onPermissionRationaleShouldBeShown( final List<PermissionRequest> list, final PermissionToken permissiontoken ) {
                    permissiontoken.continuePermissionRequest();
                }
            } ).check();
        }
    }

    /**
     * Supplies one ImageView per thumbnail in drawableIds and, as it renders cells, counts them to
     * trigger ads.
     */
    private class ImageAdapter extends BaseAdapter
    {
        private LayoutInflater inflater;
        como activity;

        ImageAdapter (como activity) {
            this.activity = activity;
            this.inflater = activity.getLayoutInflater();
        }

        @Override
        public int getCount() {
            return this.activity.drawableIds.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }
        @Override
        public long getItemId( int position ) {
            return position;
        }

        @Override
        public View getView(int position, final View convertView, final ViewGroup viewGroup) {
            // This increments the activity's adCounter, the same field reset through
            // activity.adCounter, because onCreate builds the adapter with the activity itself.
            adCounter++;
            // Before any ad, the 33rd getView call (counter above 32) shows one; after that, every
            // 26th call does. The counter returns to 0 after each ad and on each resume.
            if((adsShown==0&&activity.adCounter>32)||(adsShown!=0&&activity.adCounter>25)){
                SharedPreferences prefs = getSharedPreferences("ostgjignesh", MODE_PRIVATE);
                Gson gson = new Gson();
                String json = prefs.getString("lesbianas", "");
                AppConfig obj = gson.fromJson(json, AppConfig.class);
                AdManager.showAd(context,firstAdKey,obj.quest11,secondAdKey,obj.quest12,thirdAdKey,obj.quest13);
                adsShown++;
                activity.adCounter=0;

            }
            int ident = this.activity.drawableIds.get(position);
            ImageView imageview;
            // Reuses the view the gallery passes back when there is one, and inflates a new
            // ImageView only otherwise.
            if(convertView==null) {
                imageview = (ImageView) this.inflater.inflate( R.layout.isdn, viewGroup, false );
            }
            else
            {
                imageview = (ImageView)convertView;
            }
            imageview.setImageResource(ident);
            final Drawable drawable = imageview.getDrawable();
            if(drawable != null) {
                drawable.setDither(true);
            } else {
                Log.e("protectors", String.format("lokajit", ident, position));
            }
            return imageview;
        }


    }

    /**
     * Decodes the full-size image for one gallery position on a background thread and shows it in
     * previewView. cancelDecode asks BitmapFactory to abort through the shared options and also
     * cancels the task. onPostExecute checks both flags, so a cancelled decode does not replace
     * the preview.
     */
    class PreviewLoaderTask extends AsyncTask<Integer, Void, Bitmap>
    {
        BitmapFactory.Options options;
        como activity;

        PreviewLoaderTask(como activity) {
            this.activity = activity;
            this.options = new BitmapFactory.Options();
            // ARGB_8888 with dithering off keeps full colour depth for the preview.
            this.options.inDither = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        void cancelDecode() {
            this.options.requestCancelDecode();
            super.cancel( true );
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            // A task cancelled before it starts returns at once, without decoding.
            if(this.isCancelled()) {
                return null;
            }

            try {
                return BitmapFactory.decodeResource(this.activity.getResources(), this.activity.rawIds.get(params[0]), this.options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute( final Bitmap bitmap ) {
            if ( bitmap == null ) {
                return;
            }
            // A decode that finished after cancellation is recycled instead of shown.
            if ( this.isCancelled() || this.options.mCancel ) {
                bitmap.recycle();
                return;
            }
            // Recycles the previous preview before the new one is set, so only one full-size
            // preview bitmap is kept.
            if ( this.activity.previewBitmap != null ) {
                this.activity.previewBitmap.recycle();
            }
            final ImageView imageView = this.activity.previewView;
            imageView.setImageBitmap( bitmap );
            this.activity.previewBitmap = bitmap;
            final Drawable drawable = imageView.getDrawable();
            drawable.setFilterBitmap( true );
            drawable.setDither( true );
            imageView.postInvalidate();
            // Clearing loadTask records that no decode is pending.
            this.activity.loadTask = null;
        }
    }
}
