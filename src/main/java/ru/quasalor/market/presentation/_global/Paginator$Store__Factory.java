/*
 * Store's constructor takes no arguments, so createInstance reads nothing from the scope and
 * returns a Store with no type argument; the item type is fixed only by the declaration that
 * receives it. With every flag false, the factory itself keeps no instance.
 */
package ru.quasalor.market.presentation._global;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds a new Paginator.Store for each presenter that asks for one.
 */
public final class Paginator$Store__Factory implements Factory<Paginator.Store> {
  @Override
  public Paginator.Store createInstance(Scope scope) {
    return new Paginator.Store();}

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
