/*
 * Assigns ProfileRecoveryConfirmFragment's ResourceManager, via its setter, from what the given
 * Toothpick scope returns for ResourceManager; no other member of the fragment is set here.
 */
package ru.quasalor.market.ui.profile.recovery.confirm;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects ProfileRecoveryConfirmFragment's resource manager.
 */
public final class ProfileRecoveryConfirmFragment__MemberInjector implements MemberInjector<ProfileRecoveryConfirmFragment> {
  @Override
  public void inject(ProfileRecoveryConfirmFragment target, Scope scope) {
    target.setResourceManager(scope.getInstance(ResourceManager.class));
  }
}
