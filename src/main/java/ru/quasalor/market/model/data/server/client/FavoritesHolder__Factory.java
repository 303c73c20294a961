/*
 * Makes a FavoritesHolder whose one dependency is the SchedulersProvider resolved from the
 * requesting scope; FavoriteInteractor__Factory asks the scope for this holder as its fourth
 * constructor argument.
 */
package ru.quasalor.market.model.data.server.client;

import toothpick.Factory;
import toothpick.Scope;

import unnamed.SchedulersProvider;

public final class FavoritesHolder__Factory implements Factory<FavoritesHolder> {
  @Override
  public FavoritesHolder createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SchedulersProvider schedulers = targetScope.getInstance(SchedulersProvider.class);
    return new FavoritesHolder(schedulers);}

  @Override
  public boolean hasReleasableAnnotation() { return false; }

  @Override
  public boolean hasProvidesSingletonAnnotation() { return false; }

  @Override
  public boolean hasProvidesReleasableAnnotation() { return false; }

  /**
   * All five flags are false, so Toothpick treats the class as unscoped and not a singleton; any
   * sharing of one FavoritesHolder must come from a scope binding.
   */
  @Override
  public boolean hasSingletonAnnotation() { return false; }

  @Override
  public boolean hasScopeAnnotation() { return false; }

  @Override
  public Scope getTargetScope(Scope scope) { return scope; }
}
