/*
 * Creates an EditUserFilterPresenter for Toothpick. The LsrUserProductFilter and Category bound
 * for the screen are joined with catalog and filter interactors, a ResourceManager, an AppRouter
 * and an ErrorHandler, all resolved from the requesting scope.
 */
package ru.quasalor.market.presentation.catalog.filter.userfilters.edit;

import ru.quasalor.market.entity.LsrUserProductFilter;
import ru.quasalor.market.entity.catalog.Category;
import ru.quasalor.market.model.interactor.CatalogInteractor;
import ru.quasalor.market.model.interactor.FilterInteractor;
import ru.quasalor.market.model.system.ResourceManager;
import ru.quasalor.market.presentation._global.ErrorHandler;
import unnamed.AppRouter;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds EditUserFilterPresenter with the screen's saved set and category and its flow's router.
 */
public final class EditUserFilterPresenter__Factory implements Factory<EditUserFilterPresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public EditUserFilterPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The LsrUserProductFilter is resolved by type with no name. Only one such binding is visible
    // from a given scope, with the nearest taking precedence.
    LsrUserProductFilter userFilter = targetScope.getInstance(LsrUserProductFilter.class);
    Category category = targetScope.getInstance(Category.class);
    CatalogInteractor catalogInteractor = targetScope.getInstance(CatalogInteractor.class);
    FilterInteractor filterInteractor = targetScope.getInstance(FilterInteractor.class);
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    AppRouter router = targetScope.getInstance(AppRouter.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    // The arguments follow the constructor order exactly. Adding or reordering constructor
    // parameters requires this call and the lookups above to change with it.
    return new EditUserFilterPresenter(userFilter, category, catalogInteractor, filterInteractor, resourceManager, router, errorHandler);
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
   * The caller's scope is the target, so these screen-specific bindings must be reachable from it
   * or its parents.
   */
  @Override
  public Scope getTargetScope(Scope scope) { return scope; }
}
