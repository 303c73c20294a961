/*
 * Assembles an OrderFilterPresenter for Toothpick from the account and order interactors, the
 * error handler and an EventBus. Each is resolved by type in the scope getTargetScope returns,
 * which is the requesting scope.
 */
package ru.quasalor.market.presentation.order.filter;

import ru.quasalor.market.model.interactor.AccountInteractor;
import ru.quasalor.market.model.interactor.OrderInteractor;
import ru.quasalor.market.presentation._global.ErrorHandler;
import unnamed.EventBus;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds OrderFilterPresenter with the global router.
 */
public final class OrderFilterPresenter__Factory implements Factory<OrderFilterPresenter> {
  @Override
  public OrderFilterPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AccountInteractor accountInteractor = targetScope.getInstance(AccountInteractor.class);
    OrderInteractor orderInteractor = targetScope.getInstance(OrderInteractor.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    // The EventBus is passed in the position the constructor names router; this presenter receives
    // no AppRouter.
    EventBus router = targetScope.getInstance(EventBus.class);
    return new OrderFilterPresenter(accountInteractor, orderInteractor, errorHandler, router);}

  @Override
  public boolean hasReleasableAnnotation() { return false; }

  @Override
  public boolean hasProvidesSingletonAnnotation() { return false; }

  @Override
  public boolean hasProvidesReleasableAnnotation() { return false; }

  @Override
  public boolean hasSingletonAnnotation() { return false; }

  /**
   * With every annotation flag false the presenter is not cached by any scope, so each request
   * runs createInstance again.
   */
  @Override
  public boolean hasScopeAnnotation() { return false; }

  @Override
  public Scope getTargetScope(Scope scope) { return scope; }
}
