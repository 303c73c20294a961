package unnamed

// The names the code uses for RxJava 2 types; each is the same type under another name.

typealias Observable<T> = io.reactivex.Observable<T>
typealias Consumer<T> = io.reactivex.functions.Consumer<T>
