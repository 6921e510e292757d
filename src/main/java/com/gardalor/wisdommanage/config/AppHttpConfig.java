/*
 * Builds the full address of every server endpoint the app calls, each as one string constant made
 * by appending a fixed path to a single base address. The base is read once, when the class first
 * initialises, from a system property with a local default, and it is normalised to end in a
 * slash. Because of that, every constant below is a plain concatenation with no separator logic.
 * Most constants name a complete endpoint. The group at the end ends in a slash, so the caller
 * must append a further path segment. All values are static finals computed during class
 * initialisation, so the property has to be set before this class is first touched; a later change
 * is never seen.
 */
package com.gardalor.wisdommanage.config;

/**
 * 接口地址。所有地址挂在一个服务器地址下，由系统属性 wisdommanage.server 设置，默认本机。
 */
public class AppHttpConfig {

    /**
     * Must stay declared above every constant that concatenates it, because static fields
     * initialise in textual order. It is computed at run time rather than being a compile-time
     * constant, so the strings below are not inlined into callers; callers read them from this
     * class when it loads.
     */
    public static final String BASE_URL = baseUrl();

    private static String baseUrl() {
        // When the property is unset, the default local address on port 8080 is used.
        String url = System.getProperty("wisdommanage.server", "http://127.0.0.1:8080/");
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Each path has no leading slash and no query string; it relies on the trailing slash of
     * BASE_URL to form a valid address.
     */
    public static final String login = BASE_URL + "login";
    public static final String saveOpinion = BASE_URL + "saveOpinion";
    public static final String about = BASE_URL + "about";
    public static final String lawInfo = BASE_URL + "lawInfo";
    public static final String advancelist = BASE_URL + "advancelist";
    public static final String alarmList = BASE_URL + "alarmList";
    public static final String bindGoods = BASE_URL + "bindGoods";
    public static final String checkCode = BASE_URL + "checkCode";
    public static final String checkDetail = BASE_URL + "checkDetail";
    public static final String checkErrorList = BASE_URL + "checkErrorList";
    public static final String checkHelpUrl = BASE_URL + "checkHelpUrl";
    public static final String checkHistoryList = BASE_URL + "checkHistoryList";
    public static final String checkedHideDanger = BASE_URL + "checkedHideDanger";
    public static final String customerChartsList = BASE_URL + "customerChartsList";
    public static final String customerHistoryCheckList = BASE_URL + "customerHistoryCheckList";
    public static final String dealAlarmList = BASE_URL + "dealAlarmList";
    public static final String dealDetail = BASE_URL + "dealDetail";
    public static final String dealDetailForDeal = BASE_URL + "dealDetailForDeal";
    public static final String dealHelpUrl = BASE_URL + "dealHelpUrl";
    public static final String dealedHideDanger = BASE_URL + "dealedHideDanger";
    public static final String depositDisabled = BASE_URL + "depositDisabled";
    public static final String deviceList = BASE_URL + "deviceList";
    public static final String deviceListForCompany = BASE_URL + "deviceListForCompany";
    public static final String disableDetail = BASE_URL + "disableDetail";
    public static final String errorDealList = BASE_URL + "errorDealList";
    public static final String getAlarmData = BASE_URL + "getAlarmData";
    public static final String getCardList = BASE_URL + "getCardList";
    public static final String getCheckRuleInfo = BASE_URL + "getCheckRuleInfo";
    public static final String getCheckRuleList = BASE_URL + "getCheckRuleList";
    public static final String getCommandList = BASE_URL + "getCommandList";
    public static final String getCompanyInfo = BASE_URL + "getCompanyInfo";
    public static final String getCompanyList = BASE_URL + "getCompanyList";
    public static final String getContactList = BASE_URL + "getContactList";
    public static final String getCustomInfo = BASE_URL + "getCustomInfo";
    public static final String getCustomerList = BASE_URL + "getCustomerList";
    public static final String getCustomerTaskDetail = BASE_URL + "getCustomerTaskDetail";
    public static final String getCustomerTypePage = BASE_URL + "getCustomerTypePage";
    public static final String getDictList = BASE_URL + "getDictList";
    public static final String getDivisionList = BASE_URL + "getDivisionList";
    public static final String getEventList = BASE_URL + "getEventList";
    public static final String getEventUserList = BASE_URL + "getEventUserList";
    public static final String getGoodsTypeList = BASE_URL + "getGoodsTypeList";
    public static final String getHistoryDealList = BASE_URL + "getHistoryDealList";
    public static final String getLawList = BASE_URL + "getLawList";
    public static final String getTaskDetail = BASE_URL + "getTaskDetail";
    public static final String getTaskIndexCount = BASE_URL + "getTaskIndexCount";
    public static final String getTaskIndexDetail = BASE_URL + "getTaskIndexDetail";
    public static final String getUsersDeviceInfo = BASE_URL + "getUsersDeviceInfo";
    public static final String getWorkHistory = BASE_URL + "getWorkHistory";
    public static final String goodsChartsList = BASE_URL + "goodsChartsList";
    public static final String goodsList = BASE_URL + "goodsList";
    public static final String hideDangerDetail = BASE_URL + "hideDangerDetail";
    public static final String hideDangerReport = BASE_URL + "hideDangerReport";
    public static final String homeCustomList = BASE_URL + "homeCustomList";
    public static final String leaderList = BASE_URL + "leaderList";
    public static final String logout = BASE_URL + "logout";
    public static final String offlineHelp = BASE_URL + "offlineHelp";
    public static final String queryAppUsers = BASE_URL + "queryAppUsers";
    public static final String readLawInfo = BASE_URL + "readLawInfo";
    public static final String readTask = BASE_URL + "readTask";
    public static final String saveCheckRule = BASE_URL + "saveCheckRule";
    public static final String saveCustomScan = BASE_URL + "saveCustomScan";
    public static final String saveDealInfo = BASE_URL + "saveDealInfo";
    public static final String saveErrorDealFinish = BASE_URL + "saveErrorDealFinish";
    public static final String saveErrorDealReport = BASE_URL + "saveErrorDealReport";
    public static final String saveEventReport = BASE_URL + "saveEventReport";
    public static final String saveTaskCheckRecord = BASE_URL + "saveTaskCheckRecord";
    public static final String searchCompanyList = BASE_URL + "searchCompanyList";
    public static final String searchCustomerList = BASE_URL + "searchCustomerList";
    public static final String searchHideDangerList = BASE_URL + "searchHideDangerList";
    public static final String sendEvent = BASE_URL + "sendEvent";
    public static final String simpleHelp = BASE_URL + "simpleHelp";
    public static final String startTask = BASE_URL + "startTask";
    public static final String statistics = BASE_URL + "statistics";
    public static final String statistics2 = BASE_URL + "statistics2";
    public static final String statisticsDeviceList = BASE_URL + "statisticsDeviceList";
    public static final String taskCustomerDeviceList = BASE_URL + "taskCustomerDeviceList";
    public static final String taskCustomerGoodsList = BASE_URL + "taskCustomerGoodsList";
    public static final String taskList = BASE_URL + "taskList";
    public static final String unitChartsList = BASE_URL + "unitChartsList";
    public static final String unitCheckHelpUrl = BASE_URL + "unitCheckHelpUrl";
    public static final String upload = BASE_URL + "upload";

    // 后面接路径的地址
    public static final String bindCustomCode = BASE_URL + "bindCustomCode/";
    /**
     * Because these end in a slash, the caller appends the remaining segment directly. For
     * example, getDeviceInfo + "42" yields base + "getDeviceInfo/42". Prefixing that segment with
     * another slash would produce a double slash.
     */
    public static final String getDeviceInfo = BASE_URL + "getDeviceInfo/";
    public static final String getGoodsInfo = BASE_URL + "getGoodsInfo/";
    public static final String scanTaskCustomer = BASE_URL + "scanTaskCustomer/";
    public static final String scanTaskDeviceInfo = BASE_URL + "scanTaskDeviceInfo/";
    public static final String scanTaskGoodsInfo = BASE_URL + "scanTaskGoodsInfo/";
    public static final String sendSms = BASE_URL + "sendSms/";
    public static final String taskDeviceList = BASE_URL + "taskDeviceList/";
}
