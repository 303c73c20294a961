/*
 * Sets SignInFragment's ResourceManager, through its setter, to what the given Toothpick scope
 * resolves.
 */
package ru.quasalor.market.ui.sign.in;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects SignInFragment's resource manager.
 */
public final class SignInFragment__MemberInjector implements MemberInjector<SignInFragment> {
  @Override
  public void inject(SignInFragment target, Scope scope) {
    target.setResourceManager(scope.getInstance(ResourceManager.class));
  }
}
