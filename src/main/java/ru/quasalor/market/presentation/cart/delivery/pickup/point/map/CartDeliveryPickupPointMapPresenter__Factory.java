/*
 * Creates a CartDeliveryPickupPointMapPresenter for Toothpick. It gives the new presenter the
 * OrderInteractor found in the requesting scope.
 */
package ru.quasalor.market.presentation.cart.delivery.pickup.point.map;

import ru.quasalor.market.model.interactor.OrderInteractor;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds the pickup-point map's presenter.
 */
public final class CartDeliveryPickupPointMapPresenter__Factory implements Factory<CartDeliveryPickupPointMapPresenter> {
  @Override
  public CartDeliveryPickupPointMapPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The OrderInteractor is resolved by type through the scope chain, nearest binding first. No
    // name qualifier is used.
    OrderInteractor orderInteractor = targetScope.getInstance(OrderInteractor.class);
    return new CartDeliveryPickupPointMapPresenter(orderInteractor);}

  @Override
  public boolean hasReleasableAnnotation() { return false; }

  @Override
  public boolean hasProvidesSingletonAnnotation() { return false; }

  @Override
  public boolean hasProvidesReleasableAnnotation() { return false; }

  /**
   * All flags are false, so every createInstance call returns a distinct presenter with no
   * retained instance.
   */
  @Override
  public boolean hasSingletonAnnotation() { return false; }

  @Override
  public boolean hasScopeAnnotation() { return false; }

  @Override
  public Scope getTargetScope(Scope scope) { return scope; }
}
