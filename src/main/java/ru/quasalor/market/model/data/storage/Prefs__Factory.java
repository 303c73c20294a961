/*
 * Toothpick builds Prefs through createInstance, passing the Context bound in the requesting scope
 * under no name. No flag is set, so this factory asks for no singleton or scope rule, and
 * getTargetScope keeps the scope given; the SessionInteractor and ErrorHandler factories request
 * Prefs.
 */
package ru.quasalor.market.model.data.storage;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds Prefs on the app Context.
 */
public final class Prefs__Factory implements Factory<Prefs> {
  @Override
  public Prefs createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    return new Prefs(context);}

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
