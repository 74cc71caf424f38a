package tv.vhx.collection.viewholders

import tv.vhx.lists.Listable

class VHXListItemHolder {
    /** What was done to a list item. */
    sealed interface ListItemAction {
        data class Click(val item: Listable.Item) : ListItemAction
    }
}
