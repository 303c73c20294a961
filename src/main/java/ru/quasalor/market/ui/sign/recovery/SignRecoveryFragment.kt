package ru.quasalor.market.ui.sign.recovery

import android.os.Bundle
import android.view.View
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentSignRecoveryBinding
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.sign.recovery.SignRecoveryPresenter
import unnamed.BaseFragment
import unnamed.MaskValueListener
import unnamed.MaskedTextWatcher
import unnamed.SignRecoveryView
import unnamed.navigator
import unnamed.setOnDoneListener
import unnamed.showSnackbar
import unnamed.viewBinding
import javax.inject.Inject

/**
 * Collects a phone number for password recovery; every exit path goes back through the presenter's
 * router.
 */
class SignRecoveryFragment : BaseFragment(R.layout.fragment_sign_recovery), SignRecoveryView {

    @InjectPresenter lateinit var presenter: SignRecoveryPresenter

    @Inject lateinit var resourceManager: ResourceManager

    private val binding by viewBinding(FragmentSignRecoveryBinding::bind)

    override fun showMessage(message: String) {
        showSnackbar(message)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonCancel.text = resourceManager.getMessage("common_cancel")
        binding.textTitle.text = resourceManager.getMessage("auth_passwordPhone_title")
        binding.textDescription.text = resourceManager.getMessage("auth_passwordPhone_info")
        binding.buttonGetCode.text = resourceManager.getMessage("auth_passwordPhone_buttonSend")

        // Cancel, the back button and system back all call navigator.exit().
        binding.buttonCancel.setOnClickListener {
            presenter.router.navigator.exit()
        }
        binding.buttonBack.setOnClickListener { presenter.router.navigator.exit() }
        binding.buttonGetCode.setOnClickListener { presenter.executeSend(presenter.vm.phone) }

        binding.editPhone.setOnDoneListener { presenter.executeSend(presenter.vm.phone) }

        // The mask listener keeps the digits in vm.phone, which executeSend gets.
        val maskListener = MaskValueListener {
            presenter.vm.phone = it
        }
        // Formats the input as a Russian phone number
        val updaterWatcher = MaskedTextWatcher(
            primaryFormat = "+7 ([000]) [000]-[00]-[00]",
            field = binding.editPhone,
            valueListener = maskListener
        ).apply {
            autoskip = true
        }
        // Attached before the focus listener, so its setText("+7") also runs through this watcher.
        binding.editPhone.addTextChangedListener(updaterWatcher)

        binding.editPhone.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && binding.editPhone.text.isNullOrEmpty())
                binding.editPhone.setText("+7")
        }
    }

    /**
     * Sends system back through the presenter's router, like the on-screen buttons.
     */
    override fun onBackPressed() {
        presenter.router.navigator.exit()
    }

    @ProvidePresenter
    fun providePresenter(): SignRecoveryPresenter = scope.getInstance(SignRecoveryPresenter::class.java)

    companion object
}
