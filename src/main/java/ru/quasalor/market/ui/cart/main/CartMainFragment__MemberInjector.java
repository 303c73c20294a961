/*
 * Gives CartMainFragment its ResourceManager, looked up in the scope passed to inject and written
 * through the fragment's setter.
 */
package ru.quasalor.market.ui.cart.main;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects CartMainFragment's resource manager.
 */
public final class CartMainFragment__MemberInjector implements MemberInjector<CartMainFragment> {
  @Override
  public void inject(CartMainFragment target, Scope scope) {
    target.setResourceManager(scope.getInstance(ResourceManager.class));
  }
}
