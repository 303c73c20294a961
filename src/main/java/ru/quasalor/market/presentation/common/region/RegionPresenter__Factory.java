/*
 * Creates RegionPresenter instances for Toothpick: createInstance takes the given scope as the
 * target, fetches seven dependencies from it and hands them to the constructor positionally. No
 * flag is set, so the presenter is built anew on each request instead of being kept as a singleton
 * or tied to a scope.
 */
package ru.quasalor.market.presentation.common.region;

import ru.quasalor.market.model.interactor.AccountInteractor;
import ru.quasalor.market.model.interactor.CommonInteractor;
import ru.quasalor.market.model.system.ResourceManager;
import ru.quasalor.market.presentation._global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

import unnamed.AppRouter;
import unnamed.ProductFilterHolder;
import unnamed.RegionScreen;

public final class RegionPresenter__Factory implements Factory<RegionPresenter> {
  @Override
  public RegionPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Looked up with a name qualifier, so only the ProductFilterHolder bound under that exact name
    // is injected, not an unnamed one; the string has to match the name used where the binding is
    // declared.
    ProductFilterHolder productFilterHolder = targetScope.getInstance(ProductFilterHolder.class, "ru.quasalor.market.di.REGION");
    RegionScreen.RegionType regionType = targetScope.getInstance(RegionScreen.RegionType.class);
    CommonInteractor commonInteractor = targetScope.getInstance(CommonInteractor.class);
    AccountInteractor accountInteractor = targetScope.getInstance(AccountInteractor.class);
    AppRouter router = targetScope.getInstance(AppRouter.class);
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    return new RegionPresenter(productFilterHolder, regionType, commonInteractor, accountInteractor, router, resourceManager, errorHandler);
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
