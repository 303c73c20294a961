/*
 * Toothpick hands inject a PromotionDetailFragment and a scope; the ResourceManager looked up in
 * that scope goes to the fragment's setResourceManager.
 */
package ru.quasalor.market.ui.catalog.promotion.detail;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects PromotionDetailFragment's resource manager.
 */
public final class PromotionDetailFragment__MemberInjector implements MemberInjector<PromotionDetailFragment> {
  @Override
  public void inject(PromotionDetailFragment target, Scope scope) {
    target.setResourceManager(scope.getInstance(ResourceManager.class));
  }
}
