/*
 * Toothpick builds a SignApiProvider here from the HTTP client factory, Gson and a base URL, all
 * taken from the requesting scope. No Authenticator is fetched, unlike in the FileApiProvider and
 * LsrApiProvider factories. The flags are all false, so no caching or scope rule comes from this
 * factory.
 */
package ru.quasalor.market.di.provider;

import ru.quasalor.market.model.data.server.client.OkHttpClientFactory;
import com.google.gson.Gson;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds SignApiProvider; the base URL is the String named by SignApiPath.
 */
public final class SignApiProvider__Factory implements Factory<SignApiProvider> {
  @Override
  public SignApiProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    OkHttpClientFactory okHttpClientFactory = targetScope.getInstance(OkHttpClientFactory.class);
    Gson gson = targetScope.getInstance(Gson.class);
    // Keyed by the SignApiPath qualifier's full name, a separate binding from the ApiPath URL.
    String serverPath = targetScope.getInstance(String.class, "ru.quasalor.market.di.SignApiPath");
    return new SignApiProvider(okHttpClientFactory, gson, serverPath);}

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
