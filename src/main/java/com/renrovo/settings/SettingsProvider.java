package com.renrovo.settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingsProvider implements ISettingsProvider {

	private final Map<Class<?>, List<?>> lists = new HashMap<>();

	@Override
	@SuppressWarnings("unchecked")
	public <T> List<T> pullList(Class<T> type) {
		List<T> stored = (List<T>) lists.get(type);
		return stored == null ? new ArrayList<T>() : new ArrayList<>(stored);
	}

	@Override
	public <T> void pushList(List<T> entries) {
		if (!entries.isEmpty()) {
			lists.put(entries.get(0).getClass(), new ArrayList<>(entries));
		}
	}
}
