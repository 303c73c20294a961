/*
 * Ties the sign-up button to the agreement checkbox: checking it enables the button with
 * lsr_orange, and unchecking disables it with lsr_grey.
 */
package unnamed

import android.widget.CompoundButton
import ru.quasalor.market.R
import ru.quasalor.market.ui.sign.up.SignUpFragment

class SignUpAgreementListener(
    private val fragment: SignUpFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Each branch sets both enabled state and color, so the button's look follows every
        // toggle.
        if (isChecked) {
            fragment.binding.buttonSignUp.isEnabled = true
            fragment.binding.buttonSignUp.setBackgroundColor(
                fragment.getColorCompat(R.color.lsr_orange)
            )
        } else {
            fragment.binding.buttonSignUp.isEnabled = false
            fragment.binding.buttonSignUp.setBackgroundColor(
                fragment.getColorCompat(R.color.lsr_grey)
            )
        }
    }
}
