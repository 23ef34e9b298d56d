package com.renrovo.diva.reactive;

/**
 * A source of values. Each subscription lasts until the returned IDisposable is disposed.
 */
public interface IObservable<T> {

	IDisposable subscribe(Observer<T> observer);

	/**
	 * Each value is passed through func before it reaches the observer.
	 */
	default <R> IObservable<R> select(final Func<T, R> func) {
		return observer -> subscribe(value -> observer.onNext(func.invoke(value)));
	}
}
