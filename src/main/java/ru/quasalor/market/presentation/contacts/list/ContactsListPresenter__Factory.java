/*
 * Toothpick factory that builds a ContactsListPresenter from a ContactsInteractor and an EventBus
 * found in the incoming scope, passing them in constructor order.
 */
package ru.quasalor.market.presentation.contacts.list;

import ru.quasalor.market.model.interactor.ContactsInteractor;

import toothpick.Factory;
import toothpick.Scope;

import unnamed.EventBus;

public final class ContactsListPresenter__Factory implements Factory<ContactsListPresenter> {
  @Override
  public ContactsListPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ContactsInteractor interactor = targetScope.getInstance(ContactsInteractor.class);
    EventBus eventBus = targetScope.getInstance(EventBus.class);
    return new ContactsListPresenter(interactor, eventBus);
  }

  /**
   * Returns the caller's scope, so dependencies resolve there and through its parents rather than
   * in some annotated scope.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flags here are false, which tells Toothpick not to cache the result, so each
   * injection yields a new presenter.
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
