/*
 * Handles clicks on the sign-up screen. A validation click reads the form fields and checks the
 * phone, first name, region, password and confirmation. If any check fails it shows the flags for
 * each field; if all pass it sends a StartAccountRegistration RPC. The reply is mapped on the io
 * scheduler and delivered on the ui scheduler, and a successful reply leads to the SMS
 * confirmation screen. The subscription is registered with the presenter.
 */
package unnamed

import android.view.View
import java.util.Objects
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity._global.Device
import ru.quasalor.market.entity.sign.up.SignUpStartRequest
import ru.quasalor.market.model.interactor.SignInteractor
import ru.quasalor.market.presentation.sign.up.SignUpPresenter
import ru.quasalor.market.ui.sign.up.SignUpFragment

// type 0 goes back, type 1 validates the form and starts the registration
class SignUpClickListener(val type: Int, val fragment: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        if (type != 0) {
            if (type != 1) {
                // Any type other than 0 or 1 throws here.
                throw NullPointerException()
            }

            ViewUtils.hideKeyboard(fragment as SignUpFragment)

            // After the cast above, fragment is used as a SignUpFragment for the rest of this
            // branch.
            val presenter: SignUpPresenter = fragment.presenter

            val phone: String = fragment.binding.editPhone.text.toString()
            val firstName: String = fragment.binding.editFirstName.text.toString()
            val patronymic: String = fragment.binding.editPatronymic.text.toString()
            val lastName: String = fragment.binding.editLastName.text.toString()
            val pwd: String = fragment.binding.editPassword.text.toString()
            val pwdDouble: String = fragment.binding.editPasswordConfirm.text.toString()

            Objects.requireNonNull(presenter)
            val isPhoneInvalid: Boolean = !ViewUtils.isValidPhone(phone)
            // Only the first name is required; the last name and patronymic are sent as typed.
            val isNamesEmpty: Boolean = firstName.isBlank()
            val isRegionEmpty: Boolean = presenter.region == null
            val isPasswordInvalid: Boolean = !ViewUtils.isValidPassword(pwd)
            // The confirmation must match the password exactly, character for character.
            val isDoubleInvalid: Boolean = pwd != pwdDouble

            // All five checks run first, so the view can mark every bad field at once.
            val isInvalid: Boolean =
                isPhoneInvalid || isNamesEmpty || isRegionEmpty || isPasswordInvalid || isDoubleInvalid
            if (!isInvalid) {
                val interactor: SignInteractor = presenter.signInteractor
                // The region is non-null here because isRegionEmpty was false.
                val regionId: String = presenter.region!!.id
                Objects.requireNonNull(interactor)

                // Only this hash goes into the request, never the raw password.
                val sign: String = ViewUtils.hashPassword(pwd)
                val device: Device = interactor.device
                val request =
                    SignUpStartRequest(phone, firstName, lastName, patronymic, sign, regionId, device)
                // The request is stored on the interactor before the RPC is sent.
                interactor.signUpRequest = request

                val response =
                    interactor.api.rpcRequest(LsrRpcRequest("StartAccountRegistration", request))
                        .map(SignUpSessionMapper(interactor))

                val single = response.subscribeOn(interactor.schedulers.io())
                    .observeOn(interactor.schedulers.ui())

                presenter.addDisposable(
                    single.doOnSubscribe(SignUpSuccessHandler(presenter))
                        .doFinally(SignUpErrorMapper(presenter))
                        .subscribe(SmsCodeRequestConsumer(presenter, phone),
                            SignUpErrorConsumer(presenter))
                )
            } else {
                presenter.viewState.showValidation(isPhoneInvalid,
                    isNamesEmpty,
                    isRegionEmpty,
                    isPasswordInvalid,
                    isDoubleInvalid)
            }

            // Returning here keeps a type 1 click from also reaching goBack.
            return
        }

        (fragment as SignUpFragment).goBack()
    }
}
