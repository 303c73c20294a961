/*
 * Creates a CartDeliveryPickupPointPresenter for Toothpick. It resolves an OrderInteractor, an
 * EventBus and an ErrorHandler from the requesting scope and passes them, in constructor order, to
 * a new presenter.
 */
package ru.quasalor.market.presentation.cart.delivery.pickup.point;

import ru.quasalor.market.model.interactor.OrderInteractor;
import ru.quasalor.market.presentation._global.ErrorHandler;
import unnamed.EventBus;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds CartDeliveryPickupPointPresenter with the global router.
 */
public final class CartDeliveryPickupPointPresenter__Factory implements Factory<CartDeliveryPickupPointPresenter> {
  @Override
  public CartDeliveryPickupPointPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    OrderInteractor orderInteractor = targetScope.getInstance(OrderInteractor.class);
    EventBus router = targetScope.getInstance(EventBus.class);
    // ErrorHandler is looked up last. A missing OrderInteractor or EventBus binding therefore
    // stops creation before this lookup is reached.
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    return new CartDeliveryPickupPointPresenter(orderInteractor, router, errorHandler);}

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
   * The requesting scope is used unchanged, so the dependencies come from that scope and its
   * parents.
   */
  @Override
  public Scope getTargetScope(Scope scope) { return scope; }
}
