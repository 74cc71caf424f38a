/*
 * Lets the viewer pick subtitle and audio tracks for the video playing in the parent fragment,
 * shown as a Compose ModalBottomSheet inside a RoundedBottomSheetDialogFragment. In onStart the
 * fragment hides its own host sheet, and the Compose sheet is placed in the card view container
 * instead. The player adapter's selected-track flows are collected as lifecycle-aware state, so
 * the selector recomposes when a selection changes. Choices go back through the playback control
 * glue, and dismissing the Compose sheet dismisses the whole fragment.
 */
package tv.vhx.video.playback.preferences

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import tv.vhx.ui.AppTheme
import tv.vhx.util.ui.dialog.RoundedBottomSheetDialogFragment
import tv.vhx.video.VideoDetailsViewModel
import tv.vhx.video.playback.preferences.tracks.TrackGroup
import tv.vhx.video.playback.preferences.tracks.TrackSelector

class LanguageSelectionBottomSheet : RoundedBottomSheetDialogFragment() {

    /**
     * Scoping to the parent fragment gives this sheet the same playback glue as the screen that
     * opened it; the first access throws if there is no parent fragment.
     */
    private val model: VideoDetailsViewModel by viewModels(ownerProducer = { requireParentFragment() })

    override fun onStart() {
        super.onStart()

        // BottomSheetBehavior.from throws IllegalArgumentException unless this parent view uses a
        // BottomSheetBehavior in its layout params.
        val bottomSheet = requireView().parent as View

        // The host sheet stays hidden; the Compose ModalBottomSheet is shown instead
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    override fun onCreateCardView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        // With a null container nothing is added, and the sheet shows no content.
        container?.addView(
            ComposeView(inflater.context).apply {
                setContent {
                    AppTheme {
                        val selectedTextTrack = model.playbackControlGlue.playerAdapter.selectedTextTrackFlow.collectAsStateWithLifecycle()
                        val selectedAudioTrack = model.playbackControlGlue.playerAdapter.selectedAudioTrackFlow.collectAsStateWithLifecycle()
                        // skipPartiallyExpanded opens the sheet straight to full height, with no
                        // half-open step.
                        val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)
                        // A swipe down or an outside tap calls dismiss, which closes the whole
                        // dialog fragment and not only the Compose sheet.
                        ModalBottomSheet(
                            onDismissRequest = ::dismiss,
                            sheetState = state,
                            shape = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp)
                        ) {
                            // Only the selected tracks are observed; the track lists are read as
                            // plain properties each time this content composes.
                            TrackSelector(
                                TrackGroup.Text(
                                    model.playbackControlGlue.playerAdapter.textTracks,
                                    selectedTextTrack.value
                                ),
                                TrackGroup.Audio(
                                    model.playbackControlGlue.playerAdapter.audioTracks,
                                    selectedAudioTrack.value
                                ),
                                onTextSelected = model.playbackControlGlue::onTextTrackSelected,
                                onAudioSelected = model.playbackControlGlue::onAudioTrackSelected,
                            )
                        }
                    }
                }
            }
        )
    }

    companion object {
        const val TAG = "tv.vhx.video.playback.preferences.MultiLanguageDialog"
    }
}
