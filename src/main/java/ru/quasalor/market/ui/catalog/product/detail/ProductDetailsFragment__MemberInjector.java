/*
 * Resolves ResourceManager in the supplied scope and writes it into ProductDetailsFragment with
 * setResourceManager; no other member is touched.
 */
package ru.quasalor.market.ui.catalog.product.detail;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects ProductDetailsFragment's resource manager.
 */
public final class ProductDetailsFragment__MemberInjector implements MemberInjector<ProductDetailsFragment> {
  @Override
  public void inject(ProductDetailsFragment target, Scope scope) {
    target.setResourceManager(scope.getInstance(ResourceManager.class));
  }
}
