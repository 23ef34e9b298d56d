package com.renrovo.diva.reactive;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on a shared pool of daemon threads, so pending work never keeps the process alive.
 */
public class ThreadPoolScheduler {

	public static final ThreadPoolScheduler instance = new ThreadPoolScheduler();

	private final ExecutorService pool = Executors.newCachedThreadPool(work -> {
		Thread thread = new Thread(work, "diva-pool");
		thread.setDaemon(true);
		return thread;
	});

	public void schedule(Runnable work) {
		pool.execute(work);
	}
}
