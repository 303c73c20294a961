/*
 * Lets Toothpick create CartDeliveryAddressPresenter, whose constructor takes no arguments, so
 * nothing is read from the scope.
 */
package ru.quasalor.market.presentation.cart.delivery.address;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds the address tab's presenter, which needs nothing.
 */
public final class CartDeliveryAddressPresenter__Factory implements Factory<CartDeliveryAddressPresenter> {
  @Override
  public CartDeliveryAddressPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    return new CartDeliveryAddressPresenter();}

  @Override
  public boolean hasReleasableAnnotation() { return false; }

  @Override
  public boolean hasProvidesSingletonAnnotation() { return false; }

  @Override
  public boolean hasProvidesReleasableAnnotation() { return false; }

  /**
   * Every annotation flag is false, so Toothpick keeps no instance and each request builds a new
   * presenter.
   */
  @Override
  public boolean hasSingletonAnnotation() { return false; }

  @Override
  public boolean hasScopeAnnotation() { return false; }

  @Override
  public Scope getTargetScope(Scope scope) { return scope; }
}
