/*
 * Shows a screen of eight entries whose titles, body text and link values all come from the
 * "ostgjignesh" shared preferences. The link prefixes and target package are read once in
 * onCreate, but each entry's link value is read only when its image is clicked. Each click passes
 * that value to openPackage, which aims a VIEW intent at the activity of packageName and otherwise
 * opens fallbackPrefix plus the value. onCreate and onDestroy both write lastSaved into "botany",
 * one of the values that makes RateActivity.onResume finish, so returning there from this screen
 * closes that screen too.
 */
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

public class InfoActivity extends AppCompatActivity {
    SharedPreferences prefs;
    /**
     * Default for every preference read here, so a missing key shows as blank text, and a missing
     * link value makes a click open viewPrefix or fallbackPrefix alone.
     */
    String empty;
    String lastSaved;
    String viewPrefix;
    String packageName;
    String fallbackPrefix;

    @Override
    protected void onDestroy() {
        // Writes lastSaved to "botany" again as the screen closes, so it holds that value even if
        // another screen changed it while this one was open.
        getSharedPreferences("ostgjignesh", Context.MODE_PRIVATE).edit().putString("botany", lastSaved).apply();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // Opens the link in the configured app if it can handle it, otherwise through the fallback prefix
    public void openPackage(Context context, String str) {
        boolean launched = false;
        // With viewPrefix P and str S, the URI is P followed directly by S; no separator is added,
        // so the stored prefix must carry any scheme or path punctuation.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(viewPrefix + str));
        PackageManager packageManager = context.getPackageManager();
        // queryIntentActivities lists every activity able to handle the URI; the loop takes the
        // first whose application package equals packageName and stops there.
        for(ResolveInfo res : packageManager.queryIntentActivities(intent, 0)) {
            if(res.activityInfo.applicationInfo.packageName.equals(packageName)) {
                final ComponentName componentName = new ComponentName(res.activityInfo.applicationInfo.packageName, res.activityInfo.name);
                // NEW_TASK is needed because context may not be an Activity; RESET_TASK_IF_NEEDED
                // and CLEAR_TOP reuse an existing task of the target instead of stacking copies.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Setting the component pins the intent to the matched activity, so the system
                // does not offer a choice among other handlers.
                intent.setComponent(componentName);
                context.startActivity(intent);
                launched = true;
                break;
            }
        }
        // A fresh intent without a component is used, so the system resolves fallbackPrefix plus
        // str on its own; startActivity throws ActivityNotFoundException if nothing handles that
        // URI.
        if(!launched) context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackPrefix + str)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inserted);

        Button closeButton = findViewById(R.id.bodies);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        prefs = getSharedPreferences("ostgjignesh", Context.MODE_PRIVATE);
        empty = "";
        lastSaved = prefs.getString("localities", empty);
        viewPrefix = prefs.getString("contrast", empty);
        packageName = prefs.getString("rwanda", empty);
        fallbackPrefix = prefs.getString("exquisite", empty);
        // Marks "botany" with lastSaved as soon as the screen opens, matching what onDestroy
        // writes later.
        getSharedPreferences("ostgjignesh", Context.MODE_PRIVATE).edit().putString("botany", lastSaved).apply();

        TextView screenTitle = findViewById(R.id.tidy);
        // The same "abeer" value is reused as the body text of all eight entries; only labels and
        // link keys differ.
        screenTitle.setText(prefs.getString("push",empty));
        TextView label1 = findViewById(R.id.ctrl);
        label1.setText(prefs.getString("datum",empty));
        TextView text1=findViewById(R.id.employers);
        text1.setText(prefs.getString("abeer",empty));

        // Each of the eight entries pairs a label key with a link key, for example "datum" with
        // "neither"; the link is read at click time, so a value stored after onCreate is still
        // used.
        ImageView image1 = findViewById(R.id.drupal);
        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               openPackage(InfoActivity.this,prefs.getString("neither",empty));
            }
        });

        TextView label2=findViewById(R.id.energetic);
        label2.setText(prefs.getString("nowadays",empty));
        TextView text2=findViewById(R.id.jockey);
        text2.setText(prefs.getString("abeer",empty));
        ImageView image2=findViewById(R.id.sdram);
        image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPackage(InfoActivity.this,prefs.getString("folded",empty));
            }
        });

        TextView label3=findViewById(R.id.terrorist);
        label3.setText(prefs.getString("maya",empty));
        TextView text3=findViewById(R.id.rebecca);
        text3.setText(prefs.getString("abeer",empty));
        ImageView image3=findViewById(R.id.osama);
        image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPackage(InfoActivity.this,prefs.getString("tejeshwar",empty));
            }
        });

        TextView label4=findViewById(R.id.rotating);
        label4.setText(prefs.getString("rita",empty));
        TextView text4=findViewById(R.id.limerick);
        text4.setText(prefs.getString("abeer",empty));
        ImageView image4=findViewById(R.id.confirming);
        image4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               openPackage(InfoActivity.this,prefs.getString("inhibition",empty));
            }
        });

        TextView label5=findViewById(R.id.fujifilm);
        label5.setText(prefs.getString("charset",empty));
        TextView text5=findViewById(R.id.wages);
        text5.setText(prefs.getString("abeer",empty));
        ImageView image5=findViewById(R.id.warranties);
        image5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPackage(InfoActivity.this,prefs.getString("triggers",empty));
            }
        });

        TextView label6=findViewById(R.id.chandran);
        label6.setText(prefs.getString("betting",empty));
        TextView text6=findViewById(R.id.daiwik);
        text6.setText(prefs.getString("abeer",empty));
        ImageView image6=findViewById(R.id.matthew);
        image6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPackage(InfoActivity.this,prefs.getString("render",empty));
            }
        });

        TextView label7=findViewById(R.id.elango);
        label7.setText(prefs.getString("ettan",empty));
        TextView text7=findViewById(R.id.revise);
        text7.setText(prefs.getString("abeer",empty));
        ImageView image7=findViewById(R.id.groovy);
        image7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPackage(InfoActivity.this,prefs.getString("current",empty));
            }
        });

        TextView label8=findViewById(R.id.barrie);
        label8.setText(prefs.getString("ranga",empty));
        TextView text8=findViewById(R.id.corners);
        text8.setText(prefs.getString("abeer",empty));
        ImageView image8=findViewById(R.id.charan);
        image8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPackage(InfoActivity.this,prefs.getString("saline",empty));
            }
        });

        // Background is set to black in code, overriding whatever the layout defines.
        RelativeLayout root = findViewById(R.id.prisoners);
        root.setBackgroundColor(Color.BLACK);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Takes a View so its signature fits an android:onClick attribute in XML.
     */
    public void exit(View view) {
        finish();
    }
}
