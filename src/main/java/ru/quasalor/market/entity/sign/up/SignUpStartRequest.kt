package ru.quasalor.market.entity.sign.up

import java.io.Serializable
import ru.quasalor.market.entity._global.Device

/**
 * Данные для начала операции регистрации учетной записи
 */
data class SignUpStartRequest(
    private val login: String,
    private val firstName: String,
    private val lastName: String?,
    private val patronymic: String?,
    private val password: String,
    private val regionId: String,
    private val device: Device
) : Serializable
