package ru.quasalor.market.presentation._global

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import unnamed.ProductIdSameCheck

/**
 * Paging as a state machine: screens send [Action]s to a [Store], which renders each new [State]
 * and asks for pages through [SideEffect]s. The several names the screens use for one thing are
 * subclasses of it (Loaded and PageLoaded are NewPage, Error and Failed are PageError...).
 */
object Paginator {

    sealed class Action {
        /** Reloads from the first page, keeping the shown data until it arrives. */
        object Refresh : Action()
        /** Reloads from the first page, showing the full-screen progress. */
        object Restart : Action()
        object Reset : Action()
        /** Asks for the page after the last loaded one. */
        object LoadMore : Action()
        open class NewPage(val pageNumber: Int, val items: List<Any?>) : Action()
        class Loaded(page: Int, items: List<Any?>) : NewPage(page, items)
        class PageLoaded(page: Int, items: List<Any?>) : NewPage(page, items)
        open class PageError(val error: Throwable) : Action()
        class Error(error: Throwable) : PageError(error)
        class Failed(error: Throwable) : PageError(error)
        /** Puts [item] in place of the loaded item that is the same one (same product id). */
        open class UpdateItem(val item: Any) : Action()
        class ProductAdded(item: Any) : UpdateItem(item)
        class ProductRemoved(item: Any) : UpdateItem(item)
    }

    /** The side effects under their other names. */
    interface Effect {
        interface LoadPage : Effect {
            val page: Int
        }

        interface Error : Effect {
            val throwable: Throwable
        }
    }

    abstract class SideEffect {
        class LoadPage(val currentPage: Int = 1) : SideEffect(), Effect.LoadPage {
            override val page: Int get() = currentPage
            val offset: Int get() = currentPage
        }

        open class Error(val error: Throwable) : SideEffect(), Effect.Error {
            override val throwable: Throwable get() = error
        }

        class ErrorEvent(error: Throwable) : Error(error)
    }

    sealed class State {
        object Empty : State()
        object EmptyProgress : State()
        data class EmptyError(val error: Throwable) : State()
        data class Data<T>(val pageCount: Int, val data: List<T>) : State()
        data class Refresh<T>(val pageCount: Int, val data: List<T>) : State()
        data class NewPageProgress<T>(val pageCount: Int, val data: List<T>) : State()
        data class FullData<T>(val pageCount: Int, val data: List<T>) : State()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> reducer(action: Action, state: State, sideEffectListener: (SideEffect) -> Unit): State =
        when (action) {
            is Action.Refresh -> {
                sideEffectListener(SideEffect.LoadPage())
                when (state) {
                    is State.Empty -> State.EmptyProgress
                    is State.EmptyError -> State.EmptyProgress
                    is State.Data<*> -> State.Refresh(state.pageCount, state.data as List<T>)
                    is State.NewPageProgress<*> -> State.Refresh(state.pageCount, state.data as List<T>)
                    is State.FullData<*> -> State.Refresh(state.pageCount, state.data as List<T>)
                    else -> state
                }
            }
            is Action.Restart, is Action.Reset -> {
                sideEffectListener(SideEffect.LoadPage())
                State.EmptyProgress
            }
            is Action.LoadMore -> when (state) {
                is State.Data<*> -> {
                    sideEffectListener(SideEffect.LoadPage(state.pageCount + 1))
                    State.NewPageProgress(state.pageCount, state.data as List<T>)
                }
                else -> state
            }
            is Action.NewPage -> {
                val items = action.items as List<T>
                when (state) {
                    is State.EmptyProgress, is State.Refresh<*> ->
                        if (items.isEmpty()) State.Empty else State.Data(1, items)
                    is State.NewPageProgress<*> ->
                        if (items.isEmpty()) State.FullData(state.pageCount, state.data as List<T>)
                        else State.Data(state.pageCount + 1, state.data as List<T> + items)
                    else -> state
                }
            }
            is Action.PageError -> when (state) {
                is State.EmptyProgress -> State.EmptyError(action.error)
                is State.Refresh<*> -> {
                    sideEffectListener(SideEffect.ErrorEvent(action.error))
                    State.Data(state.pageCount, state.data as List<T>)
                }
                is State.NewPageProgress<*> -> {
                    sideEffectListener(SideEffect.ErrorEvent(action.error))
                    State.Data(state.pageCount, state.data as List<T>)
                }
                else -> state
            }
            is Action.UpdateItem -> {
                fun update(data: List<*>) = data.map { if (ProductIdSameCheck(it as Any, action.item)) action.item else it } as List<T>
                when (state) {
                    is State.Data<*> -> State.Data(state.pageCount, update(state.data))
                    is State.Refresh<*> -> State.Refresh(state.pageCount, update(state.data))
                    is State.NewPageProgress<*> -> State.NewPageProgress(state.pageCount, update(state.data))
                    is State.FullData<*> -> State.FullData(state.pageCount, update(state.data))
                    else -> state
                }
            }
        }

    class Store<T> @Inject constructor() {
        private var state: State = State.Empty

        /** Called with the current state when set, then with every new one. */
        var render: (State) -> Unit = {}
            set(value) {
                field = value
                value(state)
            }

        fun render(renderer: (State) -> Unit) {
            render = renderer
        }

        fun setRenderer(renderer: (State) -> Unit) {
            render = renderer
        }

        private val sideEffectSubject = PublishSubject.create<SideEffect>()
        val sideEffects: Observable<SideEffect> = sideEffectSubject.hide()

        /**
         * The new state is rendered before its side effects go out, so an effect answered at once
         * (an empty page at the end) meets the state that asked for it.
         */
        fun proceed(action: Action) {
            val effects = ArrayList<SideEffect>()
            val newState = reducer<T>(action, state) { effects.add(it) }
            if (newState != state) {
                state = newState
                render(state)
            }
            effects.forEach { sideEffectSubject.onNext(it) }
        }

        fun dispatch(action: Action) = proceed(action)

        fun process(action: Action) = proceed(action)
    }
}
