/*
 * Creates a CatalogMainPresenter for Toothpick. It resolves promotion and catalog interactors, an
 * AppRouter, a ResourceManager and an ErrorHandler from the requesting scope and passes them to
 * the constructor in that order.
 */
package ru.quasalor.market.presentation.catalog.main;

import ru.quasalor.market.model.interactor.CatalogInteractor;
import ru.quasalor.market.model.interactor.PromotionInteractor;
import ru.quasalor.market.model.system.ResourceManager;
import ru.quasalor.market.presentation._global.ErrorHandler;
import unnamed.AppRouter;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds CatalogMainPresenter with its flow's router.
 */
public final class CatalogMainPresenter__Factory implements Factory<CatalogMainPresenter> {
  @Override
  public CatalogMainPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The promotion interactor is the first lookup, so a missing binding for it stops creation
    // before the remaining lookups run.
    PromotionInteractor promotionInteractor = targetScope.getInstance(PromotionInteractor.class);
    CatalogInteractor catalogInteractor = targetScope.getInstance(CatalogInteractor.class);
    AppRouter router = targetScope.getInstance(AppRouter.class);
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    // The router sits between the interactors and the resource manager, mirroring the
    // constructor's parameter order.
    return new CatalogMainPresenter(promotionInteractor, catalogInteractor, router, resourceManager, errorHandler);}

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
