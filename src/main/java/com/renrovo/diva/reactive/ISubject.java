package com.renrovo.diva.reactive;

public interface ISubject<T> extends IObservable<T> {
	void onNext(T value);
}
