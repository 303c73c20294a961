/*
 * Toothpick calls inject with a ProductListFragment and a scope; the ResourceManager resolved from
 * that scope is passed to the fragment's setResourceManager.
 */
package ru.quasalor.market.ui.catalog.product.list;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects ProductListFragment's resource manager.
 */
public final class ProductListFragment__MemberInjector implements MemberInjector<ProductListFragment> {
  @Override
  public void inject(ProductListFragment target, Scope scope) {
    target.setResourceManager(scope.getInstance(ResourceManager.class));
  }
}
