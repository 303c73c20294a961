/*
 * Builds the Cicerone fragment screens of the sign-in and password-recovery flows. Each screen
 * creates its fragment on demand and passes its inputs in an arguments Bundle. The recovery route
 * opens a nested flow fragment whose root is the phone step. The code and new-password steps carry
 * the phone under "phone", and the code screens also carry a time value under "ttl".
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import ru.quasalor.market.ui._global.BaseFlowFragment
import ru.quasalor.market.ui.sign.recovery.SignRecoveryFragment
import ru.quasalor.market.ui.sign.recovery.confirm.SignRecoveryConfirmFragment
import ru.quasalor.market.ui.sign.recovery.password.SignRecoveryPasswordFragment
import ru.quasalor.market.ui.sign.up.SignUpFragment
import ru.quasalor.market.ui.sign.up.confirm.SignUpConfirmFragment

// The screens of the sign-in flow (DefaultFlowFragment) and of the password-recovery flow.

object Screens {
    /** The sign-in form, the sign-in flow's first screen. */
    val start: FragmentScreen get() = DefaultFlowScreens.root
}

/**
 * An object, so every navigation to sign-up creates a fresh SignUpFragment with no arguments.
 */
object RouteSignUp : FragmentScreen() {
    override fun createFragment(): Fragment = SignUpFragment()
}

/** The sign-up code screen; [timeLeftStamp] (ms) goes to the fragment under "ttl". */
data class SignUpConfirmScreen(val timeLeftStamp: Long, val phone: String) : FragmentScreen() {
    /**
     * The arguments are set on the new fragment before it is returned. The "ttl" and "phone" keys
     * written here are the only way these values reach it.
     */
    override fun createFragment(): Fragment = SignUpConfirmFragment().apply {
        arguments = Bundle().apply {
            putLong("ttl", timeLeftStamp)
            putString("phone", phone)
        }
    }
}

/**
 * Password recovery: a flow of its own (phone, new password, code), opened over the sign-in
 * flow; its steps leave it through the global router, back to the sign-in form.
 */
object RouteRestorePassword : FragmentScreen() {
    /**
     * Each navigation creates a new flow fragment, so recovery begins again at its root step.
     */
    override fun createFragment(): Fragment = SignRecoveryFlowFragment()
}

class SignRecoveryFlowFragment : BaseFlowFragment() {
    /**
     * The nested flow always starts at the phone step.
     */
    override fun getRootScreen(): FragmentScreen = SignRecoveryScreen
}

object SignRecoveryScreen : FragmentScreen() {
    override fun createFragment(): Fragment = SignRecoveryFragment()
}

/** The new-password step for [phone]. */
data class RecoveryCodeScreen(val phone: String) : FragmentScreen() {
    /**
     * Only the phone is passed; this step gets no "ttl" value.
     */
    override fun createFragment(): Fragment = SignRecoveryPasswordFragment().apply {
        arguments = Bundle().apply { putString("phone", phone) }
    }
}

/** The recovery code screen; [timeLeftStamp] (ms) goes to the fragment under "ttl". */
data class SignRecoveryConfirmScreen(val timeLeftStamp: Long, val phone: String) : FragmentScreen() {
    override fun createFragment(): Fragment = SignRecoveryConfirmFragment().apply {
        arguments = Bundle().apply {
            putLong("ttl", timeLeftStamp)
            putString("phone", phone)
        }
    }
}
