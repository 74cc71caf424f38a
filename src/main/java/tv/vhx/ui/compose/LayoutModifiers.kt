package tv.vhx.ui.compose

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import tv.vhx.api.models.collection.Collection

/** How a category row lays out its cards, from its collection. */
class LayoutModifiers(collection: Collection) {
    val hideTitle: Boolean = collection.hideTitles
}

/** A white border in [shape] while [isFocused]; read at draw time, so focus redraws only. */
fun Modifier.focusedBorder(shape: CornerBasedShape, isFocused: () -> Boolean): Modifier =
    drawWithContent {
        drawContent()
        if (isFocused()) {
            drawOutline(shape.createOutline(size, layoutDirection, this), Color.White, style = Stroke(2.dp.toPx()))
        }
    }
