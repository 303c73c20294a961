/*
 * Builds a FragmentSplashBinding from the splash layout's root view. It looks up each child by ID,
 * checks its type, and fails at once if any of them is missing.
 */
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
 * Being a Function1<View, FragmentSplashBinding>, the object can be handed straight to
 * viewBinding, as SplashFragment does.
 */
object ViewBinder : Function1<View, FragmentSplashBinding> {
  override operator fun invoke(view: View): FragmentSplashBinding {
    // findViewById returns null for an absent ID, and the elvis operator then calls
    // throwMissingViewException.
    val buttonErrorRefresh: MaterialButton = view.findViewById<MaterialButton>(R.id.buttonErrorRefresh)  ?:  throwMissingViewException(view,R.id.buttonErrorRefresh)
    val splashTitle: AppCompatTextView = view.findViewById<AppCompatTextView>(R.id.splashTitle)  ?:  throwMissingViewException(view,R.id.splashTitle)
    val textError: AppCompatTextView = view.findViewById<AppCompatTextView>(R.id.textError)  ?:  throwMissingViewException(view,R.id.textError)
    val viewContent: LinearLayout = view.findViewById<LinearLayout>(R.id.viewContent)  ?:  throwMissingViewException(view,R.id.viewContent)
    val viewError: LinearLayout = view.findViewById<LinearLayout>(R.id.viewError)  ?:  throwMissingViewException(view,R.id.viewError)
    val viewProgress: ProgressBar = view.findViewById<ProgressBar>(R.id.viewProgress)  ?:  throwMissingViewException(view,R.id.viewProgress)
    // The root must be a FrameLayout, or this cast throws ClassCastException.
    return FragmentSplashBinding(view as FrameLayout
    ,buttonErrorRefresh
    ,splashTitle
    ,textError
    ,viewContent
    ,viewError
    ,viewProgress
    )
  }

  /**
   * Nothing as the return type lets the call sit on the right side of the elvis operator; the
   * error message gives the resource name, such as "pkg:id/viewError", instead of the raw integer.
   */
  private fun throwMissingViewException(view: View, id: Int): Nothing {
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }
}
