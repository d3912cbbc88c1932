/*
 * Static utility layer shared by the screens: small getters and setters over one private
 * SharedPreferences file, lookups of ad unit ids and store links from string resources, a
 * connectivity check, an adaptive banner size, and SQLite queries against the bundled question
 * database. Every preference value is stored as a long, and the user id and the rate and delete
 * times start out as epoch seconds. Each database method opens its own AssetsDBHelper, runs one
 * statement, and closes both cursor and database in a finally block, so no connection outlives the
 * call.
 */
package com.elrevex.mellionairetop;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.Display;

import com.google.android.gms.ads.AdSize;
import com.elrevex.mellionairetop.classes.MyAd;

public class MyHelper {
    /**
     * Name of the one preference file that every preference method here reads and writes.
     */
    public static final String MY_SHARED_INFO = "mySharedInfo";
    public static final String APP_RATE_TIME = "rateTime";
    public static final String APP_LINK_PREF = "applink";
    public static final String DEV_LINK_PREF = "devlink";
    public static final String APP_SOUND = "appSound";

    public static final String BANNER_PREF = "banner";
    public static final String INTERSTITIAL_PREF = "interstitial";
    public static final String REWARDED_PREF = "rewarded";

    public static final String APP_USER_ID = "userid";
    public static final String APP_DELETE_TIME = "deleteTime";

    public static void saveLastTime(Context context, long lastTime) {
        SharedPreferences pref = context.getSharedPreferences(MY_SHARED_INFO, Context.MODE_PRIVATE);
        pref.edit().putLong("lastTime", lastTime).apply();
    }

    /**
     * Returns 0 until saveLastTime has stored a value.
     */
    public static long getLastTime(Context context) {
        SharedPreferences pref = context.getSharedPreferences(MY_SHARED_INFO, Context.MODE_PRIVATE);
        return pref.getLong("lastTime", 0);
    }

    public static void updateRateTime(Context context, long rateTime) {
        SharedPreferences pref = context.getSharedPreferences(MY_SHARED_INFO, Context.MODE_PRIVATE);
        pref.edit().putLong(APP_RATE_TIME, rateTime).apply();
    }

    /**
     * Returns 0 before getUserId has seeded it; MainActivity treats 1 as a flag, not a time.
     */
    public static long getRateTime(Context context) {
        SharedPreferences pref = context.getSharedPreferences(MY_SHARED_INFO, Context.MODE_PRIVATE);
        return pref.getLong(APP_RATE_TIME, 0);
    }

    public static void updateDeleteQTime(Context context, long time) {
        SharedPreferences pref = context.getSharedPreferences(MY_SHARED_INFO, Context.MODE_PRIVATE);
        pref.edit().putLong(APP_DELETE_TIME, time).apply();
    }

    /**
     * Seeded with the first-launch time by getUserId, otherwise 0.
     */
    public static long getDeleteQTime(Context context) {
        SharedPreferences pref = context.getSharedPreferences(MY_SHARED_INFO, Context.MODE_PRIVATE);
        return pref.getLong(APP_DELETE_TIME, 0);
    }

    /**
     * Ad unit ids are fixed string resources, not preferences; MainActivity treats an empty banner
     * id as no ad.
     */
    public static String getBannerId(Context context) {
        return context.getResources().getString(R.string.admob_banner);
    }
    public static String getInterstitialId(Context context) {
        return context.getResources().getString(R.string.admob_interstitial);
    }
    public static String getRewardedId(Context context) {
        return context.getResources().getString(R.string.admob_video);
    }


    public static String getAppLink(Context context) {
        return context.getResources().getString(R.string.app_link);
    }

    public static String getDeveloperLink(Context context) {
        return context.getResources().getString(R.string.dev_link);
    }

    /**
     * Reads the stored id and creates it on the first call, when the stored value is still 0. The
     * id is the first-launch time in epoch seconds, and the same value seeds the rate and delete
     * times, so their timers count from first launch. Example: a first call at 1,000,000 stores
     * 1,000,000 under all three keys, and later calls return it untouched.
     */
    public static long getUserId(Context context) {
        SharedPreferences pref = context.getSharedPreferences(MY_SHARED_INFO, Context.MODE_PRIVATE);
        long userId = pref.getLong(APP_USER_ID, 0);
        if (userId == 0) {
            userId = System.currentTimeMillis() / 1000;
            pref.edit().putLong(APP_USER_ID, userId).apply();
            pref.edit().putLong(APP_RATE_TIME, userId).apply();
            pref.edit().putLong(APP_DELETE_TIME, userId).apply();

        }
        return userId;
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo gives null when there is no active network, which yields false.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        return networkInfo != null && networkInfo.isConnected();

    }

    public static AdSize getAdaptiveAdSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp, truncating: 1080 px at density 2.625 gives 411 dp.
        int adWidth = (int) (widthPixels / density);

        // Adaptive banner size for the current orientation and screen width in dp.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    public static void updateAppSound(Context context, long soundVal) {
        SharedPreferences pref = context.getSharedPreferences(MY_SHARED_INFO, Context.MODE_PRIVATE);
        pref.edit().putLong(APP_SOUND, soundVal).apply();
    }

    /**
     * A missing key defaults to 1, so sound starts on for new installs; any stored value other
     * than 1 counts as off.
     */
    public static boolean isAppSoundOn(Context context) {
        SharedPreferences pref = context.getSharedPreferences(MY_SHARED_INFO, Context.MODE_PRIVATE);
        return pref.getLong(APP_SOUND, 1) == 1;
    }

    /**
     * MAX is an aggregate, so the cursor holds exactly one row and the loop body runs once.
     */
    public static int getMaxId(Context context) {
        int max_id = 0;
        AssetsDBHelper dbHelper = new AssetsDBHelper(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT MAX(id) AS id FROM questions ", null);
        try {
            while (cursor.moveToNext()) {
                max_id = cursor.getInt(cursor.getColumnIndex("id"));
            }
        } finally {
            cursor.close();
            db.close();
        }
        return max_id;
    }

    /**
     * Removes every playedq row for the level, after which getPlayedQCount for that level returns
     * 0. A writable database is needed because the statement changes data.
     */
    public static void deletePlayedQLevel(Context context, int level) {
        AssetsDBHelper dbHelper = new AssetsDBHelper(context);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("DELETE FROM playedq WHERE level=" + level, null);
        try {
            // Step the cursor so the DELETE statement is executed
            while (cursor.moveToNext()) {

            }
        } finally {
            cursor.close();
            if (db.isOpen()) {

                db.close();
            }

        }

    }

    /**
     * Counts distinct question ids recorded as played for the level, so a question logged twice
     * counts once; together with getLevelCount it gives how many of a level's questions were
     * played out of how many exist.
     */
    public static int getPlayedQCount(Context context, int level) {
        int counter = 0;
        AssetsDBHelper dbHelper = new AssetsDBHelper(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT COUNT(DISTINCT id) AS count FROM playedq WHERE level=" + level, null);
        try {
            while (cursor.moveToNext()) {
                counter = cursor.getInt(cursor.getColumnIndex("count"));
            }
        } finally {
            cursor.close();
            db.close();
        }
        return counter;
    }

    /**
     * Same distinct count, taken over the questions table for one level.
     */
    public static int getLevelCount(Context context, int level) {
        int counter = 0;
        AssetsDBHelper dbHelper = new AssetsDBHelper(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT COUNT(DISTINCT id) AS count FROM questions WHERE level=" + level, null);
        try {
            while (cursor.moveToNext()) {
                counter = cursor.getInt(cursor.getColumnIndex("count"));
            }
        } finally {
            cursor.close();
            db.close();
        }
        return counter;
    }

    /**
     * COUNT(*) counts every row of questions, with no level filter and no merging of duplicate
     * ids, unlike getLevelCount.
     */
    public static int getQuestionsCount(Context context) {
        int count = 0;
        AssetsDBHelper dbHelper = new AssetsDBHelper(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT COUNT(*) AS count FROM questions ", null);
        try {
            while (cursor.moveToNext()) {
                count = cursor.getInt(cursor.getColumnIndex("count"));
            }
        } finally {
            cursor.close();
            db.close();
        }
        return count;
    }

    /**
     * Reads the first ads row with the given id into a new MyAd; when no row matches, the MyAd
     * comes back with whatever defaults its constructor leaves.
     */
    public static MyAd getAd(Context context, int id) {
        MyAd myAd = new MyAd();
        AssetsDBHelper dbHelper = new AssetsDBHelper(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM ads WHERE id=" + id, null);

        try {
            // Uses if rather than while, so only one row is read even if several share the id.
            if (cursor.moveToNext()) {

                myAd.show_ad = cursor.getInt(cursor.getColumnIndex("show_ad"));
                myAd.image = cursor.getString(cursor.getColumnIndex("image"));
                myAd.url = cursor.getString(cursor.getColumnIndex("url"));
                myAd.adText = cursor.getString(cursor.getColumnIndex("ad_text"));


            }
        } finally {
            cursor.close();
            db.close();
        }
        return myAd;
    }
}
