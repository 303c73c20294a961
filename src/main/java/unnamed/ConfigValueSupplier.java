package unnamed;

import java.util.List;

public final class ConfigValueSupplier implements ConfigSupplier {
  /**
   * Only instance, because the constructor is private. Each get() reads through the holder;
   * nothing is stored here.
   */
  public static final ConfigSupplier INSTANCE = new ConfigValueSupplier();

  @Override
  public final Object get() {
    List keys = PrefKeys.ALL;
    return ((ValueConfig) ValueConfigHolder.INSTANCE.get()).getValue();
  }

  private ConfigValueSupplier() {}
}
