/*
 * Assembles an EmailChangePresenter for Toothpick from the account interactor, the router and the
 * error handler. Each is resolved by type in the scope getTargetScope returns and passed to the
 * constructor in that order.
 */
package ru.quasalor.market.presentation.profile.email.change;

import ru.quasalor.market.model.interactor.AccountInteractor;
import ru.quasalor.market.presentation._global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

import unnamed.AppRouter;

/**
 * Builds EmailChangePresenter with the flow router.
 */
public final class EmailChangePresenter__Factory implements Factory<EmailChangePresenter> {
  @Override
  public EmailChangePresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AccountInteractor accountInteractor = targetScope.getInstance(AccountInteractor.class);
    AppRouter router = targetScope.getInstance(AppRouter.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    return new EmailChangePresenter(accountInteractor, router, errorHandler);
  }

  /**
   * Returns the requesting scope unchanged, so the router comes from the nearest scope that binds
   * an AppRouter.
   */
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

  /**
   * False marks the presenter as unscoped, so Toothpick builds a fresh one on each request.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
