/*
 * Touching a filter chip removes it from the fragment's chip group, clears the value of the filter
 * whose id equals the touched view's tag, and asks the presenter to react.
 */
package ru.quasalor.market.ui.catalog.filter

import android.view.MotionEvent
import android.view.View

import com.google.android.material.chip.Chip

import ru.quasalor.market.entity.catalog.ProductFilter

class ChipRemoveTouchListener(
    private val chip: Chip,
    private val fragment: ProductFilterFragment,
    private val filters: List<ProductFilter>
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        fragment.binding.chipGroup.removeView(chip)
        // If no filter id matches the tag, nothing is cleared, but the presenter is still
        // notified.
        filters.find { it.id == v?.tag }?.let {
            it.value = null
        }
        fragment.presenter.onFilterChanged()
        return true
    }
}
