/*
 * Checks the generated bindings of the browse fragment and the player view under Robolectric,
 * inflating through a MaterialComponents DayNight theme. It asserts that each bound field is the
 * same view that is found by its id. It also checks that bind names a missing required view by its
 * full resource name. Last, it checks that the player binding merges into a given parent, and that
 * it fails when that parent already holds a view with a bound id but of another class.
 */
package tv.vhx.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tv.vhx.R

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar)
    )

    @Test
    fun browseInflatesAndBindsEveryView() {
        val binding = FragmentBrowseBinding.inflate(inflater)
        assertSame(binding.qaServer, binding.root.findViewById(R.id.qa_server))
        assertSame(binding.viewPager, binding.root.findViewById(R.id.view_pager))
        // qaServer's parent is qaContainer, so the fields follow the layout's nesting as well as
        // its ids.
        assertSame(binding.qaContainer, binding.qaServer.parent)
    }

    @Test
    fun browseNamesTheMissingView() {
        val root = FragmentBrowseBinding.inflate(inflater).root
        // Removing qa_settings from its container makes bind's lookup of that id fail, and the
        // message carries the full resource name.
        binding(root).qaContainer.removeView(root.findViewById(R.id.qa_settings))
        val error = assertThrows(NullPointerException::class.java) { FragmentBrowseBinding.bind(root) }
        assertEquals("Missing required view with ID: tv.vhx:id/qa_settings", error.message)
    }

    private fun binding(root: android.view.View) = FragmentBrowseBinding.bind(root)

    @Test
    fun playerInflatesIntoItsParent() {
        val parent = FrameLayout(inflater.context)
        val binding = PlayerViewBinding.inflate(inflater, parent)
        assertSame(parent, binding.root)
        // The layout's views are added straight to the parent: five children, with the error view
        // last at index 4.
        assertEquals(5, parent.childCount)
        assertSame(binding.mediaRouteButton, parent.findViewById(R.id.media_route_button))
        assertSame(binding.videoErrorView, parent.getChildAt(4))
    }

    @Test
    fun playerRejectsAViewOfAnotherClass() {
        val parent = FrameLayout(inflater.context)
        // The TextView holding btn_forward's id comes before the inflated views, so the binding's
        // lookup by id returns it and the cast to the bound type fails.
        parent.addView(TextView(inflater.context).apply { id = R.id.btn_forward })
        assertThrows(ClassCastException::class.java) { PlayerViewBinding.inflate(inflater, parent) }
    }
}
