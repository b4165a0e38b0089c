/*
 * Reads and writes route-level metadata kept on a route's PinData list. Each getter reads only the
 * first PinData and returns null, or 0 for difficulty, when the list is empty. Each setter first
 * adds a new PinData if the list is empty, then writes the same value to every PinData. A null
 * route makes any of these methods throw NullPointerException.
 */
package de.selnora.android.routing;

import de.selnora.android.location.LocationText;
import de.selnora.android.map.PinData;
import de.selnora.android.map.pin.data.PinDataSubItem;
import de.selnora.android.map.pin.data.extensions.Attribute;

import java.util.ArrayList;
import java.util.List;

public class RouteHelper {

    /*
     * get keywordlist
     */
    public static List<String> getKeyWordList(RoutingRoute route) {
        // Only the first PinData is read, so keywords on later entries are ignored even if they
        // differ.
        return route.getPinDatas().size()==0?null:route.getPinDatas().get(0).getKeywordList();
    }

    /*
     * set keywordlist
     */
    public static void setKeyWordList(List<String> keyWords, RoutingRoute route) {
        // An empty list gets one new PinData so the keywords have an entry to live on; the same
        // keyWords object is passed to every PinData.
        if(route.getPinDatas().size()==0){
            //set data object
            route.getPinDatas().add(new PinData());
        }
        for(PinData pinData: route.getPinDatas()){
            pinData.setKeywordList(keyWords);
        }
    }

    /*
     * get a text for the rel tag
     */
    public static String getLocationText(String rel, RoutingRoute route) {
        String result = null;
        if(route.getPinDatas().size()!=0) {
            // Passes null as the second argument of getLocationText; the result stays null when
            // there are no pins or no text for rel.
            LocationText locationText = route.getPinDatas().get(0).getLocationText(rel, null);
            if (locationText!=null) {
                result = locationText.getText();
            }
        }
        return result;
    }

    /*
     * set a location text
     */
    public static void setLocationText(LocationText locationText, RoutingRoute route) {
        if(route.getPinDatas().size()==0){
            //set data object
            route.getPinDatas().add(new PinData());
        }
        // For each PinData, an existing text with the same rel has only its text overwritten;
        // otherwise the given LocationText object itself is appended, so every PinData lacking
        // that rel receives the same instance.
        for(PinData pinData: route.getPinDatas()){
               LocationText lTxt = pinData.getLocationText(locationText.getRel(),null);
               if (lTxt!=null) {
                   lTxt.setText(locationText.getText());
               } else {
                   List<LocationText> listTxt = pinData.getTextList();
                   // A missing text list is replaced by a new one, and setTextList stores the list
                   // back so a freshly created list is kept on the PinData.
                   if (listTxt == null) {
                       listTxt = new ArrayList<LocationText>();
                   }
                   listTxt.add(locationText);
                   pinData.setTextList(listTxt);
               }
        }
    }

    /*
     * get a details text
     */
    public static String getDetails(RoutingRoute route) {
        return route.getPinDatas().size()==0?null:route.getPinDatas().get(0).getDetails();
    }

    /*
     * set a details text
     */
    public static void setDetails(String details, RoutingRoute route) {
        if(route.getPinDatas().size()==0){
            //set data object
            route.getPinDatas().add(new PinData());
        }
        for(PinData pinData: route.getPinDatas()){
            pinData.setDetails( details );
        }
    }

    /*
     * get the difficulty
     */
    public static int getDifficulty(RoutingRoute route) {
        // An empty route reports difficulty 0, which cannot be told apart from an explicit
        // difficulty of 0.
        return route.getPinDatas().size()==0?0:route.getPinDatas().get(0).getDifficulty();
    }

    /*
     * set the difficulty
     */
    public static void setDifficulty(int diff, RoutingRoute route) {
        if(route.getPinDatas().size()==0){
            //set data object
            route.getPinDatas().add(new PinData());
        }
        for(PinData pinData: route.getPinDatas()){
        	pinData.setDifficulty( diff );
        }
    }

    /*
     * get the hashLink for the current route
     */
    public static String getHashLink(RoutingRoute route) {
        return route.getPinDatas().size()==0?null:route.getPinDatas().get(0).getHashLink();
    }
    
    /*
     * set the hashLink for the current route
     */
    public static void setHashLink(String hash, RoutingRoute route) {
        if(route.getPinDatas().size()==0){
            //set data object
            route.getPinDatas().add(new PinData());
        }
        for(PinData pinData: route.getPinDatas()){
            pinData.setHashLink(hash);
        }
    }

    /*
     * set the Sub Items
     */
    public static void setSubItems(List<PinDataSubItem> subItems, RoutingRoute route) {
        if(route.getPinDatas().size()==0){
            //set data object
            route.getPinDatas().add(new PinData());
        }
        for(PinData pinData: route.getPinDatas()){
            // Each PinData's sub-items are replaced by the given list object; no getter for them
            // is provided here.
            pinData.setSubItems( subItems );
        }
    }

    /*
     * set the attributes
     */
    public static void setAttribute(Attribute attribute, RoutingRoute route) {
        if(route.getPinDatas().size()==0){
            //set data object
            route.getPinDatas().add(new PinData());
        }
        for(PinData pinData: route.getPinDatas()){
            // Matching is by key: an existing attribute only takes the new value, while a missing
            // one is appended as the given object, with a new list created if the PinData has
            // none.
            Attribute attr = pinData.getAttribute(attribute.getKey());
            if(attr!=null) {
            	attr.setValue(attribute.getValue());
            }
            else{
	            List<Attribute> list = pinData.getAttributes();
	            if( list ==null) {
	            	list = new ArrayList<>();
	            }
	            list.add(attribute);
	            pinData.setAttributes(list);
            }
        }
    }

}
