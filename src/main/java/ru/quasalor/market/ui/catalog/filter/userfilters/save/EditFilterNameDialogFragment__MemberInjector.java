/*
 * Injects the name dialog's ResourceManager from the scope it is given; the dialog's presenter is
 * filled separately by its Moxy binder, not here.
 */
package ru.quasalor.market.ui.catalog.filter.userfilters.save;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects EditFilterNameDialogFragment's resource manager.
 */
public final class EditFilterNameDialogFragment__MemberInjector implements MemberInjector<EditFilterNameDialogFragment> {
  @Override
  public void inject(EditFilterNameDialogFragment target, Scope scope) {
    target.setResourceManager(scope.getInstance(ResourceManager.class));
  }
}
