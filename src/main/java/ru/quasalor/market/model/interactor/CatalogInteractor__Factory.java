/*
 * Builds a CatalogInteractor from an AccountInteractor, MainApi, AuthHolder and SchedulersProvider
 * in the requesting scope. Requesting AccountInteractor runs that factory, which requests
 * CommonInteractor and its holders in turn, so constructing a catalog interactor can build a deep
 * tree of objects on every call when none of them is bound as a singleton.
 */
package ru.quasalor.market.model.interactor;

import ru.quasalor.market.model.data.server.client.AuthHolder;

import toothpick.Factory;
import toothpick.Scope;

import unnamed.SchedulersProvider;
import unnamed.MainApi;

public final class CatalogInteractor__Factory implements Factory<CatalogInteractor> {
  @Override
  public CatalogInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AccountInteractor accountInteractor = targetScope.getInstance(AccountInteractor.class);
    MainApi rpcApi2 = targetScope.getInstance(MainApi.class);
    AuthHolder authHolder = targetScope.getInstance(AuthHolder.class);
    SchedulersProvider schedulers = targetScope.getInstance(SchedulersProvider.class);
    return new CatalogInteractor(accountInteractor, rpcApi2, authHolder, schedulers);}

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
