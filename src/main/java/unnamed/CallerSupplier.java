package unnamed;

import java.util.List;

public final class CallerSupplier implements DataSupplier {
    /**
     * Stateless singleton. get throws ClassCastException if the bundle value is not a ConfigItem.
     */
    public static final DataSupplier INSTANCE = new CallerSupplier();

    private CallerSupplier() {}

    @Override
    public final Object get() {
        List flags = ConfigFlags.flags;
        return ((ConfigItem) ConfigBundle.INSTANCE.get()).values();
    }
}
