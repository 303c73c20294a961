/*
 * Looks up ResourceManager in the scope passed to inject and stores it on
 * SubcategoryFilterFragment through its setter; no other member is injected.
 */
package ru.quasalor.market.ui.catalog.filter.subcategory;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects SubcategoryFilterFragment's resource manager.
 */
public final class SubcategoryFilterFragment__MemberInjector implements MemberInjector<SubcategoryFilterFragment> {
  @Override
  public void inject(SubcategoryFilterFragment target, Scope scope) {
    target.setResourceManager(scope.getInstance(ResourceManager.class));
  }
}
