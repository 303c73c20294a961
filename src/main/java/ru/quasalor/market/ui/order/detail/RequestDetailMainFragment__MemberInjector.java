/*
 * Toothpick calls inject with a RequestDetailMainFragment and a scope; the ResourceManager
 * resolved from that scope is passed to setResourceManager.
 */
package ru.quasalor.market.ui.order.detail;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects RequestDetailMainFragment's resource manager.
 */
public final class RequestDetailMainFragment__MemberInjector implements MemberInjector<RequestDetailMainFragment> {
  @Override
  public void inject(RequestDetailMainFragment target, Scope scope) {
    target.setResourceManager(scope.getInstance(ResourceManager.class));
  }
}
