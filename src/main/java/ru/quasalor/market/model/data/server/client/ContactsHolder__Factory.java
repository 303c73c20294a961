package ru.quasalor.market.model.data.server.client;

import toothpick.Factory;
import toothpick.Scope;

import unnamed.SchedulersProvider;
import unnamed.RpcApi2;

/**
 * Builds ContactsHolder. If the scope holds no AuthHolder, resolving it here also builds that
 * holder's event bus, prefs and RPC API.
 */
public final class ContactsHolder__Factory implements Factory<ContactsHolder> {
  @Override
  public ContactsHolder createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    RpcApi2 rpcApi2 = targetScope.getInstance(RpcApi2.class);
    AuthHolder authHolder = targetScope.getInstance(AuthHolder.class);
    SchedulersProvider schedulers = targetScope.getInstance(SchedulersProvider.class);
    // Argument order must match the constructor: RpcApi2, AuthHolder, then schedulers.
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
