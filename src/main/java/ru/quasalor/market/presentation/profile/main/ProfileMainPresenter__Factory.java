/*
 * Assembles a ProfileMainPresenter for Toothpick from six lookups in the requesting scope: the
 * account, common and session interactors, the resource manager, the router and the error handler.
 * Each is resolved by type with no name and passed to the constructor in the same order it is
 * fetched.
 */
package ru.quasalor.market.presentation.profile.main;

import ru.quasalor.market.model.interactor.AccountInteractor;
import ru.quasalor.market.model.interactor.CommonInteractor;
import ru.quasalor.market.model.interactor.SessionInteractor;
import ru.quasalor.market.model.system.ResourceManager;
import ru.quasalor.market.presentation._global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

import unnamed.AppRouter;

/**
 * Builds ProfileMainPresenter with the flow router of the profile.
 */
public final class ProfileMainPresenter__Factory implements Factory<ProfileMainPresenter> {
  @Override
  public ProfileMainPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AccountInteractor accountInteractor = targetScope.getInstance(AccountInteractor.class);
    CommonInteractor commonInteractor = targetScope.getInstance(CommonInteractor.class);
    SessionInteractor sessionInteractor = targetScope.getInstance(SessionInteractor.class);
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    // The AppRouter is whichever one the nearest scope in the chain binds, so the scope that
    // requests this presenter decides which router it drives.
    AppRouter router = targetScope.getInstance(AppRouter.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    return new ProfileMainPresenter(accountInteractor, commonInteractor, sessionInteractor, resourceManager, router, errorHandler);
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

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * False, like the other flags, so the presenter is never shared between requests for it.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
