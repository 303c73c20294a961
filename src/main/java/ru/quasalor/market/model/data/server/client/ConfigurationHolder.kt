package ru.quasalor.market.model.data.server.client

import javax.inject.Inject
import ru.quasalor.market.entity._global.Configuration
import ru.quasalor.market.entity._global.ConfigurationObject
import unnamed.Schedulers

class ConfigurationHolder @Inject constructor(val schedulers: Schedulers) {
    /**
     * Holds a Configuration built from null until replaced.
     */
    var configuration = Configuration(null)

    @JvmName("getConfigurationObject")
    fun getConfiguration(): ConfigurationObject? = configuration.configuration

}
