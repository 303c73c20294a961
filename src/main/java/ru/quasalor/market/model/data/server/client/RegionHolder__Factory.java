/*
 * Builds a RegionHolder from the SchedulersProvider found in the requesting scope. Both
 * CommonInteractor__Factory and AccountInteractor__Factory ask the scope for a RegionHolder, and
 * since this factory reports no singleton marker, each of those requests may get its own instance
 * unless a binding says otherwise.
 */
package ru.quasalor.market.model.data.server.client;

import toothpick.Factory;
import toothpick.Scope;

import unnamed.SchedulersProvider;

public final class RegionHolder__Factory implements Factory<RegionHolder> {
  @Override
  public RegionHolder createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SchedulersProvider schedulers = targetScope.getInstance(SchedulersProvider.class);
    return new RegionHolder(schedulers);}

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
