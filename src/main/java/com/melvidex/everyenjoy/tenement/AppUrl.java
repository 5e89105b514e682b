package com.melvidex.everyenjoy.tenement;

/**
 * Every field here is implicitly public static final. Fields that are plain literals are
 * compile-time constants, so their text is copied into each calling class, and an edit only takes
 * effect once those callers are recompiled. The addresses that end in "?SUID=" carry no token:
 * each caller appends PreferenceUtil.readString("fsToken") when it builds the request.
 */
public interface AppUrl {

    /**
     * Ends with "?SUID=": the caller appends the token stored at the time of the request.
     * POST_REVIEW_RESULT ends the same way; its caller appends the token after formatting %1$s.
     */
    String messageList = "https://api.tenement.example/aapi/self/messages/?SUID=";

    /**
     * Ends with "?SUID=", the same way as messageList.
     */
    String tasks = "https://api.tenement.example/aapi/self/tasks/?SUID=";

    /**
     * Ends with "?SUID=", the same way as messageList.
     */
    String MAINTAINTYPES = "https://api.tenement.example/aapi/maintainTypes/?SUID=";

    //版本更新
    String VERSION_INFO = "https://api.tenement.example/aapi/upgrade";
    //摇机校验最新版本信息
    String GET_XL_VERSION = "https://api.tenement.example/aapi/upgradeByUniapp";
    //登录
    String LOGIN = "https://api.tenement.example/aapi/staff/auths";
    //首页通告
    String NOTICE = "https://api.tenement.example/aapi/staffNotices";
    //更新个人信息
    String UPDATE_USERINFO = "https://api.tenement.example/aapi/upgrade";

    /**
     * The four venue addresses share the "venue/" prefix and have neither a trailing slash nor a
     * placeholder, so nothing is spliced into their paths; any parameters must travel outside the
     * path.
     */
    String VENUE_LIST = "https://api.tenement.example/aapi/venue/venueList";

    String VENUE_DETAIL = "https://api.tenement.example/aapi/venue/getMaintainVenueDetail";

    String VENUE_COMPLETE = "https://api.tenement.example/aapi/venue/updateVenue";

    String VENUE_COUNT = "https://api.tenement.example/aapi/venue/getMaintainVenueCount";
    //每日设备检查
    String DEVICE_LIST = "https://api.tenement.example/aapi/maintainDevice";

//    检修任务
    String DEVICE_FIRST = "https://api.tenement.example/aapi/maintainDeviceFirst/";

    /**
     * The trailing slash is what separates the appended segment from the path. For example,
     * DEVICE_INFO + "15" yields ".../aapi/deviceById/15". Without the slash the same concatenation
     * would give ".../deviceById15", which is a different path.
     */
    String DEVICE_INFO = "https://api.tenement.example/aapi/deviceById/";

    String DEVICE_CHECK_EXIST = "https://api.tenement.example/aapi/deviceGardenById/";

    /**
     * This differs from DEVICE_LIST only by the trailing "/", so the two must not be merged or
     * "tidied" into one. This is the form that takes a concatenated segment, while DEVICE_LIST is
     * used bare.
     */
    String DEVICE_CHECK_SUBMIT = "https://api.tenement.example/aapi/maintainDevice/";

    String DEVICE_LAST_INFO = "https://api.tenement.example/aapi/maintainDeviceLast/";

    String DEVICE_SELECT_LIST = "https://api.tenement.example/aapi/device";

    //定时巡更任务
    String GET_PATROL_LIST = "https://api.tenement.example/aapi/patrol";

    String GET_PATROL_DETAIL = "https://api.tenement.example/aapi/quartzJobById/";

    /**
     * QUERY_STANDARD_DO and COMPLETE_STANDARD below have the same "maintainPatrol" path and differ
     * only in COMPLETE_STANDARD's trailing slash. Only the slashed form is shaped for an appended
     * segment.
     */
    String QUERY_STANDARD_DO = "https://api.tenement.example/aapi/maintainPatrol";

    String COMPLETE_STANDARD = "https://api.tenement.example/aapi/maintainPatrol/";

    String GET_STANDARD_QUESTIONS = "https://api.tenement.example/aapi/question";

    String UPLOAD_QUESTION_ANSWER = "https://api.tenement.example/aapi/questionAnswer";

    String GET_CHECK_ROUTE_LIST = "https://api.tenement.example/aapi/patrolPointLine";

    String GET_CHECK_ROUTE = "https://api.tenement.example/aapi/patrolPointLineById/";

    /**
     * ROUTE_POINT_SUBMIT and GET_CHECK_ROUTE_POINT_STATUS pair up the same way as the patrol pair
     * above: one shared path, with the slash present only on this one.
     */
    String ROUTE_POINT_SUBMIT = "https://api.tenement.example/aapi/maintainPatrolPointLine/";

    String GET_CHECK_ROUTE_POINT_STATUS = "https://api.tenement.example/aapi/maintainPatrolPointLine";

//    维修任务
    String GARDENS = "https://api.tenement.example/aapi/gardens";

    String REPAIRS = "https://api.tenement.example/aapi/gardens/maintains";

    String TO_DO_REPAIR = "https://api.tenement.example/aapi/DoingMaintainList";

    String GARDENGRIDS = "https://api.tenement.example/aapi/gardenGrids";

    String SEARCH_REPAIRS = "https://api.tenement.example/aapi/searchMaintains";

    String SEARCH_REPAIR_BY_KEY_WORD = "https://api.tenement.example/aapi/searchMaintainsByKeyWord";

    String GET_CUSTOM_TYPE_LIST = "https://api.tenement.example/aapi/staffMaintains";

    String GET_REVIEW_TYPE_LIST = "https://api.tenement.example/aapi/staffMaintainsCheck";

    String CUSTOM_REPAIRS = "https://api.tenement.example/aapi/maintainTypes/maintains";

    String COLLECTION_REPAIRS = "https://api.tenement.example/aapi/collect/maintains";

    String REPAIR_COLLECTION = "https://api.tenement.example/aapi/staffMaintain";

    /**
     * SEND_BACK and FEEDBACK_REPAIR hold identical text, and POST_VISITOR_RECORD is the same path
     * without the slash. They are separate constants, so editing one leaves the others unchanged,
     * and each name has to be checked on its own.
     */
    String SEND_BACK = "https://api.tenement.example/aapi/maintains/";

    String GET_REPAIR_RANK = "https://api.tenement.example/aapi/maintainRankByGroup";

    String GET_STAFF_TOP = "https://api.tenement.example/aapi/staffTop";

    String GET_MONTH_REPAIR_LIST = "https://api.tenement.example/aapi/monthCheckMaintains";

    /**
     * This is a String.format template, and %1$s takes the first argument's toString(). For
     * example, String.format(GET_MONTH_RESULT, "42") gives ".../aapi/maintainMonthCheckInfo/42",
     * and String.format(GET_MONTH_RESULT, 42) gives the same result.
     */
    String GET_MONTH_RESULT = "https://api.tenement.example/aapi/maintainMonthCheckInfo/%1$s";

    /**
     * The placeholder sits in the middle of the path, so the address has to go through
     * String.format rather than concatenation. String.format(POST_MONTH_RESULT, "42") gives
     * ".../maintains/42/monthCheck", whereas appending "42" would leave a literal "%1$s" in the
     * path.
     */
    String POST_MONTH_RESULT = "https://api.tenement.example/aapi/maintains/%1$s/monthCheck";
    //根据当前用户获取维修的细分信息
    String GET_MAINTAIN_TRACK = "https://api.tenement.example/aapi/maintainTrack";

    /**
     * This has the same text as GET_MAINTAIN_TRACK. Equal string literals are interned by the
     * language, so the two constants are even the same String object (== holds). Only their names
     * tell them apart.
     */
    String POST_MAINTAIN_TRACK = "https://api.tenement.example/aapi/maintainTrack";

    String GET_MAINTAIN_DAILY = "https://api.tenement.example/aapi/remindMaintain";

    String GET_MISSION_TIPS = "https://api.tenement.example/aapi/checkGardenGridMaintains";

    String GET_CHILD_LIST = "https://api.tenement.example/aapi/childMaintains";

    String GET_LINK_REPAIR = "https://api.tenement.example/aapi/correlationMaintains";

    String UNQUALIFIED_COUNT = "https://api.tenement.example/aapi/selectUnqualifiedMaintainsCount";

    String UNQUALIFIED_LIST = "https://api.tenement.example/aapi/selectUnqualifiedMaintains";

    String UNQUALIFIED_REVIEW_COUNT = "https://api.tenement.example/aapi/selectCheckMaintainsCount";

    String UNQUALIFIED_REVIEW_LIST = "https://api.tenement.example/aapi/selectCheckMaintains";
    //地图
    String GET_BUILDINGS = "https://api.tenement.example/aapi/getStaffGardenGrid";

    String GET_AREA_REPAIR_LIST = "https://api.tenement.example/aapi/staffGardenGridMaintains";

//    创建任务

    String POST_DEFAULT_PLOT = "https://api.tenement.example/aapi/setDefaultGarden";

    String GET_MAINTAIN_CATEGORY = "https://api.tenement.example/aapi/getMaintainQueryCategory";

    String GET_ALL_REPAIR_TYPE = "https://api.tenement.example/aapi/allMaintainTypes";

    /**
     * This is the bare form of the "maintains/" addresses above, so it is used without an appended
     * segment.
     */
    String POST_VISITOR_RECORD = "https://api.tenement.example/aapi/maintains";

    String GET_VIDEO_FILTER = "https://api.tenement.example/aapi/trainingVideoType";

    String GET_VIDEO_COMMENT = "https://api.tenement.example/aapi/trainingVideoReply";

    String GET_VIDEO_AGREE = "https://api.tenement.example/aapi/trainingVideoGood";

    String GET_INSPECT_LIST = "https://api.tenement.example/aapi/inspectMaintains";

    String GET_COPY_FOR_LIST = "https://api.tenement.example/aapi/copyTo/maintains";

    String CHECK_NEGATIVE = "https://api.tenement.example/aapi/managerReviewNegativeData";

    String GET_GARDEN_GPS = "https://api.tenement.example/aapi/staff/garden/all";

    String GET_CROSS_DISTRICT_LIST = "https://api.tenement.example/aapi/inspectSpanMaintainList";

    String GET_SERVICE_TIME = "https://api.tenement.example/aapi/maintainsTimeOrder";

    String GET_HAS_MANAGER = "https://api.tenement.example/aapi/selectIsManagerAudit";

    String ROOMOWNER = "https://api.tenement.example/aapi/roomOwnerWy";

    String GET_TUTORIAL_LIST = "https://api.tenement.example/aapi/lessonList";

    String GET_CLASS_VIDEO_LIST = "https://api.tenement.example/aapi/trainingVideo";

    /**
     * %s formats a null argument as the text "null". String.format(GET_VIDEO_DETAIL, (Object)
     * null) therefore yields ".../trainingVideoDetail/null" instead of throwing, and a missing id
     * reaches the request unnoticed.
     */
    String GET_VIDEO_DETAIL = "https://api.tenement.example/aapi/trainingVideoDetail/%1$s";

    String GET_CLASS_QUESTIONS = "https://api.tenement.example/aapi/lecturerScore/getByVideoId";

    String POST_CLASS_ANSWER = "https://api.tenement.example/aapi/lecturerScore/saveLecturerScore";

    String TIME_OUT_REPAIRS = "https://api.tenement.example/aapi/garden/maintain/scene";
    //获取维修对象列表
    String STAFF_LIST = "https://api.tenement.example/aapi/staffsList";
    //提交审核结果
    String POST_REVIEW_RESULT = "https://api.tenement.example/aapi/maintains/%1$s/check?SUID=";
    //分享开单码
    String SHARED_STATISTICS = "https://api.tenement.example/aapi/insertMaintainShare";
    //修改用户头像
    String UPDATE_AVATAR = "https://api.tenement.example/aapi/staffs/updateAvatarUri";

    //巡查数据
    String POST_INSPECT_REPLY = "https://api.tenement.example/aapi/updateWeeklyInspection";

    String ADD_PRAISE_TO_INSPECT = "https://api.tenement.example/aapi/convertToWeeklyInspection";

    String GET_INSPECT_ADVICE_LIST = "https://api.tenement.example/aapi/selectWeeklyInspection";

// 已接单
    String TEAM_WORK_NEW = "https://api.tenement.example/aapi/maintainTeamWorkNew";
//维修结果页面，查看表达单
    String SHARE_CODE_PRINT = "https://api.tenement.example/aapi/printMaintainQRcode";
//续开工单
    String PROLONG_HISTORY = "https://api.tenement.example/aapi/maintainLifeDelayed/";
//    查看已接单派工单
    String GET_ACCEPT_WORK_SCRIPTING = "https://api.tenement.example/aapi/getMaintainInfo";
//返单记录
    String FEEDBACK_HISTORY = "https://api.tenement.example/aapi/maintainLifeCallBack/";

    /**
     * FOLLOW_HISTORY belongs with PROLONG_HISTORY, FEEDBACK_HISTORY and SIGN_IN_HISTORY. All four
     * sit under a "maintainLife..." path and end in "/", so each expects a segment concatenated
     * after it.
     */
    String FOLLOW_HISTORY = "https://api.tenement.example/aapi/maintainLifeFollow/";

    String FEEDBACK_REPAIR = "https://api.tenement.example/aapi/maintains/";
    /**
     * TEAM_WORK, TEAM_WORK_NEW and TEAM_WORK_COMPLETE are three distinct paths, none with a slash
     * or a placeholder. The shorter name is not a prefix that the others are built from.
     */
    String TEAM_WORK = "https://api.tenement.example/aapi/maintainTeamWork";
    //        上班打卡
    String SIGN_IN_HISTORY = "https://api.tenement.example/aapi/maintainLifeSign/";

//    查看投诉
    String GET_PRAISE_LIST = "https://api.tenement.example/aapi/complainListByStaff";

    /**
     * Both detail addresses for complaints, this one and GET_PRAISE_REPLY_DETAIL, end in "/" for
     * an appended id. The list and reply addresses between them are used bare.
     */
    String GET_PRAISE_DETAIL = "https://api.tenement.example/aapi/complain/";

    String POST_PRAISE_REPLY = "https://api.tenement.example/aapi/complainReply";

    String GET_PRAISE_REPLY_LIST = "https://api.tenement.example/aapi/complainReplyList";

    String GET_PRAISE_REPLY_DETAIL = "https://api.tenement.example/aapi/complainReply/";

    String GET_AD = "https://api.tenement.example/aapi/logo/get";

    String GET_AD_NEW = "https://api.tenement.example/aapi/logo/getInfo";
//    统计摇机
    String GET_XL_KEY = "https://api.tenement.example/aapi/getXlTokenByUser/%1$d/%2$d";

    /**
     * This mixes placeholder types, and GET_XL_KEY above uses two %d. %d accepts only integral
     * arguments such as Integer or Long. String.format(GET_XL_USE_COUNT, "x", 5) gives
     * ".../getXlNumberByPhoneStaff/x/5", but passing a String as the second argument throws
     * IllegalFormatConversionException. Too few arguments throws MissingFormatArgumentException.
     */
    String GET_XL_USE_COUNT = "https://api.tenement.example/aapi/getXlNumberByPhoneStaff/%1$s/%2$d";
//  统计
    String STATISTICAL_REPAIRS = "https://api.tenement.example/aapi/maintainCountList";

    String STATISTICAL_DATA = "https://api.tenement.example/aapi/maintainCount";

    String GET_SERVICE_ABLE = "https://api.tenement.example/aapi/gardensPaidStaff";
//    明星工程师等排名
    String RANKING_BY_TYPE = "https://api.tenement.example/aapi/maintainRankByGroupLimit";

    String GET_REPAIR_RANK_REDIS = "https://api.tenement.example/aapi/maintainRankByGroupRedis";

    String GET_FEE_LIST = "https://api.tenement.example/aapi/levyFeesUser";

    String SEARCH_FEE_LIST = "https://api.tenement.example/aapi/searchLevyFeesUser";

    String GET_FEE_TIP_RECORD = "https://api.tenement.example/aapi/userLevyFeesRecord";

    String GET_FEE_PAY_HISTORY = "https://api.tenement.example/aapi/payFeeDetailHistory";
//    权限
    String GET_SERVICE_AUTH = "https://api.tenement.example/aapi/getMunuListByStafffId";

    /**
     * This is one of the bare addresses: it has no slash and no placeholder, so it is used exactly
     * as written.
     */
    String POST_RETURN_CONFIRM = "https://api.tenement.example/aapi/borrowingSure";

    String GET_BORROW_RECORD = "https://api.tenement.example/aapi/borrowingRecordByStaff";

    String POST_FEE_RECORD = "https://api.tenement.example/aapi/contactFeesUser";

    String GET_PERSON_INFO = "https://api.tenement.example/aapi/getPerInfo";

    String USER_SEARCH_BY = "https://api.tenement.example/aapi/UserGatekeeper";

    String UPDATE_HOME_USER_MOOD = "https://api.tenement.example/aapi/updateStaffFeelingState";

    String GET_HOME_USER_MOOD = "https://api.tenement.example/aapi/getFeelingState";

    String GET_HOME_SALE_RANKING = "https://api.tenement.example/aapi/getSklRankByGroup";

    String GET_INCOME = "https://api.tenement.example/aapi/getServiceCommission";

    String TEAM_WORK_COMPLETE = "https://api.tenement.example/aapi/maintainTeamWorkComplete";

    String GET_URL_BY_ENCRYPTION = "https://api.tenement.example/aapi/getUrlByEncryption";

    /**
     * GET_VIDEO_URL and GET_VIDEO_URL1 differ only by the final "1" in the last path segment. They
     * are two separate endpoints, not a base and a suffixed form of it.
     */
    String GET_VIDEO_URL = "https://api.tenement.example/aapi/getVideoMonitorInterfaceByGardenId";
    String GET_VIDEO_URL1 = "https://api.tenement.example/aapi/getVideoMonitorInterfaceByGardenId1";
    //门禁
    String GET_DOOR_BIND_INFO = "https://api.tenement.example/aapi/doorDevice";

    /**
     * GET_DOOR_AUTH and GET_XL_AUTH differ only by the "3rd" suffix on the same path stem. The
     * lift pair GET_LIFT_AUTH and GET_XL_LIFT_AUTH follow the same pattern.
     */
    String GET_DOOR_AUTH = "https://api.tenement.example/aapi/doorDeviceRight";

    String GET_XL_AUTH = "https://api.tenement.example/aapi/doorDeviceRight3rd";

    String GET_USER_DOOR_SECRET_KEY = "https://api.tenement.example/aapi/door/staffQuerypersonsbytel";

    String GET_NEW_REVIEW = "https://api.tenement.example/aapi/selectListByReviewerIdJobManagerId";

    String GET_VERSION_HISTORY = "https://api.tenement.example/aapi/upgradeWiki";

    String POST_RONG_TOKEN = "https://api.tenement.example/aapi/getRongToken";

    String GET_CREDIT_POINTS = "https://api.tenement.example/aapi/selectMaintainSenceByStaff";

    String GET_CREDIT_POINTS_RECORD = "https://api.tenement.example/aapi/selectMaintainSence";

    String GET_CREDIT_POINTS_RECORD_ACTION = "https://api.tenement.example/aapi/selectSenceAction";
//    安防报警
    String GET_FIRE_DEVICE_LIST = "https://api.tenement.example/aapi/getFireMachineDeviceByGardenId";

    String GET_FIRE_LOOP_DEVICE = "https://api.tenement.example/aapi/getFireLoopDeviceByMachineId";

    String GET_FIRE_LOOP_DEVICE_RECORD = "https://api.tenement.example/aapi/getFireDevByLoopId";

    /**
     * The id is formatted into the last segment with %1$s. For example,
     * String.format(UPDATE_FIRE_LOOP_DEVICE_NAME, "9") gives ".../updateFireLoopDeviceNameById/9".
     */
    String UPDATE_FIRE_LOOP_DEVICE_NAME = "https://api.tenement.example/aapi/updateFireLoopDeviceNameById/%1$s";
//   修改密码
    String PATCH_RESET_PWD = "https://api.tenement.example/aapi/staffForSelfPasswd";




//    消息投诉
    String GET_TO_FEEDBACK_LIST = "https://api.tenement.example/aapi/checkAllToComplainMaintain";

    String GET_TO_RE_CHECK_CALLBACK_LIST = "https://api.tenement.example/aapi/toCallBackMaintains";

    String GET_TO_EVALUATE_CALLBACK_LIST = "https://api.tenement.example/aapi/toEvaluateMaintains";

    /**
     * The placeholder is mid-path, as with POST_MONTH_RESULT. String.format(GET_HEIGHER_REVIEW,
     * "42") yields ".../maintains/42/newCheck".
     */
    String GET_HEIGHER_REVIEW = "https://api.tenement.example/aapi/maintains/%1$s/newCheck";

    /**
     * GET_REVIEW_INFO and NEW_GET_REVIEW_INFO are different paths, and both end in "/" for an
     * appended segment. The same holds for the GET_SCORE_RECORD and GET_SCORE_RECORD_NEW pair
     * below.
     */
    String GET_REVIEW_INFO = "https://api.tenement.example/aapi/maintainCheckInfo/";

    String NEW_GET_REVIEW_INFO ="https://api.tenement.example/aapi/newMaintainCheckInfo/";

    String GET_EVALUATE_SECOND_TYPE = "https://api.tenement.example/aapi/getEvaluationDetailByGrade";

    String GET_REVIEW_REPAIR_LIST = "https://api.tenement.example/aapi/checkMaintains";

    String GET_CUSTOM_REVIEW_REPAIR_LIST = "https://api.tenement.example/aapi/maintainTypesCheck/maintains";

    String GET_SCORE_RECORD = "https://api.tenement.example/aapi/getCreditScoreRecordById/";

    String GET_SCORE_RECORD_NEW = "https://api.tenement.example/aapi/getCreditScoreRecordNewById/";
//    检修详情
    String GET_CHECK_REPAIR_DETAIL = "https://api.tenement.example/aapi/randomInspectionMaintainDetails/";

    /**
     * The plural "randomInspections" is bare, while the singular detail paths around it end in "/"
     * and take an appended segment. GET_CHECK_REPAIR_EDIT extends the plural path with "/update"
     * instead.
     */
    String GET_CHECK_REPAIR_GROUP_LIST = "https://api.tenement.example/aapi/randomInspections";

    /**
     * This ends in "/" like GET_CHECK_REPAIR_DETAIL, so a segment is concatenated directly after
     * it.
     */
    String GET_CHECK_REPAIR_LIST_LIST = "https://api.tenement.example/aapi/randomInspectionDetails/";

    String GET_CHECK_REPAIR_EDIT = "https://api.tenement.example/aapi/randomInspections/update";

//    专属活动
    String GET_ACTIVITIES = "https://api.tenement.example/aapi/activity1";

    String GET_ACTIVITY_COMMENTS = "https://api.tenement.example/aapi/appletsActivityCommentsList";

    String POST_ACTIVITY_COMMENT = "https://api.tenement.example/aapi/appletsActivityComment2";


    /**
     * The four negative-data addresses from here to GET_CHECK_NEGATIVE are bare, with no slash and
     * no placeholder.
     */
    String GET_GARDEN_NEGATIVE = "https://api.tenement.example/aapi/getNegativeExplainByGardenId";

    String UPLOAD_NEGATIVE = "https://api.tenement.example/aapi/addNegativeDataAddLife";

    String GET_SELF_NEGATIVE = "https://api.tenement.example/aapi/getNegativeDataByStaffId";

    String GET_CHECK_NEGATIVE = "https://api.tenement.example/aapi/auditExplanationList";
//    物业费结果
    String PATCH_BILL_CONFIRM = "https://api.tenement.example/aapi/sureMaintainsPriceStaff/%1$d";

    /**
     * GET_GBA_DEVICE_LIST and GET_DEVICE_SWITCH hold identical text, and CHANGE_DEVICE_STATE is
     * the same path with a trailing slash for an appended segment. Changing one of these constants
     * does not change the others.
     */
    String GET_GBA_DEVICE_LIST = "https://api.tenement.example/aapi/machineDevice";

    String GET_DEVICE_SWITCH = "https://api.tenement.example/aapi/machineDevice";

    String GET_GBA_DETAIL_LIST = "https://api.tenement.example/aapi/rbaDataByMachineDeviceId";

    String CHANGE_DEVICE_STATE = "https://api.tenement.example/aapi/machineDevice/";

    /**
     * BILL_SAVE and GET_BILL_INFO both end in "/" and expect a segment appended after them, even
     * though their paths differ ("maintainLifePrice/" and "maintainsPrice/").
     */
    String BILL_SAVE = "https://api.tenement.example/aapi/maintainLifePrice/";

    String GET_BILL_INFO = "https://api.tenement.example/aapi/maintainsPrice/";

    String GET_ALI_ACCESS_TOKEN="https://api.tenement.example/aapi/getAudioToWordToken";

    String POST_NET_OPEN_DOOR = "https://api.tenement.example/aapi/openDoor";

    /**
     * This ends in "/", so an id is appended directly after "getCreditScoreById/".
     */
    String POST_USER_SCORE = "https://api.tenement.example/aapi/getCreditScoreById/";

    //设备接入维修
    String GET_REPAIRS_OF_DEVICE_LIST = "https://api.tenement.example/aapi/maintainsByDevice";

    //查收款码
    String GET_COLLECTION_QR_CODE = "https://api.tenement.example/aapi/getPaymentByGardenId";
    //上传实时定位点
    String POST_LOCATION = "https://api.tenement.example/aapi/addPosition";

    String GET_CODE_FIND_PWD = "https://api.tenement.example/aapi/smsCaptchasStaff";

    String GET_SHORT_CUT_MENU = "https://api.tenement.example/aapi/configuration/appModule";

    String POST_ERROR_TIME = "https://api.tenement.example/aapi/insertMaintainError";

    String GET_IS_MANAGER = "https://api.tenement.example/aapi/getIsGardenManager";

    String GET_SYSTEM_TIME = "https://api.tenement.example/aapi/getUTCTime";

    String POST_CONNECT_TIME = "https://api.tenement.example/aapi/staffNetOper";

    String POST_USER_RECORD = "https://api.tenement.example/aapi/addStaffRecord";

    String POST_USER_VERSION = "https://api.tenement.example/aapi/version/uploadUserVersion";

    String PUSH_TEST = "https://api.tenement.example/aapi/demoMessage";

    String MESSAGES_CENTER = "https://api.tenement.example/aapi/messagesCenter";

    String GET_GBA_DEVICE_ATTRIBUTES = "https://api.tenement.example/aapi/rbaDataListByKey";

    String GET_PRIVACY_STATE = "https://api.tenement.example/aapi/getUserPrivacy";

    String POST_PRIVACY_AGREE = "https://api.tenement.example/aapi/userPrivacy";

    String UPDATE_PASSWORD = "https://api.tenement.example/aapi/staffs/updatePassword";

    String NEW_GARDENS = "https://api.tenement.example/aapi/staffGardens";

    String POST_QUERY_NET_DOOR = "https://api.tenement.example/aapi/openDoorRightList";

    /**
     * POST_NET_OPEN_DOOR_MQTT and POST_QUERY_OPEN_DOOR_MQTT_RESULT form a pair, one to send the
     * open-door command and one for its result path. POST_QUERY_OPEN_DOOR_RESULT, further down, is
     * a different path without "Mqtt".
     */
    String POST_NET_OPEN_DOOR_MQTT = "https://api.tenement.example/aapi/openDoorMqtt";

    String POST_QUERY_OPEN_DOOR_MQTT_RESULT = "https://api.tenement.example/aapi/openDoorMqttState";

    String GET_GBA_LIFT_DEVICE_LIST = "https://api.tenement.example/aapi/lift";

    // ***************************  电梯相关  ******************************

    String GET_LIFT_DEVICE = "https://api.tenement.example/aapi/getLiftDevice";

    /**
     * The lift-call pair mirrors the door pair: the call path, then the same path with a "State"
     * suffix.
     */
    String POST_CALL_LIFT_MQTT = "https://api.tenement.example/aapi/liftCallingMqtt";

    String POST_CALL_LIFT_MQTT_STATE = "https://api.tenement.example/aapi/liftCallingMqttState";

    String GET_LIFT_AUTH = "https://api.tenement.example/aapi/liftRight";

    String GET_XL_LIFT_AUTH = "https://api.tenement.example/aapi/liftDeviceRight3rd";

    String POST_TAKE_LIFT_RESULT = "https://api.tenement.example/aapi/liftRecord";

    String GET_GBA_LIFT_DETAIL = "https://api.tenement.example/aapi/liftDataByLiftId";

    String GET_GBA_LIFT_ATTR_HISTORY = "https://api.tenement.example/aapi/liftDataListByKey";

    /**
     * ELEVATOR_ERROR_TYPE_1 and ELEVATOR_ERROR_TYPE_2 are two unrelated paths
     * ("elevatorErrorSystem" and "elevatorErrorParts"). The numeric suffix exists only in the
     * names.
     */
    String ELEVATOR_ERROR_TYPE_1 = "https://api.tenement.example/aapi/elevatorErrorSystem";

    String ELEVATOR_ERROR_TYPE_2 = "https://api.tenement.example/aapi/elevatorErrorParts";

// ***************************  考勤  ******************************

    String POST_CLOCK_IN_RECORD = "https://api.tenement.example/aapi/doorDeviceSign";

    /**
     * This has the same text as GET_DOOR_BIND_INFO, so both names resolve to one interned String.
     */
    String BIND_DOOR = "https://api.tenement.example/aapi/doorDevice";

    String GET_ENERGY_LIST = "https://api.tenement.example/aapi/queryPosAndNegEnergy";

    String POST_OFFLINE_DOOR_RECORD = "https://api.tenement.example/aapi/doorRecordOffline";

    String POST_ADD_ENERGY = "https://api.tenement.example/aapi/addPosAndNegEnergy";

    String POST_OPEN_DOOR_RESULT = "https://api.tenement.example/aapi/doorRecord";

    String POST_QUERY_OPEN_DOOR_RESULT = "https://api.tenement.example/aapi/openDoorState";

    String GET_ENERGY_DETAIL = "https://api.tenement.example/aapi/queryPosAndNegEnergyUrl";

    /**
     * The %1$s segment follows "trainingVideo/". GET_CLASS_VIDEO_LIST shares the same stem without
     * the slash, so it is used bare. For example, String.format(POST_CLASS_VIDEO_END, "3") gives
     * ".../trainingVideo/3".
     */
    String POST_CLASS_VIDEO_END = "https://api.tenement.example/aapi/trainingVideo/%1$s";

    /**
     * %1$d takes an integral argument, so String.format(GET_VIDEO_LINK, 8) or
     * String.format(GET_VIDEO_LINK, 8L) gives ".../trainingVideo/link/8", while a String argument
     * throws IllegalFormatConversionException.
     */
    String GET_VIDEO_LINK = "https://api.tenement.example/aapi/trainingVideo/link/%1$d";
}
