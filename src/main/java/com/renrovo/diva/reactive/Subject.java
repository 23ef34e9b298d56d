package com.renrovo.diva.reactive;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes each value to the observers subscribed at that moment, in the order they subscribed.
 */
public class Subject<T> implements ISubject<T> {

	private final List<Observer<T>> observers = new CopyOnWriteArrayList<>();

	@Override
	public void onNext(T value) {
		for (Observer<T> observer : observers) {
			observer.onNext(value);
		}
	}

	@Override
	public IDisposable subscribe(final Observer<T> observer) {
		observers.add(observer);
		return () -> observers.remove(observer);
	}
}
