package tv.vhx.lists

import tv.vhx.ui.compose.CardItemState

/** An entry of a list screen. */
interface Listable {
    data class Item(val state: CardItemState) : Listable
}
