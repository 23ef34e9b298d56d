package com.renrovo.diva.reactive;

public interface Func<T, R> {
	R invoke(T obj);
}
