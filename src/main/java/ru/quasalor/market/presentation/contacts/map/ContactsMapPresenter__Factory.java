/*
 * Builds a ContactsMapPresenter for Toothpick out of the ContactsInteractor and EventBus available
 * in the scope it receives.
 */
package ru.quasalor.market.presentation.contacts.map;

import ru.quasalor.market.model.interactor.ContactsInteractor;

import toothpick.Factory;
import toothpick.Scope;

import unnamed.EventBus;

public final class ContactsMapPresenter__Factory implements Factory<ContactsMapPresenter> {
  @Override
  public ContactsMapPresenter createInstance(Scope scope) {
    // getTargetScope is the identity here, so lookups happen in the requesting scope and whatever
    // it inherits from its parents.
    Scope targetScope = getTargetScope(scope);
    ContactsInteractor interactor = targetScope.getInstance(ContactsInteractor.class);
    EventBus eventBus = targetScope.getInstance(EventBus.class);
    return new ContactsMapPresenter(interactor, eventBus);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * No annotation is reported, meaning the presenter is neither a singleton nor scope-bound and is
   * recreated per request.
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
