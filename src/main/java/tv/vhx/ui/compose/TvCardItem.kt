/*
 * Draws one card for a TV home category row from an optional card state. The state-based overload
 * turns each state kind into slots (title, badge, progress bar, main picture) and passes them to
 * the slot-based overload, which lays them out. The slot overload owns a single interaction
 * source. Its focus flag drives the scale animation, the border, the light overlay and the title's
 * marquee and alpha. A null state draws a flat grey placeholder, and the preview swaps every async
 * image for a splash drawable.
 */
package tv.vhx.ui.compose

import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import coil3.asImage
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePreviewHandler
import coil3.compose.LocalAsyncImagePreviewHandler
import tv.vhx.R
import tv.vhx.api.models.collection.Collection
import tv.vhx.extension.ifElse
import tv.vhx.tv.home.explore.ui.CategoryRowScope
import tv.vhx.tv.home.explore.ui.CategoryRowScopeImpl
import tv.vhx.ui.AppTheme

/**
 * A Card item showing a [CardItemState] in a Tv Home category row.
 */
@Composable
fun CategoryRowScope.TvCardItem(
    state: CardItemState?,
    aspectRatio: Float,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // The title slot is built only when the row's layout modifiers allow titles. When it is null,
    // the slot overload emits nothing below the picture box.
    val canShowTitle = !layoutModifiers.hideTitle
    TvCardItem(
        modifier = modifier,
        onClick = onClick,
        showLock = state?.showLock ?: false,
        aspectRatio = aspectRatio,
        titleContent = if (canShowTitle) {
            { isFocused ->
                TvCardItemTitle(
                    title = state?.title ?: "",
                    isFocused = isFocused
                )
            }
        } else null,
        startContent = null,
        badge = when (state) {
            is CardItemState.Video -> {
                {
                    // A null or blank duration draws nothing. The badge lambda itself stays
                    // non-null, so the slot overload still emits its empty right-aligned Box.
                    state.duration?.takeIf { it.isNotBlank() }?.let { duration ->
                        DurationText(duration)
                    }
                }
            }
            is CardItemState.Live -> {
                {
                    // A Live card with no live state gets an empty badge slot, not a LiveBadge.
                    state.state?.let { liveState ->
                        LiveBadge(liveState, true)
                    }
                }
            }
            else -> null
        },
        progress = {
            if (
                state is CardItemState.Video &&
                state.progress != null &&
                state.progress > 0f
            ) {
                // The bar shows only for Video states whose progress is strictly above zero, so
                // null or 0f gives no bar. It is a 2dp determinate line with its gap and stop
                // indicator turned off, so the white track reads as one continuous strip.
                LinearProgressIndicator(
                    progress = { state.progress },
                    modifier = Modifier
                        .padding(bottom = 2.dp)
                        .height(2.dp)
                        .fillMaxWidth(),
                    color = Color.White,
                    trackColor = Color.White.copy(alpha = .2f),
                    gapSize = 0.dp,
                    drawStopIndicator = {}
                )
            }
        },
        mainContent = {
            when (state) {
                is CardItemState.ExtraFile -> {
                    // ExtraFile is matched first. It shows a thumbnail, or the file extension when
                    // there is none.
                    ExtraFile(state)
                }
                // A null state means no data yet, so a grey box keeps the card's size and shape.
                null -> {
                    Placeholder()
                }
                else -> {
                    // Every other state kind shares the thumbnail-plus-overlay picture.
                    ImageWithOverlay(
                        thumbUrl = state.thumbUrl,
                        overlayUrl = state.overlayUrl
                    )
                }
            }
        }
    )
}

/**
 * A composable to allow customize the Card, with:
 * - a main component.
 * - a bottom component.
 * - potential widgets at bottom start and bottom end.
 */
@Composable
fun CategoryRowScope.TvCardItem(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    showLock: Boolean = false,
    aspectRatio: Float = 16 / 9f,
    titleContent: (@Composable ColumnScope.(Boolean) -> Unit)? = null,
    startContent: (@Composable BoxScope.() -> Unit)? = null,
    badge: (@Composable BoxScope.() -> Unit)? = null,
    progress: (@Composable ColumnScope.() -> Unit)? = null,
    mainContent: @Composable BoxScope.() -> Unit
) {
    // This source is handed to clickable below, so the focus that clickable's node gains is what
    // collectIsFocusedAsState reads here. remember keeps the same source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    // Focus scales the card to 1.07 with an animation. For example, a 200dp-wide card draws about
    // 214dp wide.
    val focusScale by animateFloatAsState(
        targetValue = if (isFocused) 1.07f else 1f,
        label = "cardScaleAnimation"
    )
    // The same shape feeds both the border and the clip, so their corners line up.
    val cardShape = MaterialTheme.shapes.extraSmall


    // onFocusChanged sits ahead of clickable, so it sees the focus of the focusable node that
    // clickable adds and reports it to the row scope. indication is null, so there is no ripple;
    // focus feedback comes only from scale, border and light.
    Column(
        modifier = modifier
            .onFocusChanged(this::onItemFocusChanged)
            .clickable(
                interactionSource = interactionSource,
                onClick = onClick,
                indication = null
            )
            .graphicsLayer {
                // The scale is set in the graphics layer, so layout size is unchanged and
                // neighbouring cards do not move. The title is scaled together with the picture.
                scaleX = focusScale
                scaleY = focusScale
            },
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // aspectRatio derives the height from the given width, e.g. 320dp wide at 16/9 gives
        // 180dp. propagateMinConstraints makes each child at least that size, so the picture and
        // overlays fill the whole card.
        Box(
            modifier = Modifier
                .aspectRatio(aspectRatio)
                .focusedBorder(
                    cardShape,
                    { isFocused }
                )
                .clip(cardShape),
            propagateMinConstraints = true
        ) {
            // The main content is drawn first, so the lock, badge and progress column below paint
            // on top of it.
            FlashLightEffect(isFocused, mainContent)

            // fillMaxSize followed by wrapContentSize(BottomCenter) pins this column to the card's
            // bottom edge. The padding is applied inside that space.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .wrapContentSize(align = Alignment.BottomCenter)
                    .padding(horizontal = 8.dp, vertical = 6.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // SpaceBetween keeps the lock and start widgets at the left and the badge at the
                // right.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The lock icon sits on a half-transparent black rounded backing so it
                        // stays readable over any thumbnail.
                        if (showLock) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_badge_lock),
                                contentDescription = "",
                                modifier = Modifier.background(Color.Black.copy(alpha = .5f), RoundedCornerShape(4.dp))
                            )
                        }
                        startContent?.let {
                            Box { it() }
                        }
                    }
                    badge?.let {
                        // fillMaxWidth plus wrapContentSize(BottomEnd) pushes the badge to the
                        // bottom-right corner, whatever the start widgets take up.
                        Box(Modifier.fillMaxWidth().wrapContentSize(align = Alignment.BottomEnd)) {
                            it()
                        }
                    }
                }

                // The progress slot is drawn below the badge row, still inside the picture box.
                progress?.invoke(this)
            }
        }

        // The title goes below the picture box, not over it, and receives the same focus flag as
        // the card.
        titleContent?.invoke(this, isFocused)
    }
}

/**
 * The light image is always composed and only hidden with alpha 0. A focus change therefore just
 * flips the layer alpha instead of adding or removing the image.
 */
@Composable
private fun FlashLightEffect(
    isFocused: Boolean,
    content: @Composable BoxScope.() -> Unit
) {
    Box(contentAlignment = Alignment.TopStart) {
        content()
        AsyncImage(model = R.drawable.light_effect,
            contentDescription = "",
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer { alpha = if (isFocused) 1f else 0f },
            contentScale = ContentScale.FillBounds)
    }
}

/**
 * A small white label on a translucent rounded backing, used as the Video badge.
 */
@Composable
private fun DurationText(duration: String, modifier: Modifier = Modifier) {
    Text(
        modifier =
            modifier.background(Color.Black.copy(alpha = .4f), RoundedCornerShape(4.dp))
                .padding(horizontal = 4.dp, vertical = 6.dp),
        text = duration,
        color = Color.White,
        fontSize = 11.sp
    )
}

/**
 * Both the placeholder and the error painter use the same grey as Placeholder(), so loading and
 * failed images look like an empty card. In inspection mode the placeholder is left null.
 */
@Composable
private fun ImageWithOverlay(thumbUrl: String?, overlayUrl: String?) {
    val inspectionMode = LocalInspectionMode.current
    AsyncImage(
        model = thumbUrl,
        contentDescription = "",
        modifier = Modifier.fillMaxSize(),
        placeholder = if (inspectionMode) null else ColorPainter(Color(0xFF262626)),
        error = ColorPainter(Color(0xFF262626)),
        contentScale = ContentScale.Crop
    )
    // The overlay image is drawn over the cropped thumbnail only when a URL is given.
    if (overlayUrl != null) {
        AsyncImage(
            model = overlayUrl,
            contentDescription = "",
            modifier = Modifier.fillMaxSize()
        )
    }
}

/**
 * A grid icon on the standard grey fill, filling its parent.
 */
@Composable
fun ViewAllImage() {
    Image(painter = painterResource(id = R.drawable.ic_grid),
        contentDescription = "",
        modifier = Modifier
            .background(Color(0xFF262626))
            .fillMaxSize())
}

/**
 * Uses the same grey as the image fallbacks, so a missing state matches a failed image.
 */
@Composable
private fun Placeholder() {
    Box(modifier = Modifier.background(Color(0xFF262626)).fillMaxSize())
}

@Composable
private fun ExtraFile(state: CardItemState.ExtraFile) {
    // Blank counts as missing here. Without a thumbnail the card shows the file extension in
    // large, dimmed bold text, centred on grey.
    if (state.thumbUrl.isNullOrBlank()) {
        Box(modifier = Modifier.background(Color(0xFF262626)).fillMaxSize()) {
            Text(
                state.fileExtension,
                modifier = Modifier.align(Alignment.Center),
                color = Color.White.copy(alpha = .6f),
                fontSize = 21.sp,
                fontWeight = FontWeight.Bold
            )
        }
    } else  {
        ImageWithOverlay(state.thumbUrl, state.overlayUrl)
    }
}

/**
 * When focused, the title scrolls once as a marquee and is fully opaque. Unfocused, it is half
 * transparent and cut with an ellipsis after one line.
 */
@Composable
fun TvCardItemTitle(
    title: String,
    isFocused: Boolean,
    modifier: Modifier = Modifier
) {
    Text(
        text = title,
        modifier =
            modifier
                .padding(horizontal = 8.dp)
                .ifElse(isFocused, Modifier.basicMarquee(iterations = 1))
                .graphicsLayer { alpha = if (isFocused) 1f else .5f },
        color = Color.White,
        fontSize = 16.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * Draws one preview card per provided state, headed by the state's class name and thumbnail type.
 */
@Preview
@Composable
fun TvCardItemPreview(
    @PreviewParameter(CardItemStatePreviewParameterProvider::class) state: CardItemStatePreview
) {
    AppTheme(true) {
        // A scope instance is built once for the preview, because both TvCardItem overloads need a
        // CategoryRowScope receiver.
        val scope = remember {
            CategoryRowScopeImpl(0, Collection(), FocusRequester())
        }
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                "${state.state::class.simpleName} - ${state.thumbnailType.name}",
                color = Color.White,
                fontSize = 40.sp
            )
            Spacer(modifier = Modifier.height(20.dp))
            val localContext = LocalContext.current
            // If the splash drawable cannot be resolved, the handler returns null for each image.
            val splashDrawable = AppCompatResources.getDrawable(localContext, R.drawable.tv_splash)
            val imagePreviewHandler =
                AsyncImagePreviewHandler {
                    splashDrawable?.asImage()
                }
            // Each AsyncImage inside this provider receives the splash image from the handler
            // during preview.
            CompositionLocalProvider(LocalAsyncImagePreviewHandler provides imagePreviewHandler) {

                PreviewContent(scope, state)
            }
        }
    }
}
