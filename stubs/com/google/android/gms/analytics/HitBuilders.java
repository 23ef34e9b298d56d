/*
 * Stand-in for Google Analytics' HitBuilders (play-services-analytics is not served here).
 * build() gives the hit's fields as a map, in the order they were set.
 */
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Hit keys here are plain names such as type and dimension1, unlike Google Analytics, whose
 * builders use parameter keys such as &t and &cd1.
 */
public class HitBuilders {

	public static class ScreenViewBuilder {
		private final Map<String, String> hit = new LinkedHashMap<>();

		public ScreenViewBuilder() {
			hit.put("type", "screenview");
		}

		public Map<String, String> build() {
			return new LinkedHashMap<>(hit);
		}
	}

	public static class EventBuilder {
		private final Map<String, String> hit = new LinkedHashMap<>();

		public EventBuilder() {
			hit.put("type", "event");
		}

		public EventBuilder setCustomDimension(int index, String dimension) {
			hit.put("dimension" + index, dimension);
			return this;
		}

		public EventBuilder setCustomMetric(int index, float metric) {
			hit.put("metric" + index, String.valueOf(metric));
			return this;
		}

		public EventBuilder setCategory(String category) {
			hit.put("category", category);
			return this;
		}

		public EventBuilder setAction(String action) {
			hit.put("action", action);
			return this;
		}

		public EventBuilder setLabel(String label) {
			hit.put("label", label);
			return this;
		}

		public EventBuilder setValue(long value) {
			hit.put("value", String.valueOf(value));
			return this;
		}

		public Map<String, String> build() {
			return new LinkedHashMap<>(hit);
		}
	}
}
