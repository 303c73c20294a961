package ru.quasalor.market.ui.splash

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.button.MaterialButton
import ru.quasalor.market.R
import unnamed.FragmentSplashBinding

/**
 * Builds the splash binding from an inflated view. Every child view is required.
 */
object ViewBinder : Function1<View, FragmentSplashBinding> {
  override operator fun invoke(p1: View): FragmentSplashBinding {
    // Each lookup fails fast with the view's resource name rather than returning a binding that
    // holds null.
    val buttonErrorRefresh: MaterialButton = p1.findViewById<MaterialButton>(R.id.buttonErrorRefresh)  ?:  throwMissingViewException(p1,R.id.buttonErrorRefresh)
    val splashTitle: AppCompatTextView = p1.findViewById<AppCompatTextView>(R.id.splashTitle)  ?:  throwMissingViewException(p1,R.id.splashTitle)
    val textError: AppCompatTextView = p1.findViewById<AppCompatTextView>(R.id.textError)  ?:  throwMissingViewException(p1,R.id.textError)
    val viewContent: LinearLayout = p1.findViewById<LinearLayout>(R.id.viewContent)  ?:  throwMissingViewException(p1,R.id.viewContent)
    val viewError: LinearLayout = p1.findViewById<LinearLayout>(R.id.viewError)  ?:  throwMissingViewException(p1,R.id.viewError)
    val viewProgress: ProgressBar = p1.findViewById<ProgressBar>(R.id.viewProgress)  ?:  throwMissingViewException(p1,R.id.viewProgress)
    // The root itself must be a FrameLayout. Any other root type fails this cast with
    // ClassCastException.
    return FragmentSplashBinding(p1 as FrameLayout
    ,buttonErrorRefresh
    ,splashTitle
    ,textError
    ,viewContent
    ,viewError
    ,viewProgress
    )
  }

  /**
   * Throws NullPointerException whose message carries the full resource name of the missing id.
   */
  private fun throwMissingViewException(view: View, id: Int): Nothing {
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }
}
