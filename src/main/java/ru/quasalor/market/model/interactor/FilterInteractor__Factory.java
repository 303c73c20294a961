/*
 * Produces a FilterInteractor from an AccountInteractor, MainApi, AuthHolder and
 * SchedulersProvider in the requesting scope. Its lookups and argument order match
 * CatalogInteractor__Factory type for type, yet a change to one constructor signature does not
 * carry over to the other.
 */
package ru.quasalor.market.model.interactor;

import ru.quasalor.market.model.data.server.client.AuthHolder;

import toothpick.Factory;
import toothpick.Scope;

import unnamed.SchedulersProvider;
import unnamed.MainApi;

public final class FilterInteractor__Factory implements Factory<FilterInteractor> {
  @Override
  public FilterInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AccountInteractor accountInteractor = targetScope.getInstance(AccountInteractor.class);
    MainApi rpcApi2 = targetScope.getInstance(MainApi.class);
    AuthHolder authHolder = targetScope.getInstance(AuthHolder.class);
    SchedulersProvider schedulers = targetScope.getInstance(SchedulersProvider.class);
    // Because all four arguments have distinct types, a reordered constructor would fail to
    // compile here rather than silently swap values.
    return new FilterInteractor(accountInteractor, rpcApi2, authHolder, schedulers);}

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
