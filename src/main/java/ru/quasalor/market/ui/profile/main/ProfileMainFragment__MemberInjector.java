/*
 * Looks up ResourceManager in the given Toothpick scope and hands it to ProfileMainFragment's
 * setter; this is the only member the injector sets.
 */
package ru.quasalor.market.ui.profile.main;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects ProfileMainFragment's resource manager.
 */
public final class ProfileMainFragment__MemberInjector implements MemberInjector<ProfileMainFragment> {
  @Override
  public void inject(ProfileMainFragment target, Scope scope) {
    target.setResourceManager(scope.getInstance(ResourceManager.class));
  }
}
