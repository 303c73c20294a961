/*
 * Builds a SubcategoryPresenter for Toothpick by pulling its four dependencies out of the scope it
 * is handed and passing them to the constructor in that same order. Because every annotation query
 * answers false, Toothpick neither caches the presenter nor binds it to a particular scope, so
 * each request gets a new one.
 */
package ru.quasalor.market.presentation.catalog.subcategory;

import ru.quasalor.market.entity.catalog.Category;
import ru.quasalor.market.model.interactor.CatalogInteractor;
import ru.quasalor.market.presentation._global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

import unnamed.AppRouter;

public final class SubcategoryPresenter__Factory implements Factory<SubcategoryPresenter> {
  @Override
  public SubcategoryPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Resolved by type alone, so whichever Category the scope chain binds becomes the presenter's
    // selected subcategory.
    Category selectedSubcategory = targetScope.getInstance(Category.class);
    CatalogInteractor catalogInteractor = targetScope.getInstance(CatalogInteractor.class);
    AppRouter router = targetScope.getInstance(AppRouter.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    return new SubcategoryPresenter(selectedSubcategory, catalogInteractor, router, errorHandler);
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
