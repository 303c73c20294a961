/*
 * Immutable value grouping login, email, three name parts and a Region, compared field by field.
 */
package ru.quasalor.market.entity.account

import ru.quasalor.market.entity.common.Region

data class Account(
        val login: String,
        val email: String,
        val firstName: String,
        val lastName: String,
        val patronymic: String,
        val region: Region
)
