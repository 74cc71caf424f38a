/*
 * Builds the search screen as one column: a text field that asks for focus on first composition,
 * an optional filter slot, then the caller's content. Search wraps SearchField. It sends an
 * emptied field to onClearQuery instead of onQueryChange, and it clears focus on the keyboard's
 * search action so the keyboard hides. The query state lives with the caller; both composables
 * only show it and report changes.
 */
package tv.vhx.search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction

/**
 * The search screen: the field on top, then the optional filter button, then [content]. Emptying
 * the field clears the query; the keyboard's search action hides the keyboard.
 */
@Composable
fun Search(
    query: String,
    showSuggestions: Boolean,
    onQueryChange: (String) -> Unit,
    onClearQuery: () -> Unit,
    onCloseClick: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
    modifier: Modifier = Modifier,
    filterButton: (@Composable () -> Unit)? = null,
) {
    // Read here, in composable scope, so the keyboard-search lambda can clear focus later.
    val focusManager = LocalFocusManager.current
    Column(modifier.fillMaxSize()) {
        // keepInitialFocus is fixed to true, so the field takes focus when the screen first shows.
        // An empty string goes only to onClearQuery: deleting the last letter of "a" never calls
        // onQueryChange("").
        SearchField(
            query = query,
            keepInitialFocus = true,
            onQueryChange = { if (it.isEmpty()) onClearQuery() else onQueryChange(it) },
            onKeyboardSearch = { focusManager.clearFocus() },
            onCloseClick = onCloseClick,
            showSuggestions = showSuggestions,
        )
        // A null filterButton draws nothing, and the content follows directly.
        filterButton?.invoke()
        content()
    }
}

/**
 * The search text field, focused on first composition when [keepInitialFocus]. [showSuggestions]
 * turns the keyboard's suggestions on or off.
 */
@Composable
fun SearchField(
    query: String,
    keepInitialFocus: Boolean,
    onQueryChange: (String) -> Unit,
    onKeyboardSearch: () -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    showSuggestions: Boolean = true,
) {
    // Remembered so that the same requester stays attached to the field across recompositions.
    val focusRequester = remember { FocusRequester() }
    if (keepInitialFocus) {
        // The effect is keyed on the remembered requester, so it runs once per entry into
        // composition, not on each recomposition.
        LaunchedEffect(focusRequester) { focusRequester.requestFocus() }
    }
    TextField(
        value = query,
        onValueChange = onQueryChange,
        modifier = modifier.fillMaxWidth().focusRequester(focusRequester),
        singleLine = true,
        leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
        trailingIcon = {
            IconButton(onClick = onCloseClick) { Icon(Icons.Default.Close, contentDescription = "Close") }
        },
        keyboardOptions = KeyboardOptions(autoCorrectEnabled = showSuggestions, imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { onKeyboardSearch() }),
    )
}
