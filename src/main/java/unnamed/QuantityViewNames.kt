package unnamed

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.reactivex.FlowableSubscriber
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.flowable.FlowableCreate
import io.reactivex.internal.operators.flowable.FlowableDebounceTimed
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import io.reactivex.internal.operators.flowable.FlowableObserveOn
import io.reactivex.internal.subscribers.LambdaSubscriber
import io.reactivex.schedulers.Schedulers
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

// The short names ProductQuantityView (and a few screens) use for RxJava 2, RxAndroid and AndroidX
// members; each is the same thing under another name.

typealias lq1 = CompositeDisposable
typealias rp1<T> = FlowableOnSubscribe<T>
typealias kp1 = BackpressureStrategy
typealias zs1<T> = FlowableCreate<T>
typealias at1<T> = FlowableDebounceTimed<T>
typealias dt1<T> = FlowableObserveOn<T>
typealias pp1<T> = Flowable<T>
typealias vq1<T> = io.reactivex.functions.Consumer<T>
typealias u02<T> = LambdaSubscriber<T>
typealias ct1 = FlowableInternalHelper.RequestMax

/** The computation scheduler. */
object w12 {
    val a_4: Scheduler get() = Schedulers.computation()
}

/** The main-thread scheduler. */
object jq1 {
    val a: Scheduler get() = AndroidSchedulers.mainThread()
}

object nr1 {
    fun b(value: Int, name: String): Int = ObjectHelper.verifyPositive(value, name)
}


object q9 {
    fun a(context: Context, fontId: Int): Typeface? = ResourcesCompat.getFont(context, fontId)
}

fun <T> Flowable<T>.a(subscriber: FlowableSubscriber<in T>) = subscribe(subscriber)

fun CompositeDisposable.c(disposable: Disposable) = add(disposable)

/** Density-independent pixels to pixels. */
fun ViewUtils.dp(value: Int): Int = value.dp

fun ViewUtils.visible(view: android.view.View) = view.visible()
fun ViewUtils.gone(view: android.view.View) = view.gone()
fun ViewUtils.invisible(view: android.view.View) = view.invisible()

private val quantityFormat = DecimalFormat("0.###", DecimalFormatSymbols(Locale("ru", "RU")))

/** A quantity without a needless fraction: 3.0 → "3", 2.5 → "2,5". */
fun Double.formatQuantity(): String = quantityFormat.format(this)

fun ViewUtils.formatQuantity(quantity: Double): String = quantity.formatQuantity()
