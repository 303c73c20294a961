package unnamed;

import java.util.List;

public final class ConfigObjectSupplier implements ConfigSupplier {
  /**
   * Only instance, because the constructor is private. Each get() reads through the holder;
   * nothing is stored here.
   */
  public static final ConfigSupplier INSTANCE = new ConfigObjectSupplier();

  @Override
  public final Object get() {
    List keys = PrefKeys.ALL;
    return ((ObjectConfig) ObjectConfigHolder.INSTANCE.get()).getObjectValue();
  }

  private ConfigObjectSupplier() {}
}
