/*
 * Creates a ContactsInteractor from a ContactsHolder and a SchedulersProvider found in the
 * requesting scope.
 */
package ru.quasalor.market.model.interactor;

import ru.quasalor.market.model.data.server.client.ContactsHolder;

import toothpick.Factory;
import toothpick.Scope;

import unnamed.SchedulersProvider;

/**
 * Builds ContactsInteractor. Resolving ContactsHolder in turn resolves MainApi, AuthHolder and
 * schedulers.
 */
public final class ContactsInteractor__Factory implements Factory<ContactsInteractor> {
  @Override
  public ContactsInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ContactsHolder contactsHolder = targetScope.getInstance(ContactsHolder.class);
    // SchedulersProvider is requested again here after the holder's factory has already asked for
    // one; with no singleton flag on either factory, a shared provider relies on how the scope
    // binds it.
    SchedulersProvider schedulers = targetScope.getInstance(SchedulersProvider.class);
    return new ContactsInteractor(contactsHolder, schedulers);}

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
