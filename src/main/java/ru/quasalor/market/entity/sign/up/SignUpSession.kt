package ru.quasalor.market.entity.sign.up

import java.io.Serializable

/**
 * Данные сессии регистрации учетной записи
 */
data class SignUpSession(
    val sessionId: String,
    val message: String,
    val ttl: Int
) : Serializable
