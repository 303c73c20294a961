/*
 * Toothpick calls inject with an OrderMainFragment and a scope; the ResourceManager found there is
 * handed to setResourceManager.
 */
package ru.quasalor.market.ui.order.main;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects OrderMainFragment's resource manager.
 */
public final class OrderMainFragment__MemberInjector implements MemberInjector<OrderMainFragment> {
  @Override
  public void inject(OrderMainFragment target, Scope scope) {
    target.setResourceManager(scope.getInstance(ResourceManager.class));
  }
}
