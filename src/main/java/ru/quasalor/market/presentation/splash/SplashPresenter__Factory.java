/*
 * Builds a new SplashPresenter from the session and common interactors, an EventBus and the error
 * handler, all looked up in the scope passed to createInstance. All annotation flags are false, so
 * each request builds another presenter, and getTargetScope leaves the scope unchanged.
 */
package ru.quasalor.market.presentation.splash;

import ru.quasalor.market.model.interactor.CommonInteractor;
import ru.quasalor.market.model.interactor.SessionInteractor;
import ru.quasalor.market.presentation._global.ErrorHandler;
import unnamed.EventBus;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds SplashPresenter with the global router.
 */
public final class SplashPresenter__Factory implements Factory<SplashPresenter> {
  @Override
  public SplashPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SessionInteractor sessionInteractor = targetScope.getInstance(SessionInteractor.class);
    CommonInteractor commonInteractor = targetScope.getInstance(CommonInteractor.class);
    // The presenter's router parameter gets the EventBus bound in this scope, the same type that
    // ApplicationActivity receives as its router.
    EventBus router = targetScope.getInstance(EventBus.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    return new SplashPresenter(sessionInteractor, commonInteractor, router, errorHandler);}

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
