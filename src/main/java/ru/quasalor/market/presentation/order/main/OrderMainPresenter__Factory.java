/*
 * Assembles an OrderMainPresenter for Toothpick. It resolves the account interactor, router, error
 * handler, a paginator store and the order interactor from the requesting scope and hands them to
 * the constructor in that order.
 */
package ru.quasalor.market.presentation.order.main;

import ru.quasalor.market.model.interactor.AccountInteractor;
import ru.quasalor.market.model.interactor.OrderInteractor;
import ru.quasalor.market.presentation._global.ErrorHandler;
import ru.quasalor.market.presentation._global.Paginator;
import unnamed.AppRouter;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds OrderMainPresenter with its flow router and a paginator of its own.
 */
public final class OrderMainPresenter__Factory implements Factory<OrderMainPresenter> {
  @Override
  public OrderMainPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AccountInteractor accountInteractor = targetScope.getInstance(AccountInteractor.class);
    AppRouter router = targetScope.getInstance(AppRouter.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    // The store stays a raw Paginator.Store; whatever element type the constructor parameter names
    // is not checked when it is passed.
    Paginator.Store paginator = targetScope.getInstance(Paginator.Store.class);
    OrderInteractor orderInteractor = targetScope.getInstance(OrderInteractor.class);
    return new OrderMainPresenter(accountInteractor, router, errorHandler, paginator, orderInteractor);}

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
   * Returns the caller's scope, so all five lookups see its bindings first.
   */
  @Override
  public Scope getTargetScope(Scope scope) { return scope; }
}
