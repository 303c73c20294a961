package ru.quasalor.market.ui.main

import ru.quasalor.market.R
import unnamed.BaseFragment

/**
 * The signed-in main screen with the five tabs.
 */
class MainFragment : BaseFragment(R.layout.fragment_main)
