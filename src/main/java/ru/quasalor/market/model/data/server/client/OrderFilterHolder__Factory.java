/*
 * Creates an OrderFilterHolder from the SchedulersProvider in the requesting scope;
 * OrderInteractor__Factory requests this holder and passes it third to its constructor.
 */
package ru.quasalor.market.model.data.server.client;

import toothpick.Factory;
import toothpick.Scope;

import unnamed.SchedulersProvider;

public final class OrderFilterHolder__Factory implements Factory<OrderFilterHolder> {
  @Override
  public OrderFilterHolder createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SchedulersProvider schedulers = targetScope.getInstance(SchedulersProvider.class);
    return new OrderFilterHolder(schedulers);}

  @Override
  public boolean hasReleasableAnnotation() { return false; }

  @Override
  public boolean hasProvidesSingletonAnnotation() { return false; }

  @Override
  public boolean hasProvidesReleasableAnnotation() { return false; }

  @Override
  public boolean hasSingletonAnnotation() { return false; }

  /**
   * With no scope annotation reported, the instance is built in whatever scope asked, as
   * getTargetScope below shows by returning its argument.
   */
  @Override
  public boolean hasScopeAnnotation() { return false; }

  @Override
  public Scope getTargetScope(Scope scope) { return scope; }
}
