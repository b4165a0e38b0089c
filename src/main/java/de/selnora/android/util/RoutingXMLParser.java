/*
 * Parses the stored XML string into a RouteInformations. Each figure is the trimmed text of a
 * direct child of the root element, found by getChildText, and each step comes from a Step element
 * anywhere below the root. A DOM tree is built afresh on each getRouteInformation call. Any
 * exception is logged, and the object is still returned holding only the fields that were set
 * before the exception.
 */
package de.selnora.android.util;

import de.selnora.android.routing.RouteInformations;
import de.selnora.android.routing.Step;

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

/**
 * Reads the route figures from the options XML of a calculated route (PinData.Options of a GetCustomRouting reply):
 * <pre>
 * &lt;Route&gt;
 *   &lt;Title&gt;..&lt;/Title&gt;
 *   &lt;Length&gt;km&lt;/Length&gt; &lt;Duration&gt;s&lt;/Duration&gt;
 *   &lt;LengthGesamt&gt;km&lt;/LengthGesamt&gt; &lt;DurationGesamt&gt;s&lt;/DurationGesamt&gt;
 *   &lt;MinHeight&gt;m&lt;/MinHeight&gt; &lt;MaxHeight&gt;m&lt;/MaxHeight&gt; &lt;DiffHeight&gt;m&lt;/DiffHeight&gt;
 *   &lt;ElevationProfileURL&gt;..&lt;/ElevationProfileURL&gt;
 *   &lt;Steps&gt;&lt;Step&gt;&lt;Action&gt;Depart&lt;/Action&gt;&lt;Text&gt;..&lt;/Text&gt;&lt;/Step&gt;..&lt;/Steps&gt;
 * &lt;/Route&gt;
 * </pre>
 * Every element is optional; the root element's name is not checked.
 */
public class RoutingXMLParser {

    private static final String TAG_TITLE = "Title";
    private static final String TAG_LENGTH = "Length";
    private static final String TAG_DURATION = "Duration";
    private static final String TAG_LENGTH_GESAMT = "LengthGesamt";
    private static final String TAG_DURATION_GESAMT = "DurationGesamt";
    private static final String TAG_MIN_HEIGHT = "MinHeight";
    private static final String TAG_MAX_HEIGHT = "MaxHeight";
    private static final String TAG_DIFF_HEIGHT = "DiffHeight";
    private static final String TAG_ELEVATION_PROFILE_URL = "ElevationProfileURL";
    private static final String TAG_STEP = "Step";
    private static final String TAG_ACTION = "Action";
    private static final String TAG_TEXT = "Text";

    /**
     * A null string makes StringReader throw; the exception is caught, so an empty result comes
     * back.
     */
    private final String mXml;

    public RoutingXMLParser(String xml) {
        mXml = xml;
    }

    /**
     * @return the figures read from the XML; an empty {@link RouteInformations} if the XML cannot be read
     */
    public RouteInformations getRouteInformation() {
        RouteInformations information = new RouteInformations();
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // refuse external entities where the parser supports it
            try {
                // If the first feature throws, the second is skipped as well, and parsing goes on
                // with the factory's defaults.
                dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException e) {
            }
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(new InputSource(new StringReader(mXml)));
            Element root = doc.getDocumentElement();

            // A figure nested deeper than the root's own children is not found, and its setter
            // gets null.
            information.setTitle(getChildText(root, TAG_TITLE));
            information.setLength(getChildText(root, TAG_LENGTH));
            information.setDuration(getChildText(root, TAG_DURATION));
            information.setLengthGesamt(getChildText(root, TAG_LENGTH_GESAMT));
            information.setDurationGesamt(getChildText(root, TAG_DURATION_GESAMT));
            information.setMinHeight(getChildText(root, TAG_MIN_HEIGHT));
            information.setMaxHeight(getChildText(root, TAG_MAX_HEIGHT));
            information.setDiffHeight(getChildText(root, TAG_DIFF_HEIGHT));
            information.setElevationProfileURL(getChildText(root, TAG_ELEVATION_PROFILE_URL));

            // Unlike the figures, this searches all descendants, so Step elements count at any
            // depth, even outside a Steps element.
            NodeList stepNodes = root.getElementsByTagName(TAG_STEP);
            // With no Step element, setSteps is never called, so the steps are left as
            // RouteInformations starts them rather than set to an empty list.
            if (stepNodes.getLength() > 0) {
                ArrayList<Step> steps = new ArrayList<Step>();
                for (int i = 0; i < stepNodes.getLength(); i++) {
                    Element stepElement = (Element) stepNodes.item(i);
                    // A missing part gives null: for example, <Step><Text>Turn left</Text></Step>
                    // yields a null action and the text "Turn left".
                    steps.add(new Step(getChildText(stepElement, TAG_ACTION), getChildText(stepElement, TAG_TEXT)));
                }
                information.setSteps(steps);
            }
        } catch (Exception e) {
            Utils.printDebugMessage("RoutingXMLParser", "Error reading the route options", e);
        }
        return information;
    }

    /**
     * @return the text of the first direct child element with the name, null if there is none
     */
    private static String getChildText(Element parent, String name) {
        // Text, comment and other non-element nodes are skipped, and when a name repeats, the
        // first matching element wins.
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeType() == Node.ELEMENT_NODE && name.equals(node.getNodeName())) {
                // getTextContent joins the text of all descendants. trim turns " 12.5 " into
                // "12.5", and an empty element gives "", not null.
                return node.getTextContent().trim();
            }
        }
        return null;
    }
}
