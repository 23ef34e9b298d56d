/*
 * Stand-in for Adobe's video heartbeat library (com.adobe.primetime, on no registry here).
 * It sends nothing anywhere; tracked calls are logged under the tag "Heartbeat".
 */
package com.adobe.primetime.va;

public class ErrorInfo {
	private final String message;
	private final String details;

	public ErrorInfo(String message, String details) {
		this.message = message;
		this.details = details;
	}

	public String getMessage() {
		return message;
	}

	public String getDetails() {
		return details;
	}
}
