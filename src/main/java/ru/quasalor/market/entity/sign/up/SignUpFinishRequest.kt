package ru.quasalor.market.entity.sign.up

import java.io.Serializable

/**
 * Данные для завершения операции регистрации учетной записи
 */
data class SignUpFinishRequest(
    private val sessionId: String,
    private val verificationCode: Long
) : Serializable
