/*
 * Toothpick calls inject with a PromotionListFragment and a scope; the ResourceManager found in
 * that scope is handed to setResourceManager.
 */
package ru.quasalor.market.ui.catalog.promotion.list;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects PromotionListFragment's resource manager.
 */
public final class PromotionListFragment__MemberInjector implements MemberInjector<PromotionListFragment> {
  @Override
  public void inject(PromotionListFragment target, Scope scope) {
    target.setResourceManager(scope.getInstance(ResourceManager.class));
  }
}
