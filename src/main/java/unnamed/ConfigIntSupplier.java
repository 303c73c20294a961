package unnamed;

import java.util.List;

public final class ConfigIntSupplier implements ConfigSupplier {
  public static final ConfigSupplier INSTANCE = new ConfigIntSupplier();

  @Override
  public final Object get() {
    List keys = PrefKeys.ALL;
    // The int value is boxed to Integer through the Object return type.
    return (int) ((IntConfig) IntConfigHolder.INSTANCE.get()).getIntValue();
  }

  private ConfigIntSupplier() {}
}
