package tv.vhx.api.analytics

import android.util.Log
import tv.vhx.api.analytics.bigpicture.BigPictureEvent

/** Hands each event on to the analytics backend, which is outside this code: here, the log. */
object AnalyticsClient {
    fun track(event: BigPictureEvent) {
        Log.i("AnalyticsClient", event.toString())
    }
}
