package unnamed;

import java.util.List;

public final class FilterSupplier implements DataSupplier {
    /**
     * Stateless singleton. get throws ClassCastException if the holder value isn't FilterConfig.
     */
    public static final DataSupplier INSTANCE = new FilterSupplier();

    private FilterSupplier() {
    }

    @Override
    public final Object get() {
        List flags = ConfigFlags.flags;
        return ((FilterConfig) CatalogHolder.INSTANCE.get()).getFilters();
    }
}
