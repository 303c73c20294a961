/*
 * Pulls the phone string and three collaborators from the requesting scope and builds a new
 * SignRecoveryPasswordPresenter with them each time it is called. No annotation flag is set, so
 * nothing is cached, and the lookup scope is the one passed in.
 */
package ru.quasalor.market.presentation.sign.recovery.password;

import ru.quasalor.market.model.interactor.SignInteractor;
import ru.quasalor.market.presentation._global.ErrorHandler;
import unnamed.AppRouter;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds SignRecoveryPasswordPresenter; the phone (String) is bound by the fragment's scope.
 */
public final class SignRecoveryPasswordPresenter__Factory implements Factory<SignRecoveryPasswordPresenter> {
  @Override
  public SignRecoveryPasswordPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The lookup uses the bare String class, so whatever String the requesting scope binds is
    // taken as the phone.
    String phone = targetScope.getInstance(String.class);
    SignInteractor signInteractor = targetScope.getInstance(SignInteractor.class);
    AppRouter router = targetScope.getInstance(AppRouter.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    return new SignRecoveryPasswordPresenter(phone, signInteractor, router, errorHandler);}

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
