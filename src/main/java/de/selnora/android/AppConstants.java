/*
 * Shared string keys for intent extras and stored values, plus a server version tag,
 * link-shortener expand URL prefixes and integer request and result codes used across screens.
 */
package de.selnora.android;

/**
 * Suppresses IDE spell-check warnings for the key strings and names below.
 */
@SuppressWarnings("SpellCheckingInspection")
public class AppConstants {

    /**
     * A value stored under one of these keys can only be read back with the identical string, so
     * callers reference the constant rather than retyping its text.
     */
    public final static String URL = "url";


    public final static String INTENT_STRING_EXTRA = "intent_string_extra";

    public static final String DETAILS_SHOW_ACTION_BAR = "detailsShowActionBar";

    // Intent Keys
    public static final String FROM_DETAILS = "from details";
    public static final String SHOW_ROUTE = "showRoute";
    public static final String MAP_SEARCH = "map search";
    public static final String SHOW_SELECTION_FOR_LIST = "show_selection_for_list";



    // flags
    public static final boolean LOG = false;

    // Server
    public final static String SERVER_VERSION4 = "V4";

    /**
     * Each expand prefix ends with the shortUrl query parameter, so appending a short link forms
     * the lookup request.
     */
    public final static String GOOGL_EXPAND = "https://www.googleapis.com/urlshortener/v1/url?shortUrl=";
    public final static String SET4_EXPAND = "http://s.shortener-one.example/api/url?shortUrl=";
    public final static String SECMAPS_EXPAND = "http://s.shortener-two.example/api/url?shortUrl=";


    public final static String PREVIOUS_ACT = "previous_activity";

    /**
     * These are plain label values rather than keys; note that DEPARTURE holds "Depart", not
     * "Departure".
     */
    public static final String ARRIVE = "Arrive";
    public static final String DEPARTURE = "Depart";
    public static final String LEFT = "Left";
    public static final String RIGHT = "Right";


    public static final String TRACKING_SERVICE = "tracking_service";


    public final static String LATITUDE = "latitude";
    public final static String LONGITUDE = "longitude";
    public static final String TRACKING_SERVICE_START = "tracking_service_start";
    public static final String TRACKING_SERVICE_START_LIVE = "tracking_service_start_live";
    public static final String APPROACH_SERVICE = "approach_service";

    public final static String KOMPASS_PURCHASE_ID = "KompassPurchaseId";


    /**
     * These keys contain a space after "map", so the exact text, spaces included, must be
     * reproduced wherever it is matched.
     */
    public final static String MAP_SHOWORT = "map showort";
    public final static String MAP_SHOWTHEMA = "map showthema";
    public final static String MAP_SHOWROUTING = "map showrouting";

    public final static String CATEGORY_KEY = "category";

    public final static String AUDIO_GUIDE_INFOS = "audioguideinfos";

    public final static String FOLDERNAMEAUDIO = "audio";

    public static final String SHOW_MERKLIST = "merkliste";
    public static final String SHOW_MERKLISTDATA_DETAILS = "show_merklistdata_details";

    public static final String MAPPIN_CLUSTER_RESOURCE = "mappin_cluster_resource";
    public static final String MAPPINDATAS_CLUSTER_RESOURCE = "mappindatas_cluster_resource";

    /**
     * Matches Tour's 1-based position among MainCategories, so MainCategories.fromContentID("4")
     * returns Tour and toContentId("Tour") returns 4.
     */
    public final static String CONTENT_TOUR = "4";

    public final static String CATEGORY_ID = "CATEGORY_ID";



    public static final String RESULT_PAGE_TITLE = "result_page_title";
    public static final String RESULT_PAGE_MESSAGE_NOTHING = "result_page_message_nothing";

    public final static String PHOTOGALLERY_IMAGES = "photogallery_images";
    /**
     * PHOTOGALLERY_INDEX and PHOTO_GALLERY_INDEX hold different strings, so a value put under one
     * is not found under the other.
     */
    public static final String PHOTOGALLERY_INDEX = "photogallery_index";
    public static final String PHOTO_GALLERY_INDEX = "photoGalleryIndex";
    public static final String ROUTING_INFORMATION_INDEX = "routingInformationIndex";

    public static final String KEY_PIN_DATA = "key_pin_data";
    public static final String CALL_CONTACT_NUMBER = "call_contact_number";


    // QR Code Scanner
    public static final int QR_CODE_REQUEST = 49375;


    public static final String MAP_DOWNLOAD = "map_download";
    public static final String MAP_DOWNLOAD_TILES_COUNT = "map_download_tiles_count";
    public static final String RESET_MAP = "reset map";
    /**
     * Its value of 15 differs from QR_CODE_REQUEST, so the two request codes do not collide.
     */
    public static final int PLACE_SEARCH_REQUEST = 15;
    public static final String CONTENT_ID = "contentId";
    public static final String CATEGORY_FILTER = "categoryFilter";
    public static final String RESULT_PAGE_SHOW_MAPBOUNDING = "result_page_show_map_bounding";

    public static final int LOAD_ERROR = 5;
    public static final int SEARCHING_FOR_GPS_FORCE_END = 4;
}
