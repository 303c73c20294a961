/*
 * Toothpick calls inject with a FavoriteMainFragment and a scope; the ResourceManager resolved
 * from that scope goes to setResourceManager.
 */
package ru.quasalor.market.ui.favorite.main;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects FavoriteMainFragment's resource manager.
 */
public final class FavoriteMainFragment__MemberInjector implements MemberInjector<FavoriteMainFragment> {
  @Override
  public void inject(FavoriteMainFragment target, Scope scope) {
    target.setResourceManager(scope.getInstance(ResourceManager.class));
  }
}
