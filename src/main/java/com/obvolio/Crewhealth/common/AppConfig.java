/*
 * Holds relative server paths as constants and builds full endpoint URLs by joining each path onto
 * the single base address returned by getBaseUrl.
 */
package com.obvolio.Crewhealth.common;

public class AppConfig {
    public static final String SeamanList="/api/covid/getUserListByShip";//查询船上所有船员列表接口
    public static final String GetCrisisUrl="/api/covid/getCisdList";//获取危机干预通报
    public static final String AddCrisisUrl="/api/covid/addCisdDetail";//新增危机干预详情
    public static final String VirusListDispose="/api/covid/getCisdProcess";//疑似/医学关怀病例处置列表
    public static final String AddResultDispose="/api/covid/addCisdProcess";//新增疑似/医学关怀病例——处置意见
    public static final String UploadPic="/api/covid/uploadPhone";//上传图片
    public static final String ShipList="/api/covid/getShipList";//ID查询船舶List
    public static final String UploadShipXinGuan="/api/covid/addCovidDetailByCap";//上报新冠相关信息(开启事中关怀)
    /**
     * Unlike the other paths, this one ends in a query key, so callers append the id: base B gives
     * B/api/covid/getAcidList?userId=, and appending 42 yields ...getAcidList?userId=42.
     */
    public static final String GetListUrl="/api/covid/getAcidList?userId=";//获取核酸检测列表
    public static final String AddVirusUrl="/api/covid/addAcidDeail";//新增核酸检测详情
    public static final String GetMarineList="/api/covid/getMarList";//获取船员方疫情相关问题列表
    /**
     * 测试服测试环境
     */
    public static final String CHECK_OUT_TEST_URL = "https://api.service.example";

    /**
     * 测试环境渠道发包(openinstall等)
     */
    public static final int ENVIRONMENT_CHANNEL_OPENINSTALL = 1;

    /**
     * 测试环境渠道外测
     */
    public static final int ENVIRONMENT_TYPE_OUT_TEST = 0;
    public static final int ENVIRONMENT_TYPE_PRODUCT = 3;//开启生产环境
    public static final String TEST_CHANEL_ACCOUNT = "10000000000";

    /**
     * Every endpoint getter goes through here. The environment constants below are not read when
     * choosing the base. The system property crewhealth.baseUrl, when set, points the app at
     * another server (no trailing slash).
     */
    public static String getBaseUrl() {
        // System.getProperty returns the default only when the property is absent, so any value
        // set for it replaces the test server in every getter.
        return System.getProperty("crewhealth.baseUrl", AppConfig.CHECK_OUT_TEST_URL);
    }

    /**
     * Each getter concatenates base and path with no separator added, so the path's leading slash
     * forms the join; the base is read again on every call, so a changed property applies from the
     * next call on.
     */
    public static String getSeamanList(){
        return getBaseUrl()+SeamanList;
    }
    public static String getGetCrisisUrl(){
        return getBaseUrl()+GetCrisisUrl;
    }
    public static String getAddCrisisUrl(){
        return getBaseUrl()+AddCrisisUrl;
    }
    public static String getVirusListDispose(){
        return getBaseUrl()+VirusListDispose;
    }
    public static String getAddResultDispose(){
        return getBaseUrl()+AddResultDispose;
    }
    public static String getUploadPic(){
        return getBaseUrl()+UploadPic;
    }
    public static String getShipList(){
        return getBaseUrl()+ShipList;
    }
    public static String getUploadShipXinGuan(){
        return getBaseUrl()+UploadShipXinGuan;
    }
    public static String getGetListUrl(){
        return getBaseUrl()+GetListUrl;
    }
    public static String getAddVirusUrl(){
        return getBaseUrl()+AddVirusUrl;
    }
    public static String getGetMarineList(){
        return getBaseUrl()+GetMarineList;
    }

}
