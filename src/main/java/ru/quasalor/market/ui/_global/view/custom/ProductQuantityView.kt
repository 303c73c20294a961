/*
 * Builds a horizontal quantity stepper with a minus cell, a text cell that takes the remaining
 * width, and a plus cell; each button sits over a hidden progress spinner. Sizes and the text
 * prefix come from styled attributes, with dp defaults. bind() attaches a product, shows or hides
 * the whole view, and wires the clicks. Each tap changes product.newQuantity at once and refreshes
 * the text. A debounced Flowable then hands the settled value to the caller's listener on the main
 * thread, after swapping the tapped side's button for its spinner. bind must run before any tap,
 * and each new bind or a detachment disposes the previous subscription.
 */
package ru.quasalor.market.ui._global.view.custom

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import java.util.Objects
import java.util.concurrent.TimeUnit
import ru.quasalor.market.entity.catalog.ProductShort
import ru.quasalor.market.R
import androidx.core.content.res.ResourcesCompat
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.flowable.FlowableCreate
import io.reactivex.internal.operators.flowable.FlowableDebounceTimed
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import io.reactivex.internal.operators.flowable.FlowableObserveOn
import io.reactivex.internal.subscribers.LambdaSubscriber
import io.reactivex.schedulers.Schedulers
import unnamed.ViewUtils
import unnamed.Log
import unnamed.dp
import unnamed.formatQuantity
import unnamed.gone
import unnamed.invisible
import unnamed.visible

class ProductQuantityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Read as whole pixels and applied later with COMPLEX_UNIT_PX, so the text view does no
     * further scaling.
     */
    private val textSize: Float
    private val buttonSize: Float
    /**
     * Side of the square minus and plus cells, and also the height of the quantity text cell.
     */
    private val cellSize: Float
    /**
     * Applied only to the left and right of each button icon.
     */
    private val buttonPadding: Float
    /**
     * Falls back to an empty string; the trim() in the text formatting then drops the space that
     * would lead the label.
     */
    private val prefix: String

    private val minusButton: AppCompatImageView
    private val minusProgress: ProgressBar
    private val quantityView: AppCompatTextView
    private val plusButton: AppCompatImageView
    private val plusProgress: ProgressBar

    /**
     * Set only in bind; updateText and the click handlers read it, so they throw
     * UninitializedPropertyAccessException if called before bind.
     */
    lateinit var product: ProductShort
    /**
     * Kept as a var because a disposed CompositeDisposable disposes anything added to it later, so
     * bind swaps in a fresh one.
     */
    private var disposables = CompositeDisposable()

    init {
        // defStyleAttr goes to the superclass but is not used for these lookups; only the XML
        // attributes and the theme supply values.
        val array = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ProductQuantityView,
            0, 0
        )
        try {
            textSize = array.getDimensionPixelSize(
                R.styleable.ProductQuantityView_pqv5TextSize,
                ViewUtils.dp(15)
            ).toFloat()
            buttonSize = array.getDimension(
                R.styleable.ProductQuantityView_pqv3ButtonSize,
                ViewUtils.dp(32).toFloat()
            )
            cellSize = array.getDimension(
                R.styleable.ProductQuantityView_pqv1CellSize,
                ViewUtils.dp(36).toFloat()
            )
            buttonPadding = array.getDimension(
                R.styleable.ProductQuantityView_pqv2ButtonPadding,
                ViewUtils.dp(10).toFloat()
            )
            prefix = array.getString(R.styleable.ProductQuantityView_pqv4Prefix) ?: ""
        } finally {
            // Recycled in finally, so the TypedArray is released even if a lookup throws.
            array.recycle()
        }

        orientation = HORIZONTAL
        setBackgroundResource(R.drawable.bg_product_quantity)

        // The FrameLayout stacks the button and its spinner on the same centre, so swapping their
        // visibility replaces one with the other in place.
        val minusLayout = FrameLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(cellSize.toInt(), cellSize.toInt())
        }

        minusButton = AppCompatImageView(context).apply {
            layoutParams = FrameLayout.LayoutParams(buttonSize.toInt(), buttonSize.toInt()).apply {
                gravity = Gravity.CENTER
            }
            background = context.getDrawable(R.drawable.bg_product_quantity_button)
            foreground = context.getDrawable(R.drawable.fg_product_quantity_button)

            setImageResource(R.drawable.ic_product_quantity_minus)
            setPadding(buttonPadding.toInt(), 0, buttonPadding.toInt(), 0)
            elevation = ViewUtils.dp(1).toFloat()
        }

        // Starts gone and becomes visible only in onNext after a debounced decrement.
        minusProgress = ProgressBar(context).apply {
            layoutParams = FrameLayout.LayoutParams(ViewUtils.dp(24), ViewUtils.dp(24)).apply {
                gravity = Gravity.CENTER
            }

            indeterminateTintList =
                ColorStateList.valueOf(context.getColor(R.color.product_quantity_progress))
            ViewUtils.gone(this)
        }

        minusLayout.addView(minusButton)
        minusLayout.addView(minusProgress)

        quantityView = AppCompatTextView(context).apply {
            // Zero width with weight 1 lets the text fill whatever width the two fixed-size cells
            // leave.
            layoutParams = LinearLayout.LayoutParams(0, cellSize.toInt()).apply {
                weight = 1f
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this@ProductQuantityView.textSize)

            gravity = Gravity.CENTER

            setTextColor(context.getColor(R.color.product_quantity_text))
            setTypeface(ResourcesCompat.getFont(context, R.font.inter_of_semi_bold), Typeface.BOLD)
        }

        val plusLayout = FrameLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(cellSize.toInt(), cellSize.toInt())
        }

        plusButton = AppCompatImageView(context).apply {
            layoutParams = FrameLayout.LayoutParams(buttonSize.toInt(), buttonSize.toInt()).apply {
                gravity = Gravity.CENTER
            }
            background = context.getDrawable(R.drawable.bg_product_quantity_button)
            foreground = context.getDrawable(R.drawable.fg_product_quantity_button)
            setImageResource(R.drawable.ic_product_quantity_plus)
            setPadding(buttonPadding.toInt(), 0, buttonPadding.toInt(), 0)
            elevation = ViewUtils.dp(1).toFloat()
        }

        plusProgress = ProgressBar(context).apply {
            layoutParams = FrameLayout.LayoutParams(ViewUtils.dp(24), ViewUtils.dp(24)).apply {
                gravity = Gravity.CENTER
            }

            indeterminateTintList =
                ColorStateList.valueOf(context.getColor(R.color.product_quantity_progress))
            ViewUtils.gone(this)
        }

        plusLayout.addView(plusButton)
        plusLayout.addView(plusProgress)

        addView(minusLayout)
        addView(quantityView)
        addView(plusLayout)
    }

    @SuppressLint("SetTextI18n")
    fun bind(
        productShort: ProductShort,
        updateQuantityClickListener: (product: ProductShort, newQuantity: Double) -> Unit,
        textFieldClickListener: (product: ProductShort) -> Unit
    ) {
        // Stops the stream built by an earlier bind, so a reused view never reports to an old
        // listener.
        this.disposables.dispose()
        this.disposables = CompositeDisposable()

        // Restores the buttons in case an earlier onNext left a spinner showing.
        ViewUtils.visible(minusButton)
        ViewUtils.visible(plusButton)
        ViewUtils.gone(minusProgress)
        ViewUtils.gone(plusProgress)

        this.product = productShort

        // Visibility depends on quantity, while the text shows newQuantity.
        if (productShort.quantity == 0.0) {
            ViewUtils.gone(this)
        } else {
            quantityView.text =
                "$prefix ${ViewUtils.formatQuantity(this.product.newQuantity)} ${this.product.measureUnit.shortTitle}".trim()
            ViewUtils.visible(this)
        }

        // Remembers the side of the latest tap; onNext reads it only after the debounce, so after
        // mixed quick taps the spinner reflects the last one.
        var element = QuantityChange.NONE
        // The click listeners are installed only when the stream is subscribed, which happens
        // further down in this method.
        val onSubscribe = FlowableOnSubscribe<Double> { emitter ->
            plusButton.setOnClickListener {
                this@ProductQuantityView.product.apply {
                    // Example: newQuantity 2.0 becomes 3.0, and the text updates immediately,
                    // before any debounce.
                    this.newQuantity = this.newQuantity + 1.0
                }

                element = QuantityChange.INCREMENT
                updateText(this@ProductQuantityView)
                emitter.onNext(this@ProductQuantityView.product.newQuantity)
            }

            minusButton.setOnClickListener {
                this@ProductQuantityView.product.apply {
                    this.newQuantity = this.newQuantity - 1.0
                }

                element = QuantityChange.DECREMENT
                updateText(this@ProductQuantityView)
                emitter.onNext(this@ProductQuantityView.product.newQuantity)
            }
        }

        // Button clicks are rate-limited to 300 ms and delivered on the main thread
        val mode = BackpressureStrategy.LATEST
        Objects.requireNonNull(mode, "mode is null")
        // LATEST keeps only the newest quantity if the downstream has not requested more.
        val created = FlowableCreate(onSubscribe, mode)
        val unit = TimeUnit.MILLISECONDS
        val timerScheduler = Schedulers.computation()
        Objects.requireNonNull(unit, "unit is null")
        Objects.requireNonNull(timerScheduler, "scheduler is null")
        // Debounce emits a value only after 300 ms with no new tap. Three quick plus taps starting
        // from 1.0 deliver a single 4.0.
        val limited = FlowableDebounceTimed(created, 300L, unit, timerScheduler)
        val mainScheduler = AndroidSchedulers.mainThread()
        Objects.requireNonNull(mainScheduler, "scheduler == null")
        val bufferSize = Flowable.bufferSize()
        ObjectHelper.verifyPositive(bufferSize, "bufferSize")
        // The debounce timer fires on the computation scheduler, and onNext touches views, so
        // results are moved back to the main thread.
        val quantityChanges: Flowable<Double> = FlowableObserveOn(limited, mainScheduler, false, bufferSize)

        // Hides both buttons and shows the tapped side's spinner; nothing in this class hides the
        // spinner again except the next bind.
        val onNext = Consumer<Double> {
            when {
                element == QuantityChange.INCREMENT -> {
                    ViewUtils.invisible(plusButton)
                    ViewUtils.invisible(minusButton)
                    ViewUtils.visible(plusProgress)
                }
                element == QuantityChange.DECREMENT -> {
                    ViewUtils.invisible(minusButton)
                    ViewUtils.invisible(plusButton)
                    ViewUtils.visible(minusProgress)
                }
            }
            updateQuantityClickListener.invoke(this.product, it)
        }
        // Errors are passed to Log.e rather than rethrown, which also ends the stream.
        val onError = Consumer<Throwable> { e -> Log.e(e) }
        val onComplete = Functions.EMPTY_ACTION
        // Requests an unbounded number of items as soon as the subscription starts.
        val onStart = FlowableInternalHelper.RequestMax.INSTANCE
        Objects.requireNonNull(onError, "onError is null")
        Objects.requireNonNull(onComplete, "onComplete is null")
        Objects.requireNonNull(onStart, "onSubscribe is null")
        val quantityChangedSubscriber = LambdaSubscriber(onNext, onError, onComplete, onStart)
        quantityChanges.subscribe(quantityChangedSubscriber)

        // Registered so that the next bind or onDetachedFromWindow cancels it.
        this.disposables.add(quantityChangedSubscriber)

        // A tap on the text passes the product to the caller without changing any quantity.
        quantityView.setOnClickListener { textFieldClickListener.invoke(this.product) }
    }

    override fun onDetachedFromWindow() {
        // After this, taps still change newQuantity and the text, but they are no longer delivered
        // to updateQuantityClickListener until bind runs again.
        this.disposables.dispose()
        super.onDetachedFromWindow()
    }

    /**
     * NONE is the state before any tap, and onNext leaves the buttons as they are in that case.
     */
    enum class QuantityChange { INCREMENT, DECREMENT, NONE }

    companion object {
        @JvmStatic
        fun updateText(view: ProductQuantityView) {
            view.quantityView.text =
                "${view.prefix} ${ViewUtils.formatQuantity(view.product.newQuantity)} ${view.product.measureUnit.shortTitle}".trim()
        }
    }
}
