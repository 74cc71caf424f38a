package tv.vhx.search

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.vhx.showContent

@RunWith(RobolectricTestRunner::class)
class SearchPartsTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun filterButtonShowsItsTitleAndClicks() {
        var clicks = 0
        showContent { SearchDefaults.FilterButton(onClick = { clicks++ }) }
        rule.onNodeWithText("Filters").performClick()
        assertEquals(1, clicks)
    }
}
