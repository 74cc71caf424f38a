package tv.vhx.util.ui.dialog

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet whose view is a container with rounded top corners, sitting directly in the
 * sheet; subclasses fill the container in [onCreateCardView].
 */
abstract class RoundedBottomSheetDialogFragment : BottomSheetDialogFragment() {

    abstract fun onCreateCardView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val radius = 16 * resources.displayMetrics.density
        val card = FrameLayout(inflater.context).apply {
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
            }
            clipToOutline = true
        }
        onCreateCardView(inflater, card, savedInstanceState)
        return card
    }
}
