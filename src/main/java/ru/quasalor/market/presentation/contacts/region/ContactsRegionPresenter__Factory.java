/*
 * Toothpick factory that creates a ContactsRegionPresenter from the scope it is given: it resolves
 * a ContactRegion, a ContactsInteractor, an EventBus and a ResourceManager and passes them to the
 * constructor in that order. With every flag false, each request yields a new presenter rather
 * than a cached one.
 */
package ru.quasalor.market.presentation.contacts.region;

import ru.quasalor.market.entity.common.ContactRegion;
import ru.quasalor.market.model.interactor.ContactsInteractor;
import ru.quasalor.market.model.system.ResourceManager;

import toothpick.Factory;
import toothpick.Scope;

import unnamed.EventBus;

public final class ContactsRegionPresenter__Factory implements Factory<ContactsRegionPresenter> {
  @Override
  public ContactsRegionPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Resolved by class with no name, so the region the presenter starts with is whichever
    // ContactRegion the scope chain binds.
    ContactRegion initialRegion = targetScope.getInstance(ContactRegion.class);
    ContactsInteractor contactsInteractor = targetScope.getInstance(ContactsInteractor.class);
    EventBus eventBus = targetScope.getInstance(EventBus.class);
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    return new ContactsRegionPresenter(initialRegion, contactsInteractor, eventBus, resourceManager);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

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
