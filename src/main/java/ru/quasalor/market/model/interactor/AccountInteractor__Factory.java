/*
 * Assembles an AccountInteractor from six objects looked up in the requesting scope:
 * CommonInteractor, MainApi, AuthHolder, ContractHolder, RegionHolder and a SchedulersProvider,
 * passed to the constructor in that order. Resolving CommonInteractor alone pulls MainApi,
 * RegionHolder, ConfigurationHolder, Prefs and schedulers through its own factory, so this one
 * call reaches several holder factories.
 */
package ru.quasalor.market.model.interactor;

import ru.quasalor.market.model.data.server.client.AuthHolder;
import ru.quasalor.market.model.data.server.client.ContractHolder;
import ru.quasalor.market.model.data.server.client.RegionHolder;

import toothpick.Factory;
import toothpick.Scope;

import unnamed.SchedulersProvider;
import unnamed.MainApi;

public final class AccountInteractor__Factory implements Factory<AccountInteractor> {
  @Override
  public AccountInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // CommonInteractor is resolved first; if any of its own dependencies cannot be found, the
    // exception surfaces here before the other five lookups run.
    CommonInteractor commonInteractor = targetScope.getInstance(CommonInteractor.class);
    MainApi rpcApi2 = targetScope.getInstance(MainApi.class);
    AuthHolder authHolder = targetScope.getInstance(AuthHolder.class);
    ContractHolder contractHolder = targetScope.getInstance(ContractHolder.class);
    RegionHolder regionHolder = targetScope.getInstance(RegionHolder.class);
    SchedulersProvider schedulers = targetScope.getInstance(SchedulersProvider.class);
    return new AccountInteractor(commonInteractor, rpcApi2, authHolder, contractHolder, regionHolder, schedulers);}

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
