/*
 * Shows a prompt screen whose main button either opens a developer page, starts InfoActivity or
 * starts an in-app review, chosen from a persisted open count, AdManager's daily count, the stored
 * "infections" count and AdManager.adsEnabled. Texts come from the "ostgjignesh" preferences, and
 * an AppConfig parsed with Gson from "lesbianas" supplies quest21 to quest23 for
 * AdManager.preloadAd on create and AdManager.showAd on exitButton. The preference "botany" is
 * shared state: onCreate and onDestroy set it to the "gajendra" value, and the developer and
 * review paths set it to the "walnut" value. On any resume after the first, onResume finishes when
 * "botany" equals the "localities", "bail" or "walnut" values, and otherwise preloads again.
 */
package com.renrilin.plan.wallpaper.airplanbestwallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.Gson;

import java.util.Objects;

public class RateActivity extends AppCompatActivity {
    /**
     * Set only by the review path; once true, exitButton finishes without calling
     * AdManager.showAd.
     */
    boolean reviewDone = false;
    Activity activity;
    /**
     * For a non-negative open count, exactly one of developerPageMode, moreAppsMode and reviewMode
     * is true after onCreate, and it decides both actionText and the main button's action.
     */
    boolean developerPageMode;
    boolean moreAppsMode;
    String kamalValue;
    boolean reviewMode;
    /**
     * Stored under "infections" and raised by one each time the review path runs; any nonzero
     * value disables the review-forcing override and the four-step rotation.
     */
    long infections;
    /**
     * Reset in onCreate so the onResume that directly follows creation is skipped.
     */
    long resumeCount;
    long setOrSaveCount;
    String suppressedValue;
    String monogramValue;
    String bailValue;
    String accessValue;
    String botanyValue;
    String lastSaved;
    String filmedValue;
    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        resumeCount = 0;
        sp = getSharedPreferences("ostgjignesh", Context.MODE_PRIVATE);
        setOrSaveCount = sp.getLong("set_or_save_count", 0);
        botanyValue = sp.getString("gajendra", "");
        monogramValue = sp.getString("monogram", "");
        filmedValue = sp.getString("filmed", "");
        lastSaved = sp.getString("localities", "");
        bailValue = sp.getString("bail", "");
        accessValue = sp.getString("walnut", "");
        suppressedValue = sp.getString("suppressed", "");
        infections = sp.getLong("infections", 0);
        kamalValue = sp.getString("kamal", "");
        // Incremented before any mode is chosen, so the first open uses count 1; with a daily
        // count below 4 and no prior review, that is review mode.
        setOrSaveCount++;
        sp.edit().putLong("set_or_save_count", setOrSaveCount).apply();
        // Stores the "gajendra" value in "botany"; onResume later finishes the screen only if
        // another screen has replaced it with one of the three values it checks.
        getSharedPreferences("ostgjignesh", Context.MODE_PRIVATE).edit().putString("botany", botanyValue).apply();

        setContentView(R.layout.outrageous);

        Button exitButton = findViewById(R.id.kovida);
        RatingBar ratingBar = findViewById(R.id.variation);
        // The rating bar stays hidden unless review mode is chosen below.
        ratingBar.setVisibility(View.GONE);
        TextView titleText = findViewById(R.id.fritz);
        titleText.setText(sp.getString("mahesh",""));
        TextView praiseText = findViewById(R.id.lifting);
        praiseText.setText(sp.getString("praise",""));

        // Pick which action the main button performs, rotating with the open count
        reviewMode = false;
        developerPageMode = false;
        moreAppsMode = false;
        // First branch alternates: odd count gives developerPageMode, even gives moreAppsMode.
        // Second branch cycles by count % 4: 1 review, 2 developerPageMode, 3 review, 0
        // moreAppsMode. For example, count 6 gives developerPageMode.
        if(!(AdManager.getDailyViewCount(RateActivity.this, kamalValue) < 4 && infections == 0)){
            if(setOrSaveCount % 2 == 1){
                developerPageMode = true;
            } else{
                moreAppsMode = true;
            }
        } else{
            if(setOrSaveCount % 4 == 1){
                reviewMode = true;
            }
            if(setOrSaveCount % 4 == 2){
                developerPageMode = true;
            }
            if(setOrSaveCount % 4 == 3){
                reviewMode = true;
            }
            if(setOrSaveCount % 4 == 0){
                moreAppsMode = true;
            }
        }
        // Forces review mode and hides exitButton while infections is 0 and AdManager.adsEnabled is
        // false, overriding the rotation.
        if(!AdManager.adsEnabled && infections == 0){
            reviewMode = true;
            developerPageMode = false;
            moreAppsMode = false;
            exitButton.setVisibility(View.GONE);
        }
        if(reviewMode){
            ratingBar.setVisibility(View.VISIBLE);
            // After more than four opens, review mode also hides exitButton.
            if(setOrSaveCount > 4){
                exitButton.setVisibility(View.GONE);
            }
        }
        TextView actionText=findViewById(R.id.naishadh);
        if(developerPageMode){
            actionText.setText(sp.getString("howell",""));
        }
        if(moreAppsMode){
            actionText.setText(sp.getString("ramakanta",""));
        }
        if(reviewMode){
            actionText.setText(sp.getString("specify",""));
        }

        // Config is parsed from the JSON string in "lesbianas"; the final false argument is passed
        // through to AdManager.preloadAd unchanged.
        AppConfig st = new Gson().fromJson(sp.getString("lesbianas", ""), AppConfig.class);
        AdManager.preloadAd(activity, monogramValue, st.quest21, filmedValue, st.quest22, suppressedValue, st.quest23, false);

        Button closeButton = findViewById(R.id.gallon);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        exitButton.setText(sp.getString("lingam",""));
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // reviewDone is set only by the review path, after which exitButton acts as a plain
                // close.
                if (reviewDone){
                    activity.finish();
                } else{
                    // Re-reads and re-parses the config at click time instead of reusing the copy
                    // from onCreate, so later changes to "lesbianas" take effect.
                    SharedPreferences sp = getSharedPreferences("ostgjignesh", Context.MODE_PRIVATE);
                    AppConfig st = new Gson().fromJson(sp.getString("lesbianas", ""), AppConfig.class);
                    // The screen closes only when AdManager.showAd returns false.
                    if(!AdManager.showAd(activity, monogramValue, st.quest21, filmedValue, st.quest22, suppressedValue, st.quest23)){
                        activity.finish();
                    }
                }
            }
        });

        Button mainButton = findViewById(R.id.mineral);
        mainButton.setText(sp.getString("blocks",""));
        mainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(developerPageMode) {
                    // Writing the "walnut" value before leaving means that on return onResume sees
                    // a matching "botany" and finishes this screen.
                    getSharedPreferences("ostgjignesh", Context.MODE_PRIVATE).edit().putString("botany", accessValue).apply();
                    String str = sp.getString("headache", "");
                    openByPrefix(str);
                }
                if(moreAppsMode){
                    // InfoActivity writes the "localities" value into "botany" when it opens and
                    // when it closes, so coming back from it also makes onResume finish this
                    // screen.
                    activity.startActivity(new Intent(activity, InfoActivity.class));
                }
                if(reviewMode) {
                    getSharedPreferences("ostgjignesh", Context.MODE_PRIVATE).edit().putString("botany", accessValue).apply();
                    // Stores the count loaded in onCreate plus one; the main button is hidden
                    // afterwards, so one visit adds at most one.
                    getSharedPreferences("ostgjignesh", Context.MODE_PRIVATE).edit().putLong("infections", infections + 1).apply();
                    String packageName = activity.getPackageName();
                    // The in-app review API is used from Lollipop on; older devices go straight to
                    // openPackage with this app's own package name.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        requestReview(packageName);
                    } else{
                        openPackage(activity, packageName);
                    }
                    // Turns the screen into a plain back prompt: only exitButton stays, and
                    // reviewDone makes its next press finish directly.
                    exitButton.setVisibility(View.VISIBLE);
                    exitButton.setText("BACK");
                    exitButton.setBackgroundResource(R.drawable.stranger);
                    ratingBar.setVisibility(View.GONE);
                    actionText.setVisibility(View.GONE);
                    mainButton.setVisibility(View.GONE);
                    reviewDone = true;
                }
            }
        });
    }

    /**
     * Runs in two asynchronous steps: requestReviewFlow obtains a ReviewInfo, and only a
     * successful request goes on to launchReviewFlow; a failed request shows the exception message
     * and calls openPackage instead.
     */
    private void requestReview(String packageName) {
        ReviewManager manager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                flow.addOnCompleteListener(task2 -> {
                    // Nothing to do once the review flow has finished
                });
            } else {
                // Show the error and fall back to opening the store page
                Toast.makeText(activity,Objects.requireNonNull(task.getException()).getMessage(),Toast.LENGTH_SHORT).show();
                openPackage(activity, packageName);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Restores "botany" to the "gajendra" value as the screen closes, the same value onCreate
        // wrote.
        getSharedPreferences("ostgjignesh", Context.MODE_PRIVATE).edit().putString("botany", botanyValue).apply();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeCount++;
        // Every resume after the first means the user came back from another screen; for example,
        // after the developer page "botany" holds the "walnut" value, so the screen finishes.
        if(resumeCount > 1){
            boolean flag = false;
            SharedPreferences sp = getSharedPreferences("ostgjignesh", Context.MODE_PRIVATE);
            String c = sp.getString("botany", "");
            // If "botany" still equals one of three known values, the screen finishes. Any other
            // value keeps it open and calls AdManager.preloadAd again.
            if(!(c.equals(lastSaved) || c.equals(bailValue) || c.equals(accessValue))){
                flag = true;
            }
            if(flag) {
                AppConfig st = new Gson().fromJson(sp.getString("lesbianas", ""), AppConfig.class);
                AdManager.preloadAd(activity, monogramValue, st.quest21, filmedValue, st.quest22, suppressedValue, st.quest23, false);
            }
            if(!flag){
                finish();
            }
        }
    }

    /**
     * Works like InfoActivity.openPackage but reads packageName and both prefixes from preferences
     * on every call instead of caching them in fields.
     */
    public void openPackage(Context context, String pkg) {
        boolean launched = false;
        SharedPreferences sp = getSharedPreferences("ostgjignesh", Context.MODE_PRIVATE);
        String packageName = sp.getString("rwanda","");
        String viewPrefix = sp.getString("contrast","");
        String fallbackPrefix = sp.getString("exquisite","");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(viewPrefix + pkg));
        PackageManager packageManager = context.getPackageManager();
        for(ResolveInfo res : packageManager.queryIntentActivities(intent, 0)) {
            if(res.activityInfo.applicationInfo.packageName.equals(packageName)) {
                final ComponentName componentName = new ComponentName(res.activityInfo.applicationInfo.packageName, res.activityInfo.name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(componentName);
                context.startActivity(intent);
                launched = true;
                break;
            }
        }
        if(!launched) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackPrefix + pkg)));
        }
    }

    private void openByPrefix(String str) {
        SharedPreferences sp = getSharedPreferences("ostgjignesh", Context.MODE_PRIVATE);
        String full = "";
        // An all-digit value gets the "cheats" prefix and anything else the "oversized" prefix;
        // for example "123" becomes the "cheats" value followed by "123".
        if(TextUtils.isDigitsOnly(str)){
            full = sp.getString("cheats","") + str;
        } else{
            full = sp.getString("oversized","") + str;
        }
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(full)));
    }
}
