/*
 * Writes a debug message, with an optional throwable, under tag VHX.
 */
package tv.vhx.extension

import android.util.Log

fun debugLog(message: String, throwable: Throwable? = null) {
    Log.d("VHX", message, throwable)
}
