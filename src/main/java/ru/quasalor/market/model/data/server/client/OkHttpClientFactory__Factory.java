/*
 * Lets Toothpick create an OkHttpClientFactory with its no-argument constructor; the three API
 * provider factories request this type. With every flag false the factory asks for no singleton,
 * releasable or scope treatment, and getTargetScope returns the scope unchanged.
 */
package ru.quasalor.market.model.data.server.client;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds OkHttpClientFactory, which takes nothing.
 */
public final class OkHttpClientFactory__Factory implements Factory<OkHttpClientFactory> {
  @Override
  public OkHttpClientFactory createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new OkHttpClientFactory();}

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
