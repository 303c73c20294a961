/*
 * Sets SearchListFragment's ResourceManager from the supplied Toothpick scope, by way of the
 * fragment's setter; nothing else is injected.
 */
package ru.quasalor.market.ui.search.list;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects SearchListFragment's resource manager.
 */
public final class SearchListFragment__MemberInjector implements MemberInjector<SearchListFragment> {
  @Override
  public void inject(SearchListFragment target, Scope scope) {
    target.setResourceManager(scope.getInstance(ResourceManager.class));
  }
}
