/*
 * Gives each thumbnail type a width-over-height ratio; PORTRAIT is 2/3.
 */
package tv.vhx.api.models.collection

enum class ThumbnailType(val aspectRatio: Float) {
    DEFAULT(16 / 9f),
    SQUARE(1f),
    PORTRAIT(2 / 3f),
    LANDSCAPE(16 / 9f),
}
