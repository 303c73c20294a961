/*
 * Provider that builds a new Repository on every get call from the context, prefs storage and
 * config storage that its injected providers return; the app config provider is also called on
 * each get.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

public final class ContextProviderFactory
        implements Provider<Repository> {
    public final Provider<Context> appContextProvider;
    public final Provider<PrefsStorage> storageProvider;
    public final Provider<ConfigStorage> prefsProvider;
    public final Provider<AppConfig> configProvider;

    public ContextProviderFactory(Provider<Context> appContextProvider,
                                  Provider<PrefsStorage> storageProvider,
                                  Provider<ConfigStorage> prefsProvider,
                                  Provider<AppConfig> configProvider) {
        this.appContextProvider = appContextProvider;
        this.storageProvider = storageProvider;
        this.prefsProvider = prefsProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Repository get() {
        // Each call asks every provider again, so whether the Repository's parts are shared
        // depends on how those providers are scoped; get itself caches nothing.
        Context context = appContextProvider.get();
        PrefsStorage storage = storageProvider.get();
        ConfigStorage prefs = prefsProvider.get();
        // the config is resolved but not passed on
        configProvider.get();
        return new Repository(context, storage, prefs);
    }
}
