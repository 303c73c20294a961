/*
 * Toothpick makes an ApplicationPresenter from the CommonInteractor and ErrorHandler of the
 * requesting scope, in constructor order. Resolving ErrorHandler can in turn need the EventBus,
 * ResourceManager, SchedulersProvider and Prefs bindings. All flags are false, so this factory
 * sets no instance rule of its own, and getTargetScope returns the scope unchanged.
 */
package ru.quasalor.market.presentation;

import ru.quasalor.market.model.interactor.CommonInteractor;
import ru.quasalor.market.presentation._global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds ApplicationPresenter in the app scope.
 */
public final class ApplicationPresenter__Factory implements Factory<ApplicationPresenter> {
  @Override
  public ApplicationPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CommonInteractor commonInteractor = targetScope.getInstance(CommonInteractor.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    return new ApplicationPresenter(commonInteractor, errorHandler);}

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
