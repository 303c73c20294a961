/*
 * Toothpick calls inject with a SubcategoryFragment and a scope; the ResourceManager resolved from
 * that scope goes to the fragment's setResourceManager.
 */
package ru.quasalor.market.ui.catalog.subcategory;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects SubcategoryFragment's resource manager.
 */
public final class SubcategoryFragment__MemberInjector implements MemberInjector<SubcategoryFragment> {
  @Override
  public void inject(SubcategoryFragment target, Scope scope) {
    target.setResourceManager(scope.getInstance(ResourceManager.class));
  }
}
