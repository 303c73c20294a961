/*
 * Toothpick builds an Authenticator here on the AuthHolder the requesting scope resolves; the
 * FileApiProvider and LsrApiProvider factories ask for this type. No flag is set, so the factory
 * itself asks for no caching or scope, and getTargetScope keeps the given scope.
 */
package ru.quasalor.market.model.data.server.client;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds Authenticator on the AuthHolder.
 */
public final class Authenticator__Factory implements Factory<Authenticator> {
  @Override
  public Authenticator createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AuthHolder authHolder = targetScope.getInstance(AuthHolder.class);
    return new Authenticator(authHolder);}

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
