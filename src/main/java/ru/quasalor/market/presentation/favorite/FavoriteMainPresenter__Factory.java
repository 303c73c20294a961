/*
 * Assembles a FavoriteMainPresenter for Toothpick by resolving four interactors, the router, the
 * error handler and a Paginator.Store from the scope passed in, then calling the constructor with
 * them in the order it declares. getTargetScope hands back that same scope, and all annotation
 * flags are false, so Toothpick keeps no instance and builds a new presenter on every request.
 */
package ru.quasalor.market.presentation.favorite;

import ru.quasalor.market.model.interactor.AccountInteractor;
import ru.quasalor.market.model.interactor.CartInteractor;
import ru.quasalor.market.model.interactor.CatalogInteractor;
import ru.quasalor.market.model.interactor.FavoriteInteractor;
import ru.quasalor.market.presentation._global.ErrorHandler;
import ru.quasalor.market.presentation._global.Paginator;

import toothpick.Factory;
import toothpick.Scope;

import unnamed.AppRouter;

public final class FavoriteMainPresenter__Factory implements Factory<FavoriteMainPresenter> {
  @Override
  public FavoriteMainPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AccountInteractor accountInteractor = targetScope.getInstance(AccountInteractor.class);
    CatalogInteractor catalogInteractor = targetScope.getInstance(CatalogInteractor.class);
    FavoriteInteractor favoriteInteractor = targetScope.getInstance(FavoriteInteractor.class);
    CartInteractor cartInteractor = targetScope.getInstance(CartInteractor.class);
    AppRouter router = targetScope.getInstance(AppRouter.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    // The store is fetched like the other dependencies, so if the scope binds it as a shared
    // instance, every presenter created here works with that same store.
    Paginator.Store paginatorStore = targetScope.getInstance(Paginator.Store.class);
    return new FavoriteMainPresenter(accountInteractor, catalogInteractor, favoriteInteractor, cartInteractor, router, errorHandler, paginatorStore);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
