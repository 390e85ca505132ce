/*
 * Chooses, loads and shows one interstitial ad at a time from AdMob, Facebook Audience Network or
 * Unity Ads, using JSON entries and counters kept in a single private SharedPreferences file.
 * loadSettings fills that file from an XOR-hex encoded raw resource. initAds reads the network
 * type strings and redraws per-key limits, then start reconciles the stored config with a version
 * held in Firebase Realtime Database, and refreshConfig gates ads on a random percentage and
 * preloads. preloadAd and showAd pick the first of three entries that is under its daily view and
 * click caps; prepareAd loads it and showLoadedAd displays it and counts views, while click
 * callbacks count clicks. All state lives in static fields shared by these methods and the SDK
 * callbacks, so initAds must run before anything reads the type strings.
 */
package com.renrilin.plan.wallpaper.airplanbestwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

public class AdManager {

    /**
     * Set by refreshConfig from a random draw against the config. While it is false, preloadAd and
     * showAd return false without touching any network.
     */
    public static boolean adsEnabled;
private static String defaultString;
private static AdRequest adMobRequest;
public static com.google.android.gms.ads.interstitial.InterstitialAd adMobInterstitial;
private static InterstitialAd facebookInterstitial;
private static IUnityAdsShowListener unityShowListener;
private static FirebaseDatabase database;
/**
 * Key passed to the last showLoadedAd call. The click callbacks add to the daily shares counter
 * under this key, while views are counted under selectedAdKey.
 */
private static String currentAdKey;
/**
 * Appended to logged exception messages; initAds reads it from preferences.
 */
private static String errorSuffix;
/**
 * True from the moment showLoadedAd starts a show until a network callback clears it. While it is
 * true, showLoadedAd refuses to show and counts nothing.
 */
private static boolean adShowing;
/**
 * True while prepareAd has a load in flight. prepareAd returns at once while it is set, so each
 * load path has to clear it before another load can start.
 */
private static boolean adLoading;
/**
 * Network type string of the entry last handed to prepareAd. isAdReady requires it to match the
 * request, and preloadAd sets it to null when no entry qualifies.
 */
private static String adType;

/**
 * Set by the AdMob load callback. prepareAd clears it, along with unityLoaded, before each new
 * load.
 */
private static boolean adMobLoaded;
private static boolean unityLoaded;
/**
 * Unit id of the entry last handed to prepareAd; isAdReady compares it with the requested unit.
 */
private static String adUnitId;
private static long deckValue;

/**
 * Version of the locally stored config. 0 means no stored config yet, and in that case saveConfig
 * writes one tagged with baseVersion.
 */
private static Long localVersion;
/**
 * Version read from the database in start; it is null until that read returns.
 */
private static Long remoteVersion;

private static String dateSeparator;
private static String numericDefault;
private static SharedPreferences adPrefs;
/**
 * Show-when-loaded flag given to start, which refreshConfig passes on to preloadAd.
 */
private static boolean switchMode;

private static String  unityGameId ="";

    /**
     * Parsed in initAds from the same preference as the bridge limit, so the two are equal. It is
     * used as the version of every config built locally.
     */
    private static long baseVersion;
private static Activity syncActivity;
private static String unityPlacement = "";

private static String adMobType;
private static String interstitialType;
private static String unityType;
/**
 * Number of prepareAd calls since initAds; isAdReady treats 0 as not ready.
 */
private static int adRequests;
private static Activity adActivity;
private static Activity appActivity;
private static Context appContext;
/**
 * Entry being loaded. The load callbacks read its skipFirst, interval and bridgeLimit for the
 * frequency rule.
 */
private static ParsedConfig currentAd;
private static boolean pendingAd;
/**
 * Enables error toasts. refreshConfig sets it only when the config's lynn value equals a string
 * stored in preferences.
 */
private static boolean showErrors;
private static Context toastContext;

private static int pageLimit;
/**
 * Whether the load in flight should be shown by its load callback; copied from prepareAd's
 * argument.
 */
private static boolean showWhenLoaded;


/**
 * The three keys and JSON strings last given to preloadAd. The AdMob and Facebook failure handlers
 * pass them back into preloadAd to fall through to the next entry.
 */
private static String keyOne;
private static String dataOne;
private static String keyTwo;
private static String dataTwo;
private static String keyThree;
private static String dataThree;
private static String selectedKey;
/**
 * Key of the entry being loaded. showLoadedAd counts views under it, and a load failure marks it
 * exhausted.
 */
private static String selectedAdKey;
private static String preloadKey;
private static ParsedConfig selectedEntry;
private static ParsedConfig preloadEntry;
private static Activity lastActivity;

/**
 * Runs the full startup. After initAds, it loads or creates the local config, applies it through
 * refreshConfig and, when online, compares the Firebase version with the local one. Example: a
 * local version of 3 and a remote version of 5 pull the remote config; a remote version of 3 keeps
 * the local one; a missing remote value uploads the local config and treats baseVersion as the
 * remote version.
 */
public static void start(Activity activity, boolean showAdImmediately) {
    // initAds must run first because it sets defaultString, baseVersion and the network type
    // strings that everything below compares against.
    initAds(activity);
    SharedPreferences adPreferences = activity.getSharedPreferences("ostgjignesh", Context.MODE_PRIVATE);
    switchMode = showAdImmediately;
    syncActivity = activity;
    localVersion = 0L;
    Gson gson = new Gson();

    // The local version counts only when a config JSON is stored. Otherwise it stays 0, and the
    // block below writes a fresh config from preference values.
    String configValue = adPreferences.getString("lesbianas", defaultString);
    if (!configValue.equals(defaultString)) {
        localVersion = adPreferences.getLong("udar", 0L);
    }
    if (localVersion == 0) {
        saveConfig(activity);
        localVersion = baseVersion;
    }
    // refreshConfig parses the config written above and starts a preload. It runs before the
    // network check, so ads work offline.
    refreshConfig(activity);

   if (isNetworkConnected(activity)) {
       try {
           // Reset to null; the listener below assigns it when the single read returns.
           remoteVersion = null;
           FirebaseApp.initializeApp(activity);
           database = FirebaseDatabase.getInstance();
           String databasePath = adPreferences.getString("jolly", defaultString);
           // The database path is two stored strings joined together. The version sits under its
           // "tread" child, the same field that uploadConfig writes through ConfigHolder.
           database.getReference(databasePath + adPreferences.getString("rants", defaultString))
                   .child("tread")
                   .addListenerForSingleValueEvent(new ValueEventListener() {
                       @Override
                       public void onDataChange(DataSnapshot dataSnapshot) {
                           remoteVersion = dataSnapshot.getValue(Long.class);
                           // No version is stored remotely, so this device uploads its config and
                           // version and then treats baseVersion as the remote version.
                           if (remoteVersion == null) {
                               uploadConfig(syncActivity);
                               remoteVersion = baseVersion;
                           }
                           // Only a strictly newer remote version triggers a download; an equal or
                           // older version keeps the local config.
                           if (remoteVersion > localVersion) {
                               syncFromRemote(syncActivity);
                           }
                       }

                       @Override
                       public void onCancelled(DatabaseError databaseError) {
                           // Database read errors produce a toast only when showErrors is set.
                           if (showErrors) {
                               Toast.makeText(syncActivity, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                           }
                       }
                   });
       } catch (Exception exception) {
           if (showErrors) {
               Toast.makeText(activity, exception.getMessage(), Toast.LENGTH_LONG).show();
           }
       }
   }
}

/**
 * Tries the three entries in order and starts loading the first that is under today's view and
 * click caps. A null JSON string is treated as "", and an entry with an empty unitId never
 * qualifies.
 */
public static boolean preloadAd(Activity activity, String firstAdKey, String firstAdJson,
                                         String secondAdKey, String secondAdJson,
                                         String thirdAdKey, String thirdAdJson, boolean showWhenLoaded) {
    SharedPreferences adPreferences = activity.getSharedPreferences("ostgjignesh", Context.MODE_PRIVATE);
    keyOne = firstAdKey;
    dataThree = thirdAdJson;
    keyThree = thirdAdKey;
    dataOne = firstAdJson;
    dataTwo = secondAdJson;
    keyTwo = secondAdKey;

    if (dataOne == null) dataOne = "";
    ParsedConfig firstAd = new ParsedConfig(dataOne);
    if (dataTwo == null) dataTwo = "";
    ParsedConfig secondAd = new ParsedConfig(dataTwo);
    if (dataThree == null) dataThree = "";
    ParsedConfig thirdAd = new ParsedConfig(dataThree);

    // When refreshConfig has disabled ads, nothing is chosen and false is returned, though the
    // keys and JSON above have already been saved.
    if (adsEnabled) {
        boolean shouldSkipChecks = false;

        // The loop body runs once: it either returns after starting a load or sets the flag that
        // ends the loop.
        while (!shouldSkipChecks) {
            // Caps are checked against counters kept under each entry's own key, for today only.
            // Example: with a dailyViewCap of 5 and five views logged today under the first key,
            // the second entry is tried.
            long todayViews = getDailyViewCount(activity, firstAdKey);
            long todayClicks = getDailyShareCount(activity, firstAdKey);
            preloadEntry = null;
            preloadKey = " ";

            // An entry qualifies only with a non-empty unitId and today's twiki count below
            // dailyViewCap and shares count below dailyClickCap. Entries are tried strictly in
            // order one, two, three, so the first qualifying one wins.
            if (firstAd.unitId.equals("") || todayViews >= firstAd.dailyViewCap || todayClicks >= firstAd.dailyClickCap) {
                todayViews = getDailyViewCount(activity, secondAdKey);
                todayClicks = getDailyShareCount(activity, secondAdKey);

                if (secondAd.unitId.equals("") || todayViews >= secondAd.dailyViewCap || todayClicks >= secondAd.dailyClickCap) {
                    todayViews = getDailyViewCount(activity, thirdAdKey);
                    todayClicks = getDailyShareCount(activity, thirdAdKey);

                    if (!thirdAd.unitId.equals("") && todayViews < thirdAd.dailyViewCap && todayClicks < thirdAd.dailyClickCap) {
                        preloadEntry = thirdAd;
                        preloadKey = thirdAdKey;
                    }
                } else {
                    preloadEntry = secondAd;
                    preloadKey = secondAdKey;
                }
            } else {
                preloadEntry = firstAd;
                preloadKey = firstAdKey;
            }

            // prepareAd returns at once while another load is in flight, and true is still
            // returned in that case.
            if (preloadEntry != null) {
                selectedEntry = preloadEntry;
                prepareAd(preloadEntry, activity, preloadKey, showWhenLoaded);
                return true;
            } else {
                // Clearing the cached type and unit makes isAdReady report false until a new load
                // is prepared.
                adType = null;
                adUnitId = null;
                shouldSkipChecks = true;
            }
        }
    }
    return false;
}

/**
 * Picks the first qualifying entry, as preloadAd does. It shows that entry if it is already loaded
 * and the frequency rule allows it. Otherwise it starts a load that shows when it arrives. It
 * returns false when nothing qualifies, when the rule skips, or when showing throws.
 */
public static boolean showAd(Activity activity, String firstAdKey, String firstAdJson,
                                         String secondAdKey, String secondAdJson,
                                         String thirdAdKey, String thirdAdJson) {
    SharedPreferences adPreferences = activity.getSharedPreferences("ostgjignesh", Context.MODE_PRIVATE);
    appActivity = activity;

    if (firstAdJson == null) firstAdJson = "";
    ParsedConfig firstAd = new ParsedConfig(firstAdJson);
    if (secondAdJson == null) secondAdJson = "";
    ParsedConfig secondAd = new ParsedConfig(secondAdJson);
    if (thirdAdJson == null) thirdAdJson = "";
    ParsedConfig thirdAd = new ParsedConfig(thirdAdJson);

    if (adsEnabled) {
        // Unlike preloadAd, this does not update keyOne to dataThree. A load failure started from
        // here therefore falls back through the entries last given to preloadAd.
        long todayViews = getDailyViewCount(activity, firstAdKey);
        long todayClicks = getDailyShareCount(activity, firstAdKey);
        selectedEntry = null;
        selectedKey = " ";

        if (firstAd.unitId.equals("") || todayViews >= firstAd.dailyViewCap || todayClicks >= firstAd.dailyClickCap) {
            todayViews = getDailyViewCount(activity, secondAdKey);
            todayClicks = getDailyShareCount(activity, secondAdKey);

            if (secondAd.unitId.equals("") || todayViews >= secondAd.dailyViewCap || todayClicks >= secondAd.dailyClickCap) {
                todayViews = getDailyViewCount(activity, thirdAdKey);
                todayClicks = getDailyShareCount(activity, thirdAdKey);

                if (!thirdAd.unitId.equals("") && todayViews < thirdAd.dailyViewCap && todayClicks < thirdAd.dailyClickCap) {
                    selectedEntry = thirdAd;
                    selectedKey = thirdAdKey;
                }
            } else {
                selectedEntry = secondAd;
                selectedKey = secondAdKey;
            }
        } else {
            selectedEntry = firstAd;
            selectedKey = firstAdKey;
        }

        if (selectedEntry != null) {
            // Readiness needs the cached load to be for this same network and unit. A ready ad for
            // a different entry is not shown; instead a new load replaces it.
            boolean adReady = isAdReady(activity, selectedEntry.network, selectedEntry.unitId);
            if (!adReady) {
                // Nothing loaded yet: load it and show as soon as it arrives
                prepareAd(selectedEntry, activity, selectedKey, true);
                // True here means a load was requested, not that an ad appeared.
                return true;
            }
            // The frequency rule advances the per-key call counter on every check, including one
            // that ends in a skip. An interval of 0 makes its modulo throw ArithmeticException,
            // which is not caught here.
            boolean shouldSkip = shouldSkipAd(activity, selectedKey,
                    selectedEntry.skipFirst, selectedEntry.interval, selectedEntry.bridgeLimit);
            if (!shouldSkip) {
                try {
                    // lastActivity and toastContext are set only on this path, and later error
                    // toasts use toastContext.
                    lastActivity = activity;
                    toastContext = activity.getApplicationContext();
                    showLoadedAd(activity, selectedEntry.network, selectedKey);
                    return true;
                } catch (Exception exception) {
                    Log.e("andrea", exception.getMessage() + errorSuffix);
                    if (showErrors) {
                        Toast.makeText(toastContext, exception.getMessage(), Toast.LENGTH_LONG).show();
                    }
                    return false;
                }
            }
        }
    }
    return false;
}

/**
 * Readiness requires the cached type and unit to match the request. adRequests is 0 until
 * prepareAd has run at least once since initAds.
 */
private static boolean isAdReady(Activity activity, String adNetwork, String adId) {
    appActivity = activity;
    if (adType == null) return false;
    if (!adType.equals(adNetwork)) return false;
    if (!adUnitId.equals(adId)) return false;
    if (adActivity == null) return false;
    if (activity == null) return false;

    try {
        if (adRequests == 0) return false;

        // Each network has its own ready signal. AdMob and Unity use flags set in their load
        // callbacks, while Facebook asks the loaded interstitial itself. The Unity check also
        // needs the show listener, which prepareAd creates only for a well-formed unit id.
        if (adNetwork.equals(adMobType)) {
            if (adMobInterstitial == null) return false;
            return adMobLoaded;

        } else if (adNetwork.equals(interstitialType)) {
            if (facebookInterstitial == null) return false;
            return facebookInterstitial.isAdLoaded();

        } else if (adNetwork.equals(unityType)) {
            if (unityShowListener == null) return false;
            return unityLoaded;
        }

        return false;

    } catch (Exception exception) {
        Log.e("andrea", exception.getMessage() + errorSuffix);
        if (showErrors) {
            Toast.makeText(toastContext, exception.getMessage(), Toast.LENGTH_LONG).show();
        }
        return false;
    }
}

    /**
     * Initializes the AdMob and Audience Network SDKs, then reads from preferences the values the
     * other methods compare against: the empty default, the network type strings, the error suffix
     * and the base version. It also draws a fresh random bridges value for each ad key and resets
     * the load counter.
     */
    public static void initAds(Activity activity) {
    // The completion listener is empty, so nothing here waits for AdMob initialization to finish.
    MobileAds.initialize(activity, new OnInitializationCompleteListener() {
        @Override
        public void onInitializationComplete(InitializationStatus initializationStatus) {
        }
    });
    AudienceNetworkAds.initialize(activity);

    defaultString = "";
    dateSeparator = "-";

    SharedPreferences adPreferences = activity.getSharedPreferences("ostgjignesh", Context.MODE_PRIVATE);

    // The numeric preferences below must hold integer strings. An empty value makes parseInt or
    // parseLong throw NumberFormatException, so something such as loadSettings has to fill them
    // first.
    numericDefault = adPreferences.getString("murders", defaultString);
    int bridgeLimit = Integer.parseInt(adPreferences.getString("discard", numericDefault));
    // Read from the same preference as bridgeLimit, so baseVersion always equals it.
    baseVersion = Long.parseLong(adPreferences.getString("discard", numericDefault));

    // Each of these strings is the key of one ad slot, and the writes below give each slot its own
    // bridges entry.
    String deckAd = adPreferences.getString("gaussian", defaultString);
    String bedAd = adPreferences.getString("belkin", defaultString);
    String magAd = adPreferences.getString("monogram", defaultString);
    String vacAd = adPreferences.getString("vocabulary", defaultString);
    String carpetAd = adPreferences.getString("rounded", defaultString);
    String locationAd = adPreferences.getString("dexter", defaultString);
    String larabAd = adPreferences.getString("hiding", defaultString);
    String komodoAd = adPreferences.getString("sibling", defaultString);
    String cctvAd = adPreferences.getString("filmed", defaultString);
    String rigAd = adPreferences.getString("reich", defaultString);
    String iceAd = adPreferences.getString("servant", defaultString);
    String caAd = adPreferences.getString("parenting", defaultString);
    String resurAd = adPreferences.getString("bedding", defaultString);
    String resourceAd = adPreferences.getString("bittorrent", defaultString);
    String comAd = adPreferences.getString("vote", defaultString);
    String formaldehydeAd = adPreferences.getString("suppressed", defaultString);
    String cesAd = adPreferences.getString("publisher", defaultString);
    String lineAd = adPreferences.getString("ekanga", defaultString);

    adShowing = false;
    adLoading = false;
    // Ads start enabled here; refreshConfig later replaces this with its random draw.
    adsEnabled = true;
    showErrors = false;

    SharedPreferences.Editor editor = adPreferences.edit();
    editor.putLong("harshaman", 0);
    editor.putLong("diaz", 0);
    editor.putLong("annuity", 0);

    // nextInt(bridgeLimit) + 1 yields a value from 1 to bridgeLimit, and bridgeLimit must be
    // positive or nextInt throws. Example: a bridgeLimit of 4 stores 1, 2, 3 or 4. shouldSkipAd
    // shows an ad only while this stored value is below the entry's own bridgeLimit, so each
    // initAds call redraws whether a slot can show at all. Two slots with the same key share one
    // entry, and the later write wins.
    editor.putLong("bridges" + rigAd, new Random().nextInt(bridgeLimit) + 1);
    editor.putLong("bridges" + larabAd, new Random().nextInt(bridgeLimit) + 1);
    editor.putLong("bridges" + magAd, new Random().nextInt(bridgeLimit) + 1);
    editor.putLong("bridges" + cctvAd, new Random().nextInt(bridgeLimit) + 1);
    editor.putLong("bridges" + carpetAd, new Random().nextInt(bridgeLimit) + 1);
    editor.putLong("bridges" + resurAd, new Random().nextInt(bridgeLimit) + 1);
    editor.putLong("bridges" + vacAd, new Random().nextInt(bridgeLimit) + 1);
    editor.putLong("bridges" + lineAd, new Random().nextInt(bridgeLimit) + 1);
    editor.putLong("bridges" + formaldehydeAd, new Random().nextInt(bridgeLimit) + 1);
    editor.putLong("bridges" + locationAd, new Random().nextInt(bridgeLimit) + 1);
    editor.putLong("bridges" + comAd, new Random().nextInt(bridgeLimit) + 1);
    editor.putLong("bridges" + bedAd, new Random().nextInt(bridgeLimit) + 1);
    editor.putLong("bridges" + cesAd, new Random().nextInt(bridgeLimit) + 1);
    editor.putLong("bridges" + komodoAd, new Random().nextInt(bridgeLimit) + 1);
    editor.putLong("bridges" + resourceAd, new Random().nextInt(bridgeLimit) + 1);
    editor.putLong("bridges" + iceAd, new Random().nextInt(bridgeLimit) + 1);
    editor.putLong("bridges" + deckAd, new Random().nextInt(bridgeLimit) + 1);
    editor.putLong("bridges" + caAd, new Random().nextInt(bridgeLimit) + 1);
    editor.apply();

    // Zero means no load has been prepared since this initAds, so isAdReady returns false until
    // prepareAd increments it.
    adRequests = 0;
    errorSuffix = adPreferences.getString("sudoku", defaultString);

    numericDefault = adPreferences.getString("murders", defaultString);
    unityType = adPreferences.getString("doug", defaultString);
    interstitialType = adPreferences.getString("clint", defaultString);
    pageLimit = Integer.parseInt(adPreferences.getString("hustler", numericDefault));

    adMobType = adPreferences.getString("longitude", defaultString);

    // Same local version check as in start. The saveConfig here lets a later refreshConfig find a
    // stored config even when start is not the caller.
    localVersion = 0L;
    String configValue = adPreferences.getString("lesbianas", defaultString);
    if (!configValue.equals(defaultString)) {
        localVersion = adPreferences.getLong("udar", 0L);
    }
    if (localVersion == 0) {
        saveConfig(activity);
        localVersion = baseVersion;
    }
}

    /**
     * Reads today's view count for one ad key from the twiki counter that showLoadedAd increments.
     * The key is "twiki", then today's date as yyyymmdd, then adKey. A new day therefore reads a
     * fresh counter that defaults to 0, and older counters stay in the file.
     */
    public static long getDailyViewCount(Activity activity, String adKey) {
        SharedPreferences adPreferences = activity.getSharedPreferences("ostgjignesh", Context.MODE_PRIVATE);

        // java.sql.Date.toString formats the date as yyyy-mm-dd in the default time zone, so the
        // daily counters roll over at local midnight.
        java.sql.Date today = new java.sql.Date(System.currentTimeMillis());
        String dateString = today.toString();
        if (dateString == null) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            dateString = formatter.format(new java.util.Date());
        }

        // Dropping the dashes gives the eight-digit stamp shared by every daily counter in this
        // class.
        String todayFormatted = dateString.replace("-", "");
        String twikiKey = "twiki" + todayFormatted + adKey;

        return adPreferences.getLong(twikiKey, 0);
    }

    /**
     * Same daily key scheme as getDailyViewCount, but it reads the "shares" counter, which the
     * click handlers increment.
     */
    private static long getDailyShareCount(Activity activity, String adKey) {
        SharedPreferences adPreferences = activity.getSharedPreferences("ostgjignesh", Context.MODE_PRIVATE);

        java.sql.Date today = new java.sql.Date(System.currentTimeMillis());
        String dateString = today.toString();
        if (dateString == null) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            dateString = formatter.format(new java.util.Date());
        }

        String todayFormatted = dateString.replace("-", "");
        // The click callbacks write under this same key format, using currentAdKey as the suffix.
        String sharesKey = "shares" + todayFormatted + adKey;

        return adPreferences.getLong(sharesKey, 0);
    }

    /**
     * XORs each character of data with the matching character of key and writes the result as two
     * lowercase hex digits. The key is doubled until it is at least as long as data, so it
     * repeats; an empty key with non-empty data keeps that loop running forever. Example: data
     * "ab" with key "c" gives 0x61^0x63 = 02 and 0x62^0x63 = 01, so the result is "0201".
     */
    private static String xorHex(String data, String key) {
    String keyPadded = key;
    while (keyPadded.length() < data.length()) {
        keyPadded = keyPadded + keyPadded;
    }

    String result = "";
    for (int i = 0; i < data.length(); i++) {
        int a = Integer.valueOf(data.charAt(i));
        int b = Integer.valueOf(keyPadded.charAt(i));
        String hex = Integer.toHexString(a ^ b);
        // Single-digit results are zero-padded so each character below 0x100 takes exactly two hex
        // digits, which xorHexDecode depends on.
        if (hex.length() < 2) {
            hex = "0" + hex;
        }
        if (i == 0)
            result = hex;
        else
            result = result + hex;
    }
    return result;
}

    /**
     * Inverse of xorHex: it reads data two hex digits at a time and XORs each value with the next
     * key character. data must have even length and valid hex, or substring or parseInt throws.
     * Example: "0201" with key "c" gives back "ab".
     */
    private static String xorHexDecode(String data, String key) {
        StringBuilder output = new StringBuilder();
        String keyPadded = key;
        // The key only needs half the data length, since each output character consumes two input
        // digits.
        while (keyPadded.length() < data.length() / 2) {
            keyPadded = keyPadded + keyPadded;
        }

        for (int i = 0, j = 0; i < data.length(); i += 2, j++) {
            int value = Integer.parseInt(data.substring(i, i + 2), 16);
            int keyValue = keyPadded.charAt(j);
            output.append(Character.toString((char) (value ^ keyValue)));
        }

        return output.toString();
    }

    /**
     * Copies key and value pairs from an encoded raw resource into the shared preferences, where
     * initAds and the other methods read them. The resource is decoded with xorHexDecode and split
     * into lines, and the first two quoted strings on each line become one entry.
     */
    public static void loadSettings(Activity activity) {
    SharedPreferences adPreferences = activity.getSharedPreferences("ostgjignesh", Context.MODE_PRIVATE);
    BufferedReader reader = null;
    try {
        InputStream rawStream = activity.getResources().openRawResource(R.raw.disputed);
        reader = new BufferedReader(new InputStreamReader(rawStream));
        // available() gives the byte count that sizes the char buffer; hex text is single-byte, so
        // one char is read per byte.
        int stringSize = rawStream.available();
        char[] buffer = new char[stringSize];
        reader.read(buffer);
        reader.close();

        String content = new String(buffer);
        String appKey = "com.renrilin.plan.wallpaper.airplanbestwallpaper";
        String googleKey = appKey + "google";
        String googleKeyReversed = "repapllawtsebnalpria.repapllaw.nalp.ria.moc";
        // The raw resource is hex-encoded and XORed with a key derived from the package name
        content = xorHexDecode(content, xorHex(googleKey, googleKeyReversed));

        SharedPreferences.Editor editor = adPreferences.edit();
        String[] lines = content.split("\n");
        for (int i = 0; i < lines.length; i++) {
            // Splitting on double quotes puts the first quoted string at index 1 and the second at
            // index 3. Example: the line "k" : "v" splits into "", k, " : ", v and stores v under
            // key k. Lines with fewer than two quoted strings are skipped.
            String[] parts = lines[i].split("\"");
            if (parts.length > 3) {
                editor.putString(parts[1], parts[3]);
            }
        }
        editor.apply();
    } catch (IOException exception) {
        Log.e("ContentValues", exception.getMessage());
    } finally {
        if (reader != null) {
            try {
                reader.close();
            } catch (IOException closeException) {
                Log.e("ContentValues", closeException.getMessage());
            }
        }
    }
}

    /**
     * Starts loading one entry on its network and records it in the static fields its callbacks
     * read. Only one load runs at a time, because adLoading makes later calls return at once until
     * a load or failure callback clears it. When showWhenLoadedFlag is set, the load callback
     * applies shouldSkipAd and then shows the ad.
     */
    private static void prepareAd(ParsedConfig adEntry, Activity activity, String adKey, boolean showWhenLoadedFlag) {
    if (adLoading) return;

    adLoading = true;
    adPrefs = activity.getSharedPreferences("ostgjignesh", Context.MODE_PRIVATE);
    // Counted before the load starts, so isAdReady can tell a prepared load apart from the state
    // right after initAds.
    adRequests++;
    adActivity = activity;
    appActivity = activity;
    selectedAdKey = adKey;
    deckValue = adEntry.deck;
    appContext = activity.getApplicationContext();
    adUnitId = adEntry.unitId;
    currentAd = adEntry;
    adType = adEntry.network;
    showWhenLoaded = showWhenLoadedFlag;

    try {
        // The handles and flags of the previous load are dropped first, so at most one network
        // holds an ad and isAdReady cannot report a stale one.
        unityLoaded = false;
        adMobLoaded = false;
        adMobInterstitial = null;
        facebookInterstitial = null;
        unityShowListener = null;
        pendingAd = false;

        // The entry's network string is compared with the type strings from initAds. A string
        // matching none of them only produces a toast, and only when showErrors is set.
        if (adType.equals(adMobType)) {
            RequestConfiguration requestConfiguration = new RequestConfiguration
                    .Builder()
                    .setTestDeviceIds(Arrays.asList("your device id should go here"))
                    .build();
            MobileAds.setRequestConfiguration(requestConfiguration);
            adMobRequest = new AdRequest.Builder().build();

            final FullScreenContentCallback contentCallback = new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                    adLoading = false;
                    adShowing = false;
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    adLoading = false;
                    adShowing = false;
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // An AdMob interstitial can be shown once. Clearing the handle makes isAdReady
                    // report false, so the next showAd loads a new ad.
                    adMobInterstitial = null;
                }

                @Override
                public void onAdClicked() {
                    // A click adds one to today's shares counter for the shown ad key and for the
                    // stored account key. These are the counters the daily click cap reads.
                    SharedPreferences shareCountPrefs = appActivity.getSharedPreferences("ostgjignesh", Context.MODE_PRIVATE);
                    SharedPreferences.Editor shareEditor = shareCountPrefs.edit();

                    java.sql.Date todayDate = new java.sql.Date(System.currentTimeMillis());
                    String todayString = todayDate.toString();
                    if (todayString == null) {
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        todayString = formatter.format(new java.util.Date());
                    }

                    String todayKey = "shares" + todayString.replace("-", "") + currentAdKey;
                    long shareCount = shareCountPrefs.getLong(todayKey, 0L);
                    long updatedShareCount = shareCount + 1L;
                    shareEditor.putLong(todayKey, updatedShareCount);

                    String accountKey = shareCountPrefs.getString("kamal", defaultString);
                    String accountKeyFull = "shares" + todayString.replace("-", "") + accountKey;
                    long accountShareCount = shareCountPrefs.getLong(accountKeyFull, 0L);
                    long updatedAccountCount = accountShareCount + 1L;
                    shareEditor.putLong(accountKeyFull, updatedAccountCount);
                    shareEditor.apply();

                    adShowing = false;
                }
            };

            final InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
                    adMobInterstitial = ad;
                    adMobLoaded = true;
                    adLoading = false;
                    // The content callback is attached before any show, so dismiss, failure and
                    // click events reach the handlers above.
                    adMobInterstitial.setFullScreenContentCallback(contentCallback);

                    if (showWhenLoaded) {
                        // The frequency rule runs here because showAd returned right after
                        // requesting the load, so a deferred show still obeys it.
                        boolean shouldSkip = shouldSkipAd(appActivity, selectedAdKey, currentAd.skipFirst, currentAd.interval, currentAd.bridgeLimit);
                        if (!shouldSkip) {
                            showLoadedAd(appActivity, currentAd.network, selectedAdKey);
                        }
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.i("billy", loadAdError.getMessage());
                    // adLoading is cleared before the retry below; otherwise prepareAd, called
                    // through preloadAd, would return at once.
                    adLoading = false;
                    adMobInterstitial = null;

                    // Only these two error codes mark the key and retry. Any other failure leaves
                    // the slot unloaded until the next call.
                    if (loadAdError.getCode() == 3 || loadAdError.getCode() == 1) {
                        SharedPreferences prefs = appActivity.getSharedPreferences("ostgjignesh", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        java.sql.Date todayDate = new java.sql.Date(System.currentTimeMillis());
                        String todayString = todayDate.toString();
                        if (todayString == null) {
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            todayString = formatter.format(new java.util.Date());
                        }
                        // Mark this ad as exhausted for today and fall back to the next one
                        editor.putLong("twiki" + todayString.replace("-", "") + selectedAdKey, 9999L);
                        editor.apply();

                        // With today's views at 9999, preloadAd passes over this key unless its
                        // dailyViewCap is above 9999, so the next qualifying entry loads. When all
                        // three fail this way, none qualifies and preloadAd returns false.
                        preloadAd(appActivity, keyOne, dataOne, keyTwo, dataTwo, keyThree, dataThree, showWhenLoaded);
                    }
                }
            };

            // Loads with the activity and unit id saved above; the result arrives in loadCallback.
            com.google.android.gms.ads.interstitial.InterstitialAd.load(adActivity, adUnitId, adMobRequest, loadCallback);

        } else if (adType.equals(interstitialType)) {
            facebookInterstitial = new InterstitialAd(adActivity, adUnitId);
            InterstitialAdListener interstitialListener = new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Any error clears the handle and both flags. Only the listed codes also mark
                    // the key exhausted for today and retry the next entry, in the same order as
                    // the AdMob handler.
                    adShowing = false;
                    facebookInterstitial = null;
                    adLoading = false;
                    System.out.println(adError.getErrorMessage());

                    if (showErrors) {
                        Toast.makeText(appActivity, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }

                    if (adError.getErrorCode() == 1001 || adError.getErrorCode() == 1002 ||
                            adError.getErrorCode() == 1011 || adError.getErrorCode() == 1012 ||
                            adError.getErrorCode() == 1203) {
                        SharedPreferences prefs = appActivity.getSharedPreferences("ostgjignesh", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        java.sql.Date todayDate = new java.sql.Date(System.currentTimeMillis());
                        String todayString = todayDate.toString();
                        if (todayString == null) {
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            todayString = formatter.format(new java.util.Date());
                        }
                        editor.putLong("twiki" + todayString.replace("-", "") + selectedAdKey, 9999L);
                        editor.apply();

                        preloadAd(appActivity, keyOne, dataOne, keyTwo, dataTwo, keyThree, dataThree, showWhenLoaded);
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    adLoading = false;
                    if (showWhenLoaded) {
                        boolean shouldSkip = shouldSkipAd(appActivity, selectedAdKey, currentAd.skipFirst, currentAd.interval, currentAd.bridgeLimit);
                        if (!shouldSkip) {
                            showLoadedAd(appActivity, currentAd.network, selectedAdKey);
                        }
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Clicks are counted the same way as for AdMob. Dropping the handle afterwards
                    // makes isAdReady report false.
                    SharedPreferences prefs = appActivity.getSharedPreferences("ostgjignesh", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    java.sql.Date todayDate = new java.sql.Date(System.currentTimeMillis());
                    String todayString = todayDate.toString();
                    if (todayString == null) {
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                        todayString = formatter.format(new java.util.Date());
                    }

                    String todayKey = "shares" + todayString.replace("-", "") + currentAdKey;
                    long count = prefs.getLong(todayKey, 0L);
                    count = count + 1L;
                    editor.putLong(todayKey, count);

                    String accountKey = prefs.getString("kamal", defaultString);
                    String accountKeyFull = "shares" + todayString.replace("-", "") + accountKey;
                    long accountCount = prefs.getLong(accountKeyFull, 0L);
                    accountCount = accountCount + 1L;
                    editor.putLong(accountKeyFull, accountCount);
                    editor.apply();

                    facebookInterstitial = null;
                    adShowing = false;
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // These display events clear adShowing when the ad appears rather than when it
                    // closes. Dismissal also drops the handle, so isAdReady reports false.
                    adShowing = false;
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    adShowing = false;
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    adShowing = false;
                    facebookInterstitial = null;
                }
            };

            facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig().withAdListener(interstitialListener).build());

        } else if (adType.equals(unityType)) {
            // Unity ad unit ids are stored as "gameId#placementId"
            String[] adUnitParts = adUnitId.split("#");
            unityGameId = "";
            unityPlacement = "";

            // Example: "123#video" gives game id 123 and placement video. A unit id with no '#' or
            // with more than one splits into a count other than two, and nothing is loaded.
            if (adUnitParts.length == 2) {
                unityGameId = adUnitParts[0];
                unityPlacement = adUnitParts[1];

                // The show listener only clears adShowing and counts clicks; readiness is tracked
                // by unityLoaded, which the load listener below sets.
                unityShowListener = new IUnityAdsShowListener() {
                    @Override
                    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError showError, String errorMessage) {
                        adShowing = false;
                    }

                    @Override
                    public void onUnityAdsShowStart(String placementId) {
                        adShowing = false;
                    }

                    @Override
                    public void onUnityAdsShowClick(String placementId) {
                        adShowing = false;
                        SharedPreferences prefs = appActivity.getSharedPreferences("ostgjignesh", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        java.sql.Date todayDate = new java.sql.Date(System.currentTimeMillis());
                        String todayString = todayDate.toString();
                        if (todayString == null) {
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            todayString = formatter.format(new java.util.Date());
                        }

                        String todayKey = "shares" + todayString.replace("-", "") + currentAdKey;
                        long count = prefs.getLong(todayKey, 0L);
                        count = count + 1L;
                        editor.putLong(todayKey, count);

                        String accountKey = prefs.getString("kamal", defaultString);
                        String accountKeyFull = "shares" + todayString.replace("-", "") + accountKey;
                        long accountCount = prefs.getLong(accountKeyFull, 0L);
                        accountCount = accountCount + 1L;
                        editor.putLong(accountKeyFull, accountCount);
                        editor.apply();
                    }

                    @Override
                    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState completionState) {
                        adShowing = false;
                    }
                };

                final IUnityAdsLoadListener unityLoadListener = new IUnityAdsLoadListener() {
                    @Override
                    public void onUnityAdsAdLoaded(String placementId) {
                        unityLoaded = true;
                        adLoading = false;

                        if (showWhenLoaded) {
                            boolean shouldSkip = shouldSkipAd(appActivity, selectedAdKey, currentAd.skipFirst, currentAd.interval, currentAd.bridgeLimit);
                            if (!shouldSkip) {
                                showLoadedAd(appActivity, currentAd.network, selectedAdKey);
                            }
                        }
                    }

                    @Override
                    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError loadError, String errorMessage) {
                        adLoading = false;
                        Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + loadError + "] " + errorMessage);
                    }
                };

                final IUnityAdsInitializationListener unityInitListener = new IUnityAdsInitializationListener() {
                    @Override
                    public void onInitializationComplete() {
                        // Loading waits for SDK initialization and reads the placement from the
                        // static field set above.
                        UnityAds.load(unityPlacement, unityLoadListener);
                    }

                    @Override
                    public void onInitializationFailed(UnityAds.UnityAdsInitializationError initError, String errorMessage) {
                        adLoading = false;
                    }
                };

                // Initialization starts the chain: initialization completes, the placement loads,
                // and the load listener may then show it.
                UnityAds.initialize(adActivity, unityGameId, false, unityInitListener);
            }
        } else {
            if (showErrors) {
                Toast.makeText(appContext, adPrefs.getString("marvelous", defaultString), Toast.LENGTH_LONG).show();
            }
        }

    } catch (Exception exception) {
        System.out.println(exception.getMessage());
        Log.e("andrea", exception.getMessage() + errorSuffix);
        if (showErrors) {
            Toast.makeText(appContext, exception.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}

    // Returns false when the ad should be shown: after the first skipFirst calls, on every interval-th call
    private static Boolean shouldSkipAd(Activity activity, String adKey, Long skipFirst, Long interval, Long bridgeLimit) {
    // Worked example with skipFirst 2, interval 3, a stored bridges value of 1 and a bridgeLimit
    // of 5. The noun counter goes 1 and 2, which are skipped because they are not past skipFirst;
    // 3 has remainder 0 and is shown; 4 and 5 have remainders 1 and 2 and are skipped; 6 has
    // remainder 3 and is shown. If the stored bridges value is not below bridgeLimit, every call
    // skips.
    SharedPreferences adPreferences = activity.getSharedPreferences("ostgjignesh", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = adPreferences.edit();

    // The counter is written back before the decision, so each call counts whether it skips or
    // not.
    String nounKey = "noun" + adKey;
    Long currentNoun = Long.valueOf(adPreferences.getLong(nounKey, 0));
    currentNoun = currentNoun + 1L;
    editor.putLong(nounKey, currentNoun);
    editor.apply();

    SharedPreferences bridgePrefs = activity.getSharedPreferences("ostgjignesh", Context.MODE_PRIVATE);
    String bridgeKey = "bridges" + adKey;
    Long bridgeCount = bridgePrefs.getLong(bridgeKey, 0L);
    // interval is unboxed to long here, and the modulo below throws ArithmeticException when it is
    // 0.
    long threshold = interval;
    long remainder = currentNoun - skipFirst - 1L;

    if (currentNoun > skipFirst && remainder % threshold == 0L && bridgeCount < bridgeLimit) {
        return false;
    } else {
        return true;
    }
}

    /**
     * Without an active connected network, start skips the remote version check and keeps the
     * local config.
     */
    private static boolean isNetworkConnected(Activity activity) {
    ConnectivityManager connectivityManager =
            (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    // getActiveNetworkInfo returns null when no network is active, so null counts as offline.
    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    return networkInfo != null && networkInfo.isConnected();
}

    /**
     * Builds an AppConfig from individual preference values, serializes it with Gson and stores it
     * as the local config JSON, tagged with baseVersion. The numeric fields go through
     * Long.parseLong, so an empty or non-numeric preference throws NumberFormatException before
     * anything is written.
     */
    private static void saveConfig(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("ostgjignesh", Context.MODE_PRIVATE);
        AppConfig config = new AppConfig();

        config.quest25 = prefs.getString("rear25", "");
        config.topeka = Long.parseLong(prefs.getString("surnames", defaultString));
        config.bolton = Long.parseLong(prefs.getString("colored", defaultString));
        config.quest24 = prefs.getString("rear24", "");
        config.midland = Long.parseLong(prefs.getString("stitch", defaultString));
        config.lynn = prefs.getString("mohit", defaultString);
        config.quest36 = prefs.getString("rear36", "");
        config.quest26 = prefs.getString("rear26", "");
        config.quest21 = prefs.getString("rear21", "");
        config.delegated = Long.parseLong(prefs.getString("axel", defaultString));
        config.quest13 = prefs.getString("rear13", "");
        config.quest33 = prefs.getString("rear33", "");
        config.quest11 = prefs.getString("rear11", "");
        config.quest16 = prefs.getString("rear16", "");
        config.quest32 = prefs.getString("rear32", "");
        // nishith is stored as 0 in every config built here.
        config.nishith = 0L;
        config.viswas = prefs.getString("listmania", defaultString);
        config.quest22 = prefs.getString("rear22", "");
        config.mona = prefs.getString("headache", defaultString);
        config.quest35 = prefs.getString("rear35", "");
        config.quest31 = prefs.getString("rear31", "");
        config.quest12 = prefs.getString("rear12", "");
        config.quest34 = prefs.getString("rear34", "");
        config.quest23 = prefs.getString("rear23", "");
        config.quest14 = prefs.getString("rear14", "");
        config.skeptical = prefs.getString("sherwood", defaultString);
        config.quest15 = prefs.getString("rear15", "");

        Gson gson = new Gson();
        String configJson = gson.toJson(config);

        SharedPreferences.Editor editor = prefs.edit();
        // The version and the JSON are written in one apply, so the stored config and its version
        // change together.
        editor.putLong("udar", baseVersion);
        editor.putString("lesbianas", configJson);
        editor.apply();
    }

    /**
     * Downloads the whole config node from the database. When the node is present, it replaces the
     * local JSON and version and reapplies them through refreshConfig, which starts another
     * preload. It is called from start's listener, so database and syncActivity are already set by
     * then.
     */
    private static void syncFromRemote(Activity activity) {
    SharedPreferences prefs = activity.getSharedPreferences("ostgjignesh", Context.MODE_PRIVATE);
    String databasePath = prefs.getString("jolly", defaultString);
    String branchName = prefs.getString("rants", defaultString);

    database.getReference(databasePath + branchName).addListenerForSingleValueEvent(new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            // ConfigHolder pairs the config (addition) with its version (tread). A missing node
            // gives null and changes nothing.
            ConfigHolder configData = dataSnapshot.getValue(ConfigHolder.class);
            if (configData != null) {
                SharedPreferences.Editor editor = syncActivity.getSharedPreferences("ostgjignesh", Context.MODE_PRIVATE).edit();
                Gson gson = new Gson();
                String configJson = gson.toJson(configData.addition);
                editor.putString("lesbianas", configJson);
                editor.putLong("udar", configData.tread);
                editor.apply();
                refreshConfig(syncActivity);
            }
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            // This toast is shown whether or not showErrors is set.
            Toast.makeText(syncActivity, databaseError.getMessage(), Toast.LENGTH_LONG).show();
        }
    });
}

    /**
     * Builds the same AppConfig as saveConfig from preference values and writes it, with
     * baseVersion, to the database node that start reads. setValue replaces the whole node.
     */
    private static void uploadConfig(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("ostgjignesh", Context.MODE_PRIVATE);
        AppConfig config = new AppConfig();

        config.quest25 = prefs.getString("rear25", "");
        config.topeka = Long.parseLong(prefs.getString("surnames", defaultString));
        config.bolton = Long.parseLong(prefs.getString("colored", defaultString));
        config.quest24 = prefs.getString("rear24", "");
        config.midland = Long.parseLong(prefs.getString("stitch", defaultString));
        config.lynn = prefs.getString("mohit", defaultString);
        config.quest36 = prefs.getString("rear36", "");
        config.quest26 = prefs.getString("rear26", "");
        config.quest21 = prefs.getString("rear21", "");
        config.delegated = Long.parseLong(prefs.getString("axel", defaultString));
        config.quest13 = prefs.getString("rear13", "");
        config.quest33 = prefs.getString("rear33", "");
        config.quest11 = prefs.getString("rear11", "");
        config.quest16 = prefs.getString("rear16", "");
        config.quest32 = prefs.getString("rear32", "");
        config.nishith = 0L;
        config.viswas = prefs.getString("listmania", defaultString);
        config.quest22 = prefs.getString("rear22", "");
        config.mona = prefs.getString("headache", defaultString);
        config.quest35 = prefs.getString("rear35", "");
        config.quest31 = prefs.getString("rear31", "");
        config.quest12 = prefs.getString("rear12", "");
        config.quest34 = prefs.getString("rear34", "");
        config.quest23 = prefs.getString("rear23", "");
        config.quest14 = prefs.getString("rear14", "");
        config.skeptical = prefs.getString("sherwood", defaultString);
        config.quest15 = prefs.getString("rear15", "");

        ConfigHolder uploadData = new ConfigHolder();
        uploadData.tread = baseVersion;
        uploadData.addition = config;

        String databasePath = prefs.getString("jolly", defaultString);
        String branchName = prefs.getString("rants", defaultString);

        // Uses the database instance that start sets before its listener can call here.
        database.getReference(databasePath + branchName).setValue(uploadData);
    }

    /**
     * Parses the stored config and sets the ad gate (adsEnabled) and error toasts (showErrors),
     * then preloads the first ad.
     */
    private static void refreshConfig(Activity activity) {
    SharedPreferences prefs = activity.getSharedPreferences("ostgjignesh", Context.MODE_PRIVATE);
    String configValue = prefs.getString("lesbianas", defaultString);

    Gson gson = new Gson();
    // "lesbianas" must already hold JSON for a AppConfig. With no stored value, config is null and
    // the next line throws, which is why start and initAds call saveConfig first when the version
    // is 0.
    AppConfig config = gson.fromJson(configValue, AppConfig.class);

    // chance is uniform from 1 to 100, and ads stay enabled when it is at most bolton, so bolton
    // works as a percentage. Example: a bolton of 30 enables ads on 30 of 100 draws; 100 always
    // enables them and 0 never does. Each refresh redraws.
    int chance = new Random().nextInt(100) + 1;
    if (chance > config.bolton) {
        adsEnabled = false;
    } else {
        adsEnabled = true;
    }

    String adminUid = prefs.getString("kanwaljeet", defaultString);
    // Error toasts turn on only when the config's lynn value equals a string stored in
    // preferences; otherwise showErrors is false.
    if (config.lynn.equals(adminUid)) {
        showErrors = true;
    } else {
        showErrors = false;
    }

    String vacAd = prefs.getString("vocabulary", defaultString);
    String larabAd = prefs.getString("hiding", defaultString);
    String cesAd = prefs.getString("publisher", defaultString);

    // Every refresh also starts preloading from quest11 to quest13 under the keys read just above,
    // using the show mode stored by start.
    preloadAd(activity, cesAd, config.quest11, vacAd, config.quest12, larabAd, config.quest13, switchMode);
}

    /**
     * Shows the already loaded ad of the named network and counts one view for today, under
     * selectedAdKey and under the stored account key. Each branch first copies one preference
     * value under another key, then returns without counting when another ad is already showing.
     * Errors are logged, and also shown as a toast when showErrors is set.
     */
    private static void showLoadedAd(Activity activity, String adMedium, String adKey) {
    SharedPreferences adPreferences = activity.getSharedPreferences("ostgjignesh", Context.MODE_PRIVATE);
    // Recorded before the show so the click callbacks add to the shares counter of the ad on
    // screen.
    currentAdKey = adKey;

    try {
        String bailValue = adPreferences.getString("bail", defaultString);

        if (adMedium.equals(adMobType)) {
            // The AdMob and Facebook branches return silently without a loaded handle; the Unity
            // branch checks no handle.
            if (adMobInterstitial == null) return;

            adPreferences.edit().putString("botany", bailValue).apply();
            // This check comes after the preference write, so that write happens even when the
            // show is refused.
            if (adShowing) return;
            adShowing = true;

            SharedPreferences.Editor editor = adPreferences.edit();
            java.sql.Date todayDate = new java.sql.Date(System.currentTimeMillis());
            String todayString = todayDate.toString();
            if (todayString == null) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                todayString = formatter.format(new java.util.Date());
            }

            // The view is counted before show is called, so a show that fails still counts toward
            // the daily view cap that getDailyViewCount reads.
            String todayKey = "twiki" + todayString.replace("-", "") + selectedAdKey;
            long count = adPreferences.getLong(todayKey, 0L);
            count = count + 1L;
            editor.putLong(todayKey, count);

            String accountKey = adPreferences.getString("kamal", defaultString);
            String accountKeyFull = "twiki" + todayString.replace("-", "") + accountKey;
            long accountCount = adPreferences.getLong(accountKeyFull, 0L);
            accountCount = accountCount + 1L;
            editor.putLong(accountKeyFull, accountCount);
            editor.apply();

            adMobInterstitial.show(activity);

        } else if (adMedium.equals(interstitialType)) {
            if (facebookInterstitial == null) return;
            adPreferences.edit().putString("botany", bailValue).apply();
            if (adShowing) return;
            adShowing = true;

            SharedPreferences.Editor editor = adPreferences.edit();
            java.sql.Date todayDate = new java.sql.Date(System.currentTimeMillis());
            String todayString = todayDate.toString();
            if (todayString == null) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                todayString = formatter.format(new java.util.Date());
            }

            String todayKey = "twiki" + todayString.replace("-", "") + selectedAdKey;
            long count = adPreferences.getLong(todayKey, 0L);
            count = count + 1L;
            editor.putLong(todayKey, count);

            String accountKey = adPreferences.getString("kamal", defaultString);
            String accountKeyFull = "twiki" + todayString.replace("-", "") + accountKey;
            long accountCount = adPreferences.getLong(accountKeyFull, 0L);
            accountCount = accountCount + 1L;
            editor.putLong(accountKeyFull, accountCount);
            editor.apply();

            facebookInterstitial.show();

        } else if (adMedium.equals(unityType)) {
            adPreferences.edit().putString("botany", bailValue).apply();
            if (adShowing) return;
            adShowing = true;

            SharedPreferences.Editor editor = adPreferences.edit();
            java.sql.Date todayDate = new java.sql.Date(System.currentTimeMillis());
            String todayString = todayDate.toString();
            if (todayString == null) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                todayString = formatter.format(new java.util.Date());
            }

            String todayKey = "twiki" + todayString.replace("-", "") + selectedAdKey;
            long count = adPreferences.getLong(todayKey, 0L);
            count = count + 1L;
            editor.putLong(todayKey, count);

            String accountKey = adPreferences.getString("kamal", defaultString);
            String accountKeyFull = "twiki" + todayString.replace("-", "") + accountKey;
            long accountCount = adPreferences.getLong(accountKeyFull, 0L);
            accountCount = accountCount + 1L;
            editor.putLong(accountKeyFull, accountCount);
            editor.apply();

            UnityAdsShowOptions showOptions = new UnityAdsShowOptions();
            // Uses the placement and show listener that prepareAd set for the last Unity load.
            UnityAds.show(activity, unityPlacement, showOptions, unityShowListener);

        } else {
            // An unknown network type returns silently unless error toasts are on.
            if (!showErrors) return;
            Toast.makeText(toastContext, adPreferences.getString("marvelous", defaultString), Toast.LENGTH_LONG).show();
        }

    } catch (Exception exception) {
        Log.e("andrea", exception.getMessage());
        if (showErrors) {
            Toast.makeText(toastContext, exception.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}

    /**
     * Returns the key set by the last showLoadedAd call, or null if none has run.
     */
    public static String getCurrentAdKey() {
            return currentAdKey;
    }

}
