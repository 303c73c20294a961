/*
 * Renders the profile screen as the view side of a Moxy presenter. The presenter pushes account,
 * name, contract and progress state in through the ProfileMainView methods. User edits flow back
 * out through text watchers, which write the presenter's name fields and ask it to refresh the
 * save button. onViewCreated fills the localized labels from ResourceManager, attaches those
 * watchers and wires every button, so nothing reacts to input before it runs. Save, delete-account
 * and the dialogs reach straight into the presenter's router and interactors, build their Rx
 * chains here and hand each disposable to presenter.connect.
 */
package ru.quasalor.market.ui.profile.main

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import io.reactivex.CompletableSource
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentProfileMainBinding
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.account.Account
import ru.quasalor.market.entity.account.Contract
import ru.quasalor.market.model.system.ResourceManager
import ru.quasalor.market.presentation.profile.main.ProfileMainPresenter
import unnamed.DefaultScreen
import unnamed.BaseFragment
import unnamed.BlockAccountAction
import unnamed.BlockAccountCallback
import unnamed.ContractScreen
import unnamed.EmailChangeScreen
import unnamed.LogoutScreen
import unnamed.ProfileMainErrorConsumer
import unnamed.ProfileMainScrollListener
import unnamed.ProfileMainView
import unnamed.RegionScreen
import unnamed.RpcResponseChecker
import unnamed.SaveAccountAction
import unnamed.SaveAccountCallback
import unnamed.ViewUtils
import unnamed.authInteractor
import unnamed.dp
import unnamed.getColor
import unnamed.hide
import unnamed.hideKeyboard
import unnamed.show
import unnamed.showSnackbar
import unnamed.connect

/**
 * Implements ProfileMainView so the injected presenter can drive it, and hands the layout id to
 * BaseFragment for inflation.
 */
class ProfileMainFragment : BaseFragment(R.layout.fragment_profile_main),
    ProfileMainView {

    /**
     * Supplies localized strings by key; onViewCreated already reads it, so injection has to be
     * done by then.
     */
    @Inject
    lateinit var resourceManager: ResourceManager

    @InjectPresenter
    lateinit var presenter: ProfileMainPresenter

    /**
     * Binds the inflated layout through ViewUtils.viewBinding; the watchers, the click listeners
     * and ActionClickListener all reach views through this property.
     */
    val binding: FragmentProfileMainBinding by ViewUtils.viewBinding(this, FragmentProfileMainBinding::bind)

    companion object {}

    /**
     * Fills login, email and the region button, then reveals viewContent, so the form stays hidden
     * until an account arrives. A region title that is blank or whitespace, e.g. "  ", shows the
     * fixed prompt text instead.
     */
    override fun showAccount(account: Account) {
        with(binding) {
            editLogin.setText(account.login)
            editEmail.setText(account.email)
            buttonRegion.text = account.region.title.ifBlank {
                "Выбрать регион"
            }
            ViewUtils.show(viewContent)
        }
    }

    /**
     * setText fires LastNameWatcher, so the presenter's lastName is rewritten with this value,
     * updateSaveButton runs and any error on tilLastName is cleared.
     */
    override fun showLastName(lastName: String) {
        binding.editLastName.setText(lastName)
    }

    /**
     * setText fires PatronymicWatcher, which writes the value back into presenter.patronymic and
     * refreshes the save button.
     */
    override fun showPatronymic(patronymic: String) {
        binding.editPatronymic.setText(patronymic)
    }

    /**
     * setText fires FirstNameWatcher, which writes presenter.firstName, refreshes the save button
     * and clears the field's error.
     */
    override fun showFirstName(firstName: String) {
        binding.editFirstName.setText(firstName)
    }

    override fun showLoadProgress(isVisible: Boolean) {
        if (isVisible) ViewUtils.show(binding.viewLoadProfileProgress) else ViewUtils.hide(binding.viewLoadProfileProgress)
    }


    /**
     * While saving, the save button is swapped for the progress view and the content's bottom
     * margin drops to 0. The false branch touches only the progress view; the button and the
     * margin come back only through showSaveBar(true).
     */
    override fun showSaveProgress(isVisible: Boolean) {
        if(isVisible) {
            (binding.viewContent.layoutParams as CoordinatorLayout.LayoutParams)
                .setMargins(0, 0, 0, 0)
            ViewUtils.hide(binding.buttonSave)
            ViewUtils.show(binding.viewSaveProgress)
        }
        else {
            ViewUtils.hide(binding.viewSaveProgress)
        }
    }

    /**
     * Showing the bar reserves ViewUtils.dp(64) of bottom margin on viewContent for the bar.
     * Hiding it hides viewSave and resets the margin, but leaves buttonSave's own visibility as it
     * was.
     */
    override fun showSaveBar(isVisible: Boolean) {
        if(isVisible) {
            ViewUtils.show(binding.buttonSave)
            ViewUtils.show(binding.viewSave)
            (binding.viewContent.layoutParams as CoordinatorLayout.LayoutParams)
                .setMargins(0, 0, 0, ViewUtils.dp(64))
        }
        else {
            ViewUtils.hide(binding.viewSave)
            (binding.viewContent.layoutParams as CoordinatorLayout.LayoutParams)
                .setMargins(0, 0, 0, 0)
        }
    }


    /**
     * Both focus flags are set on each name field so that touch and keyboard focus follow
     * isEditable together. The email field is never made focusable here; instead, while editable,
     * tapping it opens EmailChangeScreen.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun setFieldsEditable(isEditable: Boolean) {
        with(binding) {
            editFirstName.isFocusable = isEditable
            editFirstName.isFocusableInTouchMode = isEditable
            editLastName.isFocusable = isEditable
            editLastName.isFocusableInTouchMode = isEditable
            editPatronymic.isFocusable = isEditable
            editPatronymic.isFocusableInTouchMode = isEditable
            if (isEditable) {
                // On finger-up the keyboard is hidden and the email screen opened; returning false
                // leaves the event to the EditText's own handling. The else branch removes the
                // listener, so a locked form adds nothing to taps.
                editEmail.setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_UP) {
                        ViewUtils.hideKeyboard(this@ProfileMainFragment)
                        presenter.router.navigateTo(EmailChangeScreen)
                    }
                    false
                }
            } else editEmail.setOnTouchListener(null)
        }
    }

    override fun showMessage(message: String) {
        ViewUtils.showSnackbar(this, message)
    }

    /** The patronymic is asked only of Russian accounts. */
    override fun setRussianFieldsVisible(isVisible: Boolean) {
        if (isVisible) ViewUtils.show(binding.tilPatronymic) else ViewUtils.hide(binding.tilPatronymic)
    }

    /**
     * Sets an error only for a flag that is true and never clears one here; the first- and
     * last-name watchers clear errors in afterTextChanged once the user types.
     */
    override fun showNameErrors(firstNameHasError: Boolean, lastNameHasError: Boolean) {
        if (firstNameHasError)
            binding.tilFirstName.error = resourceManager.getMessage("profile_error_enter_first_name")
        if (lastNameHasError)
            binding.tilLastName.error = resourceManager.getMessage("profile_error_enter_last_name")
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Labels come from ResourceManager keys, not the layout, so they are set again every
            // time the view is created.
            profileTitle.text = resourceManager.getMessage("profile_title")
            profileContactsTitle.text = resourceManager.getMessage("profile_contacts")
            tilPhone.hint = resourceManager.getMessage("profile_phone_hint")
            tilEmail.hint = resourceManager.getMessage("profile_email_hint")
            tilFirstName.hint = resourceManager.getMessage("profile_firstName_hint")
            tilPatronymic.hint = resourceManager.getMessage("profile_patronomycName_hint")
            tilLastName.hint = resourceManager.getMessage("profile_lastName_hint")
            buttonForgotPassword.text = resourceManager.getMessage("profile_changePassword_title")
            buttonDeleteAccount.text = resourceManager.getMessage("profile_deleteAccount")
            buttonSave.text = resourceManager.getMessage("profile_apply")

            // Once attached, every setText on these fields, including those from the show*Name
            // methods, writes back into the presenter.
            editLastName.addTextChangedListener(lastNameWatcher)
            editFirstName.addTextChangedListener(firstNameWatcher)
            editPatronymic.addTextChangedListener(patronymicWatcher)

            // Returning true for every non-UP event claims the gesture from ACTION_DOWN on, which
            // is what lets the listener receive the UP. On UP the container takes focus away from
            // the fields, the keyboard is hidden and false is returned.
            viewContentContainer.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    viewContentContainer.requestFocus()
                    ViewUtils.hideKeyboard(this@ProfileMainFragment)
                    return@setOnTouchListener false
                }
                true
            }
            buttonLogout.setOnClickListener {
                ViewUtils.hideKeyboard(this@ProfileMainFragment)
                val builder = AlertDialog.Builder(requireContext())
                builder.setMessage(resourceManager.getMessage("profile_logoutConfirm"))
                builder.setNegativeButton(
                    resourceManager.getMessage("common_cancel"),
                    CancelLogoutListener
                )
                // The auth repository is cleared before newRootScreen runs, so DefaultScreen is
                // created only after that clear.
                builder.setPositiveButton(resourceManager.getMessage("common_yes")) { _, _ ->
                    presenter.authInteractor.authRepository.clear()
                    presenter.router.appRouter.newRootScreen(DefaultScreen)
                }
                builder.setCancelable(true)
                val dialog: AlertDialog = builder.create()
                // Dialog buttons exist only once the dialog is shown, so their colors are set in
                // the show listener: red for cancel, blue for yes.
                dialog.setOnShowListener {
                    val negative = dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE)
                    negative.setTextColor(ViewUtils.getColor(this@ProfileMainFragment, R.color.red_main))
                    val positive = dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE)
                    positive.setTextColor(ViewUtils.getColor(this@ProfileMainFragment, R.color.blue_main))
                }
                dialog.show()
            }

            buttonDeleteAccount.setOnClickListener {
                ViewUtils.hideKeyboard(this@ProfileMainFragment)
                val builder = AlertDialog.Builder(requireContext())
                builder.setMessage(resourceManager.getMessage("profile_deleteAccountConfirm"))
                builder.setNegativeButton(
                    resourceManager.getMessage("common_cancel"),
                    CancelDeleteListener
                )
                builder.setPositiveButton(resourceManager.getMessage("common_yes")) { _, _ ->
                    val accountInteractor = presenter.accountInteractor
                    // Builds a BlockAccount RPC with the current token in a Bearer header. The
                    // reply goes through RpcResponseChecker.apply and becomes a Completable, and
                    // the work is scheduled on the interactor's io scheduler.
                    val request = accountInteractor.api.rpcRequest(
                        LsrRpcRequest(
                            method = "BlockAccount",
                            headers = mapOf("Authorization" to "Bearer " + accountInteractor.authHolder.token)
                        )
                    ).flatMapCompletable { RpcResponseChecker.apply(it) as CompletableSource }.subscribeOn(accountInteractor.schedulers.io())
                    // Nothing is sent until subscribe runs. The success, error and finally
                    // callbacks run on the ui scheduler, and doFinally runs after either success
                    // or error.
                    val disposable = request.observeOn(accountInteractor.schedulers.ui())
                        .doOnSubscribe(BlockAccountCallback(presenter))
                        .doFinally(BlockAccountAction(0, presenter))
                        .subscribe(BlockAccountAction(1, presenter), ProfileMainErrorConsumer(presenter))
                    presenter.connect(disposable)
                }
                builder.setCancelable(true)
                val dialog: AlertDialog = builder.create()
                dialog.setOnShowListener {
                    val negative = dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE)
                    negative.setTextColor(ViewUtils.getColor(this@ProfileMainFragment, R.color.red_main))
                    val positive = dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE)
                    positive.setTextColor(ViewUtils.getColor(this@ProfileMainFragment, R.color.blue_main))
                }
                dialog.show()
            }

            // The integer picks the branch in ActionClickListener.onClick: 0 forgot-password, 1
            // save, 2 contract, 3 region.
            buttonForgotPassword.setOnClickListener(ActionClickListener(0, this@ProfileMainFragment))
            buttonSave.setOnClickListener(ActionClickListener(1, this@ProfileMainFragment))
            buttonContract.setOnClickListener(ActionClickListener(2, this@ProfileMainFragment))
            buttonRegion.setOnClickListener(ActionClickListener(3, this@ProfileMainFragment))

            viewContent.setOnScrollChangeListener(ProfileMainScrollListener(this@ProfileMainFragment))
        }
    }

    /**
     * A stub contract shows the no-contract message and hides the organization line. Otherwise the
     * number gets a № prefix, e.g. number 15 shows "№15".
     */
    override fun showContract(contract: Contract) {
        with(binding) {
            if (!contract.isStub) {
                textContractNumber.text = "№${contract.number}"
                textContractOrganization.text = contract.title
                ViewUtils.show(textContractOrganization)
            } else {
                textContractNumber.text = resourceManager.getMessage("products_list_no_contract")
                ViewUtils.hide(textContractOrganization)
            }
        }
    }

    /**
     * Built the same way as the logout and delete-account dialogs, including the button colors
     * applied on show.
     */
    override fun showCloseAppDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(resourceManager.getMessage("close_application"))
        builder.setNegativeButton(
            resourceManager.getMessage("common_cancel"),
            DismissListener
        )
        // Yes calls router.exit() directly, and Cancel only dismisses.
        builder.setPositiveButton(resourceManager.getMessage("common_yes")) { _, _ ->
            presenter.router.exit()
        }
        builder.setCancelable(true)
        val dialog: AlertDialog = builder.create()
        dialog.setOnShowListener {
            val negative = dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE)
            negative.setTextColor(ViewUtils.getColor(this@ProfileMainFragment, R.color.red_main))
            val positive = dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE)
            positive.setTextColor(ViewUtils.getColor(this@ProfileMainFragment, R.color.blue_main))
        }
        dialog.show()
    }

    /**
     * Each of the three dismiss listeners only dismisses the dialog it is given; di!! throws if
     * the framework passes null.
     */
    object DismissListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface?, i: Int) {
            di!!.dismiss()
        }
    }

    object CancelDeleteListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface?, i: Int) {
            di!!.dismiss()
        }
    }

    object CancelLogoutListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface?, i: Int) {
            di!!.dismiss()
        }
    }

    /**
     * Each edit copies the whole field text into presenter.firstName and asks for a save-button
     * refresh. afterTextChanged then clears the field's error and turns error mode off, undoing
     * showNameErrors.
     */
    inner class FirstNameWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            presenter.firstName = s.toString()
            presenter.updateSaveButton()
        }

        override fun afterTextChanged(s: Editable?) {
            binding.tilFirstName.error = null
            binding.tilFirstName.isErrorEnabled = false
        }
    }

    /**
     * Mirrors FirstNameWatcher for presenter.lastName and tilLastName.
     */
    inner class LastNameWatcher() :
        TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            presenter.lastName = s.toString()
            presenter.updateSaveButton()
        }

        override fun afterTextChanged(s: Editable?) {
            binding.tilLastName.error = null
            binding.tilLastName.isErrorEnabled = false
        }
    }


    /**
     * Same as the other watchers but with no error to clear, since showNameErrors never sets one
     * on tilPatronymic.
     */
    inner class PatronymicWatcher() :
        TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            presenter.patronymic = s.toString()
            presenter.updateSaveButton()
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    /**
     * These are created once per fragment instance, so every later onViewCreated attaches the same
     * watcher objects to the new fields.
     */
    private val firstNameWatcher = FirstNameWatcher()
    private val lastNameWatcher = LastNameWatcher()
    private val patronymicWatcher = PatronymicWatcher()

    /**
     * owner is typed Any, but each branch casts it to ProfileMainFragment, so any other owner
     * throws ClassCastException. A kind outside 0..3 does nothing.
     */
    protected class ActionClickListener(private val kind: Int, private val owner: Any) :
        View.OnClickListener {

        override fun onClick(v: View?) {
            when (kind) {
                0 -> {
                    // Bound to buttonForgotPassword; the opened screen receives only the login of
                    // the presenter's account.
                    ViewUtils.hideKeyboard(owner as ProfileMainFragment)
                    val presenter = owner.presenter
                    presenter.router.navigateTo(LogoutScreen(presenter.account.login))
                }
                1 -> {
                    val fragment = owner as ProfileMainFragment
                    // Focus moves to the container first, so the edited field loses focus before
                    // the keyboard is hidden.
                    fragment.binding.viewContentContainer.requestFocus()
                    ViewUtils.hideKeyboard(owner)
                    val presenter = owner.presenter
                    // Validation reads the presenter's copies, not the EditTexts. Example:
                    // firstName "A" and lastName " " make isLastNameError true, so
                    // showNameErrors(false, true) marks only the last name and no request is sent.
                    val isFirstNameError = presenter.firstName.isBlank()
                    val isLastNameError = presenter.lastName.isBlank()
                    if (isFirstNameError || isLastNameError) {
                        presenter.viewState.showNameErrors(isFirstNameError, isLastNameError)
                        return
                    }

                    // Blank fields fall back to the values already stored in the account
                    val disposable = presenter.accountInteractor.saveAccountData(
                        presenter.firstName.ifBlank { presenter.account.firstName },
                        presenter.lastName.ifBlank { presenter.account.lastName },
                        presenter.patronymic.ifBlank { presenter.account.patronymic },
                        presenter.accountInteractor.account.region
                    )
                        .doOnSubscribe(SaveAccountCallback(presenter))
                        .doFinally(SaveAccountAction(0, presenter))
                        .subscribe(SaveAccountAction(1, presenter), ProfileMainErrorConsumer(presenter))
                    // The region comes from the interactor's account, not the presenter's. As with
                    // the delete request, doFinally runs after success or error and the disposable
                    // is handed to presenter.connect.
                    presenter.connect(disposable)
                }
                2 -> {
                    val fragment = owner as ProfileMainFragment
                    // Kinds 2 and 3 move focus to the root view before navigating, then pass the
                    // presenter's contract or region to a screen of PROFILE type.
                    fragment.binding.root.requestFocus()
                    val presenter = owner.presenter
                    presenter.router.navigateTo(ContractScreen(presenter.contract, ContractScreen.ContractType.PROFILE))
                }
                3 -> {
                    val fragment = owner as ProfileMainFragment
                    fragment.binding.root.requestFocus()
                    val presenter = owner.presenter
                    presenter.router.navigateTo(
                        RegionScreen(region = presenter.account.region, type = RegionScreen.RegionType.PROFILE)
                    )
                }
            }
        }
    }
}
