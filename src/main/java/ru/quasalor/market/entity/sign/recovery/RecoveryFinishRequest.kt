package ru.quasalor.market.entity.sign.recovery

import java.io.Serializable

/**
 * Данные для завершения операции восстановления учетной записи
 */
data class RecoveryFinishRequest(
    private val sessionId: String,
    private val verificationCode: Long
) : Serializable
