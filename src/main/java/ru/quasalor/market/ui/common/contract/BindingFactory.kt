/*
 * Supplies Moxy-independent view binding by binding a view to FragmentContractBinding.
 */
package ru.quasalor.market.ui.common.contract

import android.view.View
import ru.quasalor.market.databinding.FragmentContractBinding

object BindingFactory : (View) -> FragmentContractBinding {
    override fun invoke(view: View): FragmentContractBinding = FragmentContractBinding.bind(view)
}
