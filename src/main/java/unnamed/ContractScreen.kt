/*
 * Navigation screen that builds a ContractFragment with the contract and its type stored as
 * arguments under "contract" and "type"; equality and hashing use both values, so two screens for
 * the same pair compare equal.
 */
package unnamed

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ru.quasalor.market.entity.account.Contract
import ru.quasalor.market.ui.common.contract.ContractFragment

class ContractScreen(
  private val contract: Contract,
  private val type: ContractType
) : FragmentScreen() {

  override fun createFragment(): Fragment {
    val fragment = ContractFragment()
    fragment.arguments = bundleOf("contract" to contract, "type" to type)
    return fragment
  }

  /**
   * The same instance is equal at once; otherwise another ContractScreen is equal when both
   * contract and type match.
   */
  override fun equals(other: Any?): Boolean {
    if (this !== other) {
      return other is ContractScreen &&
          contract == other.contract &&
          type == other.type
    }

    return true
  }

  override fun hashCode(): Int {
    // Hashes combine with multiplier 31, e.g. contract hash 2 and type hash 5 give 31*2+5 = 67.
    var result = contract?.hashCode() ?: 0
    result = 31 * result + (type?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "ContractScreen(contract=$contract, type=$type)"
  }

  enum class ContractType {
    BASIC,
    PROFILE,
    CONTRACT
  }
}
