/*
 * Toothpick calls inject with a ContactsRegionFragment and a scope; the ResourceManager found in
 * that scope is passed to setResourceManager.
 */
package ru.quasalor.market.ui.contacts.region;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects ContactsRegionFragment's resource manager.
 */
public final class ContactsRegionFragment__MemberInjector implements MemberInjector<ContactsRegionFragment> {
  @Override
  public void inject(ContactsRegionFragment target, Scope scope) {
    target.setResourceManager(scope.getInstance(ResourceManager.class));
  }
}
