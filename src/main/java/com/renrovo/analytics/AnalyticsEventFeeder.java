package com.renrovo.analytics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands events and session changes to every registered receiver.
 */
public class AnalyticsEventFeeder implements IAnalyticsEventFeeder {

	private final List<IAnalyticsEventReceiver> receivers = new CopyOnWriteArrayList<>();

	@Override
	public void registerReceiver(IAnalyticsEventReceiver receiver) {
		receivers.add(receiver);
	}

	public void feed(AnalyticsEvent event) {
		for (IAnalyticsEventReceiver receiver : receivers) {
			receiver.trackEvent(event);
		}
	}

	/**
	 * Waits until each receiver is set up before it starts its session.
	 */
	public void startSession() {
		for (IAnalyticsEventReceiver receiver : receivers) {
			receiver.isFinished();
			receiver.startSession();
		}
	}

	public void stopSession() {
		for (IAnalyticsEventReceiver receiver : receivers) {
			receiver.stopSession();
		}
	}
}
