/*
 * Composes the search screen's parts one at a time, checking the text they show and the callbacks
 * they fire. Each callback appends a labelled string to calls. Each test then compares the whole
 * ordered list, so both the order of the calls and their number count. Previews are checked only
 * for their visible text. Parts that take callbacks are composed again with lambdas that record
 * into calls.
 */
package tv.vhx.search

import androidx.compose.material3.Text
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import tv.vhx.ContentRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onSiblings
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.vhx.showContent

@RunWith(RobolectricTestRunner::class)
class SearchPartsTest {
    @get:Rule
    val rule = ContentRule()

    /**
     * JUnit makes a new instance for each test, so this list starts empty in every test.
     */
    private val calls = mutableListOf<String>()

    @Test
    fun emptyStatePreviewShowsTheFieldAndTheGreeting() {
        showContent { SearchEmptyStatePreview() }
        rule.onNode(hasSetTextAction()).assertIsDisplayed()
        rule.onNodeWithText("Search for videos and collections by title.").assertIsDisplayed()
    }

    @Test
    fun suggestionsAreShownSelectedAndDeleted() {
        showContent { SearchWithSuggestionsPreview() }
        rule.onNodeWithText("Recent searches").assertIsDisplayed()
        rule.onNodeWithText("Suggestion 3").assertIsDisplayed()
        showContent {
            SearchDefaults.SearchSuggestions(listOf("cats", "dogs"), { calls += "select $it" }, { calls += "delete $it" })
        }
        rule.onNodeWithText("dogs").performClick()
        // The first sibling of the "cats" text is the control that deletes it, as the expected
        // list shows: clicking it records a delete, not a select.
        rule.onNodeWithText("cats").onSiblings()[0].performClick()
        assertEquals(listOf("select dogs", "delete cats"), calls)
    }

    @Test
    fun filterButtonShowsItsTitleAndClicks() {
        showContent { FilterButtonPreview() }
        rule.onNodeWithText("Filters").assertIsDisplayed()
        showContent { SearchDefaults.FilterButton(onClick = { calls += "filter" }) }
        // The preview and this button both show "Filters", so index 1 picks the button composed
        // second.
        rule.onAllNodes(hasText("Filters"))[1].performClick()
        assertEquals(listOf("filter"), calls)
    }

    @Test
    fun searchFieldHandsOnTypingSearchAndClose() {
        showContent {
            SearchField("", true, { calls += "query $it" }, { calls += "search" }, { calls += "close" })
        }
        val field = rule.onNode(hasSetTextAction())
        // Typing records the full text once as "query cats", the IME action records "search", and
        // the Close icon records "close", in that order.
        field.performTextInput("cats")
        field.performImeAction()
        rule.onNodeWithContentDescription("Close").performClick()
        assertEquals(listOf("query cats", "search", "close"), calls)
    }

    @Test
    fun searchScreenJoinsTheFieldToItsCallbacksAndShowsTheContent() {
        showContent {
            Search("cat", false, { calls += "query $it" }, { calls += "clear" }, { calls += "close" }, { Text("content") })
        }
        rule.onNodeWithText("content").assertIsDisplayed()
        val field = rule.onNode(hasSetTextAction())
        // Replacing "cat" with "cats" reports the new text through the query callback. Clearing
        // the field calls the clear callback instead of reporting an empty query.
        field.performTextReplacement("cats")
        field.performTextClearance()
        rule.onNodeWithContentDescription("Close").performClick()
        assertEquals(listOf("query cats", "clear", "close"), calls)
    }
}
