package com.renrovo.analytics.generic;

import com.renrovo.analytics.AnalyticsEvent;

public interface ITranslator {
	MappedEvent translateEvent(AnalyticsEvent event);
}
