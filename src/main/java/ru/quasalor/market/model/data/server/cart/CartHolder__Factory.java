/*
 * Toothpick makes a CartHolder here, handing it the ContractHolder the requesting scope resolves,
 * so the holder works on whatever ContractHolder that scope binds. All flags are false, so this
 * factory sets no singleton or scope rule, and getTargetScope keeps the scope passed in.
 */
package ru.quasalor.market.model.data.server.cart;

import ru.quasalor.market.model.data.server.client.ContractHolder;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds CartHolder on the ContractHolder.
 */
public final class CartHolder__Factory implements Factory<CartHolder> {
  @Override
  public CartHolder createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ContractHolder contractHolder = targetScope.getInstance(ContractHolder.class);
    return new CartHolder(contractHolder);}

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
