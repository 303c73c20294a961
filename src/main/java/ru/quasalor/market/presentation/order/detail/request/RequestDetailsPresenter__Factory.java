/*
 * Assembles a RequestDetailsPresenter for Toothpick from eleven lookups in the requesting scope:
 * the bound Order, three holders, three interactors, the resource manager, the error handler, an
 * EventBus and an AppRouter. The constructor takes both routing objects, the EventBus as router
 * and the AppRouter as flowRouter, so the two must not be swapped when editing the argument list.
 */
package ru.quasalor.market.presentation.order.detail.request;

import ru.quasalor.market.entity.order.Order;
import ru.quasalor.market.model.data.server.client.AuthHolder;
import ru.quasalor.market.model.data.server.client.ContractHolder;
import ru.quasalor.market.model.data.server.client.RegionHolder;
import ru.quasalor.market.model.interactor.CartInteractor;
import ru.quasalor.market.model.interactor.CommonInteractor;
import ru.quasalor.market.model.interactor.OrderInteractor;
import ru.quasalor.market.model.system.ResourceManager;
import ru.quasalor.market.presentation._global.ErrorHandler;
import unnamed.AppRouter;
import unnamed.EventBus;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds RequestDetailsPresenter with the request its tab binds, the global and the flow router.
 */
public final class RequestDetailsPresenter__Factory implements Factory<RequestDetailsPresenter> {
  @Override
  public RequestDetailsPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Order is resolved by type with no name, so the requesting scope or a parent must bind
    // it.
    Order order = targetScope.getInstance(Order.class);
    RegionHolder regionHolder = targetScope.getInstance(RegionHolder.class);
    OrderInteractor orderInteractor = targetScope.getInstance(OrderInteractor.class);
    AuthHolder authHolder = targetScope.getInstance(AuthHolder.class);
    CommonInteractor commonInteractor = targetScope.getInstance(CommonInteractor.class);
    ContractHolder contractHolder = targetScope.getInstance(ContractHolder.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    // Resolved by type into a variable named router; it fills the constructor's eighth parameter.
    EventBus router = targetScope.getInstance(EventBus.class);
    ResourceManager resourceManager = targetScope.getInstance(ResourceManager.class);
    CartInteractor cartInteractor = targetScope.getInstance(CartInteractor.class);
    // The AppRouter goes last, as flowRouter, the constructor's eleventh argument.
    AppRouter flowRouter = targetScope.getInstance(AppRouter.class);
    return new RequestDetailsPresenter(order, regionHolder, orderInteractor, authHolder, commonInteractor, contractHolder, errorHandler, router, resourceManager, cartInteractor, flowRouter);}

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
