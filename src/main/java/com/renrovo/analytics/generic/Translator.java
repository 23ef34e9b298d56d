package com.renrovo.analytics.generic;

import com.renrovo.analytics.AnalyticsEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Translates events by name through mappings whose values may hold {key} parts. Each is replaced
 * by the event's data for that key, or by "" when the event has none.
 */
public class Translator implements ITranslator {

	private static final Pattern PLACEHOLDER = Pattern.compile("\\{([^{}]*)\\}");
	private final Map<String, MappedEvent> mappings;

	public Translator() {
		this(new HashMap<String, MappedEvent>());
	}

	Translator(Map<String, MappedEvent> mappings) {
		this.mappings = mappings;
	}

	@Override
	public MappedEvent translateEvent(AnalyticsEvent event) {
		MappedEvent mapped = new MappedEvent();
		MappedEvent mapping = mappings.get(event.name);
		if (mapping != null) {
			for (Map.Entry<String, String> entry : mapping.event.entrySet()) {
				mapped.event.put(entry.getKey(), fill(entry.getValue(), event.data));
			}
			for (Map.Entry<Integer, String> entry : mapping.customDimension.entrySet()) {
				mapped.customDimension.put(entry.getKey(), fill(entry.getValue(), event.data));
			}
			for (Map.Entry<Integer, String> entry : mapping.customMetric.entrySet()) {
				mapped.customMetric.put(entry.getKey(), fill(entry.getValue(), event.data));
			}
		}
		return mapped;
	}

	private static String fill(String value, Map<String, String> data) {
		Matcher matcher = PLACEHOLDER.matcher(value);
		StringBuffer filled = new StringBuffer();
		while (matcher.find()) {
			String replacement = data.get(matcher.group(1));
			matcher.appendReplacement(filled, Matcher.quoteReplacement(replacement == null ? "" : replacement));
		}
		return matcher.appendTail(filled).toString();
	}
}
