/*
 * Splash screen view that shows or hides its progress, content and error panels as SplashPresenter
 * calls the SplashView methods. Moxy fills the presenter field through the generated binder, and
 * the views are reached through binding, built by ViewBinder. Texts are set from string resources
 * once the view exists. The retry button asks the presenter to load the initial data again.
 */
package ru.quasalor.market.ui.splash

import android.os.Bundle
import android.view.View
import moxy.presenter.InjectPresenter
import ru.quasalor.market.R
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.splash.SplashPresenter
import unnamed.BaseFragment
import unnamed.SplashView
import unnamed.displayMessage
import unnamed.hide
import unnamed.show
import unnamed.viewBinding
import javax.inject.Inject

class SplashFragment : BaseFragment(R.layout.fragment_splash), SplashView {

    companion object

    @InjectPresenter
    lateinit var presenter: SplashPresenter

    @Inject
    lateinit var resourceManager: ResourceManager

    /**
     * ViewBinder looks up every child view and throws NullPointerException if one is missing, so
     * the layout must contain all of them.
     */
    val binding by viewBinding(ViewBinder)

    override fun showProgress(isVisible: Boolean) {
        if(isVisible) {
            binding.viewContent.show()
            binding.viewProgress.show()
        } else {
            binding.viewProgress.hide()
        }
    }

    override fun showError(isVisible: Boolean) {
        if(isVisible) {
            binding.viewContent.hide()
            binding.viewError.show()
        } else {
            binding.viewError.hide()
        }
    }

    override fun showMessage(message: String) {
        displayMessage(message)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            splashTitle.text = getString(R.string.splash_title)
            textError.text = getString(R.string.launch_faliedToLoadNeccesaryData)
            buttonErrorRefresh.text = getString(R.string.launch_retry_title)
            buttonErrorRefresh.setOnClickListener {
                presenter.loadInitialData()
            }
        }
    }

}
