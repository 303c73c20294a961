/*
 * Connects the fragment to its Moxy presenter. getPresenterFields returns one field descriptor.
 * Its providePresenter takes the presenter from the fragment's Toothpick scope, where
 * onScopeOpened installs the filter name, category and filter response. Its bind assigns the
 * result to the fragment's presenter property.
 */
package ru.quasalor.market.ui.catalog.filter.userfilters.save

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.catalog.filter.userfilters.save.SaveUserFilterPresenter

class `SaveUserFilterDialogFragment$$PresentersBinder` : PresenterBinder<SaveUserFilterDialogFragment>() {
  override fun getPresenterFields(): MutableList<PresenterField<in SaveUserFilterDialogFragment>> {
    val presenterFields = ArrayList<PresenterField<in SaveUserFilterDialogFragment>>(1)
    presenterFields.add(PresenterBinding())
    return presenterFields
  }

  /**
   * Tag "presenter" and the presenter class identify this presenter.
   */
  inner class PresenterBinding : PresenterField<SaveUserFilterDialogFragment>("presenter",
                                                                             null,
                                                                             SaveUserFilterPresenter::class.java
                                                                             ) {
    override fun bind(target: SaveUserFilterDialogFragment, presenter: MvpPresenter<*>) {
      // The cast holds because providePresenter returns this type.
      target.presenter = presenter as SaveUserFilterPresenter
    }

    override fun providePresenter(delegateTarget: SaveUserFilterDialogFragment): MvpPresenter<*> {
      return delegateTarget.scope.getInstance(SaveUserFilterPresenter::class.java)
    }

  }
}
