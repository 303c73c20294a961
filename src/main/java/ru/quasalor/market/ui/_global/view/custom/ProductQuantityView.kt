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
import io.reactivex.Flowable
import unnamed.Log
import unnamed.ViewUtils
import unnamed.at1
import unnamed.ct1
import unnamed.dt1
import unnamed.jq1
import unnamed.kp1
import unnamed.lq1
import unnamed.mr1
import unnamed.nr1
import unnamed.pp1
import unnamed.q9
import unnamed.rp1
import unnamed.u02
import unnamed.vq1
import unnamed.w12
import unnamed.zs1
import unnamed.a
import unnamed.c
import unnamed.dp
import unnamed.formatQuantity
import unnamed.gone
import unnamed.invisible
import unnamed.visible

/**
 * A horizontal row of two fixed-size button cells with a weighted quantity label between them.
 * Each cell stacks a button and a progress spinner.
 */
class ProductQuantityView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val textSize: Float
    private val buttonSize: Float
    private val cellSize: Float
    private val buttonPadding: Float
    private val prefix: String

    private val incrementButton: AppCompatImageView
    private val incrementProgress: ProgressBar
    private val quantityView: AppCompatTextView
    private val decrementButton: AppCompatImageView
    private val decrementProgress: ProgressBar

    /**
     * Set only in bind. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var product: ProductShort
    private var disposables = lq1()

    init {
        val array = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ProductQuantityView,
            0, 0
        )
        try {
            // Read as whole pixels and applied with COMPLEX_UNIT_PX, so the size is not scaled a
            // second time.
            textSize = array.getDimensionPixelSize(
                4,
                ViewUtils.dp(15)
            ).toFloat()
            buttonSize = array.getDimension(
                2,
                ViewUtils.dp(32).toFloat()
            )
            cellSize = array.getDimension(
                0,
                ViewUtils.dp(36).toFloat()
            )
            buttonPadding = array.getDimension(
                1,
                ViewUtils.dp(10).toFloat()
            )
            // A missing attribute gives an empty prefix. The trim in bind then drops the leading
            // space.
            prefix = array.getString(3) ?: ""
        } finally {
            // Recycled in finally so the typed array is released even if a getter throws.
            array.recycle()
        }

        orientation = HORIZONTAL
        setBackgroundResource(2131165272)

        val incrementLayout = FrameLayout(context).apply {
            // Default cell is 36dp square. The 32dp button and 24dp spinner are centred inside it.
            layoutParams = LinearLayout.LayoutParams(cellSize.toInt(), cellSize.toInt())
        }

        incrementButton = AppCompatImageView(context).apply {
            layoutParams = FrameLayout.LayoutParams(buttonSize.toInt(), buttonSize.toInt()).apply {
                gravity = Gravity.CENTER
            }
            background = context.getDrawable(2131165287)
            foreground = context.getDrawable(2131165424)

            setImageResource(2131165365)
            setPadding(buttonPadding.toInt(), 0, buttonPadding.toInt(), 0)
            elevation = ViewUtils.dp(1).toFloat()
        }

        incrementProgress = ProgressBar(context).apply {
            layoutParams = FrameLayout.LayoutParams(ViewUtils.dp(24), ViewUtils.dp(24)).apply {
                gravity = Gravity.CENTER
            }

            indeterminateTintList =
                ColorStateList.valueOf(context.getColor(2131034343))
            ViewUtils.gone(this)
        }

        incrementLayout.addView(incrementButton)
        incrementLayout.addView(incrementProgress)

        quantityView = AppCompatTextView(context).apply {
            // Zero width with weight 1 lets the label take whatever the two fixed cells leave.
            layoutParams = LinearLayout.LayoutParams(0, cellSize.toInt()).apply {
                weight = 1f
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, this@ProductQuantityView.textSize)

            gravity = Gravity.CENTER

            setTextColor(context.getColor(2131034149))
            setTypeface(q9.a(context, 2131230721), Typeface.BOLD)
        }

        val decrementLayout = FrameLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(cellSize.toInt(), cellSize.toInt())
        }

        decrementButton = AppCompatImageView(context).apply {
            layoutParams = FrameLayout.LayoutParams(buttonSize.toInt(), buttonSize.toInt()).apply {
                gravity = Gravity.CENTER
            }
            background = context.getDrawable(2131165287)
            foreground = context.getDrawable(2131165424)
            setImageResource(2131165326)
            setPadding(buttonPadding.toInt(), 0, buttonPadding.toInt(), 0)
            elevation = ViewUtils.dp(1).toFloat()
        }

        decrementProgress = ProgressBar(context).apply {
            layoutParams = FrameLayout.LayoutParams(ViewUtils.dp(24), ViewUtils.dp(24)).apply {
                gravity = Gravity.CENTER
            }

            indeterminateTintList =
                ColorStateList.valueOf(context.getColor(2131034343))
            ViewUtils.gone(this)
        }

        decrementLayout.addView(decrementButton)
        decrementLayout.addView(decrementProgress)

        addView(incrementLayout)
        addView(quantityView)
        addView(decrementLayout)
    }

    @SuppressLint("SetTextI18n")
    fun bind(
        productShort: ProductShort,
        updateQuantityClickListener: (product: ProductShort, newQuantity: Double) -> Unit,
        textFieldClickListener: (product: ProductShort) -> Unit
    ) {
        // Cancels the subscription from an earlier bind, so clicks on a reused view no longer
        // reach the old listener.
        this.disposables.dispose()
        // Replaced rather than reused, since the old container has just been disposed.
        this.disposables = lq1()

        // A previous bind may have left a spinner showing, so every bind starts from the default
        // state.
        ViewUtils.visible(incrementButton)
        ViewUtils.visible(decrementButton)
        ViewUtils.gone(incrementProgress)
        ViewUtils.gone(decrementProgress)

        this.product = productShort

        // A quantity of zero hides the whole control. The label otherwise shows newQuantity, not
        // quantity.
        if (productShort.quantity == 0.0) {
            ViewUtils.gone(this)
        } else {
            quantityView.text =
                "$prefix ${ViewUtils.formatQuantity(this.product.newQuantity)} ${this.product.measureUnit.shortTitle}".trim()
            ViewUtils.visible(this)
        }

        // Captured by both click handlers and by onNext. It holds the direction of the most recent
        // click.
        var element = QuantityChange.NONE
        val onSubscribe = rp1<Double> { emitter ->
            decrementButton.setOnClickListener {
                this@ProductQuantityView.product.apply {
                    this.newQuantity = this.newQuantity + 1.0
                }

                element = QuantityChange.INCREMENT
                // The text changes on every click, before any rate limiting. Each emitted value is
                // the running newQuantity, so a listener call already includes all earlier clicks.
                updateText(this@ProductQuantityView)
                emitter.onNext(this@ProductQuantityView.product.newQuantity)
            }

            incrementButton.setOnClickListener {
                this@ProductQuantityView.product.apply {
                    this.newQuantity = this.newQuantity - 1.0
                }

                element = QuantityChange.DECREMENT
                updateText(this@ProductQuantityView)
                emitter.onNext(this@ProductQuantityView.product.newQuantity)
            }
        }

        // Button clicks are rate-limited to 300 ms and delivered on the main thread
        val mode = kp1.LATEST
        Objects.requireNonNull(mode, "mode is null")
        val created = zs1(onSubscribe, mode)
        val unit = TimeUnit.MILLISECONDS
        val timerScheduler = w12.a_4
        Objects.requireNonNull(unit, "unit is null")
        Objects.requireNonNull(timerScheduler, "scheduler is null")
        val limited = at1(created, 300L, unit, timerScheduler)
        val mainScheduler = jq1.a
        Objects.requireNonNull(mainScheduler, "scheduler == null")
        val bufferSize = Flowable.bufferSize()
        nr1.b(bufferSize, "bufferSize")
        val quantityChanges: pp1<Double> = dt1(limited, mainScheduler, false, bufferSize)

        val onNext = vq1<Double> {
            when {
                // Both buttons stay hidden behind the spinner until bind runs again. Nothing else
                // in the view restores them.
                element == QuantityChange.INCREMENT -> {
                    ViewUtils.invisible(decrementButton)
                    ViewUtils.invisible(incrementButton)
                    ViewUtils.visible(decrementProgress)
                }
                element == QuantityChange.DECREMENT -> {
                    ViewUtils.invisible(incrementButton)
                    ViewUtils.invisible(decrementButton)
                    ViewUtils.visible(incrementProgress)
                }
            }
            updateQuantityClickListener.invoke(this.product, it)
        }
        // Errors are passed to Log.e rather than rethrown, which also ends the stream.
        val onError = vq1<Throwable> { e -> Log.e(e) }
        val onComplete = mr1.c
        val onStart = ct1.INSTANCE
        Objects.requireNonNull(onError, "onError is null")
        Objects.requireNonNull(onComplete, "onComplete is null")
        Objects.requireNonNull(onStart, "onSubscribe is null")
        val quantityChangedSubscriber = u02(onNext, onError, onComplete, onStart)
        quantityChanges.a(quantityChangedSubscriber)

        // Registered so the next bind or a detach cancels it.
        this.disposables.c(quantityChangedSubscriber)

        quantityView.setOnClickListener { textFieldClickListener.invoke(this.product) }
    }

    override fun onDetachedFromWindow() {
        // Disposed before the superclass call. A later bind creates a fresh container, so
        // reattached views work again after rebinding.
        this.disposables.dispose()
        super.onDetachedFromWindow()
    }

    enum class QuantityChange { INCREMENT, DECREMENT, NONE }

    companion object {
        @JvmStatic
        fun updateText(view: ProductQuantityView) {
            view.quantityView.text =
                "${view.prefix} ${ViewUtils.formatQuantity(view.product.newQuantity)} ${view.product.measureUnit.shortTitle}".trim()
        }
    }
}
