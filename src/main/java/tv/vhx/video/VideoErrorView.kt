/*
 * Declares an empty frame layout type, inflatable from XML layouts.
 */
package tv.vhx.video

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class VideoErrorView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
