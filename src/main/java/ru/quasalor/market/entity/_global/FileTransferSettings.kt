/*
 * Holds an optional file fragment size as a nullable Long.
 */
package ru.quasalor.market.entity._global

data class FileTransferSettings(
    val fileFragmentSize: Long?
)
