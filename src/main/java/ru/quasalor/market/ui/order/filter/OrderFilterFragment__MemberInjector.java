/*
 * Toothpick calls inject with an OrderFilterFragment and a scope; the ResourceManager found in
 * that scope is handed to setResourceManager.
 */
package ru.quasalor.market.ui.order.filter;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects OrderFilterFragment's resource manager.
 */
public final class OrderFilterFragment__MemberInjector implements MemberInjector<OrderFilterFragment> {
  @Override
  public void inject(OrderFilterFragment target, Scope scope) {
    target.setResourceManager(scope.getInstance(ResourceManager.class));
  }
}
