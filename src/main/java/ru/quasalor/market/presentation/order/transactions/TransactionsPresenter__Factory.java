/*
 * Assembles a TransactionsPresenter for Toothpick from an EventBus, the error handler, a paginator
 * store and the order interactor, resolved in the requesting scope and passed in that order.
 */
package ru.quasalor.market.presentation.order.transactions;

import ru.quasalor.market.model.interactor.OrderInteractor;
import ru.quasalor.market.presentation._global.ErrorHandler;
import ru.quasalor.market.presentation._global.Paginator;
import unnamed.EventBus;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds TransactionsPresenter with the global router and a paginator of its own.
 */
public final class TransactionsPresenter__Factory implements Factory<TransactionsPresenter> {
  @Override
  public TransactionsPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The EventBus fills the constructor's first parameter, which this factory names router; no
    // AppRouter is requested.
    EventBus router = targetScope.getInstance(EventBus.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    // Kept raw, as in OrderMainPresenter__Factory; the element type it holds is left to the
    // presenter.
    Paginator.Store paginator = targetScope.getInstance(Paginator.Store.class);
    OrderInteractor orderInteractor = targetScope.getInstance(OrderInteractor.class);
    return new TransactionsPresenter(router, errorHandler, paginator, orderInteractor);}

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

  @Override
  public Scope getTargetScope(Scope scope) { return scope; }
}
