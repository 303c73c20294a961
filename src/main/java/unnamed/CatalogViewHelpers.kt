/*
 * Kotlin extensions for the catalog views: inflating a layout into a parent group, parsing a hex
 * colour string with grey for a missing one, and tinting a drawable. The top-level functions below
 * the extensions forward to them.
 */
package unnamed

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.DrawableCompat

// View helpers under the names the catalog's screens and the product card call them by.

/** Inflates [layoutId] with this group as the parent, not attached to it. */
fun ViewGroup.inflate(layoutId: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutId, this, attachToRoot)

/** A "#RRGGBB" or "#AARRGGBB" colour; a missing one is grey. */
fun String?.hexColorToInt(): Int = if (this.isNullOrBlank()) Color.GRAY else Color.parseColor(this)

/**
 * Color.parseColor throws IllegalArgumentException for a non-blank string it cannot read, such as
 * "12ab".
 */
fun parseColor(color: String?): Int = color.hexColorToInt()

/**
 * DrawableCompat.setTint changes this drawable object itself, so every holder of the same instance
 * sees the tint.
 */
fun Drawable.applyTint(color: Int) = DrawableCompat.setTint(this, color)

/**
 * Forwards to applyTint.
 */
fun tintDrawable(drawable: Drawable, color: Int) = drawable.applyTint(color)
