package com.renrovo.analytics.generic;

import com.renrovo.diva.common.IParser;
import com.renrovo.diva.common.IProductLogger;
import com.renrovo.diva.common.LoggingLevel;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Parses a mappings file:
 * <pre>
 * &lt;mappings&gt;
 *   &lt;event name="PLAY"&gt;
 *     &lt;param name="category" value="video"/&gt;
 *     &lt;dimension index="1" value="{C1}"/&gt;
 *     &lt;metric index="1" value="1"/&gt;
 *   &lt;/event&gt;
 * &lt;/mappings&gt;
 * </pre>
 * Empty or malformed text gives a translator with no mappings, and an error is logged.
 */
public class TranslatorParser implements IParser<ITranslator> {

	private final IProductLogger logger;

	public TranslatorParser(IProductLogger logger) {
		this.logger = logger;
	}

	@Override
	public ITranslator parse(String content) {
		Map<String, MappedEvent> mappings = new HashMap<>();
		try {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(content))).getDocumentElement();
			NodeList events = root.getElementsByTagName("event");
			for (int i = 0; i < events.getLength(); i++) {
				Element event = (Element) events.item(i);
				MappedEvent mapping = new MappedEvent();
				NodeList children = event.getChildNodes();
				for (int j = 0; j < children.getLength(); j++) {
					if (children.item(j).getNodeType() != Node.ELEMENT_NODE) {
						continue;
					}
					Element child = (Element) children.item(j);
					String value = child.getAttribute("value");
					switch (child.getTagName()) {
						case "param":
							mapping.event.put(child.getAttribute("name"), value);
							break;
						case "dimension":
							mapping.customDimension.put(Integer.parseInt(child.getAttribute("index")), value);
							break;
						case "metric":
							mapping.customMetric.put(Integer.parseInt(child.getAttribute("index")), value);
							break;
						default:
							break;
					}
				}
				mappings.put(event.getAttribute("name"), mapping);
			}
		} catch (Exception e) {
			logger.deliverLog(LoggingLevel.STANDARD, "Mappings file cannot be read: " + e.getMessage(), "error", "tracking");
			return new Translator();
		}
		return new Translator(mappings);
	}
}
