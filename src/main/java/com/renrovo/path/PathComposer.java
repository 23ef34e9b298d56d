package com.renrovo.path;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replaces each {name} whose value it holds; other {name} parts stay as they are.
 */
public class PathComposer implements IPathComposer {

	private static final Pattern PLACEHOLDER = Pattern.compile("\\{([^{}]*)\\}");
	private final Map<String, String> values;

	public PathComposer(Map<String, String> values) {
		this.values = values;
	}

	@Override
	public String compose(String path) {
		Matcher matcher = PLACEHOLDER.matcher(path);
		StringBuffer composed = new StringBuffer();
		while (matcher.find()) {
			String value = values.containsKey(matcher.group(1)) ? values.get(matcher.group(1)) : matcher.group();
			matcher.appendReplacement(composed, Matcher.quoteReplacement(value));
		}
		return matcher.appendTail(composed).toString();
	}
}
