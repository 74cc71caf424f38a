/*
 * Holds one playback glue that lives as long as the view model.
 */
package tv.vhx.video

import androidx.lifecycle.ViewModel
import tv.vhx.video.playback.PlaybackControlGlue

class VideoDetailsViewModel : ViewModel() {
    val playbackControlGlue = PlaybackControlGlue()
}
