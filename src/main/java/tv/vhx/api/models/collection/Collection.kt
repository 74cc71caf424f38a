/*
 * Carries a collection's flag for hiding card titles, off by default.
 */
package tv.vhx.api.models.collection

data class Collection(val hideTitles: Boolean = false)
