package unnamed

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.button.MaterialButton

/** The views of fragment_splash. */
class FragmentSplashBinding(
    val root: FrameLayout,
    val buttonErrorRefresh: MaterialButton,
    val splashTitle: AppCompatTextView,
    val textError: AppCompatTextView,
    val viewContent: LinearLayout,
    val viewError: LinearLayout,
    val viewProgress: ProgressBar
)
