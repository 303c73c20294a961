/*
 * Injects the pickup-point list fragment by looking up ResourceManager in the supplied scope and
 * passing it to setResourceManager; nothing else on the fragment is set.
 */
package ru.quasalor.market.ui.cart.delivery.pickup.point.list;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects CartDeliveryPickupPointListFragment's resource manager.
 */
public final class CartDeliveryPickupPointListFragment__MemberInjector implements MemberInjector<CartDeliveryPickupPointListFragment> {
  @Override
  public void inject(CartDeliveryPickupPointListFragment target, Scope scope) {
    target.setResourceManager(scope.getInstance(ResourceManager.class));
  }
}
