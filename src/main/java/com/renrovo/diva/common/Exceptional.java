package com.renrovo.diva.common;

/**
 * Either a value or the failure that prevented it.
 */
public final class Exceptional<T> {

	private final T value;
	private final Exception failure;

	private Exceptional(T value, Exception failure) {
		this.value = value;
		this.failure = failure;
	}

	public static <T> Exceptional<T> of(T value) {
		return new Exceptional<>(value, null);
	}

	public static <T> Exceptional<T> failure(Exception failure) {
		return new Exceptional<>(null, failure);
	}

	public boolean hasValue() {
		return failure == null;
	}

	/**
	 * @throws IllegalStateException caused by the failure, when there is no value
	 */
	public T value() {
		if (failure != null) {
			throw new IllegalStateException(failure);
		}
		return value;
	}
}
