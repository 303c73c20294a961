/*
 * Creates a ProductAddToCartPresenter for Toothpick. It gives the presenter the ProductShort bound
 * for the dialog, a CartInteractor and an ErrorHandler from the requesting scope.
 */
package ru.quasalor.market.presentation.catalog.product.addToCart;

import ru.quasalor.market.entity.catalog.ProductShort;
import ru.quasalor.market.model.interactor.CartInteractor;
import ru.quasalor.market.presentation._global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds ProductAddToCartPresenter with the dialog's product.
 */
public final class ProductAddToCartPresenter__Factory implements Factory<ProductAddToCartPresenter> {
  @Override
  public ProductAddToCartPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The ProductShort is an unnamed type binding, so the dialog's scope must bind the product
    // being added.
    ProductShort productShort = targetScope.getInstance(ProductShort.class);
    CartInteractor cartInteractor = targetScope.getInstance(CartInteractor.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    return new ProductAddToCartPresenter(productShort, cartInteractor, errorHandler);}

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
   * The caller's scope is used as is, with no scope annotation restricting where the presenter
   * lives.
   */
  @Override
  public Scope getTargetScope(Scope scope) { return scope; }
}
