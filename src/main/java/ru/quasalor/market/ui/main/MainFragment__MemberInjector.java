/*
 * Toothpick passes the MainFragment and a scope; the ResourceManager found in that scope goes into
 * the fragment's setResourceManager.
 */
package ru.quasalor.market.ui.main;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects MainFragment's resource manager.
 */
public final class MainFragment__MemberInjector implements MemberInjector<MainFragment> {
  @Override
  public void inject(MainFragment target, Scope scope) {
    target.setResourceManager(scope.getInstance(ResourceManager.class));
  }
}
