package com.renrovo.diva.reactive;

public interface Observer<T> {
	void onNext(T obj);
}
