/*
 * Sets TransactionsFragment's ResourceManager from the given Toothpick scope through its setter;
 * onViewCreated and the lazy adapter read it, so this must run before them.
 */
package ru.quasalor.market.ui.order.transactions;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects TransactionsFragment's resource manager.
 */
public final class TransactionsFragment__MemberInjector implements MemberInjector<TransactionsFragment> {
  @Override
  public void inject(TransactionsFragment target, Scope scope) {
    target.setResourceManager(scope.getInstance(ResourceManager.class));
  }
}
