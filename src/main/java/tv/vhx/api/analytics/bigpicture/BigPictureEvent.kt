/*
 * Names one analytics event and its properties, empty by default.
 */
package tv.vhx.api.analytics.bigpicture

data class BigPictureEvent(val name: String, val properties: Map<String, Any> = emptyMap())
