/*
 * Fills EmailChangeFragment's ResourceManager, through its setter, with whatever instance the
 * given Toothpick scope resolves for that class; nothing else on the fragment is injected here.
 */
package ru.quasalor.market.ui.profile.email.change;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects EmailChangeFragment's resource manager.
 */
public final class EmailChangeFragment__MemberInjector implements MemberInjector<EmailChangeFragment> {
  @Override
  public void inject(EmailChangeFragment target, Scope scope) {
    target.setResourceManager(scope.getInstance(ResourceManager.class));
  }
}
