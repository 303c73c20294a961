/*
 * Adapts a mapper that returns an Iterable into a function that returns an Observable, so each
 * input value becomes a stream of the mapper's elements, for use as a flatMap-style step.
 */
package unnamed;

import io.reactivex.functions.BiPredicate;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableFromIterable;

import java.util.Objects;

public final class FlatMapIterable<T, U> implements Function<T, Observable<U>> {
    public final Function<? super T, ? extends Iterable<? extends U>> mapper;

    public FlatMapIterable(Function<? super T, ? extends Iterable<? extends U>> mapper)
    {
        this.mapper = mapper;
    }

    @Override
    public Observable<U> apply(final T t) throws Exception
    {
        final Iterable<? extends U> iterable = this.mapper.apply(t);
        BiPredicate<Object, Object> equals = ObjectHelper.EQUALS;
        // A null Iterable fails here with a NullPointerException before any Observable is built,
        // so the error surfaces from apply itself.
        Objects.requireNonNull(iterable, "The mapper returned a null Iterable");
        return new ObservableFromIterable<U>(iterable);
    }
}
