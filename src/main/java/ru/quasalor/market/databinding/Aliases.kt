package ru.quasalor.market.databinding

/** The recovery code screen shares the sign-up code screen's layout (fragment_sign_recovery_confirm). */
typealias FragmentSignRecoveryConfirmBinding = FragmentSignUpConfirmBinding
