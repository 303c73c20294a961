/*
 * Creates a SaveUserFilterPresenter for Toothpick. A String used as the name, a Category and a
 * ProductFilterResponse are read from the requesting scope along with a FilterInteractor, a
 * ResourceManager and an ErrorHandler, then passed to the constructor.
 */
package ru.quasalor.market.presentation.catalog.filter.userfilters.save;

import ru.quasalor.market.entity.ProductFilterResponse;
import ru.quasalor.market.entity.catalog.Category;
import ru.quasalor.market.model.interactor.FilterInteractor;
import ru.quasalor.market.model.system.ResourceManager;
import ru.quasalor.market.presentation._global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds SaveUserFilterPresenter with the dialog's set name, category and filter values.
 */
public final class SaveUserFilterPresenter__Factory implements Factory<SaveUserFilterPresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public SaveUserFilterPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The name is whatever unnamed String binding the nearest scope provides. The scope opening
    // this dialog must therefore bind the intended text under String.class, since no qualifier
    // distinguishes it from another String.
    String name = targetScope.getInstance(String.class);
    Category category = targetScope.getInstance(Category.class);
    // The filter values come from an unnamed ProductFilterResponse binding, not the named holder
    // other screens read.
    ProductFilterResponse productFilterResponse = targetScope.getInstance(ProductFilterResponse.class);
    FilterInteractor filterInteractor = targetScope.getInstance(FilterInteractor.class);
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    // Each call builds a new presenter, because every annotation flag below is false.
    return new SaveUserFilterPresenter(name, category, productFilterResponse, filterInteractor, resourceManager, errorHandler);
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
