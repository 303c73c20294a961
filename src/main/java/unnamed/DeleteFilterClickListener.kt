package unnamed

import android.content.DialogInterface
import android.view.View
import ru.quasalor.market.ui.catalog.filter.ProductFilterFragment

//удаление фильтра
class DeleteFilterClickListener(private val fragment: ProductFilterFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val alertDialog = y1.a(fragment.requireContext()).run {
            a.f = fragment.resourceManager.getMessage("filter_alertDeleteUserSet_title")
            b(
                fragment.resourceManager.getMessage("common_cancel")
            ) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            c(
                fragment.resourceManager.getMessage("common_yes")
            ) { _: DialogInterface?, _: Int ->
                fragment.presenter.apply {
                    // With no user filter selected, confirming deletes nothing.
                    selectedUserFilter?.let { filter ->
                        val disposable = filterInteractor.deleteUserFilter(filter.name, category)
                            .f { isFilterRefreshing = true }
                            .d { isFilterRefreshing = false }
                            .i({ loadFilter() }, FilterLoadErrorConsumer(this))
                        // Handed to the presenter so it owns this subscription.
                        addDisposable(disposable)
                    }
                }
            }
            a.k = true
            a()
        }
        // Button colors are set once the dialog is shown, after its buttons exist.
        alertDialog.setOnShowListener {
            alertDialog.d(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(fragment.getColor(2131034178))
            alertDialog.d(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(fragment.getColor(2131034179))
        }
        alertDialog.show()
    }
}
