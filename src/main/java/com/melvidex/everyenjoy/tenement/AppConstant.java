/*
 * Static tables that the screens index into; nothing is computed here. Each value of serviceNumber
 * is an index into serviceNameResIds and serviceImageResIds. Because the largest number is 53,
 * both arrays need 54 entries, and indices 42–49, which are absent from serviceNumber, are filled
 * with label_service_normal and icon_app. The two shortcut arrays are paired by index and hold 10
 * entries each. The four repair arrays are parallel and indexed by tab position 0–5, with position
 * 0 empty. URL_REPAIR_DETAIL is a format string that needs one integer order id.
 */
package com.melvidex.everyenjoy.tenement;

/**
 * Constants shared by the screens: the service and shortcut tables of the home and service pages,
 * the repair-type ids of the tabbed repair modules, the text sizes on offer and the addresses of
 * the web pages.
 */
public class AppConstant {

    /**
     * The web site of the app's pages; a scanned code starting with it is handled in the app.
     */
    public static final String WEB_DOMAIN_NAME = "https://shop.tenement.example/";

    /**
     * The web page of one repair order; %d is the order's id.
     */
    public static final String URL_REPAIR_DETAIL = WEB_DOMAIN_NAME + "maintain/maintainNew.html?id=%d";

    /**
     * Text sizes offered in the settings, as factors of the normal size.
     */
    public static final float[] FONT_SCALE_ARR = {0.85f, 1f, 1.15f, 1.3f};

    /**
     * The service numbers in the order their tiles are shown. A number is also the service's
     * index in serviceNameResIds and serviceImageResIds and its Code in the server's permission
     * list.
     */
    public static final int[] serviceNumber = {
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11,
            12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23,
            24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35,
            36, 37, 38, 39, 40, 41, 50, 51, 52, 53
    };

    /**
     * Built-in name of each service, indexed by service number; used when the server gives no
     * label.
     */
    public static final int[] serviceNameResIds = {
            R.string.label_service_item_0, R.string.label_service_item_1, R.string.label_service_item_2,
            R.string.label_service_item_3, R.string.label_service_item_4, R.string.label_service_item_5,
            R.string.label_service_custom_repairs, R.string.label_service_item_7, R.string.label_service_item_8,
            R.string.label_service_item_9, R.string.label_service_item_10, R.string.label_service_item_11,
            R.string.label_service_item_12, R.string.label_service_area_repair, R.string.label_service_item_14,
            R.string.label_service_offline_repair, R.string.label_service_video, R.string.label_service_item_17,
            R.string.label_service_inspect, R.string.label_service_item_19, R.string.label_service_item_20,
            R.string.label_service_item_21, R.string.label_service_item_22, R.string.label_service_item_23,
            R.string.label_service_professional, R.string.label_service_item_25, R.string.label_service_team_work,
            R.string.label_service_item_27, R.string.label_short_class_test, R.string.label_service_item_29,
            R.string.label_service_item_30, R.string.label_service_lend, R.string.label_service_learn,
            R.string.label_service_item_33, R.string.label_service_item_34, R.string.label_service_item_35,
            R.string.label_service_item_36, R.string.label_service_item_37, R.string.label_service_item_38,
            R.string.label_service_item_39, R.string.label_service_item_40, R.string.label_service_item_41,
            R.string.label_service_normal, R.string.label_service_normal, R.string.label_service_normal,
            R.string.label_service_normal, R.string.label_service_normal, R.string.label_service_normal,
            R.string.label_service_normal, R.string.label_service_normal, R.string.label_service_item_50,
            R.string.label_service_item_51, R.string.label_service_item_52, R.string.label_service_item_53
    };

    /**
     * Built-in icon of each service, indexed by service number; used when the server gives no
     * image.
     */
    public static final int[] serviceImageResIds = {
            R.drawable.icon_service_item_0, R.drawable.icon_service_item_1, R.drawable.icon_service_item_2,
            R.drawable.icon_service_item_3, R.drawable.icon_service_item_4, R.drawable.icon_service_item_5,
            R.drawable.icon_service_item_6, R.drawable.icon_service_item_7, R.drawable.icon_service_item_8,
            R.drawable.icon_service_item_9, R.drawable.icon_service_item_10, R.drawable.icon_service_item_11,
            R.drawable.icon_service_item_12, R.drawable.icon_service_item_13, R.drawable.icon_service_item_14,
            R.drawable.icon_service_item_15, R.drawable.icon_service_item_16, R.drawable.icon_service_item_17,
            R.drawable.icon_service_item_18, R.drawable.icon_service_item_19, R.drawable.icon_service_item_20,
            R.drawable.icon_service_item_21, R.drawable.icon_service_item_22, R.drawable.icon_service_item_23,
            R.drawable.icon_service_item_24, R.drawable.icon_service_item_25, R.drawable.icon_service_item_26,
            R.drawable.icon_service_item_27, R.drawable.icon_service_item_28, R.drawable.icon_service_item_29,
            R.drawable.icon_service_item_30, R.drawable.icon_service_item_31, R.drawable.icon_service_item_32,
            R.drawable.icon_service_item_33, R.drawable.icon_service_item_34, R.drawable.icon_service_item_35,
            R.drawable.icon_service_item_36, R.drawable.icon_service_item_37, R.drawable.icon_service_item_38,
            R.drawable.icon_service_item_39, R.drawable.icon_service_item_40, R.drawable.icon_service_item_41,
            R.drawable.icon_app, R.drawable.icon_app, R.drawable.icon_app,
            R.drawable.icon_app, R.drawable.icon_app, R.drawable.icon_app,
            R.drawable.icon_app, R.drawable.icon_app, R.drawable.icon_service_item_50,
            R.drawable.icon_service_item_51, R.drawable.icon_service_item_52, R.drawable.icon_service_item_53
    };

    /**
     * Names of the built-in shortcuts (type 0), indexed by shortcut number: 0 edit shortcuts, 1
     * Bluetooth door, 2 photo capture, 3 call lift, 4 notices, 5 scan, 6 visitor check, 7 floors,
     * 8 net door, 9 net call lift.
     */
    public static final int[] shortCutNameResIds = {
            R.string.label_short_item_0, R.string.label_short_item_1, R.string.label_short_item_2,
            R.string.label_short_item_3, R.string.label_board, R.string.label_short_qr_scan,
            R.string.label_short_item_6, R.string.label_short_item_7, R.string.label_short_item_8,
            R.string.label_short_item_9
    };

    /**
     * Icons of the built-in shortcuts, indexed like shortCutNameResIds.
     */
    public static final int[] shortCutImageResIds = {
            R.drawable.icon_short_item_0, R.drawable.icon_short_item_1, R.drawable.icon_short_item_2,
            R.drawable.icon_short_item_3, R.drawable.icon_short_item_4, R.drawable.icon_short_item_5,
            R.drawable.icon_short_item_6, R.drawable.icon_short_item_7, R.drawable.icon_short_item_8,
            R.drawable.icon_short_item_9
    };

    /**
     * Repair-type ids of the tabbed repair modules, indexed by tab position (see
     * ServiceUtil.getRepairTypesPosition: 1 lift, 2 patrol, 3 device inspection, 4 house trade, 5
     * daily check). repairTypes1 holds the level-1 type and repairTypes2 the level-2 type a new
     * order of the module starts with ("" for none); repairTypes2[4] is the house-trade type.
     */
    public static final String[] repairTypes1 = {"", "4", "9", "10", "11", "12"};
    /**
     * Same length and order as repairTypes1. Example: tab 1 starts a new order with level-1 type
     * "4" and level-2 type "6", tab 4 with "11" and "58"; an empty string means no preset level-2
     * type.
     */
    public static final String[] repairTypes2 = {"", "6", "", "", "58", ""};

    /**
     * The list filter of each tabbed module, indexed like repairTypes1: the request parameter
     * (the type level) and its value (the type id). Position 0 has no filter.
     */
    public static final String[] repairTypeLevelForRequest = {"", "maintainTypeId2", "maintainTypeId1", "maintainTypeId1", "maintainTypeId2", "maintainTypeId1"};
    /**
     * The filter follows the preset types. Where repairTypes2 has an id (tabs 1 and 4), the list
     * is filtered by maintainTypeId2 with that id: 6 and 58. Otherwise it is filtered by
     * maintainTypeId1 with the repairTypes1 id: 9, 10 and 12. When a tab changes, all four repair
     * arrays must be changed together.
     */
    public static final String[] repairTypesForRequest = {"", "6", "9", "10", "58", "12"};
}
