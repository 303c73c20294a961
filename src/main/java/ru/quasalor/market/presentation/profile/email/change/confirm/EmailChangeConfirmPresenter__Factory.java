/*
 * Assembles an EmailChangeConfirmPresenter for Toothpick from five lookups in the requesting
 * scope: a PrimitiveWrapper, the account interactor, a SchedulersProvider, the router and the
 * error handler. They are passed to the constructor in that order.
 */
package ru.quasalor.market.presentation.profile.email.change.confirm;

import ru.quasalor.market.di.PrimitiveWrapper;
import ru.quasalor.market.model.interactor.AccountInteractor;
import ru.quasalor.market.presentation._global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

import unnamed.AppRouter;
import unnamed.SchedulersProvider;

/**
 * Builds EmailChangeConfirmPresenter; the code's deadline comes from the fragment's scope.
 */
public final class EmailChangeConfirmPresenter__Factory implements Factory<EmailChangeConfirmPresenter> {
  @Override
  public EmailChangeConfirmPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // PrimitiveWrapper is resolved by type without a name, so the requesting scope must bind the
    // instance this screen means; another unnamed binding nearer in the scope chain would shadow
    // it.
    PrimitiveWrapper timeLeftStampWrapper = targetScope.getInstance(PrimitiveWrapper.class);
    AccountInteractor accountInteractor = targetScope.getInstance(AccountInteractor.class);
    SchedulersProvider schedulers = targetScope.getInstance(SchedulersProvider.class);
    AppRouter router = targetScope.getInstance(AppRouter.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    return new EmailChangeConfirmPresenter(timeLeftStampWrapper, accountInteractor, schedulers, router, errorHandler);
  }

  /**
   * Lookups start at the caller's scope.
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
