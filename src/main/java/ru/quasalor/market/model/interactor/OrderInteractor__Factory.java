/*
 * Creates an OrderInteractor by resolving three holders (cart, contract, order filter),
 * AuthHolder, MainApi, FileApi and a SchedulersProvider from the requesting scope and passing them
 * to the constructor in lookup order.
 */
package ru.quasalor.market.model.interactor;

import ru.quasalor.market.model.data.server.cart.CartHolder;
import ru.quasalor.market.model.data.server.client.AuthHolder;
import ru.quasalor.market.model.data.server.client.ContractHolder;
import ru.quasalor.market.model.data.server.client.OrderFilterHolder;

import toothpick.Factory;
import toothpick.Scope;

import unnamed.SchedulersProvider;
import unnamed.FileApi;
import unnamed.MainApi;

/**
 * Builds OrderInteractor from eight lookups. It uses both MainApi and FileApi and never resolves
 * AccountInteractor.
 */
public final class OrderInteractor__Factory implements Factory<OrderInteractor> {
  @Override
  public OrderInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The holders are resolved in constructor order; ContractHolder is also requested by
    // AccountInteractor__Factory, and its own factory flags no singleton, so sharing one instance
    // across interactors depends on a scope binding.
    CartHolder cartHolder = targetScope.getInstance(CartHolder.class);
    ContractHolder contractHolder = targetScope.getInstance(ContractHolder.class);
    OrderFilterHolder orderFilterHolder = targetScope.getInstance(OrderFilterHolder.class);
    AuthHolder authHolder = targetScope.getInstance(AuthHolder.class);
    MainApi rpcApi2 = targetScope.getInstance(MainApi.class);
    // FileApi is stored in the variable orderApi and passed as the sixth argument, right after
    // MainApi.
    FileApi orderApi = targetScope.getInstance(FileApi.class);
    AuthHolder authHolder2 = targetScope.getInstance(AuthHolder.class);
    SchedulersProvider schedulers = targetScope.getInstance(SchedulersProvider.class);
    return new OrderInteractor(cartHolder, contractHolder, orderFilterHolder, authHolder, rpcApi2, orderApi, authHolder2, schedulers);}

  @Override
  public boolean hasReleasableAnnotation() { return false; }

  @Override
  public boolean hasProvidesSingletonAnnotation() { return false; }

  @Override
  public boolean hasProvidesReleasableAnnotation() { return false; }

  @Override
  public boolean hasSingletonAnnotation() { return false; }

  @Override
  public boolean hasScopeAnnotation() { return false; }

  @Override
  public Scope getTargetScope(Scope scope) { return scope; }
}
