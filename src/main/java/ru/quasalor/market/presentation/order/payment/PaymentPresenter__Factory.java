/*
 * Assembles a PaymentPresenter for Toothpick from a String, the router and the error handler, all
 * looked up by type in the requesting scope and passed to the constructor in that order.
 */
package ru.quasalor.market.presentation.order.payment;

import ru.quasalor.market.presentation._global.ErrorHandler;
import unnamed.AppRouter;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds PaymentPresenter with the page's address its screen binds.
 */
public final class PaymentPresenter__Factory implements Factory<PaymentPresenter> {
  @Override
  public PaymentPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // A bare String lookup has no name, so it yields whatever String the nearest scope binds; the
    // presenter receives it as url.
    String url = targetScope.getInstance(String.class);
    AppRouter router = targetScope.getInstance(AppRouter.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    return new PaymentPresenter(url, router, errorHandler);}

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
