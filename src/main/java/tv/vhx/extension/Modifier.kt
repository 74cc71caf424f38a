/*
 * Appends a modifier only when the condition holds, else keeps this.
 */
package tv.vhx.extension

import androidx.compose.ui.Modifier

fun Modifier.ifElse(condition: Boolean, modifier: Modifier): Modifier = if (condition) then(modifier) else this
