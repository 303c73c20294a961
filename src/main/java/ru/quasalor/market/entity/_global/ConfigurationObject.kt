/*
 * Bundles the sync timestamp, regions, message map, text fields, identifiers and file transfer
 * settings.
 */
package ru.quasalor.market.entity._global

import java.util.HashMap

import ru.quasalor.market.entity.common.RegionResponse

data class ConfigurationObject(
    val lastSyncDate: Long,
    val availableRegions: List<RegionResponse>,
    val uiMessages: HashMap<String, String>?,
    val privacyPolicy: String?,
    val serviceTerms: String?,
    val InfoPartition1: String?,
    val InfoPartition2: String?,
    val pdaId: String,
    val promotionIcon: String?,
    val logo: String?,
    val fileTransferSettings: FileTransferSettings?
)
