/*
 * Sets the activity's three injected properties through their setters, each resolved from the
 * scope passed to inject. ApplicationActivity.onCreate passes the "app scope" here.
 */
package ru.quasalor.market.ui;

import com.github.terrakok.cicerone.NavigatorHolder;
import ru.quasalor.market.presentation.AppLauncher;
import unnamed.EventBus;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects the activity's app-level navigator holder, launcher and router.
 */
public final class ApplicationActivity__MemberInjector implements MemberInjector<ApplicationActivity> {
  @Override
  public void inject(ApplicationActivity target, Scope scope) {
    target.setNavigatorHolder(scope.getInstance(NavigatorHolder.class));
    target.setAppLauncher(scope.getInstance(AppLauncher.class));
    target.setRouter(scope.getInstance(EventBus.class));
  }
}
