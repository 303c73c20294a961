/*
 * Loads global settings and then the country, storing the results in RegionHolder,
 * ConfigurationHolder and its own public fields. "GetGlobalSettings" sends the last sync time, a
 * fixed app version and the device. On success it records the time, replaces the regions, copies
 * the text fields and saves the configuration. Only then is getCountry called to set countryCode.
 * Values written in the first step stay even if getCountry later fails the Completable.
 */
package ru.quasalor.market.model.interactor

import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.mutate
import ru.quasalor.market.entity._global.Configuration
import ru.quasalor.market.entity._global.Device
import ru.quasalor.market.entity.common.toLocalRegion
import ru.quasalor.market.model.data.server.client.ConfigurationHolder
import ru.quasalor.market.model.data.server.client.RegionHolder
import ru.quasalor.market.model.data.storage.Prefs
import unnamed.RpcApi
import io.reactivex.Completable
import io.reactivex.internal.operators.completable.CompletableFromSingle
import unnamed.SchedulersProvider

class CommonInteractor @Inject constructor(
    val api: RpcApi,
    val regionHolder: RegionHolder,
    val configurationHolder: ConfigurationHolder,
    prefs: Prefs,
    val schedulers: SchedulersProvider
) {

    /**
     * Seconds since the epoch of the last successful settings load; it stays 0 until then, so the
     * first request sends 0.
     */
    private var lastSyncTime: Long = 0

    var privacyPolicy: String? = null

    var serviceTerms: String? = null

    var infoPartition1: String? = null

    var infoPartition2: String? = null

    /**
     * Built once per interactor, so every settings request from it sends the same device.
     */
    val device = Device(prefs.getOrCreateAppInstanceId(), "asdasdafregecrgc")

    var countryCode: String = ""


    fun loadGlobalSettings(): Completable {

        return CompletableFromSingle(api.rpcRequest(
            LsrRpcRequest(
                "GetGlobalSettings", mapOf(
                    "lastSyncDate" to lastSyncTime,
                    "appVersion" to "1",
                    "device" to device
                )
            )
        ).map {
            // With null data the configuration already held is reused, so the steps below run
            // again on it: the regions are rebuilt and the text fields recopied.
            if (it.data == null) {
                configurationHolder.configuration
            } else {
                it.mutate<Configuration>(object : TypeToken<Configuration>() {}.type)
            }
        }
            .doOnSuccess {
                // Milliseconds cut down to whole seconds, e.g. 12,345,678 ms becomes 12,345.
                lastSyncTime = System.currentTimeMillis() / 1000
                //save new global data
                it.configuration?.availableRegions?.let { lsrResponses ->
                    regionHolder.regions.apply {
                        // The list is cleared and refilled only when availableRegions is present;
                        // a missing list leaves the old regions in place.
                        clear()
                    }
                    regionHolder.regions.addAll(lsrResponses.map {
                        it.toLocalRegion()
                    })
                }
                // Unlike the regions, these fields are overwritten even with null when the
                // configuration lacks them.
                privacyPolicy = it.configuration?.privacyPolicy
                serviceTerms = it.configuration?.serviceTerms
                infoPartition1 = it.configuration?.InfoPartition1
                infoPartition2 = it.configuration?.InfoPartition2

                //save global data
                configurationHolder.configuration = it
            }
            .flatMap {
                // Runs only after the settings step has succeeded, and its result replaces the
                // configuration as the value passed downstream.
                api.getCountry()
            }
            .doOnSuccess {
                //save country code
                countryCode = it.countryCode
            })
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())

    }

    fun loadInitialData(): Completable = loadGlobalSettings()
}
