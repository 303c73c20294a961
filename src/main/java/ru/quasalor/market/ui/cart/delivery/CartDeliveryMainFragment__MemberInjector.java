/*
 * Sets CartDeliveryMainFragment's ResourceManager through its setter, using the instance the scope
 * passed to inject resolves; no other member is touched.
 */
package ru.quasalor.market.ui.cart.delivery;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects CartDeliveryMainFragment's resource manager.
 */
public final class CartDeliveryMainFragment__MemberInjector implements MemberInjector<CartDeliveryMainFragment> {
  @Override
  public void inject(CartDeliveryMainFragment target, Scope scope) {
    target.setResourceManager(scope.getInstance(ResourceManager.class));
  }
}
