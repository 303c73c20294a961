/*
 * Supplies a SignInteractor built from RpcApi, Prefs, AuthHolder and a SchedulersProvider in the
 * requesting scope, passed in that order.
 */
package ru.quasalor.market.model.interactor;

import ru.quasalor.market.model.data.server.client.AuthHolder;
import ru.quasalor.market.model.data.storage.Prefs;

import toothpick.Factory;
import toothpick.Scope;

import unnamed.RpcApi;
import unnamed.SchedulersProvider;

/**
 * Builds SignInteractor. It uses RpcApi rather than MainApi, the same API type AuthHolder is built
 * from.
 */
public final class SignInteractor__Factory implements Factory<SignInteractor> {
  @Override
  public SignInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    RpcApi rpcApi = targetScope.getInstance(RpcApi.class);
    Prefs prefs = targetScope.getInstance(Prefs.class);
    // Resolving AuthHolder here triggers a second request for RpcApi and Prefs inside
    // AuthHolder__Factory, plus one for EventBus, which this interactor does not take directly.
    AuthHolder authHolder = targetScope.getInstance(AuthHolder.class);
    SchedulersProvider schedulers = targetScope.getInstance(SchedulersProvider.class);
    return new SignInteractor(rpcApi, prefs, authHolder, schedulers);}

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

  /**
   * Keeping the same scope means all four lookups, and the nested ones, search from where
   * SignInteractor was requested.
   */
  @Override
  public Scope getTargetScope(Scope scope) { return scope; }
}
