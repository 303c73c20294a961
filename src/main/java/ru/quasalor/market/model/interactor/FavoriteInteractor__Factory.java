/*
 * Builds a FavoriteInteractor from an AccountInteractor, MainApi, AuthHolder, FavoritesHolder and
 * SchedulersProvider, all taken from the requesting scope and passed in that order.
 * FavoritesHolder is requested by no other interactor factory here, and it needs just schedulers.
 */
package ru.quasalor.market.model.interactor;

import ru.quasalor.market.model.data.server.client.AuthHolder;
import ru.quasalor.market.model.data.server.client.FavoritesHolder;

import toothpick.Factory;
import toothpick.Scope;

import unnamed.SchedulersProvider;
import unnamed.MainApi;

public final class FavoriteInteractor__Factory implements Factory<FavoriteInteractor> {
  @Override
  public FavoriteInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // AccountInteractor comes first, so its whole chain, CommonInteractor and the region,
    // configuration and contract holders included, is built before the favorites holder.
    AccountInteractor accountInteractor = targetScope.getInstance(AccountInteractor.class);
    MainApi rpcApi2 = targetScope.getInstance(MainApi.class);
    AuthHolder authHolder = targetScope.getInstance(AuthHolder.class);
    FavoritesHolder favoritesHolder = targetScope.getInstance(FavoritesHolder.class);
    SchedulersProvider schedulers = targetScope.getInstance(SchedulersProvider.class);
    return new FavoriteInteractor(accountInteractor, rpcApi2, authHolder, favoritesHolder, schedulers);}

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
