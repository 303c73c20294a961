package unnamed;

public final class ProviderBinding implements Provider<ProvidedConfig.Value> {
}
