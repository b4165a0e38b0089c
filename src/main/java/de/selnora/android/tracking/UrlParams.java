/*
 * Parses an RSS-style XML response into PinData objects for a map service request built from one
 * URL and a ServiceCommand. getParams sends that URL as the single "url" parameter. handleResponse
 * turns off entity expansion and resolves every external entity to empty input, then converts each
 * item element through createPinData. A failed parse or a response without a channel yields an
 * empty list, as onException does, so callers get a list in every case.
 */
package de.selnora.android.tracking;

import android.content.Context;

import de.selnora.android.map.PinData;
import de.selnora.android.service.ServiceCommand;
import de.selnora.android.service.params.IMapServiceParams;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class UrlParams implements IMapServiceParams<ArrayList<PinData>> {

    private String mUrl;
    private ServiceCommand mCommand;

    /**
     * tags from XML
     */
    private final String TAG_CHANNEL = "channel";
    private final String TAG_ITEM = "item";
    private final String TAG_TITLE = "title";
    private final String TAG_LAT = "lat";
    private final String TAG_LNG = "long";
    private final String TAG_CREATED = "created";
    private final String TAG_CHANGED = "changed";
    private final String TAG_SOURCEID = "source_id";
    private final String TAG_ALT = "elev";
    private final String TAG_POLYGON = "polygon";

    public UrlParams(String url, ServiceCommand command) {
        mUrl = url;
        mCommand = command;
    }

    @Override
    public ArrayList<PinData> handleResponse(String response, Context context) {
        ArrayList<PinData> datas = new ArrayList<>();
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // With expansion off and the resolver below, entity references are not replaced and no
            // external content is loaded while parsing.
            factory.setExpandEntityReferences(false);
            DocumentBuilder db = factory.newDocumentBuilder();
            // never resolve external entities of the remote document
            db.setEntityResolver(new EntityResolver() {
                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });
            Document doc = db.parse(new InputSource(new StringReader(response)));
            NodeList echannel = doc.getElementsByTagName(TAG_CHANNEL);
            // The channel only acts as a gate; items are then collected from the whole document,
            // not just from inside the channel.
            if (echannel != null && 0 != echannel.getLength()) {
                NodeList eitems = doc.getElementsByTagName(TAG_ITEM);
                for (int i = 0; i < eitems.getLength(); i++) {
                    Node node = eitems.item(i);
                    datas.add(createPinData(node));
                }
            }
        } catch (Exception e) {
        }
        return datas;
    }

    @Override
    public Map<String, String> getParams(Context context) {
        Map<String, String> map = new HashMap<>();
        map.put("url", mUrl);
        return map;
    }

    @Override
    public ServiceCommand getCommand() {
        return mCommand;
    }

    @Override
    public ArrayList<PinData> onException(Throwable pError, Context context) {
        return new ArrayList<>();
    }

    private PinData createPinData(Node node) {
        PinData data = new PinData();
        // Nodes that are not elements still yield an empty PinData, which is added to the list.
        if (node.getNodeType() == Node.ELEMENT_NODE) {
            Element el = (Element) node;
            /**
             * polygon
             */
            {
                // The factory is not namespace aware by default, so the prefix is matched as part
                // of the tag name. A missing tag makes item(0) null, and the field is then set to
                // null.
                Node item = el.getElementsByTagName("georss:polygon").item(0);
                String content = getContent(item);
                data.setPolygon(content);
            }

            /**
             * title
             */
            {
                // getElementsByTagName searches all descendants, so the first title in document
                // order wins.
                data.setTitle(getContent(el.getElementsByTagName(TAG_TITLE).item(0)));
            }

            /**
             * latitude
             */
            {
                Node item = el.getElementsByTagName("geo:lat").item(0);
                String content = getContent(item);
                // A missing or non-numeric coordinate becomes 0.0, which cannot be told apart from
                // a real zero.
                data.setLatitude(getDouble(content));
            }

            /**
             * longitude
             */
            {
                Node item = el.getElementsByTagName("geo:long").item(0);
                String content = getContent(item);
                data.setLongitude(getDouble(content));
            }

            /**
             * created
             */
            {
                Node item = el.getElementsByTagName("ec:created").item(0);
                String content = getContent(item);
                data.setCreated(content);
            }

            /**
             * changed
             */
            {
                Node item = el.getElementsByTagName("ec:changed").item(0);
                String content = getContent(item);
                data.setChanged(content);
            }

            /**
             * source id
             */
            {
                Node item = el.getElementsByTagName("ec:source_id").item(0);
                String content = getContent(item);
                data.setSourceId(content);
            }

            /**
             * altitude
             */
            {
                Node item = el.getElementsByTagName("georss:elev").item(0);
                String content = getContent(item);
                data.setAlt(getDouble(content));
            }

            data.setContentId("4");
        }
        return data;
    }

    private String getContent(Node node) {
        return node != null ? node.getTextContent() : null;
    }

    /**
     * Example: "47.5" gives 47.5, while null or "abc" throws inside valueOf and returns the
     * default 0.0.
     */
    private double getDouble(String value) {
        double number = 0.0d;
        try {
            number = Double.valueOf(value);
        } catch (NumberFormatException | NullPointerException e) {
        }
        return number;
    }
}
