/*
 * Toothpick builds an AppLauncher on the EventBus bound in the requesting scope under no name; the
 * local is called router and is the only argument. No flag is set, so this factory asks for no
 * caching or scope, and getTargetScope keeps its argument.
 */
package ru.quasalor.market.presentation;

import unnamed.EventBus;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds AppLauncher with the global router.
 */
public final class AppLauncher__Factory implements Factory<AppLauncher> {
  @Override
  public AppLauncher createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    EventBus router = targetScope.getInstance(EventBus.class);
    return new AppLauncher(router);}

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
