/*
 * Creates a CartMainPresenter for Toothpick. It resolves account and cart interactors, an
 * AppRouter and an ErrorHandler from the requesting scope and passes them in the constructor's
 * parameter order.
 */
package ru.quasalor.market.presentation.cart.main;

import ru.quasalor.market.model.interactor.AccountInteractor;
import ru.quasalor.market.model.interactor.CartInteractor;
import ru.quasalor.market.presentation._global.ErrorHandler;
import unnamed.AppRouter;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds CartMainPresenter with the cart tab flow's router.
 */
public final class CartMainPresenter__Factory implements Factory<CartMainPresenter> {
  @Override
  public CartMainPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AccountInteractor accountInteractor = targetScope.getInstance(AccountInteractor.class);
    CartInteractor cartInteractor = targetScope.getInstance(CartInteractor.class);
    // The AppRouter is resolved by type, so the router the presenter navigates with is whichever
    // AppRouter the nearest scope in the chain binds.
    AppRouter router = targetScope.getInstance(AppRouter.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    return new CartMainPresenter(accountInteractor, cartInteractor, router, errorHandler);}

  @Override
  public boolean hasReleasableAnnotation() { return false; }

  @Override
  public boolean hasProvidesSingletonAnnotation() { return false; }

  @Override
  public boolean hasProvidesReleasableAnnotation() { return false; }

  /**
   * With the singleton and scope flags false, a new presenter is built on every request instead of
   * being reused.
   */
  @Override
  public boolean hasSingletonAnnotation() { return false; }

  @Override
  public boolean hasScopeAnnotation() { return false; }

  @Override
  public Scope getTargetScope(Scope scope) { return scope; }
}
