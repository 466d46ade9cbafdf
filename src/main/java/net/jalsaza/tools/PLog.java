package net.jalsaza.tools;

import android.util.Log;

/**
 * Project log: writes the app's debug lines to Android's log.
 */
public final class PLog {

    private PLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
