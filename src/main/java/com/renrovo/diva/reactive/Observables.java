package com.renrovo.diva.reactive;

import java.util.concurrent.atomic.AtomicBoolean;

public final class Observables {

	private Observables() {
	}

	/**
	 * Emits start .. start + count - 1 on a scheduler thread, once for each subscription.
	 */
	public static IObservable<Long> range(final long start, final long count, final ThreadPoolScheduler scheduler) {
		return observer -> {
			final AtomicBoolean disposed = new AtomicBoolean();
			scheduler.schedule(() -> {
				for (long value = start; value < start + count && !disposed.get(); value++) {
					observer.onNext(value);
				}
			});
			return () -> disposed.set(true);
		};
	}

	/**
	 * Hides the source's own type, so a subscriber of a subject cannot push into it.
	 */
	public static <T> IObservable<T> from(final IObservable<T> source) {
		return source::subscribe;
	}
}
