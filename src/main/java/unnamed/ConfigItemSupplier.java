package unnamed;

import java.util.List;

public final class ConfigItemSupplier implements ConfigSupplier {
  /**
   * Only instance, because the constructor is private. Each get() reads through the holder;
   * nothing is stored here.
   */
  public static final ConfigSupplier INSTANCE = new ConfigItemSupplier();

  @Override
  public final Object get() {
    List keys = PrefKeys.ALL;
    return ((ItemConfig) ItemConfigHolder.INSTANCE.get()).getItem();
  }

  private ConfigItemSupplier() {}
}
