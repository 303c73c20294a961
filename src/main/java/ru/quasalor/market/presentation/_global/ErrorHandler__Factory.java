/*
 * Toothpick calls createInstance to build an ErrorHandler, resolving each of its four dependencies
 * from the requesting scope by type and under no name. The flags all report false, so the factory
 * asks for no singleton, releasable or scope handling, and getTargetScope uses the given scope.
 */
package ru.quasalor.market.presentation._global;

import ru.quasalor.market.model.data.storage.Prefs;
import ru.quasalor.market.model.system.ResourceManager;
import unnamed.EventBus;
import unnamed.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds ErrorHandler from the global router, resources, schedulers and prefs, in constructor order.
 */
public final class ErrorHandler__Factory implements Factory<ErrorHandler> {
  @Override
  public ErrorHandler createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    EventBus router = targetScope.getInstance(EventBus.class);
    // Resolving ResourceManager and Prefs can run their own factories, which need the Context and
    // ConfigurationHolder from this same scope.
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    SchedulersProvider schedulers = targetScope.getInstance(SchedulersProvider.class);
    Prefs prefs = targetScope.getInstance(Prefs.class);
    return new ErrorHandler(router, resourceManager, schedulers, prefs);}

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
