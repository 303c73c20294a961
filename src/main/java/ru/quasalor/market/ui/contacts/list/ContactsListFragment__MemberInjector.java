/*
 * Toothpick hands inject a ContactsListFragment and a scope; the ResourceManager resolved from
 * that scope goes to the fragment's setResourceManager.
 */
package ru.quasalor.market.ui.contacts.list;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects ContactsListFragment's resource manager.
 */
public final class ContactsListFragment__MemberInjector implements MemberInjector<ContactsListFragment> {
  @Override
  public void inject(ContactsListFragment target, Scope scope) {
    target.setResourceManager(scope.getInstance(ResourceManager.class));
  }
}
