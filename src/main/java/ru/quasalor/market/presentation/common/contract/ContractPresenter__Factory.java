/*
 * Toothpick factory that assembles a ContractPresenter from a contract, its type, an account
 * interactor and an event bus, all looked up in the scope passed to createInstance. getTargetScope
 * returns that scope unchanged and every annotation flag is false, so no instance is cached and
 * each injection creates a fresh presenter.
 */
package ru.quasalor.market.presentation.common.contract;

import ru.quasalor.market.entity.account.Contract;
import ru.quasalor.market.model.interactor.AccountInteractor;

import toothpick.Factory;
import toothpick.Scope;

import unnamed.ContractScreen;
import unnamed.EventBus;

public final class ContractPresenter__Factory implements Factory<ContractPresenter> {
  @Override
  public ContractPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Contract contract = targetScope.getInstance(Contract.class);
    // The contract type comes from the scope rather than from the Contract, so the screen's scope
    // has to provide both values.
    ContractScreen.ContractType contractType = targetScope.getInstance(ContractScreen.ContractType.class);
    AccountInteractor accountInteractor = targetScope.getInstance(AccountInteractor.class);
    EventBus eventBus = targetScope.getInstance(EventBus.class);
    return new ContractPresenter(contract, contractType, accountInteractor, eventBus);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
