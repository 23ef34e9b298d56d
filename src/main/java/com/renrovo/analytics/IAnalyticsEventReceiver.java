package com.renrovo.analytics;

public interface IAnalyticsEventReceiver {
	/**
	 * Returns once the receiver's setup has ended, successfully or not.
	 */
	void isFinished();

	void trackEvent(AnalyticsEvent event);

	void startSession();

	void stopSession();
}
