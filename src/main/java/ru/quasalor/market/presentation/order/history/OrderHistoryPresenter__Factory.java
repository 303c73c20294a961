/*
 * Assembles an OrderHistoryPresenter for Toothpick from the OrderHistoryLocalObj bound in the
 * requesting scope, the router and the error handler, passed to the constructor in that order.
 */
package ru.quasalor.market.presentation.order.history;

import ru.quasalor.market.entity.order.OrderHistoryLocalObj;
import ru.quasalor.market.presentation._global.ErrorHandler;
import unnamed.AppRouter;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds OrderHistoryPresenter with the history its screen binds.
 */
public final class OrderHistoryPresenter__Factory implements Factory<OrderHistoryPresenter> {
  @Override
  public OrderHistoryPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Looked up by type alone, so the scope that requests the presenter, or a parent, has to hold
    // an OrderHistoryLocalObj binding.
    OrderHistoryLocalObj history = targetScope.getInstance(OrderHistoryLocalObj.class);
    AppRouter router = targetScope.getInstance(AppRouter.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    return new OrderHistoryPresenter(history, router, errorHandler);}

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
   * Lookups begin at the caller's scope and fall back to its parents.
   */
  @Override
  public Scope getTargetScope(Scope scope) { return scope; }
}
