/*
 * Toothpick hands inject a PromoProductListFragment and a scope; the ResourceManager resolved from
 * that scope is passed to the fragment's setResourceManager.
 */
package ru.quasalor.market.ui.catalog.promotion.list.products;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects PromoProductListFragment's resource manager.
 */
public final class PromoProductListFragment__MemberInjector implements MemberInjector<PromoProductListFragment> {
  @Override
  public void inject(PromoProductListFragment target, Scope scope) {
    target.setResourceManager(scope.getInstance(ResourceManager.class));
  }
}
