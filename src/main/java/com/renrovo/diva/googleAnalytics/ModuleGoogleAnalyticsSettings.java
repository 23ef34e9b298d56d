/*
 * Per-tracker GA settings; pageViewName keeps its default when setting2 is empty.
 */
package com.renrovo.diva.googleAnalytics;

public class ModuleGoogleAnalyticsSettings 
{
	public String trackId = "";
	public String pageViewName = "DivaPlayer-{p.platform}-{p.device}";
	public String configurationURL = "";
	public String configTag = "";
}
