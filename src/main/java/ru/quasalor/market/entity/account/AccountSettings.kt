/*
 * Pairs two optional ids; either may be null, and equality compares both.
 */
package ru.quasalor.market.entity.account

data class AccountSettings(val pdaId: String?, val accountId: String?)
