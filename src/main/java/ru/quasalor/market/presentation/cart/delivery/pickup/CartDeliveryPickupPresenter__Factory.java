/*
 * Creates a CartDeliveryPickupPresenter for Toothpick. It takes an OrderInteractor and an EventBus
 * from the requesting scope and hands them to the constructor.
 */
package ru.quasalor.market.presentation.cart.delivery.pickup;

import ru.quasalor.market.model.interactor.OrderInteractor;
import unnamed.EventBus;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds CartDeliveryPickupPresenter with the global router.
 */
public final class CartDeliveryPickupPresenter__Factory implements Factory<CartDeliveryPickupPresenter> {
  @Override
  public CartDeliveryPickupPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    OrderInteractor orderInteractor = targetScope.getInstance(OrderInteractor.class);
    // The EventBus is resolved by type from the nearest scope that binds it and is passed as the
    // router. The lookup fails if nothing in the chain provides one.
    EventBus router = targetScope.getInstance(EventBus.class);
    return new CartDeliveryPickupPresenter(orderInteractor, router);}

  @Override
  public boolean hasReleasableAnnotation() { return false; }

  @Override
  public boolean hasProvidesSingletonAnnotation() { return false; }

  @Override
  public boolean hasProvidesReleasableAnnotation() { return false; }

  @Override
  public boolean hasSingletonAnnotation() { return false; }

  @Override
  public boolean hasScopeAnnotation() { return false; }

  /**
   * With no scope annotation the factory builds in the caller's scope, and each call yields a
   * separate presenter.
   */
  @Override
  public Scope getTargetScope(Scope scope) { return scope; }
}
