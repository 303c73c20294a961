package unnamed

import androidx.recyclerview.widget.RecyclerView

import ru.quasalor.market.ui.catalog.main.CatalogMainFragment

class CatalogScrollListener(
	private val fragment: CatalogMainFragment
) : RecyclerView.OnScrollListener() {
	
	override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
		// Проверка, можем ли мы скроллить вверх (в сторону начала списка)
		if (recyclerView.canScrollVertically(-1)) {
			// The shadow shows only while the list is scrolled away from its start.
			fragment.binding.viewAppbar.elevation = 8f
		} else {
			fragment.binding.viewAppbar.elevation = 0f
		}
	}
}
