/*
 * Produces a ContractHolder by reading Prefs and a SchedulersProvider from the requesting scope
 * and handing them to the constructor, Prefs first.
 */
package ru.quasalor.market.model.data.server.client;

import ru.quasalor.market.model.data.storage.Prefs;

import toothpick.Factory;
import toothpick.Scope;

import unnamed.SchedulersProvider;

public final class ContractHolder__Factory implements Factory<ContractHolder> {
  @Override
  public ContractHolder createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // If either lookup throws because nothing within reach of the scope can supply the type, the
    // constructor is never reached.
    Prefs prefs = targetScope.getInstance(Prefs.class);
    SchedulersProvider schedulers = targetScope.getInstance(SchedulersProvider.class);
    return new ContractHolder(prefs, schedulers);}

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

  /**
   * Returning the incoming scope means lookups start where the request came from, with no
   * redirection to another scope.
   */
  @Override
  public Scope getTargetScope(Scope scope) { return scope; }
}
