package unnamed

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.internal.observers.BlockingMultiObserver
import io.reactivex.internal.operators.completable.CompletableEmpty
import io.reactivex.internal.operators.completable.CompletableFromSingle
import io.reactivex.internal.operators.single.SingleResumeNext
import io.reactivex.subjects.BehaviorSubject

// The names the code uses for RxJava 2 types; each is the same type under another name.

typealias Observable<T> = io.reactivex.Observable<T>
typealias Consumer<T> = io.reactivex.functions.Consumer<T>

typealias RxObservable<T> = io.reactivex.Observable<T>
typealias RxFunction<T, R> = io.reactivex.functions.Function<T, R>
typealias RxCompletable = Completable
typealias RpcSingle<T> = Single<T>

/** A Completable: the result of a call that only succeeds or fails. */
typealias RxSingle = Completable

/** The Completable that completes at once. */
typealias RxUnit = CompletableEmpty

/** A Completable that completes when the Single succeeds, ignoring its value. */
typealias RxSingleAdapter<T> = CompletableFromSingle<T>

typealias y12<T> = BehaviorSubject<T>
typealias gq1<T> = Single<T>
typealias lp1 = Completable
typealias xp1<T> = io.reactivex.Observable<T>
typealias dr1<T, R> = io.reactivex.functions.Function<T, R>
typealias us1<T> = CompletableFromSingle<T>
typealias uz1<T> = SingleResumeNext<T>
typealias cs1<T> = BlockingMultiObserver<T>
typealias qq1 = io.reactivex.functions.Action
