/*
 * Toothpick calls createInstance to make an LsrApiProvider, reading four dependencies from the
 * requesting scope and handing them to the constructor in its order. With all five flags false the
 * factory asks for no caching or scope of its own, and getTargetScope returns its argument
 * unchanged.
 */
package ru.quasalor.market.di.provider;

import ru.quasalor.market.model.data.server.client.OkHttpClientFactory;
import com.google.gson.Gson;
import ru.quasalor.market.model.data.server.client.Authenticator;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds LsrApiProvider; the base URL is the String named by ApiPath.
 */
public final class LsrApiProvider__Factory implements Factory<LsrApiProvider> {
  @Override
  public LsrApiProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    OkHttpClientFactory okHttpClientFactory = targetScope.getInstance(OkHttpClientFactory.class);
    Gson gson = targetScope.getInstance(Gson.class);
    Authenticator authenticator = targetScope.getInstance(Authenticator.class);
    // The lookup key is the full name of the ApiPath qualifier, so this provider gets the same
    // base URL String as FileApiProvider.
    String serverPath = targetScope.getInstance(String.class, "ru.quasalor.market.di.ApiPath");
    return new LsrApiProvider(okHttpClientFactory, gson, authenticator, serverPath);}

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
