/*
 * Toothpick makes a SessionInteractor here from the Prefs the requesting scope resolves, so it
 * works on whatever Prefs instance that scope supplies. All flags are false: the factory asks for
 * no singleton, releasable or scope handling, and getTargetScope returns the scope unchanged.
 */
package ru.quasalor.market.model.interactor;

import ru.quasalor.market.model.data.storage.Prefs;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds SessionInteractor on Prefs.
 */
public final class SessionInteractor__Factory implements Factory<SessionInteractor> {
  @Override
  public SessionInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Prefs prefs = targetScope.getInstance(Prefs.class);
    return new SessionInteractor(prefs);}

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
