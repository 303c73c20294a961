/*
 * Hands CartDeliveryPickupFragment, through its setter, the ResourceManager resolved from the
 * given scope, which may come from one of that scope's parents.
 */
package ru.quasalor.market.ui.cart.delivery.pickup;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects CartDeliveryPickupFragment's resource manager.
 */
public final class CartDeliveryPickupFragment__MemberInjector implements MemberInjector<CartDeliveryPickupFragment> {
  @Override
  public void inject(CartDeliveryPickupFragment target, Scope scope) {
    target.setResourceManager(scope.getInstance(ResourceManager.class));
  }
}
