/*
 * Feeds RoutingUtils.getInformations three route parts and checks what each resulting
 * RouteInformations holds. Figures and steps are parsed from a well-formed options XML. When
 * options are null, the PinData length becomes the whole length. When the XML is cut off, only the
 * title survives. Figures come back as the text of their elements, not as converted numbers.
 */
package de.selnora.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import de.selnora.android.map.PinData;
import de.selnora.android.routing.RouteInformations;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The figures and steps of each route part, read from its options XML (RoutingXMLParser) or from the PinData. */
@RunWith(RobolectricTestRunner.class)
public class RoutingUtilsTest {

    private static PinData part(String title, int length, String options) {
        // Builds a route part with only its title, length and options set.
        PinData pd = new PinData();
        pd.setTitle(title);
        pd.setLength(length);
        pd.setOptions(options);
        return pd;
    }

    @Test
    public void informationsComeFromTheOptionsXmlOrFallBackToTheLength() {
        ArrayList<RouteInformations> infos = RoutingUtils.getInformations(new ArrayList<>(Arrays.asList(
                part("A - B", 4206, "<Route><Length>4.206</Length><Duration>252</Duration><LengthGesamt>9.5</LengthGesamt>"
                        + "<MinHeight>515</MinHeight><Steps><Step><Action>Depart</Action><Text>Start: A</Text></Step>"
                        + "<Step><Action>TurnLeft</Action><Text>Links &amp; weiter</Text></Step>"
                        + "<Step><Action>Arrive</Action><Text>Ziel: B</Text></Step></Steps></Route>"),
                part("B - C", 1500, null),
                part("C - D", 700, "<Route><Length>0.7"))));

        RouteInformations first = infos.get(0);
        assertEquals("A - B", first.getTitle());
        // Length is the element text 4.206 as written, not the PinData's 4206 m.
        assertEquals("4.206", first.getLength());
        assertEquals("252", first.getDuration());
        assertEquals("9.5", first.getLengthGesamt());
        assertEquals("515", first.getMinHeight());
        // With no MaxHeight element, that figure is null.
        assertNull(first.getMaxHeight());
        assertEquals(3, first.getSteps().size());
        assertEquals("TurnLeft", first.getSteps().get(1).getAction());
        // The XML entity &amp; is decoded to & in the step text.
        assertEquals("Links & weiter", first.getSteps().get(1).getText());

        // no options: the PinData's length (m) is the whole length
        assertEquals("1500", infos.get(1).getLengthGesamt());
        // With no options, there are no steps at all, rather than an empty list.
        assertNull(infos.get(1).getSteps());
        // unreadable options: empty figures, the title stays
        assertNull(infos.get(2).getLength());
        assertEquals("C - D", infos.get(2).getTitle());
    }
}
