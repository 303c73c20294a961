/*
 * Injects SignRecoveryFragment's ResourceManager by resolving it from the Toothpick scope passed
 * in and handing it to the fragment's setter.
 */
package ru.quasalor.market.ui.sign.recovery;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects SignRecoveryFragment's resource manager.
 */
public final class SignRecoveryFragment__MemberInjector implements MemberInjector<SignRecoveryFragment> {
  @Override
  public void inject(SignRecoveryFragment target, Scope scope) {
    target.setResourceManager(scope.getInstance(ResourceManager.class));
  }
}
