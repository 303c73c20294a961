/*
 * Provides CommonInteractor, the object AccountInteractor__Factory requests first, by resolving
 * MainApi, RegionHolder, ConfigurationHolder, Prefs and a SchedulersProvider from the requesting
 * scope. RegionHolder and ConfigurationHolder each come from their own factories and each needs
 * only schedulers, so this graph ends there without touching AuthHolder.
 */
package ru.quasalor.market.model.interactor;

import ru.quasalor.market.model.data.server.client.ConfigurationHolder;
import ru.quasalor.market.model.data.server.client.RegionHolder;
import ru.quasalor.market.model.data.storage.Prefs;

import toothpick.Factory;
import toothpick.Scope;

import unnamed.SchedulersProvider;
import unnamed.MainApi;

public final class CommonInteractor__Factory implements Factory<CommonInteractor> {
  @Override
  public CommonInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    MainApi rpcApi2 = targetScope.getInstance(MainApi.class);
    RegionHolder regionHolder = targetScope.getInstance(RegionHolder.class);
    ConfigurationHolder configurationHolder = targetScope.getInstance(ConfigurationHolder.class);
    // Prefs is requested here as well as by the AuthHolder and ContractHolder factories; whether
    // those share one object depends on how the scope binds Prefs.
    Prefs prefs = targetScope.getInstance(Prefs.class);
    SchedulersProvider schedulers = targetScope.getInstance(SchedulersProvider.class);
    // The five arguments follow constructor order: MainApi, RegionHolder, ConfigurationHolder,
    // Prefs, schedulers.
    return new CommonInteractor(rpcApi2, regionHolder, configurationHolder, prefs, schedulers);}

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
