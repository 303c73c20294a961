/*
 * Creates a ProductDetailsPresenter for Toothpick. It reads the ProductShort bound for the screen,
 * then account, catalog, favorite and cart interactors, an AppRouter and an ErrorHandler, from the
 * requesting scope and passes them in constructor order.
 */
package ru.quasalor.market.presentation.catalog.product.detail;

import ru.quasalor.market.entity.catalog.ProductShort;
import ru.quasalor.market.model.interactor.AccountInteractor;
import ru.quasalor.market.model.interactor.CartInteractor;
import ru.quasalor.market.model.interactor.CatalogInteractor;
import ru.quasalor.market.model.interactor.FavoriteInteractor;
import ru.quasalor.market.presentation._global.ErrorHandler;
import unnamed.AppRouter;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds ProductDetailsPresenter with the screen's product and its flow's router.
 */
public final class ProductDetailsPresenter__Factory implements Factory<ProductDetailsPresenter> {
  @Override
  public ProductDetailsPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The product is resolved by type alone, so the nearest ProductShort binding decides which
    // product the screen describes.
    ProductShort productShort = targetScope.getInstance(ProductShort.class);
    AccountInteractor accountInteractor = targetScope.getInstance(AccountInteractor.class);
    CatalogInteractor catalogInteractor = targetScope.getInstance(CatalogInteractor.class);
    FavoriteInteractor favoriteInteractor = targetScope.getInstance(FavoriteInteractor.class);
    CartInteractor cartInteractor = targetScope.getInstance(CartInteractor.class);
    // AppRouter is resolved after all four interactors. Whichever AppRouter the nearest scope
    // binds is the one the presenter navigates with.
    AppRouter router = targetScope.getInstance(AppRouter.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    // The seven arguments are positional and must stay aligned with the constructor's parameter
    // list.
    return new ProductDetailsPresenter(productShort, accountInteractor, catalogInteractor, favoriteInteractor,
        cartInteractor, router, errorHandler);}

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
