package unnamed

import ru.quasalor.market.ui.sign.recovery.SignRecoveryFragment

/** The recovery's first step (the phone), where the fallback screen starts a recovery over. */
typealias ChooseRecoveryMethodFragment = SignRecoveryFragment
