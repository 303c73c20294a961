/*
 * Sets UserFiltersFragment's ResourceManager from the given scope using the fragment's setter;
 * that is the whole of its injection.
 */
package ru.quasalor.market.ui.catalog.filter.userfilters;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects UserFiltersFragment's resource manager.
 */
public final class UserFiltersFragment__MemberInjector implements MemberInjector<UserFiltersFragment> {
  @Override
  public void inject(UserFiltersFragment target, Scope scope) {
    target.setResourceManager(scope.getInstance(ResourceManager.class));
  }
}
