/*
 * Injects only the ResourceManager into CatalogMainFragment, resolved in the given scope; its
 * presenter arrives through the Moxy binder instead.
 */
package ru.quasalor.market.ui.catalog.main;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects CatalogMainFragment's resource manager.
 */
public final class CatalogMainFragment__MemberInjector implements MemberInjector<CatalogMainFragment> {
  @Override
  public void inject(CatalogMainFragment target, Scope scope) {
    target.setResourceManager(scope.getInstance(ResourceManager.class));
  }
}
