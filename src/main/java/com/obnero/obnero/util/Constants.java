/*
 * Gathers the app's fixed values in one place: string keys, server endpoint addresses, icon keys,
 * integer view identifiers, server response codes, country codes and two enums of request kinds.
 * None of it has behavior except URLs, whose SERVER prefix is read from a system property once,
 * when URLs is first initialized, and is then joined to every endpoint path. The other groups hold
 * compile-time constants, which javac copies into each class that reads them, so a changed value
 * reaches a reader only when that reader is recompiled. Several names recur across groups with
 * different values and types (TAG, SHOW_HIDE_PRICE, NO_RECORDS, IRELAND, LOGIN, STORE_LOCATOR,
 * FORGOT_PW), so every reference has to name its group.
 */
package com.obnero.obnero.util;

/**
 * Each nested class here except URLs is an inner (non-static) class, so its static fields must stay
 * compile-time constants such as String or int literals. They are read without any instance, for
 * example Constants.Keys.USER_ID.
 */
public class Constants {
    public static final String TAG = "";
    /**
     * These two markers are Strings, not ints, so "1" never equals the int 1 or the Integer 1.
     * Callers must compare them with equals against another String.
     */
    public static final String TAG_CARD_LIKE = "1";
    public static final String TAG_CARD_DISLIKE = "0";
    /**
     * Unlike its neighbours this field is not final, so it is not a compile-time constant. Any
     * class can assign it at runtime, and each read sees whatever value it holds at that moment,
     * which starts at 30.
     */
    public static int WISHLIST_LIMIT=30;

    /**
     * Every field in Keys is a String constant. Renaming a field only breaks compilation of its
     * readers. Changing a value changes the string every recompiled reader uses from then on.
     */
    public class Keys {

        public static final String ERROR = "error";
        public static final String USER_ID = "userid";
        public static final String COUNTRY_ID = "country_id";
        public static final String USER_SETTINGS = "user_settings_switch";
        public static final String SHOW_HIDE_PRICE = "show_hide_price";
        public static final String PRODUCT_PRICE = "productPrice";
        public static final String PRODUCT_PRICEWAS = "productPriceWas";
        public static final String PRODUCT_PRICE_STERLING = "productPriceSterling";
        public static final String PRODUCT_PRICE_STERLING_WAS = "productPriceSterlingWas";
        public static final String GIFT_FINDER_LAST_VISIT = "gift_finder_last_visit";
        // Sender ID for push notifications
        public static final String SENDER_ID = "YOUR_SENDER_ID";
        /**
         * Inside Keys the simple name TAG resolves to this field and hides the outer
         * Constants.TAG. Code elsewhere reaches it as Constants.Keys.TAG, and the two hold
         * different strings.
         */
        public static final String TAG = "obnero pushnotification";
        public static final String OBNERO_DATA = "obnero_data";
        public static final String COUNTRY_CODE = "country_code";


        public static final String LOCATION = "location_key";

        public static final String CURRENT_LATITUDE = "current_latitude";
        public static final String CURRENT_LONGITUDE = "current_longitude";

        public static final String SESSIONKEY = "SessionKey";
        public static final String COLUMN_COUNT = "column_count";

        public static final String BACK_UP = "back_up";
        public static final String BACKUP_KEY = "backup_key";
        public static final String IS_FIRST = "is_first";
        public static final String BACK_UP_CATEGORY = "back_up_category";
        /**
         * This "no_records" key is unrelated to ResponseCode.NO_RECORDS, which holds a different
         * string, so the two cannot stand in for each other even though they share a name.
         */
        public static final String NO_RECORDS = "no_records";
        public static final String NAVIGATION_INFO = "navigation_info";
        public static final String BACK_UP_AVATAR = "back_up_avatar";

        public static final String BACK_UP_COMMENT = "back_up_comment";
        public static final String BACK_UP_WISHLIST = "back_up_wishlist";
        public static final String IS_FIRST_LAUNCH = "is_first_launch";
    }

    /**
     * URLs is a static nested class, so its fields can be computed while the class initializes
     * instead of being literals. None of them is a compile-time constant, so the first read of any
     * field initializes the whole class. At that point SERVER is read once and every other field
     * is built from it in declaration order. Setting the property after that has no effect for the
     * rest of the JVM's life.
     */
    public static class URLs {
        /**
         * The server's scheme, host and prefix, ending with a slash: the system property
         * "obnero.server" when it is set (runs and tests point it at a local server), else the
         * shop's own address. STORE_LOCATOR, CHANGE_PASSWORD, BRAND_URL and baseUrl all start with it.
         */
        public static final String SERVER = System.getProperty("obnero.server", "https://www.mobileapp.example/shopapi/v2.1/");
        /**
         * STORE_LOCATOR and STORE_AVAILABILITY build the same string, SERVER + "article/stores",
         * because baseUrl is SERVER. Editing one leaves the other unchanged.
         */
        public static final String STORE_LOCATOR = SERVER + "article/stores";
        public static final String CHANGE_PASSWORD = SERVER + "live/change_password";
        public static final String BRAND_URL = SERVER + "shopapi/brands";
        /**
         * baseUrl refers to the same string as SERVER. These fields are non-constant statics that
         * are initialized in textual order, so a field that names baseUrl by its simple name must
         * be declared below this line, or compilation fails with an illegal forward reference.
         */
        public static final String baseUrl = SERVER;
        /**
         * Each endpoint is plain concatenation with nothing added between the parts. With the
         * property set to "S/", LOGIN becomes "S/live/login". With it set to "S" and no trailing
         * slash, LOGIN becomes "Slive/login".
         */
        public static final String LOGIN = baseUrl + "live/login";
        /**
         * TLOGIN and FLOGIN are built from baseUrl like the rest, so they follow a change to
         * it.
         */
        public static final String TLOGIN = baseUrl + "user/tlogin";
        public static final String FLOGIN = baseUrl + "user/flogin";
        public static final String AVATARS = baseUrl + "avatars";
        public static final String KIDAVATARS = baseUrl + "user/avatars";
        public static final String KEYBOARD_SEARCH_URL = baseUrl + "search/keyword";
        public static final String ARTICLE_DOWNLOAD = baseUrl + "article/download";
        public static final String BRAND_SEARCH_URL = baseUrl + "search/brand";
        public static final String CATEGORY_URL = baseUrl + "categories";
        public static final String BRAND_SEARCH = baseUrl + "brands";
        public static final String ARTICLES_NEW = baseUrl + "articles";
        public static final String ARTICLE_SEARCH_URL = baseUrl + "articles";
        /**
         * BRAND_SEARCH_URL_NEW holds the same path, "search/brand", as BRAND_SEARCH_URL. Likewise
         * ARTICLES_NEW equals ARTICLE_SEARCH_URL and KEYBOARD_SEARCH_URL_NEW equals
         * KEYBOARD_SEARCH_URL, so each pair must be edited together if the two are to stay equal.
         */
        public static final String BRAND_SEARCH_URL_NEW = baseUrl + "search/brand";
        public static final String KEYBOARD_SEARCH_URL_NEW = baseUrl + "search/keyword";
        public static final String ARTICLE_DETAILS = baseUrl + "article/details";
        public static final String ARTICLE_SIMILAR = baseUrl + "article/similar";
        public static final String THEMES = baseUrl + "themes";
        public static final String USER_AVATARS = baseUrl + "user_avatars";
        public static final String LIVE_BASKET = baseUrl + "live/basket";
        public static final String LIVE_REGISTER = baseUrl + "live/register";
        public static final String FORGOT_PW = baseUrl + "live/forgot_password";
        public static final String GET_BASKET = baseUrl + "live/get_basket";
        /**
         * EDIT_AVATAR builds the same string as USER_AVATARS, baseUrl + "user_avatars". Nothing in
         * these constants tells the two apart.
         */
        public static final String EDIT_AVATAR = baseUrl + "user_avatars";
        public static final String PROMOTIONS = baseUrl + "promotions";
        public static final String STORE_AVAILABILITY = baseUrl + "article/stores";
        public static final String WHISHLIST = baseUrl + "wishlist";
        /**
         * ADD_WISHLIST and REMOVE_WISHLIST extend the "wishlist" path of WHISHLIST with "/add" and
         * "/delete". Renaming the base path therefore means editing all three.
         */
        public static final String ADD_WISHLIST = baseUrl + "wishlist/add";
        public static final String REMOVE_WISHLIST = baseUrl + "wishlist/delete";
        public static final String PRODUCT_LIKE = baseUrl + "putproductlike";
        public static final String PRODUCT_VIEW = baseUrl + "putproductview";
        public static final String DELETE_AVATAR = baseUrl + "user/avatars/delete";
        public static final String ARTICLE_COMMENT_LIST = baseUrl + "live/article/comments";
        public static final String ARTICLE_COMMENT_ADD = baseUrl + "article/comment/add";

        public static final String LIVE_STOCK = baseUrl + "live/stock";
        public static final String COUNTRY_LIST = baseUrl + "live/countries";
        public static final String OBNERO_ICONS = baseUrl + "settings";
        public static final String COUNTY_LIST = baseUrl + "counties";
        public static final String HOME = baseUrl+"home";
        public static final String HOME_BANNER = baseUrl+"home/banner";

        public static final String OBNERO_REGISTER_PUSHNOTIFICATION = baseUrl + "user_device";
        public static final String GET_APP_TOUR = baseUrl + "apptour";
        public static final String GIFT_FINDER_APP_TOUR = baseUrl + "apptour/gift";
        public static final String GET_GIFT_FINDER = baseUrl + "gift/list";
        public static final String GET_GIFT_FINDER_DB = baseUrl + "gift/data";
        public static final String EMAIL_PDF = baseUrl + "user/pdf";
        public static final String RECENT_LIST = baseUrl + "article/recent";
        public static final String GIFT_FINDER_EMAIL_ALL_PRODUCTS = baseUrl + "email/gift";
        public static final String EMAIL_PRODUCT = baseUrl + "article/email";


    }

    /**
     * Icons holds only String constants, used as keys rather than as images or paths. Their values
     * share no common prefix, so each one must be matched exactly by whatever reads them.
     */
    public class Icons {

        public static final String DATA_CATEGORY = "category_data";
        public static final String LIST_BACKGROUND = "list_background";
        public static final String LOGIN_BACKGROUND = "login_background";
        public static final String TERMS_CONDITION = "terms_condition";
        public static final String STORE_LOCATOR_ICON = "store_locator_icon";
        public static final String FILTER_SORT_LIST = "filter_sort_list";
        public static final String AGE = "ages";
        public static final String BASKET_ICON_DETAILS_ON = "basket_icon_details_on";
        public static final String BASKET_ICON_DETAILS_OFF = "basket_icon_details_off";
        public static final String BASKET_ICON_DETAILS_OFF1 = "basket_icon_details_off1";
        public static final String BASKET_SINGLE_PRODUCT = "basket_single_product";
        public static final String BASKET_SINGLE_ARTICLE_ID = "basket_article_id";
        public static final String BASKET_USER_STATUS = "basket_user_status";
        public static final String BASKET_ICON_DETAILS_TOPBAR_FILLED = "basket_icon_details_topbar_filled";
        public static final String BASKET_ICON_DETAILS_TOPBAR_EMPTY = "basket_icon_details_topbar_empty";

        public static final String NEW_AVATAR_BG_IMAGE = "new_avatar_bg_image";
        public static final String WISHLIST_BG_IMAGE = "wishlist_bg_image";
        public static final String YOU_TUBE_API_URL = "youtube_settings";
        public static final String ICON_UNDO_ICON = "icon_undo";


        public static final String ICON_MALE = "icon_male";
        public static final String ICON_GIRL = "icon_girl";

        public static final String ICON_GIRL_SELECTED = "icon_girl_selected";
        public static final String ICON_MALE_BIG = "icon_male_big";
        public static final String ICON_GIRL_BIG = "icon_girl_big";
        public static final String ICON_MALE_SELECTED_BIG = "icon_male_selected_big";
        public static final String ICON_GIRL_SELECTED_BIG = "icon_girl_selected_big";
        public static final String ICON_HOME = "icon_home";
        public static final String ICON_RESET = "icon_reset";
        public static final String ICON_APP_TOUR_HOME = "app_tour_icon";
        public static final String ICON_GIFT_FINDER_HOME = "Gift_finder_home";
        public static final String ICON_GIFT_FINDER = "gift_finder_icon";
        public static final String ICON_HELP = "help_icon";
        public static final String ICON_MALE_SELECTED = "icon_male_selected";
        public static final String ICON_GIFTFINDER_CLEAR_ALL = "gift_finder_clearall_icon";
        /**
         * Despite its name, this field holds a key string, not a time value. Any interval has to
         * be looked up under this key.
         */
        public static final String BANNER_ANIMATION_INTERVAL = "banner_animation_interval";
        public static final String ICON_GIFTFINDER_APPLY_GREY = "gift_finder_appplyfilter_grey";
        public static final String ICON_GIFTFINDER_APPLY_GREEN = "gift_finder_appplyfilter_green";
        public static final String ICON_GIFTFINDER_HOME = "home_icon_for_gift_finder";
        public static final String ICON_GIFTFINDER_HOME_MOBILE_BANNER = "gift_finder_phone_banner";
        public static final String ICON_GIFTFINDER_LEFT = "gift_finder_filter_1";
        public static final String ICON_GIFTFINDER_SEPERATE = "gift_finder_filter_2";
        public static final String ICON_GIFTFINDER_RIGHT = "gift_finder_filter_3";
        public static final String WISHLIST_LOGIN_ICON = "wishlist_login_icon";
        public static final String WISHLIST_NOLOGIN_ICON = "wishlist_nologin_icon";
        public static final String LIKE_TOY_ICON = "like_toy_icon";
        public static final String FIND_SIMILAR_TOY_ICON = "find_similar_toy_icon";
        public static final String DISCOUNT_ICON = "discount_icon";
        public static final String CLICK_COLLECT_ICON = "click_collect_icon";
        public static final String CLICK_COLLECT_ICON_DEACTIVE = "click_collect_icon_deactive";
        public static final String BUY_NOW_STERLING = "buy_now_sterling";
        public static final String BUY_NOW_STERLING_DEACTIVE = "buy_now_sterling_deactive";
        public static final String BUY_NOW_EURO = "buy_now_euro";
        public static final String BUY_NOW_EURO_DEACTIVE = "buy_now_euro_deactive";
        public static final String EMAIL_PDF_ICON = "email_pdf_icon";
        public static final String ICON_IMAGE_NO_MORE = "image_no_more";
        public static final String GIFTFINDER_TEXT = "giftfinder_text";
        public static final String VIEW_COUNT_ICON = "view_count_icon";
        public static final String LIKE_COUNT_ICON = "like_count_icon";
        public static final String GIFTFINDER_HOME_TEXT = "giftfinder_home_text";
        public static final String ICON_EMAIL_PRODUCT = "email_product_icon";
        public static final String ICON_GIFTFINDER_HOME_BG_COLOR = "giftfinder_home_bgcolor";
        public static final String VIEW_REVIEW_ICON = "view_review_icon";
        public static final String ICON_GIFT_REJECT = "gift_reject_icon";
        public static final String ICON_GIFT_ACCEPT = "gift_accept_icon";

        public static final String ICON_GIFT_FINDER_BANNER = "gift_finder_banner";
        public static final String ICON_GIFT_BASKET = "gift_basket_icon";

        public static final String SETTING_ICON = "setting_icon";
        public static final String TERMS_ICON = "terms_icon";
        public static final String LOGOUT_ICON = "logout_icon";
        public static final String LOGIN_ICON = "login_icon";


    }

    /**
     * The ViewID values are distinct ints, declared out of numeric order. They cover -111, 0 to 62
     * and 65 to 126, so 63, 64 and values from 127 upward are unused. As compile-time constants
     * they can serve as switch case labels, where two equal values would fail to compile, so a new
     * ID must be checked against every existing one.
     */
    public class ViewID {
        public static final int CLOSE_DIALOG = 97;
        public static final int REPUBLIC = 99;
        public static final int UK = 103;
        public static final int IRELAND = 104;
        public static final int SIGN_UP = 105;
        public static final int SHOW_HIDE_PRICE = 106;
        public static final int COUNTRY_SELECTION_WEB = 107;
        public static final int COUNTY_SELECTION_WEB = 108;
        public static final int FORGOT_PW = 109;
        public static final int HAMBURGER = 110;
        public static final int EMAIL_WISH_LIST = 111;
        public static final int COUNTRY_SPINNER = 112;
        public static final int PASS_WORD_CHANGE = 95;
        public static final int TOP_LAYOUT_MAP = 102;
        /**
         * MORE_BUTTON is 0, which is also the default value of any int field that was never
         * assigned. An unset int therefore reads as this ID and cannot serve as a "no ID" marker.
         */
        public static final int MORE_BUTTON = 0;
        public static final int STORE_LOCATOR = 101;
        public static final int TERMS_CONDITIONS = 100;
        public static final int PRODUCT_DESCRIPTIONS = 1;
        public static final int NO_OF_LIKES = 2;
        public static final int PRODUCT_TITLE = 3;
        public static final int SIMILAR_LAYOUT = 4;
        public static final int MORE_LAYOUT = 5;
        public static final int MOBILE_PORTRAIT_LAYOUT = 6;
        public static final int CLOSE = 7;
        public static final int SKIP = 8;
        public static final int NOTNOW = 9;
        public static final int THEMES = 10;
        public static final int VIDEO_IMAGE = 11;
        public static final int SIMILAR_IMAGE = 12;
        public static final int DOB = 13;
        public static final int ADD = 14;
        public static final int FACEBOOK = 15;
        public static final int TWITTER = 16;
        public static final int LOGIN = 17;
        public static final int CONTENT_LAYOUT = 18;
        public static final int TOP_LEFT_BUTTON = 19;
        public static final int TOP_LOGO_LAYOUT = 20;
        public static final int IMAGE_SMY = 21;
        public static final int BRAND_CATEGORY = 22;
        public static final int CLOSE_BUTTON_SEARCH = 23;
        public static final int EDIT = 24;
        public static final int IMAGE_ON_PRODUCTLIST = 25;
        public static final int IMAGELAYOUT_ON_PRODUCTLIST = 26;
        public static final int IMG_ONCLICK = 27;
        public static final int PHONE_LANDSCAPE_IMAGE = 28;
        public static final int SEARCH_LAYOUT = 29;
        public static final int IMAGE_HOME = 30;
        public static final int MORE_DIALOG_CLOSE = 31;
        public static final int MORE_LAYOUT_CONTAINER = 32;
        public static final int SEARCH_ONCLICK_PRODUCT = 33;
        public static final int MORE_CONTAINER = 34;
        public static final int WISHLIST_ON_CORNER = 35;
        public static final int CAT_ICON = 36;
        public static final int LAYOUT_ONE = 37;
        public static final int LAYOUT_TWO = 38;
        public static final int LAYOUT_THREE = 39;
        public static final int ADD_DETAIL = 40;
        public static final int SELECTED_ICONS = 41;
        public static final int AVATAR_SCROLL_CONTAINER = 42;
        public static final int SEARCH_BOX = 43;
        public static final int ADD_AVATAR = 44;
        public static final int WISHLIST_TITLE = 45;
        public static final int WISHLIST_IMAGE = 46;
        public static final int GOTO_WISHLIST = 47;
        public static final int BIRTH_DATE = 48;
        public static final int BACK_ARROW = 49;
        public static final int LIST_CONTAINER = 50;
        public static final int SEND_COMMENTS = 51;
        public static final int SEE_MORE_COMMENT = 52;
        public static final int ADD_COMMENTS = 53;
        public static final int ADD_WISHLIST = 54;
        public static final int HIDE_WISHLIST = 55;
        public static final int SHOW_RADIAL = 56;
        public static final int INSIDE_ADDWISHLIST = 57;
        public static final int IMAGE_WITH_NAME = 58;
        public static final int REMOVE_WISHLIST = 59;
        public static final int IMAGE_BRAND = 60;
        public static final int PRODUCT_LIKE = 61;
        public static final int PRODUCT_VIEW = 62;
        /**
         * VIDEO_VIEW jumps from PRODUCT_VIEW's 62 to 65, which leaves 63 and 64 unused.
         */
        public static final int VIDEO_VIEW = 65;
        public static final int CIRCLE_LAYOUT = 66;
        public static final int IMAGE_BACKGROUND = 67;
        public static final int AVATARPROLIST = 68;
        public static final int SAVE = 69;
        public static final int DELETE = 70;
        public static final int COLUMN_COUNT_PHONE = 71;
        public static final int SEARCH_PHONE = 72;
        public static final int SHOW_RADIAL_PHONE = 73;
        public static final int SETTINGS = 74;
        public static final int GOTO_WISH_LIST = 75;
        public static final int SIMILAR_PRODUCTS = 76;
        public static final int SIMILAR_PRODUCTS_BACK = 77;
        public static final int REMOVE_WISHLIST_PHONE = 78;
        public static final int ADD_WISHLIST_PHONE = 79;
        public static final int LOGOUT = 80;
        public static final int SETTINGS_BACK = 81;
        public static final int CHECK_STORE_AVAILABILITY = 82;
        public static final int LIKE_LAYOUT = 83;
        public static final int VIDEO_VIEW_LAYOUT = 84;
        public static final int DESCRIPTION_TITLE = 85;
        public static final int DESCRIPTION_LAYOUT = 86;
        public static final int COMMENT_LAYOUT = 87;
        public static final int COMMENTS_LAYOUT = 88;
        public static final int PRODUCT_LAYOUT = 89;
        public static final int BRAND_LAYOUT = 90;
        public static final int AGE_LAYOUT = 91;
        public static final int CUSTOMER_CARE_LAYOUT = 92;
        public static final int PRODUCT_LAYOUT_NEW = 93;
        public static final int EDIT_SETTINGS = 94;
        public static final int COUNTRY = 98;
        public static final int SETTINGS_PASSWORD_OK = 96;
        public static final int RATE_LAYOUT = 118;
        public static final int LIKE_AND_SIMILAR = 119;
        public static final int STORE_TIMING = 113;
        public static final int GET_DIRECTION = 114;
        public static final int STORE_NAME_LAYOUT = 115;
        public static final int STORE_TITLE_LAYOUT = 116;
        public static final int SETTINGS_PASSWORD_CANCEL = 117;
        public static final int SAVE_DELETE = 120;
        public static final int GRID_VIEW = 121;
        public static final int WISH_LAYOUT = 123;
        public static final int BASKET_LAYOUT = 122;
        public static final int APP_TOUR = 126;
        /**
         * This is the only negative ID. It also differs from ADD_WISHLIST (54) and
         * ADD_WISHLIST_PHONE (79), so the three cannot be used in place of one another.
         */
        public static final int ADD_WISHLIST_TAG = -111;
        public static final int EMAIL_PRODUCT = 125;
        public static final int STORE_LOCATOR_TOP = 124;

    }

    /**
     * The codes are Strings, so they must be compared with equals. The three success codes differ,
     * which means a check against SUCCESS alone would not accept SUCCESS1 or SUCCESS2.
     */
    public class ResponseCode {
        public static final String SUCCESS = "EMSE00";
        public static final String SUCCESS1 = "EMSE01";
        public static final String NO_RECORDS = "EMSE12";
        public static final String SUCCESS2 = "EMSE10";
    }

    /**
     * These ints, 1 and 2, are unrelated to ViewID.IRELAND (104) and ViewID.UK (103), and to the
     * Keys.COUNTRY_CODE string. A country number must be compared against this group only.
     */
    public class CountryCode {
      public static final int IRELAND = 1;
       public  static  final int UK_OTHER = 2;

    }

    /**
     * RequestType has exactly two constants, so a switch over it that handles GET and POST covers
     * every value.
     */
    public enum RequestType {
        GET, POST
    }

    /**
     * Each constant's ordinal() is its position in this list, for example THEMES is 0 and LOGIN is
     * 1, and values() returns them in this order. A new constant added at the end leaves every
     * existing ordinal unchanged. Inserting or reordering shifts the ordinals of everything after
     * the change, which matters to any code that stores or compares ordinals.
     */
    public enum RequestCode {
        THEMES, LOGIN, AVATAR, CATEGORY_HOME, CATEGORY_HOME_FOR_LIST, PRODUCT_LIST, PRODUCT_LIST_PAGING,
        PRODUCT_DETAIL, WISH_LIST, SEE_MORE_COMMENT, STORE_AVAILABILITY, ADD_PRODUCTS, ADD_AVATAR,
        GET_WISHANDPRODUCT, GET_WISHANDPRODUCT_SAVE,
        GET_WISHANDPRODUCT_DELETE, GET_WISHANDPRODUCT_WISH_LOGIN_EMAIL_SINGLEPRODUCT, DO_LOGIN, REMOVE_WISHLIST,
        PRODUCT_LIKE, PRODUCT_VIEW, EDIT_AVATAR, DELETE_AVATAR, SIMILAR_PRODUCTS, CHANGE_PASSWORD,
        REGISTRATION, COUNTRY_LIST, COUNTY_LIST, GET_WISHANDPRODUCT_ON_SPLASH,
        STOCK_VERFIY, BUY_FOR_NOW,BUY_FOR_NOW_SINGLE,BUY_FOR_NOW_HTML,GET_ICONS,FORGOT_PW,BRANDS,ARTICLE_DOWNLOAD,
        HOME_API,DETAILS, BANNER_LIST,PROMOTIONS,DETAILS_LOCAL,GET_WISHANDPRODUCT_TICK,PROMOTIONS_PAGING,BANNER_LIST_PAGING,APP_TOUR,APP_TOUR_GIFT_FINDER,GET_WISHANDPRODUCT_LOGOUT

    }

    /**
     * Both values are Strings with different text, so a reader can tell the wishlist origin from
     * the home origin with equals.
     */
    public class NavigationAction {
        public static final String NAVIGATION_FROM_WISHLIST = "navigation_from_wishList";
        public static final String NAVIGATION_FROM_HOME = "navigation_from_home";

    }

}
