/*
 * Puts the scope's ResourceManager into RateFragment by calling the fragment's setter; this is the
 * only member injected.
 */
package ru.quasalor.market.ui.rate;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects RateFragment's resource manager.
 */
public final class RateFragment__MemberInjector implements MemberInjector<RateFragment> {
  @Override
  public void inject(RateFragment target, Scope scope) {
    target.setResourceManager(scope.getInstance(ResourceManager.class));
  }
}
