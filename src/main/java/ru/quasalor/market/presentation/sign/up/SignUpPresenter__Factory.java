/*
 * Resolves the two interactors, the router and the error handler from the scope it is handed, then
 * builds a new SignUpPresenter from them. With every annotation flag false, Toothpick keeps no
 * instance, so each lookup of SignUpPresenter runs this method again. getTargetScope returns its
 * argument, so the presenter gets the router bound nearest to where the lookup began, which is how
 * it gets its flow's router.
 */
package ru.quasalor.market.presentation.sign.up;

import ru.quasalor.market.model.interactor.CommonInteractor;
import ru.quasalor.market.model.interactor.SignInteractor;
import ru.quasalor.market.presentation._global.ErrorHandler;
import unnamed.AppRouter;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds SignUpPresenter with the router of the flow it is shown in.
 */
public final class SignUpPresenter__Factory implements Factory<SignUpPresenter> {
  @Override
  public SignUpPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CommonInteractor commonInteractor = targetScope.getInstance(CommonInteractor.class);
    SignInteractor signInteractor = targetScope.getInstance(SignInteractor.class);
    AppRouter router = targetScope.getInstance(AppRouter.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    return new SignUpPresenter(commonInteractor, signInteractor, router, errorHandler);}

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
