/*
 * Builds an AuthHolder for Toothpick by pulling an EventBus, Prefs and RpcApi out of the
 * requesting scope and passing them to the constructor in that order. The five flag methods all
 * answer false and getTargetScope hands back the same scope, so nothing here ties AuthHolder to a
 * particular scope or lifetime.
 */
package ru.quasalor.market.model.data.server.client;

import ru.quasalor.market.model.data.storage.Prefs;

import toothpick.Factory;
import toothpick.Scope;

import unnamed.RpcApi;
import unnamed.EventBus;

public final class AuthHolder__Factory implements Factory<AuthHolder> {
  @Override
  public AuthHolder createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    EventBus eventBus = targetScope.getInstance(EventBus.class);
    Prefs prefs = targetScope.getInstance(Prefs.class);
    RpcApi rpcApi = targetScope.getInstance(RpcApi.class);
    return new AuthHolder(eventBus, prefs, rpcApi);}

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
