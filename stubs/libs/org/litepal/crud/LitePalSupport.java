/*
 * Stand-in for LitePal (org.litepal 3.x, not served by any registry): the base class of stored
 * entities. save() inserts the entity as a row of its class's table, or updates its row when it
 * was saved or read before.
 */
package org.litepal.crud;

import android.util.Log;

import org.litepal.LitePalDatabase;

/**
 * Only save() is given here; LitePal's LitePalSupport also offers delete(), isSaved() and
 * saveThrows().
 */
public class LitePalSupport {

    /** Row id once saved or read; transient so that Gson and the table skip it. */
    private transient long baseObjId;

    public boolean save() {
        try {
            baseObjId = LitePalDatabase.save(this, baseObjId);
            return true;
        } catch (RuntimeException e) {
            Log.e("LitePal", "save failed", e);
            return false;
        }
    }
}
