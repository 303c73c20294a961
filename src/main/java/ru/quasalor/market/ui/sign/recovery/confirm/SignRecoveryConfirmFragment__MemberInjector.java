/*
 * Sets SignRecoveryConfirmFragment's ResourceManager to the instance the supplied Toothpick scope
 * returns, via the fragment's setter; it is the only member injected.
 */
package ru.quasalor.market.ui.sign.recovery.confirm;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects SignRecoveryConfirmFragment's resource manager.
 */
public final class SignRecoveryConfirmFragment__MemberInjector implements MemberInjector<SignRecoveryConfirmFragment> {
  @Override
  public void inject(SignRecoveryConfirmFragment target, Scope scope) {
    target.setResourceManager(scope.getInstance(ResourceManager.class));
  }
}
