/*
 * Sets SignUpFragment's ResourceManager through its setter, using what the given Toothpick scope
 * resolves.
 */
package ru.quasalor.market.ui.sign.up;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects SignUpFragment's resource manager.
 */
public final class SignUpFragment__MemberInjector implements MemberInjector<SignUpFragment> {
  @Override
  public void inject(SignUpFragment target, Scope scope) {
    target.setResourceManager(scope.getInstance(ResourceManager.class));
  }
}
