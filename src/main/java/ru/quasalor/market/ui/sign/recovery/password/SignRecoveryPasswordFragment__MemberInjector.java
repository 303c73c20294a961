/*
 * Supplies SignRecoveryPasswordFragment with a ResourceManager taken from the given Toothpick
 * scope, passing it through the fragment's setter; no other member is touched.
 */
package ru.quasalor.market.ui.sign.recovery.password;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects SignRecoveryPasswordFragment's resource manager.
 */
public final class SignRecoveryPasswordFragment__MemberInjector implements MemberInjector<SignRecoveryPasswordFragment> {
  @Override
  public void inject(SignRecoveryPasswordFragment target, Scope scope) {
    target.setResourceManager(scope.getInstance(ResourceManager.class));
  }
}
