package unnamed

import ru.quasalor.market.ui.sign.recovery.SignRecoveryFragment

