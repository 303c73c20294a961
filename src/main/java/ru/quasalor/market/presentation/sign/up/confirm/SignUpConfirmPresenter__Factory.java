/*
 * Builds a fresh SignUpConfirmPresenter on every call from five values found in the requesting
 * scope: the expiry wrapper, the sign interactor, the schedulers, the router and the error
 * handler. No annotation flag is set, so Toothpick never reuses an instance, and the lookup scope
 * is the one passed in.
 */
package ru.quasalor.market.presentation.sign.up.confirm;

import ru.quasalor.market.di.PrimitiveWrapper;
import ru.quasalor.market.model.interactor.SignInteractor;
import ru.quasalor.market.presentation._global.ErrorHandler;
import unnamed.AppRouter;
import unnamed.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds SignUpConfirmPresenter; the code's expiry (PrimitiveWrapper) is bound by the fragment's scope.
 */
public final class SignUpConfirmPresenter__Factory implements Factory<SignUpConfirmPresenter> {
  @Override
  public SignUpConfirmPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The raw PrimitiveWrapper lookup means the scope's binding for that class is taken to hold a
    // Long. The cast is unchecked, so a wrong content type shows up only when the presenter reads
    // the value.
    PrimitiveWrapper<Long> timeLeftStampWrapper = (PrimitiveWrapper<Long>) targetScope.getInstance(PrimitiveWrapper.class);
    SignInteractor signInteractor = targetScope.getInstance(SignInteractor.class);
    SchedulersProvider schedulers = targetScope.getInstance(SchedulersProvider.class);
    AppRouter router = targetScope.getInstance(AppRouter.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    return new SignUpConfirmPresenter(timeLeftStampWrapper, signInteractor, schedulers, router, errorHandler);}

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
