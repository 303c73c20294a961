/*
 * Creates a ContactsMainPresenter whose single dependency, an EventBus, is resolved from the scope
 * handed to createInstance.
 */
package ru.quasalor.market.presentation.contacts.main;

import toothpick.Factory;
import toothpick.Scope;

import unnamed.EventBus;

public final class ContactsMainPresenter__Factory implements Factory<ContactsMainPresenter> {
  @Override
  public ContactsMainPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    EventBus eventBus = targetScope.getInstance(EventBus.class);
    return new ContactsMainPresenter(eventBus);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every flag answers false, so Toothpick treats the presenter as unscoped and unshared,
   * constructing a new one whenever it is injected.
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
