/*
 * Supplies Toothpick with MainPresenter instances: createInstance uses the incoming scope as the
 * target, fetches eight collaborators from it and passes them to the constructor positionally.
 * Because each has-annotation method returns false, the presenter is not cached in any scope and a
 * new one is constructed for every injection.
 */
package ru.quasalor.market.presentation.main;

import ru.quasalor.market.model.interactor.AccountInteractor;
import ru.quasalor.market.model.interactor.CartInteractor;
import ru.quasalor.market.model.interactor.CommonInteractor;
import ru.quasalor.market.model.interactor.ContactsInteractor;
import ru.quasalor.market.model.interactor.FavoriteInteractor;
import ru.quasalor.market.model.system.ResourceManager;
import ru.quasalor.market.presentation._global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

import unnamed.EventBus;

public final class MainPresenter__Factory implements Factory<MainPresenter> {
  @Override
  public MainPresenter createInstance(Scope scope) {
    // Dependencies are looked up by type only, with no qualifiers, so each comes from the nearest
    // binding of that class in the scope or its parents.
    Scope targetScope = getTargetScope(scope);
    CartInteractor cartInteractor = targetScope.getInstance(CartInteractor.class);
    AccountInteractor accountInteractor = targetScope.getInstance(AccountInteractor.class);
    ContactsInteractor contactsInteractor = targetScope.getInstance(ContactsInteractor.class);
    FavoriteInteractor favoriteInteractor = targetScope.getInstance(FavoriteInteractor.class);
    CommonInteractor commonInteractor = targetScope.getInstance(CommonInteractor.class);
    EventBus eventBus = targetScope.getInstance(EventBus.class);
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    return new MainPresenter(cartInteractor, accountInteractor, contactsInteractor, favoriteInteractor, commonInteractor, eventBus, resourceManager, errorHandler);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Reporting false here keeps Toothpick from treating the presenter as scoped, singleton or
   * releasable; returning true would change how instances are cached and released.
   */
  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
