package tv.vhx.util

import android.content.res.Resources

object Device {
    /** A screen at least 600dp wide at its narrowest. */
    fun isTablet(): Boolean = Resources.getSystem().configuration.smallestScreenWidthDp >= 600
}
