/*
 * Hands SearchMainFragment the ResourceManager resolved from the given Toothpick scope, through
 * the fragment's setter, and injects nothing else.
 */
package ru.quasalor.market.ui.search;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects SearchMainFragment's resource manager.
 */
public final class SearchMainFragment__MemberInjector implements MemberInjector<SearchMainFragment> {
  @Override
  public void inject(SearchMainFragment target, Scope scope) {
    target.setResourceManager(scope.getInstance(ResourceManager.class));
  }
}
