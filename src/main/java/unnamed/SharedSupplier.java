package unnamed;

public final class SharedSupplier implements ValueSupplier {
  /**
   * Shared entry point. get() forwards to the delegate built once in the constructor.
   */
  public static SharedSupplier INSTANCE = new SharedSupplier();

  public final ValueSupplier<SharedConfig> delegate;

  public SharedSupplier() {
    SharedConfigImpl inner = new SharedConfigImpl();
    InstanceSupplier wrapper = new InstanceSupplier<>(inner);
    delegate = ViewUtils.memoize(wrapper);
  }

  @Override
  public final Object get() {
    return (SharedConfig) delegate.get();
  }
}
