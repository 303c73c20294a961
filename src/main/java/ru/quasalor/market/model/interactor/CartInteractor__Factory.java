/*
 * Creates a CartInteractor from a CartHolder, an AuthHolder, a MainApi and a SchedulersProvider
 * drawn from the requesting scope. It takes no AccountInteractor; of its direct dependencies,
 * AuthHolder is the one whose factory here fans out further, to EventBus, Prefs and RpcApi.
 */
package ru.quasalor.market.model.interactor;

import ru.quasalor.market.model.data.server.cart.CartHolder;
import ru.quasalor.market.model.data.server.client.AuthHolder;

import toothpick.Factory;
import toothpick.Scope;

import unnamed.SchedulersProvider;
import unnamed.MainApi;

public final class CartInteractor__Factory implements Factory<CartInteractor> {
  @Override
  public CartInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CartHolder cartHolder = targetScope.getInstance(CartHolder.class);
    AuthHolder authHolder = targetScope.getInstance(AuthHolder.class);
    MainApi rpcApi2 = targetScope.getInstance(MainApi.class);
    SchedulersProvider schedulers = targetScope.getInstance(SchedulersProvider.class);
    // CartHolder comes from the cart package and is the first argument; MainApi comes third, after
    // AuthHolder, not second as in the catalog and filter factories.
    return new CartInteractor(cartHolder, authHolder, rpcApi2, schedulers);}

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
