/*
 * Supplies EditUserFilterFragment with the ResourceManager that the scope given to inject
 * resolves, assigned through setResourceManager.
 */
package ru.quasalor.market.ui.catalog.filter.userfilters.edit;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects EditUserFilterFragment's resource manager.
 */
public final class EditUserFilterFragment__MemberInjector implements MemberInjector<EditUserFilterFragment> {
  @Override
  public void inject(EditUserFilterFragment target, Scope scope) {
    target.setResourceManager(scope.getInstance(ResourceManager.class));
  }
}
