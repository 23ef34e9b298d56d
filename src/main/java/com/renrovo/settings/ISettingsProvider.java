package com.renrovo.settings;

import java.util.List;

public interface ISettingsProvider {
	/**
	 * @return a new, mutable list of the entries stored for the class; empty when none are
	 */
	<T> List<T> pullList(Class<T> type);

	/**
	 * Stores the entries under their class, in place of what was stored there. An empty list
	 * stores nothing.
	 */
	<T> void pushList(List<T> entries);
}
