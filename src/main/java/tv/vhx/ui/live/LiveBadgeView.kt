/*
 * Declares a plain text view type for live badges, inflatable from XML layouts.
 */
package tv.vhx.ui.live

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class LiveBadgeView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs)
