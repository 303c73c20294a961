/*
 * Runs once when the process starts and sets up global state in a fixed order. It configures
 * Toothpick for production, opens the "app scope" with AppModule, and injects the Application from
 * that scope. It then initializes ThreeTen and installs a loader for the bundled time-zone rules.
 * Last, it sets the map API key from a string resource.
 */
package ru.quasalor.market

import android.app.Application
import com.yandex.mapkit.MapKitFactory
import ru.quasalor.market.di.module.AppModule
import toothpick.Toothpick
import toothpick.configuration.Configuration
import unnamed.ThreeTenGuard
import unnamed.ThreeTenSetup
import unnamed.ZoneRulesLoader
import unnamed.ZoneRulesProvider

class App: Application() {
    companion object {}

    override fun onCreate() {
        super.onCreate()

        Toothpick.setConfiguration(Configuration.forProduction())

        Toothpick.inject(this, Toothpick.openScope("app scope")
            .installModules(AppModule(this)))

         ThreeTenSetup.initialize(this)

        // Register the loader for the bundled time-zone rules only once
        if (!ThreeTenGuard.initialized.getAndSet(true)) {
            val loader = ZoneRulesLoader(this, "org/threeten/bp/TZDB.dat")
            // Registration stops with an exception if the rules provider was already initialized
            // or already holds a loader, because compareAndSet only succeeds while the provider is
            // null.
            if (ZoneRulesProvider.initialized.get()) {
                throw IllegalStateException("Already initialized");
            }
            if (!ZoneRulesProvider.provider.compareAndSet(null, loader)) {
                throw IllegalStateException("Initializer was already set, possibly with a default during initialization");
            }
        }

        MapKitFactory.setApiKey(getString(R.string.yandex_maps_key));
    }
}
