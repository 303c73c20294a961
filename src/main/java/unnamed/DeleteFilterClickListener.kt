/*
 * On click, asks for confirmation in an alert dialog; on Yes it deletes the presenter's selected
 * user filter and then reloads the filters. Cancel or a back press only dismisses. Button colors
 * are applied in the show listener, since the dialog's buttons can only be fetched once it is
 * shown.
 */
package unnamed

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import ru.quasalor.market.R
import ru.quasalor.market.ui.catalog.filter.ProductFilterFragment

//удаление фильтра
class DeleteFilterClickListener(private val fragment: ProductFilterFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val alertDialog = AlertDialog.Builder(fragment.requireContext()).run {
            setTitle(fragment.resourceManager.getMessage("filter_alertDeleteUserSet_title"))
            setNegativeButton(
                fragment.resourceManager.getMessage("common_cancel")
            ) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            setPositiveButton(
                fragment.resourceManager.getMessage("common_yes")
            ) { _: DialogInterface?, _: Int ->
                fragment.presenter.apply {
                    // With no selected filter, Yes does nothing. The refreshing flag is raised on
                    // subscribe and cleared in doFinally, so it resets on success, error or
                    // disposal; the presenter keeps the disposable.
                    selectedUserFilter?.let { filter ->
                        val disposable = filterInteractor.deleteUserFilter(filter.name, category)
                            .doOnSubscribe { isFilterRefreshing = true }
                            .doFinally { isFilterRefreshing = false }
                            .subscribe({ loadFilter() }, FilterLoadErrorConsumer(this))
                        addDisposable(disposable)
                    }
                }
            }
            setCancelable(true)
            create()
        }
        // Negative gets the checkbox color and positive a light red, marking the delete action.
        alertDialog.setOnShowListener {
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(fragment.getColor(R.color.colorCheckbox))
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(fragment.getColor(R.color.colorLightRed))
        }
        alertDialog.show()
    }
}
