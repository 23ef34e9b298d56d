/*
 * Carries the raw resource id of the embedded event mapping file.
 */
package com.renrovo.diva.googleAnalytics;

public class ModuleGoogleAnalyticsConfig
{
	public final int mappingsFileId;
	
	public ModuleGoogleAnalyticsConfig(int mappingsFileId)
	{
		this.mappingsFileId = mappingsFileId;
	}
}
