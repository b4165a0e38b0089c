/*
 * Parses the start and end date and time of an event out of an XML document and formats them for
 * display. loadXML(String) wraps the text in an InputSource and delegates to loadXML(InputSource).
 * That method builds a DOM, finds the first "eventdata" element and copies the text of its
 * matching direct children into four string fields. Parse failures are swallowed, so fields keep
 * whatever values they held before the call. isValid and toString then read those fields.
 */
package de.selnora.android.details;

import android.text.TextUtils;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class PinDataEventData implements Serializable {

	private static final long serialVersionUID = 1843892106979930083L;
	private final String LOG_TAG = "PinDataEventData";

	private final String TAG_EVENTDATA = "eventdata";
	private final String TAG_DATE_FROM = "event_datum_von";
	private final String TAG_TIME_FROM = "event_zeit_von";
	private final String TAG_DATE_UNTIL = "event_datum_bis";
	private final String TAG_TIME_UNTIL = "event_zeit_bis";

	private String mEventDateFrom;
	private String mEventDateUntil;

	private String mEventTimeFrom;
	private String mEventTimeUntil;

	public PinDataEventData() {
	}

	/**
	 * Parses the event data tag from the given xml string
	 * 
	 * @param stringinput
	 */
	public void loadXML(String stringinput) {

		InputSource source = new InputSource(new StringReader(stringinput));

		loadXML(source);
	}

	public void loadXML(InputSource source) {

		try {

			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// refuse external entities where the parser supports it
			try {
				// Only ParserConfigurationException is caught here, so a parser that lacks these
				// features still parses, using its default entity handling.
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException e) {
			}
			DocumentBuilder builder = factory.newDocumentBuilder();

			Document doc = builder.parse(source);

			// get first element of document
			Node node = doc.getElementsByTagName(TAG_EVENTDATA).item(0);
			// With no "eventdata" element, item(0) yields null and every field keeps its previous
			// value.
			if (node != null) {
				NodeList childrens = node.getChildNodes();

				// Only direct children are matched; getTextContent still returns the text of any
				// nested descendants. A repeated tag overwrites the earlier one, so the last
				// occurrence wins.
				for (int x = 0; x < childrens.getLength(); x++) {
					final Node element = childrens.item(x);

					if (element.getNodeName().equals(TAG_DATE_FROM)) {
						mEventDateFrom = element.getTextContent();
					} else if (element.getNodeName().equals(TAG_DATE_UNTIL)) {
						mEventDateUntil = element.getTextContent();
					} else if (element.getNodeName().equals(TAG_TIME_FROM)) {
						mEventTimeFrom = element.getTextContent();
					} else if (element.getNodeName().equals(TAG_TIME_UNTIL)) {
						mEventTimeUntil = element.getTextContent();
					}
				}
			}

		} catch (ParserConfigurationException | IOException | SAXException x) {
		}
	}

	public String getDateFrom() {
		return mEventDateFrom;
	}

	public String getDateUntil() {
		return mEventDateUntil;
	}

	public String getTimeFrom() {
		return mEventTimeFrom;
	}

	public String getTimeUntil() {
		return mEventTimeUntil;
	}

	/**
	 * Validity rests on the start date alone; the other three fields may still be null.
	 */
	public boolean isValid() {
		if (!TextUtils.isEmpty(mEventDateFrom)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		if (isValid()) {
			sb.append(mEventDateFrom);

			// Example: from "01.05.", until "03.05.", time "18:00" gives "01.05. - 03.05. 18:00".
			// If the two dates are equal, only one is shown. The end time is never appended.
			if (!TextUtils.isEmpty(mEventDateUntil) && !mEventDateFrom.equals(mEventDateUntil)) {
				sb.append(" - ");
				sb.append(mEventDateUntil);
			}

			if (!TextUtils.isEmpty(mEventTimeFrom)) {
				sb.append(" ");
				sb.append(mEventTimeFrom);
			}
		}

		return sb.toString();
	}

}
