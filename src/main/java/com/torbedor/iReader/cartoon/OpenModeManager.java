/*
 * Keeps one shared instance that makes sure the openmode table exists, then passes every open-mode
 * read and write to DBAdapter.
 */
package com.torbedor.iReader.cartoon;

import com.torbedor.iReader.DB.DBAdapter;

public class OpenModeManager {
    public static OpenModeManager mInstance = null;

    /**
     * Creates the instance and checks the table only while mInstance is null; after that the
     * stored instance is returned without touching the database.
     */
    public static OpenModeManager getInstance() {
        if (mInstance == null) {
            synchronized (OpenModeManager.class) {
                mInstance = new OpenModeManager();
                mInstance.createTableIfNeeded();
            }
        }
        return mInstance;
    }

    public void createTableIfNeeded() {
        if (!DBAdapter.getInstance().isTBExist("openmode")) {
            DBAdapter.getInstance().createOpenModeTB();
        }
    }

    public void clearOpenModes() {
        DBAdapter.getInstance().clearOpenModeAC();
    }

    public void saveOpenMode(OpenModeEntry mode) {
        DBAdapter.getInstance().insertOpenModeAC(mode);
    }

    public void deleteOpenType2(String resourceId) {
        DBAdapter.getInstance().deleteOpenType(resourceId);
    }

    public OpenModeEntry queryOpenType(String resourceId, boolean isBookShelf) {
        return DBAdapter.getInstance().queryCartoonOpenType(resourceId, isBookShelf);
    }
}
