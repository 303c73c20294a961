/*
 * Resolves a ResourceManager from the supplied Toothpick scope and passes it to
 * EmailChangeConfirmFragment's setter; no other member of the fragment is set here.
 */
package ru.quasalor.market.ui.profile.email.change.confirm;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects EmailChangeConfirmFragment's resource manager.
 */
public final class EmailChangeConfirmFragment__MemberInjector implements MemberInjector<EmailChangeConfirmFragment> {
  @Override
  public void inject(EmailChangeConfirmFragment target, Scope scope) {
    target.setResourceManager(scope.getInstance(ResourceManager.class));
  }
}
