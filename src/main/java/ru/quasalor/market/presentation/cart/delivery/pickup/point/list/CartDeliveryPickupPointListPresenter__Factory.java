/*
 * Creates a CartDeliveryPickupPointListPresenter for Toothpick. Its only dependency, an
 * OrderInteractor, is resolved from the requesting scope.
 */
package ru.quasalor.market.presentation.cart.delivery.pickup.point.list;

import ru.quasalor.market.model.interactor.OrderInteractor;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds the pickup-point list's presenter.
 */
public final class CartDeliveryPickupPointListPresenter__Factory implements Factory<CartDeliveryPickupPointListPresenter> {
  @Override
  public CartDeliveryPickupPointListPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The OrderInteractor is fetched by type from the nearest scope binding it. Creation fails if
    // no scope in the chain can provide it.
    OrderInteractor orderInteractor = targetScope.getInstance(OrderInteractor.class);
    return new CartDeliveryPickupPointListPresenter(orderInteractor);}

  @Override
  public boolean hasReleasableAnnotation() { return false; }

  @Override
  public boolean hasProvidesSingletonAnnotation() { return false; }

  @Override
  public boolean hasProvidesReleasableAnnotation() { return false; }

  @Override
  public boolean hasSingletonAnnotation() { return false; }

  /**
   * No scope or singleton annotation is reported, so Toothpick does not cache the presenter
   * between requests.
   */
  @Override
  public boolean hasScopeAnnotation() { return false; }

  @Override
  public Scope getTargetScope(Scope scope) { return scope; }
}
