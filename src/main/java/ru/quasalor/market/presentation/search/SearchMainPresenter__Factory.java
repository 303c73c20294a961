/*
 * Assembles a SearchMainPresenter for Toothpick from a single AppRouter lookup in the requesting
 * scope.
 */
package ru.quasalor.market.presentation.search;

import unnamed.AppRouter;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds SearchMainPresenter with its flow's router.
 */
public final class SearchMainPresenter__Factory implements Factory<SearchMainPresenter> {
  @Override
  public SearchMainPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // This is the only dependency. The router comes from the nearest scope that binds an
    // AppRouter, so requesting the presenter from a different flow's scope changes which router it
    // drives.
    AppRouter router = targetScope.getInstance(AppRouter.class);
    return new SearchMainPresenter(router);}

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
