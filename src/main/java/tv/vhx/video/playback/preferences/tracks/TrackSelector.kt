/*
 * Shows the subtitle and audio track choices as two titled radio lists and reports a tap through
 * the matching callback, without storing any selection. A group's selected track is found by
 * data-class equality, so any track with the same id and label counts as selected.
 */
package tv.vhx.video.playback.preferences.tracks

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import tv.vhx.R

data class Track(val id: String, val label: String)

/**
 * Both groups expose tracks and selected, so TrackList can handle either one.
 */
sealed interface TrackGroup {
    val tracks: List<Track>
    val selected: Track?

    data class Text(override val tracks: List<Track>, override val selected: Track?) : TrackGroup

    data class Audio(override val tracks: List<Track>, override val selected: Track?) : TrackGroup
}

/** The subtitle and the audio tracks as two titled lists; a tap hands the track on. */
@Composable
fun TrackSelector(
    text: TrackGroup.Text,
    audio: TrackGroup.Audio,
    onTextSelected: (Track) -> Unit,
    onAudioSelected: (Track) -> Unit,
) {
    Column(Modifier.padding(16.dp)) {
        TrackList(stringResource(R.string.track_selector_subtitles_title), text, onTextSelected)
        TrackList(stringResource(R.string.track_selector_audio_title), audio, onAudioSelected)
    }
}

@Composable
private fun TrackList(title: String, group: TrackGroup, onSelected: (Track) -> Unit) {
    Text(title, style = MaterialTheme.typography.titleMedium)
    // An empty group shows only its title.
    group.tracks.forEach { track ->
        val selected = track == group.selected
        Row(
            Modifier.fillMaxWidth().selectable(selected) { onSelected(track) },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With onClick null, the tap is left to the row's selectable, so the whole row is one
            // target.
            RadioButton(selected = selected, onClick = null)
            Text(track.label, Modifier.padding(12.dp))
        }
    }
}
