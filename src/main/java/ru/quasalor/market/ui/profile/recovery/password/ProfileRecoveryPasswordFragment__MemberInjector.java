/*
 * Injects only one member of ProfileRecoveryPasswordFragment: its ResourceManager, obtained from
 * the supplied Toothpick scope and passed to the fragment's setter.
 */
package ru.quasalor.market.ui.profile.recovery.password;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects ProfileRecoveryPasswordFragment's resource manager.
 */
public final class ProfileRecoveryPasswordFragment__MemberInjector implements MemberInjector<ProfileRecoveryPasswordFragment> {
  @Override
  public void inject(ProfileRecoveryPasswordFragment target, Scope scope) {
    target.setResourceManager(scope.getInstance(ResourceManager.class));
  }
}
