package ru.quasalor.market.ui.main

import ru.quasalor.market.R
import ru.quasalor.market.databinding.FragmentMainBinding
import unnamed.BaseFragment
import unnamed.viewBinding

/**
 * The signed-in main screen with the five tabs.
 */
class MainFragment : BaseFragment(R.layout.fragment_main) {

    val binding by viewBinding(FragmentMainBinding::bind)
}
