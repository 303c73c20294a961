/*
 * Assembles a PromotionListPresenter for Toothpick. createInstance resolves the promotion
 * interactor, router, paginator store and error handler from the scope that getTargetScope picks,
 * which is the requesting scope itself. It then passes them to the constructor in its parameter
 * order.
 */
package ru.quasalor.market.presentation.catalog.promotion.list;

import ru.quasalor.market.entity.promotion.Promotion;
import ru.quasalor.market.model.interactor.PromotionInteractor;
import ru.quasalor.market.presentation._global.ErrorHandler;
import ru.quasalor.market.presentation._global.Paginator;
import unnamed.AppRouter;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds PromotionListPresenter with its flow's router and a new paginator.
 */
public final class PromotionListPresenter__Factory implements Factory<PromotionListPresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public PromotionListPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PromotionInteractor promotionInteractor = targetScope.getInstance(PromotionInteractor.class);
    AppRouter router = targetScope.getInstance(AppRouter.class);
    // The class literal yields a raw Paginator.Store, so assigning it to
    // Paginator.Store<Promotion> is an unchecked conversion, which the annotation on
    // createInstance silences; the element type is not checked at runtime.
    Paginator.Store<Promotion> paginator = targetScope.getInstance(Paginator.Store.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    return new PromotionListPresenter(promotionInteractor, router, paginator, errorHandler);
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
