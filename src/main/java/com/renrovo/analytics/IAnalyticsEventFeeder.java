package com.renrovo.analytics;

public interface IAnalyticsEventFeeder {
	void registerReceiver(IAnalyticsEventReceiver receiver);
}
