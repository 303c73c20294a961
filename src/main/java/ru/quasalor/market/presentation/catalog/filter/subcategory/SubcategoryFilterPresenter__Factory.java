/*
 * Creates a SubcategoryFilterPresenter for Toothpick. A CategoryListResponse, a
 * ProductFilterResponse, a CatalogInteractor, an AppRouter and an ErrorHandler are read from the
 * requesting scope and passed to the constructor in that order.
 */
package ru.quasalor.market.presentation.catalog.filter.subcategory;

import ru.quasalor.market.entity.CategoryListResponse;
import ru.quasalor.market.entity.ProductFilterResponse;
import ru.quasalor.market.model.interactor.CatalogInteractor;
import ru.quasalor.market.presentation._global.ErrorHandler;
import unnamed.AppRouter;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds SubcategoryFilterPresenter with what the filter found and the filter itself.
 */
public final class SubcategoryFilterPresenter__Factory implements Factory<SubcategoryFilterPresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public SubcategoryFilterPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The category list is taken as a plain type binding, so the scope that opens this screen must
    // bind the response it wants shown.
    CategoryListResponse categoryListResponse = targetScope.getInstance(CategoryListResponse.class);
    // This ProductFilterResponse is fetched by type with no name qualifier, unlike the named
    // holder lookup other filter factories use. A differently keyed binding will not satisfy it.
    ProductFilterResponse productFilter = targetScope.getInstance(ProductFilterResponse.class);
    CatalogInteractor catalogInteractor = targetScope.getInstance(CatalogInteractor.class);
    AppRouter router = targetScope.getInstance(AppRouter.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    // The argument order must track the constructor; the two response objects come first.
    return new SubcategoryFilterPresenter(categoryListResponse, productFilter, catalogInteractor, router, errorHandler);
  }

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
