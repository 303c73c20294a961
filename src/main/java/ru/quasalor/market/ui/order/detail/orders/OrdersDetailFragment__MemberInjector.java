/*
 * Toothpick hands inject an OrdersDetailFragment and a scope; the ResourceManager resolved from
 * that scope goes to the fragment's setResourceManager.
 */
package ru.quasalor.market.ui.order.detail.orders;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects OrdersDetailFragment's resource manager.
 */
public final class OrdersDetailFragment__MemberInjector implements MemberInjector<OrdersDetailFragment> {
  @Override
  public void inject(OrdersDetailFragment target, Scope scope) {
    target.setResourceManager(scope.getInstance(ResourceManager.class));
  }
}
