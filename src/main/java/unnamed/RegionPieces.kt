/*
 * Small view helpers, plus the steps of the region picker's save chain. RegionSaveConsumer shows
 * progress when the save is subscribed, and SetAccountRegionAction writes the saved region into
 * the account and the region holder. RegionPresenterAction either hides progress or leaves the
 * picker, and RegionSaveErrorConsumer turns a failure into a message. saveAccount and connect only
 * rename AccountInteractor and BasePresenter calls.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import ru.quasalor.market.entity.common.Region
import ru.quasalor.market.model.interactor.AccountInteractor
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation.common.region.RegionPresenter

// The region picker's list and save chain (RegionFragment).

var Region.isSelected: Boolean
    get() = selected
    set(value) {
        selected = value
    }

/**
 * attachToRoot is false: the row takes the parent's layout params, but the RecyclerView attaches
 * it.
 */
fun ViewGroup.inflate(layoutId: Int): View = LayoutInflater.from(context).inflate(layoutId, this, false)

fun View.color(colorId: Int): Int = ContextCompat.getColor(context, colorId)

class RegionClickHandler(private val holder: RegionAdapter.RegionViewHolder, private val region: Region) : View.OnClickListener {
    // The region is fixed when the handler is made, while the holder's clickListener is read at
    // each click.
    override fun onClick(view: View) = holder.clickListener(region)
}

fun AccountInteractor.saveAccount(firstName: String?, lastName: String?, patronymic: String?, region: Region?): Completable =
    saveAccountData(firstName, lastName, patronymic, region)

fun BasePresenter<*>.connect(disposable: Disposable) = addDisposable(disposable)

/** Once saved, the account and the app's region are the chosen one. */
class SetAccountRegionAction(private val accountInteractor: AccountInteractor, private val region: Region) : Action {
    override fun run() {
        // copy replaces only the region and keeps the rest of the account's fields.
        accountInteractor.account = accountInteractor.account.copy(region = region)
        accountInteractor.regionHolder.region = region
        // The holder's region is set before the subject emits, so a subscriber that reads
        // regionHolder.region gets the new one.
        accountInteractor.regionHolder.regionSubject.onNext(region)
    }
}

class RegionSaveConsumer(private val presenter: RegionPresenter) : Consumer<Disposable> {
    /**
     * The Disposable argument is ignored; receiving it only marks the moment to show the progress.
     */
    override fun accept(t: Disposable) = presenter.viewState.showProgress(true)
}

/** Type 0 hides the progress when the save ends; type 1 leaves the picker (into the app after sign-in). */
class RegionPresenterAction(private val type: Int, private val presenter: RegionPresenter) : Action {
    override fun run() {
        // Any type other than 0 takes the leaving branch. Sign-in replaces the whole stack with
        // the main screen, and every other type simply goes back.
        if (type == 0) presenter.viewState.showProgress(false)
        else if (presenter.type == RegionScreen.RegionType.SIGN_IN) presenter.router.appRouter.newRootScreen(MainScreen())
        else presenter.router.exit()
    }
}

class RegionSaveErrorConsumer(private val presenter: RegionPresenter) : Consumer<Throwable> {
    /**
     * The lambda receives the text that errorHandler derives for the error and puts it on the
     * picker.
     */
    override fun accept(error: Throwable) = presenter.errorHandler.showError(error) { presenter.viewState.showMessage(it) }
}
