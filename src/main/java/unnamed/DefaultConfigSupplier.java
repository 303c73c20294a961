package unnamed;

import java.util.List;

public final class DefaultConfigSupplier implements DataSupplier {
    /**
     * Stateless singleton. get throws ClassCastException if the holder value isn't ConfigData.
     */
    public static final DataSupplier INSTANCE = new DefaultConfigSupplier();

    private DefaultConfigSupplier() {}

    @Override
    public final Object get() {
        List flags = ConfigFlags.flags;
        return ((ConfigData) ConfigHolder.INSTANCE.get()).get();
    }
}
