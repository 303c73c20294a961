/*
 * Identifies a device by instance id and push token, and platform defaults to ANDROID.
 */
package ru.quasalor.market.entity._global

data class Device(
    private val appInstanceId: String,
    private val pushToken: String,
    private val platform: String = "ANDROID"
)
