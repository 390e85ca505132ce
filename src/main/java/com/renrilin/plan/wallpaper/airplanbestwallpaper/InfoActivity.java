package com.renrilin.plan.wallpaper.airplanbestwallpaper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Screen listing eight entries. Their labels and link suffixes are all read from the "ostgjignesh"
 * preferences, and each image opens its entry through openPackage.
 */
public class InfoActivity extends AppCompatActivity {
    SharedPreferences prefs;
    String empty;
    String lastSaved;
    String viewPrefix;
    String packageName;
    String fallbackPrefix;

    @Override
    protected void onDestroy() {
        // Writes lastSaved under "botany" again on teardown, the same value onCreate stores.
        // "botany" therefore holds it both while this screen is open and after it closes.
        getSharedPreferences("ostgjignesh", Context.MODE_PRIVATE).edit().putString("botany", lastSaved).apply();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // Opens the link in the configured app if it can handle it, otherwise through the fallback prefix
    public void openPackage(Context context, String str) {
        // Records whether a matching handler was launched, which decides if the fallback link is
        // used.
        boolean b = false;
        // The link is viewPrefix followed by str, so prefix "a:" and str "b" give "a:b". With an
        // empty prefix the URI is just str.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(viewPrefix + str));
        PackageManager packageManager = context.getPackageManager();
        // Only a handler from the package named packageName is launched directly. Handlers from
        // other packages are skipped, and the loop stops at the first match.
        for(ResolveInfo res : packageManager.queryIntentActivities(intent, 0)) {
            if(res.activityInfo.applicationInfo.packageName.equals(packageName)) {
                final ComponentName componentName = new ComponentName(res.activityInfo.applicationInfo.packageName, res.activityInfo.name);
                // NEW_TASK is needed whenever context is not an Activity. RESET_TASK_IF_NEEDED and
                // CLEAR_TOP bring the target's task forward instead of stacking another copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Pins the intent to the one matched activity, so no chooser is shown.
                intent.setComponent(componentName);
                context.startActivity(intent);
                b = true;
                break;
            }
        }
        // Reached when no handler belongs to packageName, including when packageName is empty.
        // This intent has no component, so the system chooses the handler.
        if(!b) context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackPrefix + str)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inserted);

        Button out = findViewById(R.id.bodies);
        out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Every value below defaults to the empty string, so a missing key leaves a blank label or
        // a link made of the prefix alone.
        prefs = getSharedPreferences("ostgjignesh", Context.MODE_PRIVATE);
        empty = "";
        lastSaved = prefs.getString("localities", empty);
        viewPrefix = prefs.getString("contrast", empty);
        packageName = prefs.getString("rwanda", empty);
        fallbackPrefix = prefs.getString("exquisite", empty);
        // Stores the "localities" value under "botany" as soon as the screen opens.
        // RateActivity.onResume finishes when "botany" equals its own copy of "localities", so
        // returning there from here closes it.
        getSharedPreferences("ostgjignesh", Context.MODE_PRIVATE).edit().putString("botany", lastSaved).apply();

        TextView ltd = findViewById(R.id.tidy);
        ltd.setText(prefs.getString("push",empty));
        TextView bw = findViewById(R.id.ctrl);
        // Each entry shows its own title key plus the shared "abeer" text in a second label.
        bw.setText(prefs.getString("datum",empty));
        TextView by=findViewById(R.id.employers);
        by.setText(prefs.getString("abeer",empty));

        // Each image passes a different preference key as the link suffix. The value is read at
        // click time, so changes made after creation are picked up.
        ImageView br = findViewById(R.id.drupal);
        br.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               openPackage(InfoActivity.this,prefs.getString("neither",empty));
            }
        });

        TextView uc=findViewById(R.id.energetic);
        uc.setText(prefs.getString("nowadays",empty));
        TextView ld=findViewById(R.id.jockey);
        ld.setText(prefs.getString("abeer",empty));
        ImageView gl=findViewById(R.id.sdram);
        gl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPackage(InfoActivity.this,prefs.getString("folded",empty));
            }
        });

        TextView lb=findViewById(R.id.terrorist);
        lb.setText(prefs.getString("maya",empty));
        TextView le=findViewById(R.id.rebecca);
        le.setText(prefs.getString("abeer",empty));
        ImageView gu=findViewById(R.id.osama);
        gu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPackage(InfoActivity.this,prefs.getString("tejeshwar",empty));
            }
        });

        TextView ll=findViewById(R.id.rotating);
        ll.setText(prefs.getString("rita",empty));
        TextView nd=findViewById(R.id.limerick);
        nd.setText(prefs.getString("abeer",empty));
        ImageView br3=findViewById(R.id.confirming);
        br3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               openPackage(InfoActivity.this,prefs.getString("inhibition",empty));
            }
        });

        TextView td=findViewById(R.id.fujifilm);
        td.setText(prefs.getString("charset",empty));
        TextView gds=findViewById(R.id.wages);
        gds.setText(prefs.getString("abeer",empty));
        ImageView gd=findViewById(R.id.warranties);
        gd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPackage(InfoActivity.this,prefs.getString("triggers",empty));
            }
        });

        TextView gdf=findViewById(R.id.chandran);
        gdf.setText(prefs.getString("betting",empty));
        TextView jfgf=findViewById(R.id.daiwik);
        jfgf.setText(prefs.getString("abeer",empty));
        ImageView gf=findViewById(R.id.matthew);
        gf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPackage(InfoActivity.this,prefs.getString("render",empty));
            }
        });

        TextView hg=findViewById(R.id.elango);
        hg.setText(prefs.getString("ettan",empty));
        TextView jg=findViewById(R.id.revise);
        jg.setText(prefs.getString("abeer",empty));
        ImageView hh=findViewById(R.id.groovy);
        hh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPackage(InfoActivity.this,prefs.getString("current",empty));
            }
        });

        TextView uu=findViewById(R.id.barrie);
        uu.setText(prefs.getString("ranga",empty));
        TextView lp=findViewById(R.id.corners);
        lp.setText(prefs.getString("abeer",empty));
        ImageView ld2=findViewById(R.id.charan);
        ld2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPackage(InfoActivity.this,prefs.getString("saline",empty));
            }
        });

        RelativeLayout r = findViewById(R.id.prisoners);
        // Sets the background in code, which overrides the colour declared in the layout.
        r.setBackgroundColor(Color.rgb(0, 0, 0));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Takes a View parameter, as an android:onClick handler must.
     */
    public void exit(View view) {
        finish();
    }
}
