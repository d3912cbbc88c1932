/*
 * Opens the bundled winmillion.db from the app's assets through SQLiteAssetHelper; forced upgrade
 * lets a version bump replace the installed copy.
 */
package com.elrevex.mellionairetop;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class AssetsDBHelper extends SQLiteAssetHelper {
    private static final String DATABASE_NAME = "winmillion.db";
    private static final int DATABASE_VERSION = 1;

    public AssetsDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        setForcedUpgrade();
    }
}
