/*
 * Shows a screen where the user enters a new email and asks for a code, with every label fetched
 * from ResourceManager by key. Typing and the get-code button are passed to EmailChangePresenter,
 * which Moxy obtains through providePresenter from the fragment's scope. The presenter reports
 * back through showProgress, showMessage and showEmailError.
 */
package ru.quasalor.market.ui.profile.email.change

import android.os.Bundle
import android.view.View

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.quasalor.market.R
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.profile.email.change.EmailChangePresenter

import unnamed.BaseFragment
import unnamed.EmailChangeView
import unnamed.FragmentEmailChangeBinding
import unnamed.displayMessage
import unnamed.makeGone
import unnamed.makeInvisible
import unnamed.makeVisible
import unnamed.onTextChanged
import unnamed.viewBinding

import javax.inject.Inject

class EmailChangeFragment :
    BaseFragment(R.layout.fragment_email_change),
    EmailChangeView {

    val binding: FragmentEmailChangeBinding by viewBinding(FragmentEmailChangeBinding::bind)

    @InjectPresenter
    lateinit var changePresenter: EmailChangePresenter

    @Inject
    lateinit var resourceManager: ResourceManager

    /**
     * Moxy calls this instead of constructing the presenter itself, so the presenter comes from
     * the dependency scope.
     */
    @ProvidePresenter
    fun providePresenter(): EmailChangePresenter =
        scope.getInstance(EmailChangePresenter::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            buttonCancel.text = resourceManager.getMessage("common_cancel")
            textTitle.text = resourceManager.getMessage("emailEdit_title")
            textDescription.text =
                resourceManager.getMessage("emailEdit_description")
            buttonGetCode.text =
                resourceManager.getMessage("emailEdit_btnNext_title")

            // Cancel exits through rootRouter, while the back button exits through router.
            buttonCancel.setOnClickListener { changePresenter.rootRouter.exit() }
            buttonBack.setOnClickListener { changePresenter.router.exit() }

            // Each edit goes to the presenter as it is typed, with no delay or filtering here.
            editEmail.onTextChanged {
                changePresenter.afterEmailChange(it)
            }

            buttonGetCode.setOnClickListener {
                changePresenter.submitNewEmail()
            }
        }
    }

    override fun showProgress(isVisible: Boolean) {
        with(binding) {
            // The field is locked while a request runs, so the email cannot be changed during a
            // submit.
            editEmail.isEnabled = !isVisible
            if (isVisible) {
                // The button becomes invisible rather than gone, so it keeps its layout space
                // while the progress indicator shows.
                buttonGetCode.makeInvisible()
                viewGetCodeProgress.makeVisible()
            } else {
                viewGetCodeProgress.makeGone()
                buttonGetCode.makeVisible()
            }
        }
    }

    /**
     * Показываем сообщение об ошибке
     */
    override fun showMessage(message: String) {
        displayMessage(message)
    }

    override fun showEmailError(emailHasError: Boolean) {
        showMessage(
            resourceManager.getMessage("change_email_error_incorrect_email")
        )
    }

    /**
     * System back does the same as the back button.
     */
    override fun onBackPressed() {
        changePresenter.router.exit()
    }

    companion object
}
