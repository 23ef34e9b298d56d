package com.renrovo.analytics;

import java.util.Map;

public class AnalyticsEvent {
	public final String name;
	public final Map<String, String> data;

	public AnalyticsEvent(String name, Map<String, String> data) {
		this.name = name;
		this.data = data;
	}
}
