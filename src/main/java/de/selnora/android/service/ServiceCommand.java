/*
 * Lists the remote operations the service layer can call, each bound to the name the server
 * expects. WebServiceExecutor uses that name as the operation element of the SOAP body and, after
 * the service namespace, as the SOAPAction header. It sends GETRESPONSEASJSON,
 * LIVETRACKINGGETPOSITION and LIVETRACKINGGETTRACK as plain GETs, LIVETRACKINGSTART and
 * LIVETRACKINGSTOP as multipart form POSTs, and all other commands as SOAP posts.
 */
package de.selnora.android.service;

public enum ServiceCommand {
    CONFIG("InitConfig"),
    LOADALL("LoadAll"),
    GETPOICATEGORIES("GetPoiCategories"),
    SERVEREVENTS("GetServerEvents"),

    LOADALLINDATERANGE("LoadAllInDateRange"),
    LOADALLEVENTSINDATERANGE("LoadAllEventsInDateRange"),

    GETPINS("GetPins"),
    GETPINSEX("GetPinsEx"),
    GETPINDATA("GetPinData"),
    GETPINDATAEX("GetPinDataEx"),
    GETPINDATANEAR("GetPinDataNearCoordinate"),
    GETPINDATANEAREX("GetPinDataNearCoordinateEx"),
    GETPINDATANEAREX2("GetPinDataNearCoordinateEx2"),
    GETPINDATABYHASH("GetPinDataByHashLink"),
    SETPINFILTER("SetPinFilter"),
    RESETPINFILTER("ResetPinFilter"),
    GETTOURSTR("GetTourString"),

    GEOSEARCH("GeoSearch"),
    IGNORECATE("SetIgnoreCategoryIndex"),
    CALCROUTE("CalculateRoute"),
    GETCUSTOMROUTE("GetCustomRouting"),
    AUTOCOMPLETE("AutoComplete"),
    GETRESPONSEASJSON("ResponseAsJson"),

    LIVETRACKINGSTART("LiveTrackingStart"),
    LIVETRACKINGSTOP("LiveTrackingStop"),
    LIVETRACKINGGETPOSITION("GetPosition"),
    LIVETRACKINGGETTRACK("GetTrack"),

    GETPURCHASES("GetPurchases"),
    REGISTERPURCHASE("RegisterPurchase"),
    GETVOUCHERINFO("GetVoucherInfo"),
    CALCSHAPEINTERSECTION("CalcShapeIntersection"),
    UPDATEPURCHASE("UpdatePurchase"),
    GETUSERINFO("GetUserInfoParams"),
    GETWHOAMI("GetWhoAmI"),
    EXTENTINFO("ExtentInfo"),
    GETTOURS("GetTours"),
    PUTTOURS("PutTours"),
    UPLOADMEDIATOURSUBITEM("UploadMediaTourSubItem"),
    DELETETOUR("DeleteTour"),
    DELETEMEDIATOUR("DeleteMediaTour"),

    SEARCH("Search");



    /**
     * Package-private, so the wire name is visible only inside this package; CALCROUTE, for
     * example, is sent as the operation "CalculateRoute".
     */
    String cmd;

    private ServiceCommand(String command) {
        this.cmd = command;
    }

    String getCmd() {
        return cmd;
    }


}
