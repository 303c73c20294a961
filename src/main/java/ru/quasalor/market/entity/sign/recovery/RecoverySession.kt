package ru.quasalor.market.entity.sign.recovery

import java.io.Serializable

/**
 * Данные сессии восстановления учетной записи
 */
data class RecoverySession(
    val sessionId: String,
    val message: String,
    val ttl: Int
) : Serializable
