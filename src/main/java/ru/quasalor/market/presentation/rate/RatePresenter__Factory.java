/*
 * Assembles a RatePresenter for Toothpick from a String, an EventBus, the order interactor and the
 * error handler. Each is looked up by type in the requesting scope and passed to the constructor
 * in that order.
 */
package ru.quasalor.market.presentation.rate;

import ru.quasalor.market.model.interactor.OrderInteractor;
import ru.quasalor.market.presentation._global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

import unnamed.EventBus;

/**
 * Builds RatePresenter; the request id is the String the fragment's scope binds.
 */
public final class RatePresenter__Factory implements Factory<RatePresenter> {
  @Override
  public RatePresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Unnamed String lookup: the nearest String binding in the scope chain becomes requestId, so
    // the requesting scope must bind it.
    String requestId = targetScope.getInstance(String.class);
    // An EventBus, not an AppRouter, fills the router parameter.
    EventBus router = targetScope.getInstance(EventBus.class);
    OrderInteractor orderInteractor = targetScope.getInstance(OrderInteractor.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    return new RatePresenter(requestId, router, orderInteractor, errorHandler);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
