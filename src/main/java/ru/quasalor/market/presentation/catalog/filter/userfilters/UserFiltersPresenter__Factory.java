/*
 * Creates a UserFiltersPresenter for Toothpick. It reads a UserFilterResponse and a Category bound
 * for the screen, plus a FilterInteractor, an AppRouter, a ResourceManager and an ErrorHandler,
 * from the requesting scope.
 */
package ru.quasalor.market.presentation.catalog.filter.userfilters;

import ru.quasalor.market.entity.UserFilterResponse;
import ru.quasalor.market.entity.catalog.Category;
import ru.quasalor.market.model.interactor.FilterInteractor;
import ru.quasalor.market.model.system.ResourceManager;
import ru.quasalor.market.presentation._global.ErrorHandler;
import unnamed.AppRouter;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds UserFiltersPresenter with the screen's saved sets and category and its flow's router.
 */
public final class UserFiltersPresenter__Factory implements Factory<UserFiltersPresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public UserFiltersPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The UserFilterResponse is looked up by type only. Whatever response the nearest scope binds
    // is the one the presenter receives.
    UserFilterResponse filters = targetScope.getInstance(UserFilterResponse.class);
    // The Category is also an unnamed type binding, so it must be bound alongside the response in
    // the screen's scope chain.
    Category category = targetScope.getInstance(Category.class);
    FilterInteractor filterInteractor = targetScope.getInstance(FilterInteractor.class);
    AppRouter router = targetScope.getInstance(AppRouter.class);
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    // The router is passed before the resource manager here, matching this constructor's order
    // rather than the order used by other filter factories.
    return new UserFiltersPresenter(filters, category, filterInteractor, router, resourceManager, errorHandler);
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
