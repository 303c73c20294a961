/*
 * Assembles a SignInPresenter for Toothpick from the sign, common and account interactors, the
 * router, the resource manager and the error handler. Each is resolved by type in the requesting
 * scope and passed to the constructor in the order fetched.
 */
package ru.quasalor.market.presentation.sign.in;

import ru.quasalor.market.model.interactor.AccountInteractor;
import ru.quasalor.market.model.interactor.CommonInteractor;
import ru.quasalor.market.model.interactor.SignInteractor;
import ru.quasalor.market.model.system.ResourceManager;
import ru.quasalor.market.presentation._global.ErrorHandler;
import unnamed.AppRouter;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds SignInPresenter with the router of the flow it is shown in.
 */
public final class SignInPresenter__Factory implements Factory<SignInPresenter> {
  @Override
  public SignInPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SignInteractor signInteractor = targetScope.getInstance(SignInteractor.class);
    CommonInteractor commonInteractor = targetScope.getInstance(CommonInteractor.class);
    AccountInteractor accountInteractor = targetScope.getInstance(AccountInteractor.class);
    // Which AppRouter is used depends on the scope that requests the presenter, since lookups
    // start there and climb to its parents.
    AppRouter router = targetScope.getInstance(AppRouter.class);
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    return new SignInPresenter(signInteractor, commonInteractor, accountInteractor, router, resourceManager, errorHandler);}

  @Override
  public boolean hasReleasableAnnotation() { return false; }

  @Override
  public boolean hasProvidesSingletonAnnotation() { return false; }

  @Override
  public boolean hasProvidesReleasableAnnotation() { return false; }

  @Override
  public boolean hasSingletonAnnotation() { return false; }

  /**
   * With all five flags false, Toothpick neither caches nor scopes the presenter, so every request
   * runs createInstance.
   */
  @Override
  public boolean hasScopeAnnotation() { return false; }

  @Override
  public Scope getTargetScope(Scope scope) { return scope; }
}
