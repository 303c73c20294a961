/*
 * Fills one member of the pickup-point fragment: setResourceManager receives the ResourceManager
 * looked up in the scope that inject is called with.
 */
package ru.quasalor.market.ui.cart.delivery.pickup.point;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects CartDeliveryPickupPointFragment's resource manager.
 */
public final class CartDeliveryPickupPointFragment__MemberInjector implements MemberInjector<CartDeliveryPickupPointFragment> {
  @Override
  public void inject(CartDeliveryPickupPointFragment target, Scope scope) {
    target.setResourceManager(scope.getInstance(ResourceManager.class));
  }
}
