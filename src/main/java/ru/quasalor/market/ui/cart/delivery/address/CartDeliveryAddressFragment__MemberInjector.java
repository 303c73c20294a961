/*
 * Resolves a ResourceManager from the scope handed to inject and passes it to the address
 * fragment's setter; this is the only member it fills.
 */
package ru.quasalor.market.ui.cart.delivery.address;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects CartDeliveryAddressFragment's resource manager.
 */
public final class CartDeliveryAddressFragment__MemberInjector implements MemberInjector<CartDeliveryAddressFragment> {
  @Override
  public void inject(CartDeliveryAddressFragment target, Scope scope) {
    target.setResourceManager(scope.getInstance(ResourceManager.class));
  }
}
