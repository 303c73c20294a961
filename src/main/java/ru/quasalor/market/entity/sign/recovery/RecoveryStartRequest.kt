package ru.quasalor.market.entity.sign.recovery

import java.io.Serializable

/**
 * Данные для начала операции восстановления доступа к учетной записи
 */
data class RecoveryStartRequest(
    private val login: String,
    private val password: String
) : Serializable
