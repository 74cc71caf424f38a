/*
 * Tests LanguageSelectionBottomSheet, which lists the subtitle and audio tracks held by the player
 * adapter of the host fragment's VideoDetailsViewModel. It writes the chosen track back to that
 * adapter's selected-track flows. The sheet has to be shown through a host fragment's
 * childFragmentManager, because shown from an activity it throws. The main looper is idled by hand
 * to run the show and dismiss work, while the Compose rule queries the sheet's content.
 */
package tv.vhx.video.playback.preferences

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tv.vhx.video.VideoDetailsViewModel
import tv.vhx.video.playback.preferences.tracks.Track

@RunWith(RobolectricTestRunner::class)
class LanguageSelectionBottomSheetTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val en = Track("en", "English")
    private val fr = Track("fr", "French")
    private val de = Track("de", "German")
    private val es = Track("es", "Spanish")

    /**
     * Runs every pending main-looper task, such as the show transaction and the dialog setup.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun row(label: String) = rule.onNodeWithText(label)

    @Test
    fun sheetOutsideAChildFragmentFails() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The failure surfaces while the looper runs the show, so idle() sits inside the
        // assertThrows block.
        val e = assertThrows(IllegalStateException::class.java) {
            LanguageSelectionBottomSheet().show(activity.supportFragmentManager, LanguageSelectionBottomSheet.TAG)
            idle()
        }
        assertTrue(e.message!!.contains("not a child Fragment"))
    }

    @Test
    fun sheetShowsSelectsAndDismisses() {
        val host = Fragment()
        // commitNow attaches host at once, so its ViewModelProvider and childFragmentManager work
        // right away.
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        // The ViewModel is scoped to host, and the tracks the sheet lists come from this same
        // adapter.
        val adapter = ViewModelProvider(host)[VideoDetailsViewModel::class.java].playbackControlGlue.playerAdapter
        adapter.textTracks = listOf(en, fr)
        adapter.audioTracks = listOf(de, es)
        // English and German are preselected, so their rows start out selected.
        adapter.selectedTextTrackFlow.value = en
        adapter.selectedAudioTrackFlow.value = de

        LanguageSelectionBottomSheet().show(host.childFragmentManager, LanguageSelectionBottomSheet.TAG)
        idle()
        val dialog = host.childFragmentManager.findFragmentByTag(LanguageSelectionBottomSheet.TAG)!!
            .let { (it as LanguageSelectionBottomSheet).requireDialog() as BottomSheetDialog }
        assertTrue(dialog.isShowing) // its own sheet is hidden under the Compose one, not cancelled
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, dialog.behavior.state)
        row("Subtitles").assertExists()
        row("Audio").assertExists()
        row("English").assertIsSelected()
        row("French").assertIsNotSelected()
        row("German").assertIsSelected()

        row("French").performClick()
        // A click writes the track to the adapter's flow, and the selected row moves from English
        // to French.
        assertEquals(fr, adapter.selectedTextTrackFlow.value)
        row("French").assertIsSelected()
        row("English").assertIsNotSelected()

        row("Spanish").performClick()
        assertEquals(es, adapter.selectedAudioTrackFlow.value)
        row("Spanish").assertIsSelected()
        row("German").assertIsNotSelected()

        // After the close action, waiting for Compose and then idling the looper lets the
        // dismissal remove the sheet fragment.
        rule.onNodeWithContentDescription("Close sheet").performSemanticsAction(SemanticsActions.OnClick)
        rule.waitForIdle()
        idle()
        assertNull(host.childFragmentManager.findFragmentByTag(LanguageSelectionBottomSheet.TAG))
    }
}
