/*
 * Assembles a PromoProductListPresenter for Toothpick from eight lookups in the requesting scope:
 * the Promotion the screen binds, four interactors, the router, the error handler and a product
 * paginator store. Each value goes to the constructor in the order its parameters declare, so any
 * reordering of the arguments has to match the constructor.
 */
package ru.quasalor.market.presentation.catalog.promotion.list.products;

import ru.quasalor.market.entity.catalog.ProductShort;
import ru.quasalor.market.entity.promotion.Promotion;
import ru.quasalor.market.model.interactor.AccountInteractor;
import ru.quasalor.market.model.interactor.CartInteractor;
import ru.quasalor.market.model.interactor.FavoriteInteractor;
import ru.quasalor.market.model.interactor.PromotionInteractor;
import ru.quasalor.market.presentation._global.ErrorHandler;
import ru.quasalor.market.presentation._global.Paginator;
import unnamed.AppRouter;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds PromoProductListPresenter with the screen's promotion, its flow's router and a new paginator.
 */
public final class PromoProductListPresenter__Factory implements Factory<PromoProductListPresenter> {
  @Override
  @SuppressWarnings("unchecked")
  public PromoProductListPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Promotion is looked up by its class alone, with no name, so the requesting scope or one of
    // its parents must bind the Promotion this screen shows.
    Promotion promotion = targetScope.getInstance(Promotion.class);
    AccountInteractor accountInteractor = targetScope.getInstance(AccountInteractor.class);
    PromotionInteractor promotionInteractor = targetScope.getInstance(PromotionInteractor.class);
    FavoriteInteractor favoriteInteractor = targetScope.getInstance(FavoriteInteractor.class);
    CartInteractor cartInteractor = targetScope.getInstance(CartInteractor.class);
    AppRouter router = targetScope.getInstance(AppRouter.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    // The raw class literal is converted unchecked to Paginator.Store<ProductShort>, which is why
    // createInstance carries @SuppressWarnings("unchecked").
    Paginator.Store<ProductShort> paginator = targetScope.getInstance(Paginator.Store.class);
    return new PromoProductListPresenter(promotion, accountInteractor, promotionInteractor, favoriteInteractor, cartInteractor, router, errorHandler, paginator);
  }

  @Override
  public boolean hasReleasableAnnotation() { return false; }

  @Override
  public boolean hasProvidesSingletonAnnotation() { return false; }

  @Override
  public boolean hasProvidesReleasableAnnotation() { return false; }

  @Override
  public boolean hasSingletonAnnotation() { return false; }

  /**
   * All five flags are false, so Toothpick treats the presenter as unscoped and calls
   * createInstance for every request rather than reusing one instance.
   */
  @Override
  public boolean hasScopeAnnotation() { return false; }

  @Override
  public Scope getTargetScope(Scope scope) { return scope; }
}
