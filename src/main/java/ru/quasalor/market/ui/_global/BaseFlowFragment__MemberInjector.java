/*
 * Writes two properties of a BaseFlowFragment through its setters, each resolved in the scope
 * passed to inject. The fragment gets the NavigatorHolder binding nearest to that scope, and the
 * EventBus resolved there becomes its router.
 */
package ru.quasalor.market.ui._global;

import com.github.terrakok.cicerone.NavigatorHolder;
import unnamed.EventBus;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Injects a flow's navigator holder (its own, from FlowNavigationModule) and the global router.
 */
public final class BaseFlowFragment__MemberInjector implements MemberInjector<BaseFlowFragment> {
  @Override
  public void inject(BaseFlowFragment target, Scope scope) {
    target.setNavigatorHolder(scope.getInstance(NavigatorHolder.class));
    target.setRouter(scope.getInstance(EventBus.class));
  }
}
