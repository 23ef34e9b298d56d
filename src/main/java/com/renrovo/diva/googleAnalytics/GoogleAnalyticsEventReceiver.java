/*
 * Sends analytics events to a Google Analytics tracker, translating each event through a mapping
 * loaded either from an embedded raw resource or from a downloaded config. With an empty
 * configuration URL, the constructor reads the resource and creates the tracker at once. Otherwise
 * it schedules a download on a thread pool; the result is parsed into the translator and, if
 * non-empty, the tracker is created. A one-count latch is released on either path, and isFinished
 * blocks on it until setup ends. trackEvent, startSession and stopSession do nothing while tracker
 * is null, as after a failed download.
 */
package com.renrovo.diva.googleAnalytics;

import android.app.Activity;
import android.content.Context;

import com.renrovo.analytics.AnalyticsEvent;
import com.renrovo.analytics.IAnalyticsEventReceiver;
import com.renrovo.analytics.generic.ITranslator;
import com.renrovo.analytics.generic.MappedEvent;
import com.renrovo.analytics.generic.Translator;
import com.renrovo.analytics.generic.TranslatorParser;
import com.renrovo.diva.common.Exceptional;
import com.renrovo.diva.common.HttpTextProvider;
import com.renrovo.diva.common.IContentProvider;
import com.renrovo.diva.common.IParser;
import com.renrovo.diva.common.IProductLogger;
import com.renrovo.diva.common.LoggingLevel;
import com.renrovo.diva.common.Streams;
import com.renrovo.diva.reactive.Func;
import com.renrovo.diva.reactive.ISubject;
import com.renrovo.diva.reactive.Observables;
import com.renrovo.diva.reactive.Observer;
import com.renrovo.diva.reactive.Subject;
import com.renrovo.diva.reactive.ThreadPoolScheduler;
import com.renrovo.path.IPathComposer;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;

public class GoogleAnalyticsEventReceiver implements IAnalyticsEventReceiver
{
	private ITranslator translator;
	private String trackingId = "";
	private String homeScreenName = "";
	private Tracker  tracker;
	private IProductLogger logger;
	private ISubject<Boolean> subject;
	private String configurationURLGA;
	private static final String defaultNameFile = "gaconfig";
	private int fileId;
	private Context context;
	private Activity activity;
	/**
	 * Count of one, released exactly once by whichever constructor path runs, including a failed
	 * download.
	 */
	private CountDownLatch latch = new CountDownLatch(1);
	
	public GoogleAnalyticsEventReceiver(final Context context, String pageViewName, String trackingId, int mappingsFileId, String configurationURL, final Activity activity, IProductLogger logger, IPathComposer pathComposer)
	{
		fileId = mappingsFileId;
		this.context = context;
		this.trackingId = pathComposer.compose(trackingId);
		this.homeScreenName = pathComposer.compose(pageViewName);
		this.logger = logger;
		this.subject = new Subject<Boolean>();
		this.configurationURLGA = pathComposer.compose(configurationURL);
		this.activity = activity;
		logger.deliverLog(LoggingLevel.DEBUG, "PageViewName: " + this.homeScreenName ,"info",  "tracking" );
		// An empty URL selects the embedded mapping resource identified by fileId.
		if (this.configurationURLGA.equals("")) // config file embedded
		{
			logger.deliverLog(LoggingLevel.DEBUG, "configurationURL empty, read embedded file","info",  "tracking" );
			this.readFile();
			// initialize tracker
			logger.deliverLog(LoggingLevel.DEBUG, "init tracker GA - " + this.trackingId ,"info",  "tracking" );
			this.tracker = GoogleAnalytics.getInstance(context).newTracker(this.trackingId);
			// Release here because the tracker is already built synchronously on this path.
			this.latch.countDown();
		}
		else // config file external, download
		{
			logger.deliverLog(LoggingLevel.DEBUG, "configurationURL not empty, download file","info",  "tracking" );
			// The emitted index is ignored; the block only moves the download and parse onto
			// ThreadPoolScheduler.
			Observables.range(0L, 1L, ThreadPoolScheduler.instance)
					   .select(new Func<Long, String>() {
						@Override
						public String invoke(Long obj) {
							String xml = "";
							IContentProvider<String> cp = new HttpTextProvider();
							Exceptional<String> content = cp.getContent(configurationURLGA);
							// A content value without a result means the fetch failed; returning
							// "" tells the observer not to create a tracker.
							if(!content.hasValue())
							{
								xml = "";
								logger.deliverLog(LoggingLevel.STANDARD, "Tracking: error accessing the URL '" + configurationURLGA + "', parameter: 'configurationURL', configuration section 'tracking' for provider GA" ,"error", "tracking");
							}else
							{
								// Parsing happens before the tracker is assigned, so a non-null
								// tracker implies the translator is ready for trackEvent.
								parseContent(content.value());
								xml = content.value();
							}
							
							return xml;
						}
			}).subscribe(new Observer<String>() {

				@Override
				public void onNext(String obj) {
					// check is not an empty string
					if (!obj.equals(""))
					{
						// initialize tracker
						logger.deliverLog(LoggingLevel.DEBUG, "init tracker GA - " + GoogleAnalyticsEventReceiver.this.trackingId ,"info",  "tracking" );
						tracker = GoogleAnalytics.getInstance(context).newTracker(GoogleAnalyticsEventReceiver.this.trackingId);
					}
					// Counted down even when no tracker was made, so isFinished never waits
					// forever on a failed download.
					latch.countDown();
				}
			});
		}
	}
	
	
	@Override
	public void isFinished()
	{
		try 
		{
			logger.deliverLog(LoggingLevel.DEBUG, "download finished - GA - " + this.trackingId ,"info",  "tracking" );
			// Blocks until the latch is released; if interrupted it only prints the trace and
			// returns, possibly before the tracker exists.
			this.latch.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void trackEvent(AnalyticsEvent event) 
	{
		// A null tracker means setup failed or has not finished, and the event is dropped.
		if (this.tracker != null)
		{
			MappedEvent mappedEvent = this.translator.translateEvent(event);
			HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();

			// custom dimension
			
			Iterator<Integer> iterator = mappedEvent.customDimension.keySet().iterator();  
			
			// Custom dimensions and metrics are set on the event hit itself.
			while (iterator.hasNext())
			{
			   // Keys are the custom dimension indexes taken from the mapping.
			   Integer key = iterator.next();  
			   eventBuilder.setCustomDimension(key, mappedEvent.customDimension.get(key));
			}
			
			// custom metric
			
			iterator = mappedEvent.customMetric.keySet().iterator();  
			
			while (iterator.hasNext())
			{
			   Integer key = iterator.next();  
			   // Metric values arrive as strings; an unparsable or empty one is sent as 0.
			   eventBuilder.setCustomMetric(key, this.convertToFloatFromString(mappedEvent.customMetric.get(key)));
			}
			
			// event
			
			this.tracker.send(eventBuilder
						.setCategory(mappedEvent.event.get("category"))
						.setAction(mappedEvent.event.get("action"))
						.setLabel(mappedEvent.event.get("label"))
						.setValue(convertToLongFromString(mappedEvent.event.get("value")))
						.build());
		}
	}

	/**
	 * Long.decode also accepts hex and octal forms, so "0x1F" gives 31 and "010" gives 8. Null,
	 * empty or invalid input yields 0, and invalid input is also logged.
	 */
	private long convertToLongFromString(String longFromString)
	{
		long result = 0L;
		if ((longFromString != null) && (!longFromString.equals("")))
		{
			try
			{
				result = Long.decode(longFromString);
			}
			catch(NumberFormatException nfe)
			{
				this.logger.deliverLog(LoggingLevel.DEBUG, "failed to convert from String to Long" ,"error",  "tracking" );
			}
		}
		return result;
	}
	
	/**
	 * For example, "2.5" gives 2.5f; null or empty gives 0 silently, while "abc" gives 0 and logs
	 * the failure.
	 */
	private float convertToFloatFromString(String floatFromString)
	{
		float result = 0;
		if ((floatFromString != null) && (!floatFromString.equals("")))
		{
			try
			{
				result = Float.parseFloat(floatFromString);
			}
			catch(NumberFormatException nfe)
			{
				this.logger.deliverLog(LoggingLevel.DEBUG, "failed to convert from String to Float" ,"error",  "tracking" );
			}
		}
		return result;
	}
	
	
	private void readFile()
	{		
		// Placeholder only; parseContent below replaces it with the parsed translator.
		this.translator = new Translator();
		String content = "";

		InputStream is = null;
		try 
		{
			is = this.context.getResources().openRawResource(this.fileId);
			// If reading fails, content stays "" and is still parsed below.
			content = Streams.readAllText(is);
		} 
		catch (IOException e1) {
			this.logger.deliverLog(LoggingLevel.DEBUG, "failed to read stream of file" ,"error",  "tracking" );
		}
		finally
		{
			if (is != null) // always close the stream
			{
				try
				{
					is.close();
				}
				catch(IOException ise)
				{
					// nothing to do as we are closing the stream, if it fails we continue
				}
			}
		}

		this.parseContent(content);
	}
	
	/**
	 * Replaces the translator with whatever the parser returns for this content, on either setup
	 * path.
	 */
	private void parseContent(String content)
	{
		IParser<ITranslator> parser = new TranslatorParser(this.logger);
		this.translator = parser.parse(content);
	}


	@Override
	public void startSession() 
	{
		if (tracker != null)
		{
			// Starting a session sends one screen view named after the composed page view name.
			initializePageView(this.homeScreenName);
		}
	}

	@Override
	public void stopSession() 
	{
		if (tracker != null)
		{
			// Pairs with the reportActivityStart issued in initializePageView.
			GoogleAnalytics.getInstance(this.context).reportActivityStop(this.activity);
		}
	}

    private void initializePageView(final String pageViewName) 
    {
		if (tracker != null)
		{
	        // The screen name is set on the tracker before the hit is built, so the screen view
	        // carries it.
	        tracker.setScreenName(pageViewName);
			tracker.send(new HitBuilders.ScreenViewBuilder().build());
			GoogleAnalytics.getInstance(this.context).reportActivityStart(activity);
		}
    }
}
