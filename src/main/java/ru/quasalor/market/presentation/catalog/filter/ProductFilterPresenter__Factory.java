/*
 * Creates a ProductFilterPresenter for Toothpick. It combines a named ProductFilterHolder and a
 * Category with catalog and filter interactors, a ResourceManager, an AppRouter and an
 * ErrorHandler, all read from the requesting scope. The only non-type key is the holder's name
 * qualifier.
 */
package ru.quasalor.market.presentation.catalog.filter;

import ru.quasalor.market.entity.ProductFilterResponse;
import ru.quasalor.market.entity.catalog.Category;
import ru.quasalor.market.model.interactor.CatalogInteractor;
import ru.quasalor.market.model.interactor.FilterInteractor;
import ru.quasalor.market.model.system.ResourceManager;
import ru.quasalor.market.presentation._global.ErrorHandler;
import unnamed.AppRouter;
import unnamed.ProductFilterHolder;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds ProductFilterPresenter with the screen's category and held filter and its flow's router.
 */
public final class ProductFilterPresenter__Factory implements Factory<ProductFilterPresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public ProductFilterPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The holder is looked up under a name, not by type alone, so only a binding registered with
    // exactly this string matches. The raw class yields an untyped holder, which is why the method
    // suppresses unchecked warnings for the assignment to
    // ProductFilterHolder<ProductFilterResponse>.
    ProductFilterHolder<ProductFilterResponse> filter =
        targetScope.getInstance(ProductFilterHolder.class, "ru.quasalor.market.di.ProductFilterResponse");
    // The Category comes from an unnamed type binding, so the scope opening this screen decides
    // which category the filter applies to.
    Category category = targetScope.getInstance(Category.class);
    CatalogInteractor catalogInteractor = targetScope.getInstance(CatalogInteractor.class);
    FilterInteractor filterInteractor = targetScope.getInstance(FilterInteractor.class);
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    AppRouter router = targetScope.getInstance(AppRouter.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    return new ProductFilterPresenter(filter, category, catalogInteractor, filterInteractor, resourceManager, router,
        errorHandler);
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

  /**
   * Lookups start at the caller's scope, so the named holder and Category must be bound there or
   * in a parent.
   */
  @Override
  public Scope getTargetScope(Scope scope) { return scope; }
}
