/*
 * Assembles a QuestionPresenter for Toothpick from a named ProductFilterHolder, an EventBus, the
 * order, account and contacts interactors and the error handler. All are resolved in the
 * requesting scope and passed in that order.
 */
package ru.quasalor.market.presentation.question;

import ru.quasalor.market.model.interactor.AccountInteractor;
import ru.quasalor.market.model.interactor.ContactsInteractor;
import ru.quasalor.market.model.interactor.OrderInteractor;
import ru.quasalor.market.presentation._global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

import unnamed.EventBus;
import unnamed.ProductFilterHolder;

/**
 * Builds QuestionPresenter; the order id is the holder bound under OrderId.
 */
public final class QuestionPresenter__Factory implements Factory<QuestionPresenter> {
  @Override
  public QuestionPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The second argument is a binding name, so only a ProductFilterHolder bound under exactly
    // this name matches; an unnamed binding of that type is not returned here.
    ProductFilterHolder orderId = targetScope.getInstance(ProductFilterHolder.class, "ru.quasalor.market.di.OrderId");
    // The EventBus fills the constructor's second parameter, which this factory calls router.
    EventBus router = targetScope.getInstance(EventBus.class);
    OrderInteractor orderInteractor = targetScope.getInstance(OrderInteractor.class);
    AccountInteractor accountInteractor = targetScope.getInstance(AccountInteractor.class);
    ContactsInteractor contactsInteractor = targetScope.getInstance(ContactsInteractor.class);
    ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
    return new QuestionPresenter(orderId, router, orderInteractor, accountInteractor, contactsInteractor, errorHandler);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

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
