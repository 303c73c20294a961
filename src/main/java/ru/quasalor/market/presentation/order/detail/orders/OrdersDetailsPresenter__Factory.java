/*
 * Assembles an OrdersDetailsPresenter for Toothpick. Five lookups in the requesting scope supply
 * the bound Order, the order interactor, the router, the resource manager and the error handler,
 * which go to the constructor in that order.
 */
package ru.quasalor.market.presentation.order.detail.orders;

import ru.quasalor.market.entity.order.Order;
import ru.quasalor.market.model.interactor.OrderInteractor;
import ru.quasalor.market.model.system.ResourceManager;
import ru.quasalor.market.presentation._global.ErrorHandler;
import unnamed.AppRouter;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds OrdersDetailsPresenter with the request its tab binds.
 */
public final class OrdersDetailsPresenter__Factory implements Factory<OrdersDetailsPresenter> {
  @Override
  public OrdersDetailsPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Order is resolved by type with no name, so the nearest Order binding on the scope chain
    // decides which request this tab shows.
    Order order = targetScope.getInstance(Order.class);
    OrderInteractor interactor = targetScope.getInstance(OrderInteractor.class);
    AppRouter router = targetScope.getInstance(AppRouter.class);
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    return new OrdersDetailsPresenter(order, interactor, router, resourceManager, errorHandler);}

  @Override
  public boolean hasReleasableAnnotation() { return false; }

  @Override
  public boolean hasProvidesSingletonAnnotation() { return false; }

  @Override
  public boolean hasProvidesReleasableAnnotation() { return false; }

  @Override
  public boolean hasSingletonAnnotation() { return false; }

  /**
   * False here keeps the presenter unscoped: each request through this factory builds a new
   * instance.
   */
  @Override
  public boolean hasScopeAnnotation() { return false; }

  @Override
  public Scope getTargetScope(Scope scope) { return scope; }
}
