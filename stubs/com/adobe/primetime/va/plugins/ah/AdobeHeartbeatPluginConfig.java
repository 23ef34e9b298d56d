/*
 * Stand-in for Adobe's video heartbeat library (com.adobe.primetime, on no registry here).
 * It sends nothing anywhere; tracked calls are logged under the tag "Heartbeat".
 */
package com.adobe.primetime.va.plugins.ah;

public class AdobeHeartbeatPluginConfig {
	public final String trackingServer;
	public final String publisher;
	public String ovp = "";
	public String sdk = "";
	public boolean debugLogging;

	public AdobeHeartbeatPluginConfig(String trackingServer, String publisher) {
		this.trackingServer = trackingServer;
		this.publisher = publisher;
	}
}
