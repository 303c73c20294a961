/*
 * Lists QuestionFragment's one Moxy presenter field, questionPresenter. Moxy gets the presenter
 * from the fragment's providePresenter method, and bind writes it into that property.
 */
package ru.quasalor.market.ui.question

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import ru.quasalor.market.presentation.question.QuestionPresenter

/**
 * Tells Moxy that QuestionFragment has one presenter field, "questionPresenter", provided by its @ProvidePresenter method.
 */
class `QuestionFragment$$PresentersBinder` : PresenterBinder<QuestionFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in QuestionFragment>> =
        mutableListOf(PresenterFieldImpl())

    inner class PresenterFieldImpl : PresenterField<QuestionFragment>("questionPresenter", null, QuestionPresenter::class.java) {
        override fun bind(target: QuestionFragment, presenter: MvpPresenter<*>) {
            // A presenter of any other class makes this cast throw ClassCastException.
            target.questionPresenter = presenter as QuestionPresenter
        }

        // Building the presenter is delegated entirely to the fragment.
        override fun providePresenter(delegateTarget: QuestionFragment): MvpPresenter<*> =
            delegateTarget.providePresenter()
    }
}
