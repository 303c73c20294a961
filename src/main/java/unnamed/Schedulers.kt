package unnamed

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/** Where work runs: [io] for network and disk, [ui] (also called [mainThread]) for the views. */
interface SchedulersProvider {
    fun io(): Scheduler
    fun ui(): Scheduler
    fun mainThread(): Scheduler = ui()
}

typealias Schedulers = SchedulersProvider

class AppSchedulers : SchedulersProvider {
    override fun io(): Scheduler = io.reactivex.schedulers.Schedulers.io()
    override fun ui(): Scheduler = AndroidSchedulers.mainThread()
}
