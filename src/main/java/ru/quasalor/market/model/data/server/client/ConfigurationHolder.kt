/*
 * Holds the app configuration, starting with an empty Configuration wrapper.
 */
package ru.quasalor.market.model.data.server.client

import javax.inject.Inject
import ru.quasalor.market.entity._global.Configuration
import ru.quasalor.market.entity._global.ConfigurationObject
import unnamed.SchedulersProvider

class ConfigurationHolder @Inject constructor(val schedulers: SchedulersProvider) {
    var configuration = Configuration(null)

    /**
     * Renamed on the JVM to avoid clashing with the property getter; returns null while the
     * wrapper holds no object.
     */
    @JvmName("getConfigurationObject")
    fun getConfiguration(): ConfigurationObject? = configuration.configuration

}
