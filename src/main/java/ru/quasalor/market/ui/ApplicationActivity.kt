/*
 * Hosts the app's single container. It injects its navigation parts from the app scope and
 * attaches the navigator only between resuming fragments and pausing. It starts the app through
 * AppLauncher only when there is no saved state. A back press goes first to the BaseFragment in
 * the container and falls back to router.exit() when that call yields null, as it does when there
 * is no such fragment.
 */
package ru.quasalor.market.ui

import android.os.Bundle
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.androidx.AppNavigator
import moxy.MvpAppCompatActivity
import moxy.MvpView
import moxy.presenter.InjectPresenter
import ru.quasalor.market.R
import ru.quasalor.market.presentation.AppLauncher
import ru.quasalor.market.presentation.ApplicationPresenter
import toothpick.Toothpick
import unnamed.BaseFragment
import unnamed.EventBus
import javax.inject.Inject

/**
 * The app's only activity: hosts the global navigator and opens the splash on a cold start.
 */
class ApplicationActivity : MvpAppCompatActivity(), MvpView {

    @InjectPresenter
    lateinit var presenter: ApplicationPresenter

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var appLauncher: AppLauncher

    @Inject
    lateinit var router: EventBus

    private val navigator by lazy { AppNavigator(this, R.id.container) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that the injected fields are already set while
        // the superclass restores fragments during creation.
        Toothpick.inject(this, Toothpick.openScope("app scope"))
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_application)
        // A null bundle means a fresh start. After recreation the restored fragments stay in
        // place, so the launcher is not called again.
        if (savedInstanceState == null) {
            appLauncher.coldStart()
        }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onBackPressed() {
        (supportFragmentManager.findFragmentById(R.id.container) as? BaseFragment)?.onBackPressed()
            ?: router.exit()
    }
}
