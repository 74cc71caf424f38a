/*
 * Models badge states; the thumbnail state is either Live or Offline.
 */
package tv.vhx.ui.live

sealed interface LiveBadgeState

sealed class ThumbLiveBadgeState : LiveBadgeState {
    class Live : ThumbLiveBadgeState()

    class Offline : ThumbLiveBadgeState()
}
