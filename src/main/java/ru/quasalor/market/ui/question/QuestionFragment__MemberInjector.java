/*
 * Sets QuestionFragment's ResourceManager through its setter, using the instance resolved from the
 * Toothpick scope passed in.
 */
package ru.quasalor.market.ui.question;

import ru.quasalor.market.model.system.ResourceManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects QuestionFragment's resource manager.
 */
public final class QuestionFragment__MemberInjector implements MemberInjector<QuestionFragment> {
  @Override
  public void inject(QuestionFragment target, Scope scope) {
    target.setResourceManager(scope.getInstance(ResourceManager.class));
  }
}
