/*
 * Lets Toothpick make a GsonProvider through its no-argument constructor, so createInstance needs
 * no binding from the scope. All flags report false, so the factory asks for no singleton,
 * releasable or scope handling, and getTargetScope keeps the given scope.
 */
package ru.quasalor.market.di.provider;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds GsonProvider, which takes nothing.
 */
public final class GsonProvider__Factory implements Factory<GsonProvider> {
  @Override
  public GsonProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new GsonProvider();}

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
