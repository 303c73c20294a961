/*
 * Creates a ProductListPresenter for Toothpick. It resolves a named ProductFilterHolder and a
 * Category, four interactors, an AppRouter, an ErrorHandler and a Paginator.Store from the
 * requesting scope and passes them in constructor order. Two of these lookups use raw classes,
 * which the method's unchecked suppression covers.
 */
package ru.quasalor.market.presentation.catalog.product.list;

import ru.quasalor.market.entity.ProductFilterResponse;
import ru.quasalor.market.entity.catalog.Category;
import ru.quasalor.market.entity.catalog.ProductShort;
import ru.quasalor.market.model.interactor.AccountInteractor;
import ru.quasalor.market.model.interactor.CartInteractor;
import ru.quasalor.market.model.interactor.CatalogInteractor;
import ru.quasalor.market.model.interactor.FavoriteInteractor;
import ru.quasalor.market.presentation._global.ErrorHandler;
import ru.quasalor.market.presentation._global.Paginator;
import unnamed.AppRouter;
import unnamed.ProductFilterHolder;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds ProductListPresenter with the screen's category and held filter, its flow's router and a
 * new paginator.
 */
public final class ProductListPresenter__Factory implements Factory<ProductListPresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public ProductListPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Only a ProductFilterHolder bound under this exact name string matches. The raw-class result
    // is assigned to ProductFilterHolder<ProductFilterResponse> without a checked cast.
    ProductFilterHolder<ProductFilterResponse> productFilter =
        targetScope.getInstance(ProductFilterHolder.class, "ru.quasalor.market.di.ProductFilterResponse");
    Category category = targetScope.getInstance(Category.class);
    AccountInteractor accountInteractor = targetScope.getInstance(AccountInteractor.class);
    CatalogInteractor catalogInteractor = targetScope.getInstance(CatalogInteractor.class);
    FavoriteInteractor favoriteInteractor = targetScope.getInstance(FavoriteInteractor.class);
    CartInteractor cartInteractor = targetScope.getInstance(CartInteractor.class);
    AppRouter router = targetScope.getInstance(AppRouter.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    // The Store is fetched through the raw Paginator.Store class, so its element type is not
    // checked. A binding for any element type would be returned here as a Store<ProductShort>.
    Paginator.Store<ProductShort> paginator = targetScope.getInstance(Paginator.Store.class);
    // The paginator is the last constructor argument, after the router and error handler.
    return new ProductListPresenter(productFilter, category, accountInteractor, catalogInteractor, favoriteInteractor,
        cartInteractor, router, errorHandler, paginator);}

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
   * Lookups begin in the caller's scope, so both the named holder and the Paginator.Store binding
   * must be reachable from it.
   */
  @Override
  public Scope getTargetScope(Scope scope) { return scope; }
}
