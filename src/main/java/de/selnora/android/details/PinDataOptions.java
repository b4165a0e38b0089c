/*
 * Reads a pin's detail pages and two settings from XML and answers lookups over the resulting page
 * list. loadXML(InputSource) rebuilds the list from every "page" element, in document order, and
 * stores each one's attributes and position. It then reads the text of the first ProximityDistance
 * and Autoplay elements. The two loadXml overloads wrap a stream or string and delegate to it. Any
 * exception is printed and ends the remaining steps, so a load can leave the list partly filled
 * and the settings unchanged.
 */
package de.selnora.android.details;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class PinDataOptions implements Serializable {

	private static final long serialVersionUID = 4925400879204583539L;
	private static final String TAG_PIN_DATA_ITEM = "page";
	private static final String ATTR_TITLE = "title";
	private static final String ATTR_DEFAULTPAGE = "default";
	private static final String ATTR_ICON = "icon";
	private static final String ATTR_URL = "url";
	private static final String ATTR_PROXIMITYDISTANCE = "ProximityDistance";
	private static final String ATTR_AUTOPLAY = "Autoplay";

	private ArrayList<PinDataPageItem> pinDataPageItems;
	private boolean isAutoPlay;
	private int proximityDistance;

	public PinDataOptions() {
		pinDataPageItems = new ArrayList<PinDataPageItem>();
		isAutoPlay = false;
		proximityDistance = 0;
	}

	public void loadXML(InputSource source) 
	{
		try 
		{
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// refuse external entities where the parser supports it
			try {
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException e) {
			}
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(source);
			
			// The list is replaced before pages are read, so reloading does not append to earlier
			// pages; a failure while parsing leaves the old list in place.
			pinDataPageItems = new ArrayList<PinDataPageItem>();

			// DetailPages
			NodeList nodePages = doc.getElementsByTagName(TAG_PIN_DATA_ITEM);
			for (int i = 0; i < nodePages.getLength(); i++) 
			{
				PinDataPageItem item = new PinDataPageItem();

				Element element = (Element) nodePages.item(i);

				// A missing attribute comes back from DOM as an empty string. parseBoolean turns
				// anything other than "true", in any case, into false.
				item.setTitle(element.getAttribute(ATTR_TITLE));
				item.setDefaultPage(Boolean.parseBoolean(element.getAttribute(ATTR_DEFAULTPAGE)));
				item.setIcon(element.getAttribute(ATTR_ICON));
				item.setUrl(element.getAttribute(ATTR_URL));
				// pageIndex equals the item's position in the list, which
				// getDefaultDetailPageIndex relies on.
				item.setPageIndex(i);

				pinDataPageItems.add(item);
			}

			// ProximityDistance
			NodeList nodeProxi = doc.getElementsByTagName(ATTR_PROXIMITYDISTANCE);
			if(nodeProxi.getLength() > 0) 
			{
				// An empty element has no first child, and non-numeric text throws
				// NumberFormatException. Either exception reaches the outer catch, which also
				// skips the Autoplay step.
				Node node = nodeProxi.item(0).getFirstChild();
				proximityDistance = Integer.valueOf(node.getNodeValue());
			}

			// Autoplay
			NodeList nodeAutoPlay = doc.getElementsByTagName(ATTR_AUTOPLAY);
			if(nodeAutoPlay.getLength() > 0) 
			{
				Node node = nodeAutoPlay.item(0).getFirstChild();
				isAutoPlay = Boolean.parseBoolean(node.getNodeValue());
			}

		} catch (Exception e) { 
			e.printStackTrace();
		}
	}

	public void loadXml(InputStream xml) {
		// InputStreamReader uses the platform default charset to decode the stream.
		loadXML(new InputSource(new InputStreamReader(xml)));
	}

	public void loadXml(String stringinput) {
		loadXML(new InputSource(new StringReader(stringinput)));
	}

	public PinDataPageItem getDefaultDetailPage() {
		if (containsDetailPages()) {
			for (PinDataPageItem item : pinDataPageItems) {
				if (item.isDefaultPage()) {
					return item;
				}
			}
			// If no page is flagged default, the last page is used.
			return pinDataPageItems.get(pinDataPageItems.size() - 1);
		}
		return null;
	}

	public boolean containsDetailPages() {
		return pinDataPageItems.size() > 0 ? true : false;
	}

	public PinDataPageItem getDetailPageAt(int i) {
		return pinDataPageItems.get(i);
	}

	public int getIndexWithTitle(String s) {
		for (int i = 0; i < pinDataPageItems.size(); i++) {
			String itemTitle = pinDataPageItems.get(i).getTitle();
			// The reference check matches a null title against a null argument. With no match the
			// result is 0, the same as the first page's index.
			if (itemTitle == s || (itemTitle != null && itemTitle.equals(s))) {
				return i;
			}
		}
		return 0;
	}

	public int getDetailPageCount() {
		return pinDataPageItems.size();
	}

	public int getDefaultDetailPageIndex() {
		// Returns -1 only when there are no pages.
		return containsDetailPages() ? getDefaultDetailPage().getPageIndex() : -1;
	}

	public ArrayList<PinDataPageItem> getDetailPages(boolean withDefault) {
		final ArrayList<PinDataPageItem> items = new ArrayList<PinDataPageItem>();
		if (!withDefault) {
			for (final PinDataPageItem item : pinDataPageItems) {
				if (!item.getUrl().startsWith("ec://")) {
					items.add(item);
				}
			}
		} else {
			items.addAll(pinDataPageItems);
		}
		return items;
	}

	public boolean containsOptions() {
		return containsDetailPages();
	}

	public void setPinDataPageItem(ArrayList<PinDataPageItem> pinDataPageItems) {
		// The list is copied, so later edits to the caller's list don't change this one. The
		// items' pageIndex values are kept as they are.
		this.pinDataPageItems = new ArrayList<>(pinDataPageItems);
	}

	public boolean isAutoPlay() {
		return isAutoPlay;
	}

	public int getProximityDistance() {
		return proximityDistance;
	}
}
