/*
 * Builds a PromotionInteractor from an AccountInteractor, MainApi, ConfigurationHolder, AuthHolder
 * and SchedulersProvider resolved in the requesting scope. Besides CommonInteractor__Factory, it
 * is the only factory here that asks for ConfigurationHolder directly, and since AccountInteractor
 * already reaches that holder through CommonInteractor, each promotion interactor triggers two
 * ConfigurationHolder requests.
 */
package ru.quasalor.market.model.interactor;

import ru.quasalor.market.model.data.server.client.AuthHolder;
import ru.quasalor.market.model.data.server.client.ConfigurationHolder;

import toothpick.Factory;
import toothpick.Scope;

import unnamed.SchedulersProvider;
import unnamed.MainApi;

public final class PromotionInteractor__Factory implements Factory<PromotionInteractor> {
  @Override
  public PromotionInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // AccountInteractor is looked up first, so a failure anywhere in its chain stops creation
    // before the other four lookups.
    AccountInteractor accountInteractor = targetScope.getInstance(AccountInteractor.class);
    MainApi rpcApi2 = targetScope.getInstance(MainApi.class);
    ConfigurationHolder configurationHolder = targetScope.getInstance(ConfigurationHolder.class);
    AuthHolder authHolder = targetScope.getInstance(AuthHolder.class);
    SchedulersProvider schedulers = targetScope.getInstance(SchedulersProvider.class);
    // Argument order must match the constructor: account interactor, MainApi, configuration
    // holder, auth holder, schedulers.
    return new PromotionInteractor(accountInteractor, rpcApi2, configurationHolder, authHolder, schedulers);}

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
