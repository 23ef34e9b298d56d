package com.renrovo.settings;

/**
 * One entry of the settings file's tracking section, filled by Gson.
 */
public class AnalyticsSettings {
	public String type = "";
	public String configTag = "";
	public String configurationURL = "";
	public String setting1 = "";
	public String setting2 = "";
}
