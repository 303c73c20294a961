/*
 * Fills SignUpConfirmFragment's ResourceManager, via the fragment's setter, with the instance
 * resolved from the given Toothpick scope; nothing else is injected.
 */
package ru.quasalor.market.ui.sign.up.confirm;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects SignUpConfirmFragment's resource manager.
 */
public final class SignUpConfirmFragment__MemberInjector implements MemberInjector<SignUpConfirmFragment> {
  @Override
  public void inject(SignUpConfirmFragment target, Scope scope) {
    target.setResourceManager(scope.getInstance(ResourceManager.class));
  }
}
