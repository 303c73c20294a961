/*
 * Hands out RxJava schedulers for background and main-thread work; AppSchedulers supplies the
 * standard ones.
 */
package unnamed

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Where work runs: [io] for network and disk, [ui] (also called [mainThread]) for the views. */
interface SchedulersProvider {
    fun io(): Scheduler
    fun ui(): Scheduler
    fun mainThread(): Scheduler = ui()
}

/**
 * mainThread is not overridden here, so it returns the same scheduler as ui.
 */
class AppSchedulers : SchedulersProvider {
    override fun io(): Scheduler = Schedulers.io()
    override fun ui(): Scheduler = AndroidSchedulers.mainThread()
}
