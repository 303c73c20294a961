/*
 * Passes the ResourceManager found in the supplied scope to SaveUserFilterDialogFragment's setter,
 * the only dependency this injector sets.
 */
package ru.quasalor.market.ui.catalog.filter.userfilters.save;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects SaveUserFilterDialogFragment's resource manager.
 */
public final class SaveUserFilterDialogFragment__MemberInjector implements MemberInjector<SaveUserFilterDialogFragment> {
  @Override
  public void inject(SaveUserFilterDialogFragment target, Scope scope) {
    target.setResourceManager(scope.getInstance(ResourceManager.class));
  }
}
