/*
 * Supplies Toothpick with a ConfigurationHolder whose only dependency is the SchedulersProvider
 * found in the requesting scope.
 */
package ru.quasalor.market.model.data.server.client;

import toothpick.Factory;
import toothpick.Scope;

import unnamed.SchedulersProvider;

public final class ConfigurationHolder__Factory implements Factory<ConfigurationHolder> {
  @Override
  public ConfigurationHolder createInstance(Scope scope) {
    // Because getTargetScope returns its argument unchanged, the lookup below searches the same
    // scope that asked for the holder.
    Scope targetScope = getTargetScope(scope);
    SchedulersProvider schedulers = targetScope.getInstance(SchedulersProvider.class);
    return new ConfigurationHolder(schedulers);}

  @Override
  public boolean hasReleasableAnnotation() { return false; }

  @Override
  public boolean hasProvidesSingletonAnnotation() { return false; }

  @Override
  public boolean hasProvidesReleasableAnnotation() { return false; }

  /**
   * False here means the class carries no singleton marker, so repeated requests are not cached on
   * this factory's account.
   */
  @Override
  public boolean hasSingletonAnnotation() { return false; }

  @Override
  public boolean hasScopeAnnotation() { return false; }

  @Override
  public Scope getTargetScope(Scope scope) { return scope; }
}
