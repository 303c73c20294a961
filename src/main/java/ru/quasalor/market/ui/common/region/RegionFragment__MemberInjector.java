/*
 * Toothpick calls inject with a RegionFragment and a scope; the ResourceManager found there is
 * handed to setResourceManager.
 */
package ru.quasalor.market.ui.common.region;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects RegionFragment's resource manager.
 */
public final class RegionFragment__MemberInjector implements MemberInjector<RegionFragment> {
  @Override
  public void inject(RegionFragment target, Scope scope) {
    target.setResourceManager(scope.getInstance(ResourceManager.class));
  }
}
