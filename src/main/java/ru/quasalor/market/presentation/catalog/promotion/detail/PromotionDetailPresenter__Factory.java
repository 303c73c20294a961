/*
 * Creates a PromotionDetailPresenter for Toothpick. It passes the Promotion and AppRouter found in
 * the requesting scope to the constructor.
 */
package ru.quasalor.market.presentation.catalog.promotion.detail;

import ru.quasalor.market.entity.promotion.Promotion;
import unnamed.AppRouter;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds PromotionDetailPresenter with the screen's promotion and its flow's router.
 */
public final class PromotionDetailPresenter__Factory implements Factory<PromotionDetailPresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public PromotionDetailPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Promotion is an unnamed type binding, so the scope that opens this screen must bind the
    // promotion to show.
    Promotion promotion = targetScope.getInstance(Promotion.class);
    AppRouter router = targetScope.getInstance(AppRouter.class);
    return new PromotionDetailPresenter(promotion, router);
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
   * Returning the given scope builds the presenter in the caller's scope, and each request gets a
   * new instance.
   */
  @Override
  public Scope getTargetScope(Scope scope) { return scope; }
}
