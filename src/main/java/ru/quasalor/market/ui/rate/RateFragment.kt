/*
 * Shows the screen for rating one request and wires its views to RatePresenter, which Moxy
 * injects. The request id comes from the fragment arguments and is bound as a String in the
 * Toothpick scope in initScope, before the presenter can be built from it. The request number is
 * also read from the arguments, but only for the title. All visible texts come from
 * ResourceManager keys. Button clicks go through RateClickListener with a numeric code, and a
 * dismissed success alert leaves the screen through the presenter's router.
 */
package ru.quasalor.market.ui.rate

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import ru.quasalor.market.R
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.rate.RatePresenter
import toothpick.Scope
import toothpick.config.Module
import unnamed.BaseFragment
import unnamed.FragmentRateBinding
import unnamed.RateClickListener
import unnamed.RateScrollListener
import unnamed.RateView
import unnamed.hide
import unnamed.show
import unnamed.showToast
import unnamed.viewBinding

class RateFragment : BaseFragment(R.layout.fragment_rate), RateView {

    companion object {
        const val requestIdArg = "requestId"
        const val requestNumberArg = "requestNumber"
    }

    @InjectPresenter
    lateinit var ratePresenter: RatePresenter

    @Inject
    lateinit var resourceManager: ResourceManager

    val binding by viewBinding(FragmentRateBinding::bind)

    override fun showMessage(message: String) = this.showToast(message)

    /**
     * Shows or hides the progress view on the presenter's request, so the fragment keeps no
     * loading state of its own.
     */
    override fun setProgressVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.viewProgress.show()
        } else {
            binding.viewProgress.hide()
        }
    }

    override fun initScope(scope: Scope) {
        scope.installModules(object : Module() {
            init {
                // Every String injected from this scope gets the request id. If the argument is
                // missing or is not a String, setting up the scope throws
                // IllegalArgumentException.
                bind(String::class.java)
                    .toInstance(arguments?.getSerializable(requestIdArg) as? String
                        ?: throw IllegalArgumentException("Request not found"))
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.textTitleRate.text = resourceManager.getMessage("rateRequest_title")
        binding.tilComment.hint = resourceManager.getMessage("rateRequest_inputComment_hint")
        binding.buttonRateSend.text = resourceManager.getMessage("rate_send")

        binding.scrollView.setOnScrollChangeListener(RateScrollListener(this))

        // Code 0 is passed for the back button and code 1 for the send button, each with this
        // fragment.
        binding.backButton.setOnClickListener(RateClickListener(0, this))
        binding.buttonRateSend.setOnClickListener(RateClickListener(1, this))

        // The request number follows the same rule as the id. If it is absent or not a String,
        // onViewCreated throws.
        binding.textTitle.text = resourceManager
            .getFormattedMessage("transactionList_requestNumber", arguments?.getSerializable(requestNumberArg) as? String
                ?: throw IllegalArgumentException("Request not found"))
    }

    override fun onBackPressed() {
        ratePresenter.router.exit()
    }

    override fun showSuccessAlert() {
        AlertDialog.Builder(requireContext())
            .setTitle(resourceManager.getMessage("rateRequest_successSendAlert_title"))
            .setPositiveButton(resourceManager.getMessage("common_ok"), null)
            .setOnDismissListener {
                it.dismiss()
                ratePresenter.router.exit()
            }
            .show()
    }

}
