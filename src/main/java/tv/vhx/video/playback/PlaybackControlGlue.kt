package tv.vhx.video.playback

import kotlinx.coroutines.flow.MutableStateFlow
import tv.vhx.video.playback.preferences.tracks.Track

/**
 * The tracks of what is playing. Whoever sets up playback gives it the loaded video's tracks; a
 * selection shows in the flows.
 */
class PlayerAdapter {
    var textTracks: List<Track> = emptyList()
    var audioTracks: List<Track> = emptyList()
    val selectedTextTrackFlow = MutableStateFlow<Track?>(null)
    val selectedAudioTrackFlow = MutableStateFlow<Track?>(null)
}

class PlaybackControlGlue {
    val playerAdapter = PlayerAdapter()

    fun onTextTrackSelected(track: Track) {
        playerAdapter.selectedTextTrackFlow.value = track
    }

    fun onAudioTrackSelected(track: Track) {
        playerAdapter.selectedAudioTrackFlow.value = track
    }
}
