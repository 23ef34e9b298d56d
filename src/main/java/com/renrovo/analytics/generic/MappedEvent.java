package com.renrovo.analytics.generic;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An analytics event as the mappings file translates it: event parameters by name, custom
 * dimensions and metrics by index, each in the order the mapping gives them.
 */
public class MappedEvent {
	public final Map<String, String> event = new LinkedHashMap<>();
	public final Map<Integer, String> customDimension = new LinkedHashMap<>();
	public final Map<Integer, String> customMetric = new LinkedHashMap<>();
}
