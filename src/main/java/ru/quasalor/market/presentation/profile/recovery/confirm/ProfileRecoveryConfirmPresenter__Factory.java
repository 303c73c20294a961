/*
 * Assembles a ProfileRecoveryConfirmPresenter for Toothpick from a PrimitiveWrapper, the sign
 * interactor, a SchedulersProvider, the router and the error handler. Each is resolved by type in
 * the requesting scope and passed in that order.
 */
package ru.quasalor.market.presentation.profile.recovery.confirm;

import ru.quasalor.market.di.PrimitiveWrapper;
import ru.quasalor.market.model.interactor.SignInteractor;
import ru.quasalor.market.presentation._global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

import unnamed.AppRouter;
import unnamed.SchedulersProvider;

/**
 * Builds ProfileRecoveryConfirmPresenter; the code's deadline comes from the fragment's scope.
 */
public final class ProfileRecoveryConfirmPresenter__Factory implements Factory<ProfileRecoveryConfirmPresenter> {
  @Override
  public ProfileRecoveryConfirmPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Unnamed lookup by type, so the nearest PrimitiveWrapper binding on the scope chain is the
    // one the presenter gets.
    PrimitiveWrapper timeLeftStampWrapper = targetScope.getInstance(PrimitiveWrapper.class);
    // Uses SignInteractor where the email confirm factory uses AccountInteractor; the rest of the
    // argument list has the same shape.
    SignInteractor signInteractor = targetScope.getInstance(SignInteractor.class);
    SchedulersProvider schedulers = targetScope.getInstance(SchedulersProvider.class);
    AppRouter router = targetScope.getInstance(AppRouter.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    return new ProfileRecoveryConfirmPresenter(timeLeftStampWrapper, signInteractor, schedulers, router, errorHandler);
  }

  /**
   * Returns the caller's scope as is.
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
