package com.renrovo.diva.common;

import android.util.Log;

/**
 * Writes to android.util.Log with the category as tag: errors as error lines, DEBUG messages as
 * debug lines and the rest as info lines.
 */
public class ProductLogger implements IProductLogger {

	@Override
	public void deliverLog(LoggingLevel level, String message, String type, String category) {
		if ("error".equals(type)) {
			Log.e(category, message);
		} else if (level == LoggingLevel.DEBUG) {
			Log.d(category, message);
		} else {
			Log.i(category, message);
		}
	}
}
