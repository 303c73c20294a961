/*
 * Toothpick hands inject an OrderHistoryFragment and a scope; the ResourceManager resolved there
 * goes to the fragment's setResourceManager.
 */
package ru.quasalor.market.ui.order.history;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects OrderHistoryFragment's resource manager.
 */
public final class OrderHistoryFragment__MemberInjector implements MemberInjector<OrderHistoryFragment> {
  @Override
  public void inject(OrderHistoryFragment target, Scope scope) {
    target.setResourceManager(scope.getInstance(ResourceManager.class));
  }
}
