/*
 * Resolves a router and a resource manager from the scope Toothpick passes in and hands them to
 * the constructor, so every call yields a new SignRecoveryPresenter. Every annotation flag reports
 * false, so Toothpick keeps no instance for reuse. getTargetScope returns the given scope
 * unchanged, so the router comes from whichever scope the lookup started in.
 */
package ru.quasalor.market.presentation.sign.recovery;

import ru.quasalor.market.model.system.ResourceManager;
import unnamed.AppRouter;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds SignRecoveryPresenter with the recovery flow's router.
 */
public final class SignRecoveryPresenter__Factory implements Factory<SignRecoveryPresenter> {
  @Override
  public SignRecoveryPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AppRouter router = targetScope.getInstance(AppRouter.class);
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    return new SignRecoveryPresenter(router, resourceManager);}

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
