/*
 * Models the content cards a UI can show, as one sealed family of five variants that share an id,
 * a title, a thumbnail and a takeover flag. Each variant adds its own data. Product and ExtraFile
 * are plain classes, so they compare by identity, while the other three are data classes compared
 * by constructor values.
 */
package tv.vhx.ui.compose

import tv.vhx.ui.live.LiveBadgeState

/**
 * Being sealed, a when over these states can be exhaustive without an else branch.
 */
sealed interface CardItemState {
    val itemId: Long

    val title: String?
    val subtitle: String? get() = null
    val description: String? get() = null
    val showLock: Boolean get() = false

    val thumbUrl: String?
    val overlayUrl: String? get() = null
    val isFullTakeover: Boolean

    /**
     * Unlike the other variants, it carries an itemCount.
     */
    class Product(
        override val itemId: Long,
        override val title: String?,
        override val subtitle: String? = null,
        override val description: String? = null,
        override val showLock: Boolean,
        override val thumbUrl: String?,
        override val overlayUrl: String?,
        override val isFullTakeover: Boolean,
        val itemCount: Int,
    ) : CardItemState

    data class Collection(
        override val itemId: Long,
        override val title: String?,
        override val subtitle: String? = null,
        override val description: String? = null,
        override val thumbUrl: String?,
        override val overlayUrl: String?,
        override val isFullTakeover: Boolean,
    ) : CardItemState {
        /**
         * Declared in the body, so it is left out of equals, hashCode, copy and toString. Its
         * private setter is never called here, so it stays false.
         */
        override var showLock: Boolean = false
            private set
    }

    data class Video(
        override val itemId: Long,
        override val title: String?,
        override val subtitle: String? = null,
        override val description: String? = null,
        override val showLock: Boolean,
        override val thumbUrl: String?,
        override val overlayUrl: String?,
        override val isFullTakeover: Boolean,
        val duration: String?,
        val progress: Float?,
    ) : CardItemState

    data class Live(
        override val itemId: Long,
        override val title: String?,
        override val subtitle: String? = null,
        override val description: String? = null,
        override val showLock: Boolean,
        override val thumbUrl: String?,
        override val overlayUrl: String?,
        override val isFullTakeover: Boolean,
        val state: LiveBadgeState?,
    ) : CardItemState

    /**
     * fileExtension is the only non-null string a variant adds.
     */
    class ExtraFile(
        override val itemId: Long,
        override val title: String?,
        override val subtitle: String? = null,
        override val description: String? = null,
        override val showLock: Boolean,
        override val thumbUrl: String?,
        override val overlayUrl: String?,
        override val isFullTakeover: Boolean,
        val fileExtension: String,
    ) : CardItemState
}
