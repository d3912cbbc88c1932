/*
 * Robolectric tests of MyHelper's static database and preference functions. setUp opens a writable
 * handle to the database AssetsDBHelper provides, which the counts show starts from a shipped
 * asset of 19 questions, so tests can insert rows into questions, playedq and ads before calling
 * MyHelper. Each test gets a fresh application, so inserted rows and stored times do not carry
 * over between tests.
 */
package com.elrevex.mellionairetop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;

import com.elrevex.mellionairetop.classes.MyAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyHelperTest {
    private Application app;
    /**
     * A separate connection from MyHelper's; each insert commits at once outside a transaction, so
     * MyHelper sees it.
     */
    private SQLiteDatabase db;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        db = new AssetsDBHelper(app).getWritableDatabase();
    }

    /**
     * Takes alternating column names and values; an odd count throws
     * ArrayIndexOutOfBoundsException, and SQLiteDatabase.insert reports a failed insert only by
     * returning -1.
     */
    private void insert(String table, Object... columnsAndValues) {
        ContentValues row = new ContentValues();
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            // Values are stored as strings and rely on SQLite column affinity to compare as
            // numbers.
            row.put((String) columnsAndValues[i], String.valueOf(columnsAndValues[i + 1]));
        }
        db.insert(table, null, row);
    }

    @Test
    public void questionCountsComeFromTheShippedAssetAndAddedRows() {
        // The asset's ids run densely, so the max id and the count both equal 19, and the levels
        // add up as 8 + 6 + 5 = 19.
        assertEquals(19, MyHelper.getMaxId(app));
        assertEquals(19, MyHelper.getQuestionsCount(app));
        assertEquals(8, MyHelper.getLevelCount(app, 1));
        assertEquals(6, MyHelper.getLevelCount(app, 2));
        assertEquals(5, MyHelper.getLevelCount(app, 3));

        // Id 40 leaves a gap, so max id becomes 40 while the count only rises to 20, showing
        // getMaxId reads the largest id rather than counting.
        insert("questions", "id", 40, "level", 2, "question", "q");
        assertEquals(40, MyHelper.getMaxId(app));
        assertEquals(20, MyHelper.getQuestionsCount(app));
        assertEquals(7, MyHelper.getLevelCount(app, 2));
    }

    @Test
    public void playedCountsDistinctQuestionsAndDeletesOneLevelOnly() {
        // The repeated row for id 1 counts once, giving 2 distinct played questions on level 1.
        insert("playedq", "id", 1, "level", 1);
        insert("playedq", "id", 1, "level", 1);
        insert("playedq", "id", 2, "level", 1);
        insert("playedq", "id", 9, "level", 2);
        assertEquals(2, MyHelper.getPlayedQCount(app, 1));
        assertEquals(1, MyHelper.getPlayedQCount(app, 2));

        // Deleting level 1 leaves level 2's row untouched.
        MyHelper.deletePlayedQLevel(app, 1);
        assertEquals(0, MyHelper.getPlayedQCount(app, 1));
        assertEquals(1, MyHelper.getPlayedQCount(app, 2));
    }

    @Test
    public void getAdReadsItsRowOrGivesAnEmptyAd() {
        // A full ad row; getAd maps the ad_text column to adText.
        insert("ads", "id", 3, "show_ad", 1, "image", "ad.png", "url", "https://example.org", "ad_text", "نص");
        MyAd ad = MyHelper.getAd(app, 3);
        assertEquals(1, ad.show_ad);
        assertEquals("ad.png", ad.image);
        assertEquals("https://example.org", ad.url);
        assertEquals("نص", ad.adText);

        // A missing id gives an ad with 0 and nulls rather than a null ad.
        MyAd none = MyHelper.getAd(app, 4);
        assertEquals(0, none.show_ad);
        assertNull(none.image);
        assertNull(none.url);
        assertNull(none.adText);
    }

    @Test
    public void firstUserIdSeedsRateAndDeleteTimesOnce() {
        // The first call stores the current epoch second and seeds the rate and delete times with
        // the same value.
        long id = MyHelper.getUserId(app);
        assertTrue(Math.abs(System.currentTimeMillis() / 1000 - id) <= 1);
        assertEquals(id, MyHelper.getRateTime(app));
        assertEquals(id, MyHelper.getDeleteQTime(app));

        // After explicit updates, a second getUserId returns the old id, so the seeding happens
        // only once.
        MyHelper.updateRateTime(app, 1);
        MyHelper.updateDeleteQTime(app, 2);
        MyHelper.saveLastTime(app, 3);
        assertEquals(id, MyHelper.getUserId(app));
        assertEquals(1, MyHelper.getRateTime(app));
        assertEquals(2, MyHelper.getDeleteQTime(app));
        assertEquals(3, MyHelper.getLastTime(app));
    }

    @Test
    public void soundIsOnUntilAFlagOtherThanOneIsStored() {
        // With nothing stored, sound counts as on.
        assertTrue(MyHelper.isAppSoundOn(app));
        MyHelper.updateAppSound(app, 0);
        assertFalse(MyHelper.isAppSoundOn(app));
        MyHelper.updateAppSound(app, 1);
        assertTrue(MyHelper.isAppSoundOn(app));
    }

    @Test
    public void isConnectedFollowsTheActiveNetwork() {
        // Robolectric's default active network is connected; clearing the active network info
        // makes isConnected false.
        assertTrue(MyHelper.isConnected(app));
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(MyHelper.isConnected(app));
    }
}
