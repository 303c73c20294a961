/*
 * Toothpick calls inject with a ContractFragment and a scope; the ResourceManager found there is
 * handed to setResourceManager.
 */
package ru.quasalor.market.ui.common.contract;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects ContractFragment's resource manager.
 */
public final class ContractFragment__MemberInjector implements MemberInjector<ContractFragment> {
  @Override
  public void inject(ContractFragment target, Scope scope) {
    target.setResourceManager(scope.getInstance(ResourceManager.class));
  }
}
