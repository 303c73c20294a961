/*
 * Tells Moxy how to fill OrderFilterFragment's single presenter field. getPresenterFields lists
 * one field descriptor, and Moxy calls providePresenter to obtain the instance and bind to assign
 * it.
 */
package ru.quasalor.market.ui.order.filter

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

import ru.quasalor.market.presentation.order.filter.OrderFilterPresenter

/**
 * Связывает OrderFilterPresenter с полем presenter в {OrderFilterFragment}.
 */
public class `OrderFilterFragment$$PresentersBinder` : PresenterBinder<OrderFilterFragment>() {
  override public fun getPresenterFields(): List<PresenterField<in OrderFilterFragment>> {
    // The capacity of 1 matches the one presenter field.
    val presenterFields = ArrayList<PresenterField<in OrderFilterFragment>>(1)
    presenterFields.add(PresenterFieldImpl())
    return presenterFields
  }

  /**
   * Класс, описывающий Presenter в {OrderFilterFragment}.
   */
  public inner class PresenterFieldImpl : PresenterField<OrderFilterFragment>("presenter", null, OrderFilterPresenter::class.java) {
    override public fun bind(host: OrderFilterFragment, presenter: MvpPresenter<*>?) {
      // The cast throws if Moxy passes anything other than an OrderFilterPresenter.
      host.presenter = presenter as OrderFilterPresenter
    }

    /**
     * The presenter comes from the host's scope rather than being constructed here.
     */
    override public fun providePresenter(host: OrderFilterFragment): MvpPresenter<*> = host.scope.getInstance(OrderFilterPresenter::class.java)
  }
}
