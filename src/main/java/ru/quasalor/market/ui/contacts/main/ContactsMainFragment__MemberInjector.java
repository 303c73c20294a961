/*
 * Toothpick hands inject a ContactsMainFragment and a scope; the ResourceManager resolved from
 * that scope goes to the fragment's setResourceManager.
 */
package ru.quasalor.market.ui.contacts.main;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects ContactsMainFragment's resource manager.
 */
public final class ContactsMainFragment__MemberInjector implements MemberInjector<ContactsMainFragment> {
  @Override
  public void inject(ContactsMainFragment target, Scope scope) {
    target.setResourceManager(scope.getInstance(ResourceManager.class));
  }
}
