/*
 * Sets ProductAddToCartFragment's ResourceManager, resolved from the scope passed to inject,
 * through the fragment's setter.
 */
package ru.quasalor.market.ui.catalog.product.addToCart;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects ProductAddToCartFragment's resource manager.
 */
public final class ProductAddToCartFragment__MemberInjector implements MemberInjector<ProductAddToCartFragment> {
  @Override
  public void inject(ProductAddToCartFragment target, Scope scope) {
    target.setResourceManager(scope.getInstance(ResourceManager.class));
  }
}
