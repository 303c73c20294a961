/*
 * Creates a ContactsHolder from a MainApi, an AuthHolder and a SchedulersProvider taken from the
 * requesting scope. Fetching AuthHolder runs its own factory, which in turn needs EventBus, Prefs
 * and RpcApi within reach of that scope, so a missing binding for any of those makes this creation
 * fail too.
 */
package ru.quasalor.market.model.data.server.client;

import toothpick.Factory;
import toothpick.Scope;

import unnamed.SchedulersProvider;
import unnamed.MainApi;

public final class ContactsHolder__Factory implements Factory<ContactsHolder> {
  @Override
  public ContactsHolder createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    MainApi rpcApi2 = targetScope.getInstance(MainApi.class);
    AuthHolder authHolder = targetScope.getInstance(AuthHolder.class);
    SchedulersProvider schedulers = targetScope.getInstance(SchedulersProvider.class);
    // Argument order must match the constructor: MainApi, AuthHolder, then schedulers.
    return new ContactsHolder(rpcApi2, authHolder, schedulers);}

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
