/*
 * Writes the ResourceManager resolved from the supplied scope into ProductFilterFragment through
 * setResourceManager, its single injected member.
 */
package ru.quasalor.market.ui.catalog.filter;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects ProductFilterFragment's resource manager.
 */
public final class ProductFilterFragment__MemberInjector implements MemberInjector<ProductFilterFragment> {
  @Override
  public void inject(ProductFilterFragment target, Scope scope) {
    target.setResourceManager(scope.getInstance(ResourceManager.class));
  }
}
