package com.renrovo.diva.common;

public interface IProductLogger {
	/**
	 * @param type "error" for a failure, "info" otherwise
	 * @param category the area the message belongs to, such as "tracking"
	 */
	void deliverLog(LoggingLevel level, String message, String type, String category);
}
