package tv.vhx

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import android.os.Looper.getMainLooper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

private val shown = mutableListOf<ActivityController<ComponentActivity>>()

/** Shows [content] in a new activity, where the compose rule finds it. */
fun showContent(content: @Composable () -> Unit): ComponentActivity =
    Robolectric.buildActivity(ComponentActivity::class.java).setup().also { shown += it }.get()
        .apply { setContent(content = content) }

/**
 * createEmptyComposeRule that destroys the activities of showContent after each test, so that no
 * composition of one test keeps the next from getting idle.
 */
class ContentRule(private val rule: ComposeTestRule = createEmptyComposeRule()) : ComposeTestRule by rule {
    override fun apply(base: Statement, description: Description): Statement =
        rule.apply(object : Statement() {
            override fun evaluate() = try {
                base.evaluate()
            } finally {
                shown.forEach { it.pause().stop().destroy() }
                shown.clear()
                shadowOf(getMainLooper()).runToEndOfTasks()
            }
        }, description)
}
