/*
 * Backs the request details screen: it shows the request and its documents when the first view
 * attaches, downloads a document in byte ranges and refills the cart from the request's items. A
 * download first fetches one range to read the total size from Content-Range, then splits the file
 * into fragment-sized ranges. It fetches those ranges in order and passes the list to the saver. A
 * single DownloadArgs is shared by the mapper, the saver and the error consumer.
 */
package ru.quasalor.market.presentation.order.detail.request

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import javax.inject.Inject

import moxy.InjectViewState

import okhttp3.ResponseBody

import retrofit2.Response

import ru.quasalor.market.entity.order.Order
import ru.quasalor.market.entity.order.OrderFile
import ru.quasalor.market.model.data.server.client.AuthHolder
import ru.quasalor.market.model.data.server.client.ContractHolder
import ru.quasalor.market.model.data.server.client.RegionHolder
import ru.quasalor.market.model.interactor.CartInteractor
import ru.quasalor.market.model.interactor.CommonInteractor
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import ru.quasalor.market.model.interactor.OrderInteractor
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation._global.BasePresenter
import ru.quasalor.market.presentation._global.ErrorHandler

import unnamed.AppRouter
import unnamed.DownloadFileMapper
import unnamed.EventBus
import unnamed.ImageDownloadSaver
import unnamed.RequestDetailView
import unnamed.RequestDetailsErrorConsumer
import unnamed.RequestDetailsAction
import unnamed.RepeatRequestErrorConsumer

@InjectViewState
class RequestDetailsPresenter @Inject constructor(
    private val order: Order,
    private val regionHolder: RegionHolder,
    val orderInteractor: OrderInteractor,
    authHolder: AuthHolder,
    private val commonInteractor: CommonInteractor,
    private val contractHolder: ContractHolder,
    val errorHandler: ErrorHandler,
    val router: EventBus,
    private val resourceManager: ResourceManager,
    private val cartInteractor: CartInteractor,
    private val flowRouter: AppRouter
) : BasePresenter<RequestDetailView>() {
    private var downloadResponses: MutableList<Response<ResponseBody>> = mutableListOf()

    @SuppressLint("CheckResult")
    fun downloadFile(value: String, context: Context, view: View) {
        // Example: the value docs/a.pdf gives the file name a.pdf; a value without a slash is used
        // whole.
        val args = DownloadArgs(this, value, context, view, value.substringAfterLast('/'), resourceManager.getMessage("download_complete"))
        viewState.showDownloadProgress(view)
        // Fragment size in bytes; a null anywhere along the configuration chain falls back to
        // 100000.
        val fileSize = commonInteractor.configurationHolder.getConfiguration()?.fileTransferSettings?.fileFragmentSize
            ?: 100000L
        // This response only supplies headers; every range, the first included, is requested again
        // below.
        orderInteractor.fileApi.downloadHeaderFile(value, "bytes=0-${fileSize - 1}")
            .subscribeOn(orderInteractor.schedulers.io())
            .observeOn(orderInteractor.schedulers.ui())
            .flatMap {
                val link = mutableListOf<String>()
                // The total is the text after the last slash of Content-Range; a missing header or
                // a non-numeric total falls back to one fragment's size.
                val size = it.headers()["Content-Range"]?.substringAfterLast("/")?.toLongOrNull() ?: fileSize

                var start = 0L
                var end = 0L

                // split the whole file into byte ranges of fileSize bytes
                while (start < size) {
                    // Example: fileSize 100000 and size 250000 give bytes=0-99999, 100000-199999
                    // and 200000-249999; size 0 gives no ranges.
                    end = start + fileSize - 1
                    if (end >= size)
                        end = size - 1
                    link.add("bytes=$start-$end")
                    start = end + 1L
                }

                // concatMap fetches one range at a time in list order, and toList emits all
                // results together once every range has finished.
                Observable.fromIterable(link)
                    .concatMap(DownloadFileMapper<Any, Any>(args))
                    .toList()
            }
            .doOnSuccess(ImageDownloadSaver<Any>(args))
            .doOnError(RequestDetailsErrorConsumer<Throwable>(args))
            .subscribe({
                // Both outcomes hide the indicator shown for this view when the download started.
                viewState.hideDownloadProgress(view)
            }, {
                viewState.hideDownloadProgress(view)
            }).collect()
    }

    /**
     * Gathers the files of all fact orders into a new list, in fact-order sequence.
     */
    fun collectFiles(): MutableList<OrderFile> {
        val list = mutableListOf<OrderFile>()
        order.factOrders.forEach { list.addAll(it.files) }
        return list
    }

    override fun onFirstViewAttach() {
        viewState.showRequestInfo(order)
        if (collectFiles().isNotEmpty())
            viewState.showFiles(collectFiles())
    }

    val requestOrder: Order get() = order

    val contracts: ContractHolder get() = contractHolder

    val regions: RegionHolder get() = regionHolder

    @JvmField
    val eventBus: EventBus = router

    /**
     * The getter returns the backing list itself; the setter stores a mutable copy of what it is
     * given.
     */
    var responses: List<Response<ResponseBody>>
        get() = downloadResponses
        set(value) {
            downloadResponses = value.toMutableList()
        }

    /**
     * Repeats the request: its items go into the cart one after another, then the cart opens. A
     * failure shows its message.
     */
    fun repeatRequest() {
        // concat subscribes to each add only after the previous one completes and stops at the
        // first error; an empty item list completes at once.
        Completable.concat(order.items.map { cartInteractor.addItem(it.product, it.quantity) })
            .doOnSubscribe { viewState.showLoading(true) }
            .doFinally(RequestDetailsAction(0, this))
            .subscribe(RequestDetailsAction(1, this), RepeatRequestErrorConsumer(this))
            .collect()
    }

    /**
     * Each subscription made here is passed to BasePresenter's addDisposable.
     */
    private fun Disposable.collect() = addDisposable(this)

    /** A document download's owner and place. */
    interface Loader {
        val presenter: RequestDetailsPresenter
    }

    /** Where a downloaded document is saved and what is said once it is. */
    interface SaveTarget : Loader {
        val context: Context
        val fileName: String
        val message: String
    }

    /**
     * One instance carries everything a single download needs; url and view are extras beyond
     * SaveTarget.
     */
    class DownloadArgs(
        override val presenter: RequestDetailsPresenter,
        val url: String,
        override val context: Context,
        val view: View,
        override val fileName: String,
        override val message: String
    ) : SaveTarget
}
