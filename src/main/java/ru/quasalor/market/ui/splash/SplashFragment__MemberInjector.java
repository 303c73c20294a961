/*
 * Sets SplashFragment's ResourceManager from the given Toothpick scope through the fragment's
 * setter.
 */
package ru.quasalor.market.ui.splash;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects SplashFragment's resource manager.
 */
public final class SplashFragment__MemberInjector implements MemberInjector<SplashFragment> {
  @Override
  public void inject(SplashFragment target, Scope scope) {
    target.setResourceManager(scope.getInstance(ResourceManager.class));
  }
}
