package tv.vhx.tv.home.explore.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import tv.vhx.api.models.collection.Collection
import tv.vhx.ui.compose.LayoutModifiers

/** What the cards of one Tv Home category row share. */
interface CategoryRowScope {
    val layoutModifiers: LayoutModifiers

    fun onItemFocusChanged(focusState: FocusState)
}

class CategoryRowScopeImpl(
    val index: Int,
    val collection: Collection,
    val focusRequester: FocusRequester,
    hasFocus: Boolean = false,
    override val layoutModifiers: LayoutModifiers = LayoutModifiers(collection),
) : CategoryRowScope {

    /** Whether one of the row's cards has the focus. */
    var hasFocus by mutableStateOf(hasFocus)
        private set

    override fun onItemFocusChanged(focusState: FocusState) {
        hasFocus = focusState.hasFocus
    }
}
