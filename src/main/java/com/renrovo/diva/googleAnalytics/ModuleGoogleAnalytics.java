/*
 * An injected module that turns analytics settings of type "ga" into GA settings entries and
 * registers one GoogleAnalyticsEventReceiver per entry with the event feeder. created runs once
 * injection is complete: it merges entries already held by the settings provider with those
 * converted from AnalyticsSettings, then pushes the merged list back. init later builds the
 * receivers from that list, all sharing the mapping resource id from the injected config.
 */
package com.renrovo.diva.googleAnalytics;

import android.app.Activity;
import android.content.Context;

import com.renrovo.analytics.IAnalyticsEventFeeder;
import com.renrovo.core.interfaces.IModule;
import com.renrovo.diva.common.IProductLogger;
import com.renrovo.diva.common.LoggingLevel;
import com.renrovo.diva.ioc.IInjector;
import com.renrovo.path.IPathComposer;
import com.renrovo.settings.AnalyticsSettings;
import com.renrovo.settings.ISettingsProvider;

import java.util.List;

public class ModuleGoogleAnalytics implements IModule {
	
	@IInjector.Inject
	private IAnalyticsEventFeeder eventFeeder;
	
	@IInjector.Inject
	private ISettingsProvider settingsProvider;
	
	@IInjector.Inject
	private IProductLogger logger;
	
	@IInjector.Inject
	private IPathComposer pathComposer;
	
	@IInjector.Inject
	private ModuleGoogleAnalyticsConfig config;
	

	@IInjector.Inject 
	private Context context;
	
	@IInjector.Inject 
	private Activity activity;
	
	/**
	 * Starts as the provider's existing GA entries; created appends the converted ones.
	 */
	private List<ModuleGoogleAnalyticsSettings> listGoogleAnalyticsSettings;

	private List<AnalyticsSettings> settingsAnalytics;
	
	/**
	 * Runs after every injected field is set, which is why it can use the settings provider and
	 * the logger.
	 */
	@IInjector.InjectCompleted
	protected void created() {
		
		this.settingsAnalytics = this.settingsProvider.pullList(AnalyticsSettings.class);
		logger.deliverLog(LoggingLevel.DEBUG, "created module" ,"info",  "tracking" );
		this.listGoogleAnalyticsSettings = this.settingsProvider.pullList(ModuleGoogleAnalyticsSettings.class);
		for(AnalyticsSettings analyticsSettings: this.settingsAnalytics)
		{
			// The match ignores case, so "GA" and "ga" both qualify.
			if (analyticsSettings.type.equalsIgnoreCase("ga"))
			{
				ModuleGoogleAnalyticsSettings GASetting = new ModuleGoogleAnalyticsSettings();
				GASetting.configTag = analyticsSettings.configTag;
				GASetting.configurationURL = analyticsSettings.configurationURL;
				GASetting.trackId = analyticsSettings.setting1;
				// An empty setting2 keeps the default page view name from
				// ModuleGoogleAnalyticsSettings.
				GASetting.pageViewName = (analyticsSettings.setting2.equals(""))? GASetting.pageViewName : analyticsSettings.setting2;

				// Only informational, because an empty URL falls back to the embedded mapping
				// file.
				if (GASetting.configurationURL.equals(""))
				{
					logger.deliverLog(LoggingLevel.DEBUG, "Settings file: Tracking parameter missing or empty 'configurationURL'. Tracking provider: GA, configuration section: tracking.", "info", "tracking");										
				}
				if (GASetting.trackId.equals(""))
				{
					logger.deliverLog(LoggingLevel.STANDARD, "Settings file: Tracking parameter missing or empty 'setting1'. Tracking provider: GA, configuration section: tracking.", "error", "tracking");										
				}
				if (GASetting.pageViewName.equals(""))
				{
					logger.deliverLog(LoggingLevel.STANDARD, "Settings file: Tracking parameter missing or empty 'setting2'. Tracking provider: GA, configuration section: tracking.", "error", "tracking");										
				}
				// Entries without a tracking id are logged above and then dropped, so no receiver
				// is built for them.
				if (!GASetting.trackId.equals(""))
				{
					this.listGoogleAnalyticsSettings.add(GASetting);
				}
				
			}
		}
		// Writes the merged list back so other readers of the provider see the converted entries.
		this.settingsProvider.pushList(this.listGoogleAnalyticsSettings);
	}
	
	@Override
	public void init() 
	{
		// With no usable entries, no receivers are registered and no tracking happens.
		if (this.listGoogleAnalyticsSettings.size() > 0)
		{
			for(ModuleGoogleAnalyticsSettings googleAnalyticsSetting: this.listGoogleAnalyticsSettings)
			{
				this.eventFeeder.registerReceiver(new GoogleAnalyticsEventReceiver(this.context, 
						googleAnalyticsSetting.pageViewName, googleAnalyticsSetting.trackId, this.config.mappingsFileId, 
						googleAnalyticsSetting.configurationURL, this.activity, this.logger, this.pathComposer));
			}
		}
	}
	

	@Override
	public void initUI() {
	}
	

	@Override
	public void dispose() {
	}
}
