/*
 * Assembles a RequestDetailMainPresenter for Toothpick from the Order bound in the requesting
 * scope, the router, the order and account interactors and the error handler. All of them are
 * resolved through getTargetScope, which returns that same scope.
 */
package ru.quasalor.market.presentation.order.detail;

import ru.quasalor.market.entity.order.Order;
import ru.quasalor.market.model.interactor.AccountInteractor;
import ru.quasalor.market.model.interactor.OrderInteractor;
import ru.quasalor.market.presentation._global.ErrorHandler;
import unnamed.AppRouter;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds RequestDetailMainPresenter with the request its screen binds.
 */
public final class RequestDetailMainPresenter__Factory implements Factory<RequestDetailMainPresenter> {
  @Override
  public RequestDetailMainPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Order comes from whatever scope requested the presenter, so that scope has to bind the
    // Order before the presenter is first requested.
    Order order = targetScope.getInstance(Order.class);
    AppRouter router = targetScope.getInstance(AppRouter.class);
    OrderInteractor orderInteractor = targetScope.getInstance(OrderInteractor.class);
    AccountInteractor accountInteractor = targetScope.getInstance(AccountInteractor.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    return new RequestDetailMainPresenter(order, router, orderInteractor, accountInteractor, errorHandler);}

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
   * Returning the caller's scope means lookups start there and see its own bindings before its
   * parents'.
   */
  @Override
  public Scope getTargetScope(Scope scope) { return scope; }
}
