/*
 * Assembles a ProfileRecoveryPasswordPresenter for Toothpick from a String, the sign interactor,
 * the router and the error handler. Each is resolved by type in the requesting scope and passed to
 * the constructor in that order.
 */
package ru.quasalor.market.presentation.profile.recovery.password;

import ru.quasalor.market.model.interactor.SignInteractor;
import ru.quasalor.market.presentation._global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

import unnamed.AppRouter;

/**
 * Builds ProfileRecoveryPasswordPresenter; the phone (the login) is the String the fragment's scope binds.
 */
public final class ProfileRecoveryPasswordPresenter__Factory implements Factory<ProfileRecoveryPasswordPresenter> {
  @Override
  public ProfileRecoveryPasswordPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The String has no name qualifier, so it is whichever String binding is nearest the
    // requesting scope; a second unnamed String nearer in the chain would replace it.
    String phone = targetScope.getInstance(String.class);
    SignInteractor signInteractor = targetScope.getInstance(SignInteractor.class);
    AppRouter router = targetScope.getInstance(AppRouter.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    return new ProfileRecoveryPasswordPresenter(phone, signInteractor, router, errorHandler);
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

  /**
   * False keeps the presenter out of any scope's cache.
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
