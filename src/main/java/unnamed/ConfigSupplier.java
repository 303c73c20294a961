package unnamed;

public final class ConfigSupplier implements ValueSupplier {

    public static ConfigSupplier INSTANCE = new ConfigSupplier();
    public final ValueSupplier<AppConfig> source;

    /**
     * Builds the provider once per instance. get always reads through the memoize wrapper.
     */
    public ConfigSupplier(){
        ProviderImpl supplier = new ProviderImpl<>(new ConfigFactory());
        source = ViewUtils.memoize(supplier);
    }

    @Override
    public final Object get() {
        return source.get();
    }
}
