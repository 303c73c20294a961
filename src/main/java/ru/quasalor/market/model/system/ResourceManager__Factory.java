/*
 * Toothpick builds a ResourceManager from two bindings of the requesting scope, the Context and
 * the ConfigurationHolder, passed in constructor order. The flags all report false, so the factory
 * sets no singleton or scope rule, and getTargetScope keeps the given scope. ErrorHandler's
 * factory requests this type, so it needs both bindings too.
 */
package ru.quasalor.market.model.system;

import android.content.Context;
import ru.quasalor.market.model.data.server.client.ConfigurationHolder;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds ResourceManager from the Context and the holder of the server texts.
 */
public final class ResourceManager__Factory implements Factory<ResourceManager> {
  @Override
  public ResourceManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    ConfigurationHolder configurationHolder = targetScope.getInstance(ConfigurationHolder.class);
    return new ResourceManager(context, configurationHolder);}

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
