/*
 * Declares a plain image view type, inflatable from XML layouts.
 */
package tv.vhx.video.player

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class AnimatedArrowsView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs)
