package com.obvolio.Crewhealth.utils;

import com.obvolio.Crewhealth.common.AppConfig;

/**
 * Web pages the screens open. The relative paths start with "/" and callers put
 * AppConfig.getBaseUrl() in front of them. The absolute ones are loaded as they are, so they are
 * built on the same base URL here (read once, when this class is first used).
 * Pages that depend on the user have no dot in their last path segment: WebViewActivity fetches
 * those again as a POST carrying userId, appId and versionno. Static pages end in ".html".
 */
public class Constant {
    /** 用户协议 */
    public static final String Agreement_url_Yh = AppConfig.getBaseUrl() + "/h5/user_agreement.html";
    /** 隐私政策 */
    public static final String Agreement_url_Ys = AppConfig.getBaseUrl() + "/h5/privacy_policy.html";
    /** 新冠病毒抗原检测操作说明 (pictures and text) */
    public static final String Agreement_url_sm = AppConfig.getBaseUrl() + "/h5/antigen_instructions.html";
    /** 使用教程 (video) */
    public static final String Agreement_url_sp = AppConfig.getBaseUrl() + "/h5/antigen_video.html";
    /** 在线心理服务 (home ad) */
    public static final String OnLineMedical02_URL = AppConfig.getBaseUrl() + "/h5/online_psychology";
    /** 在线问诊 (CenterFragment) */
    public static final String OnLineMedical_URL = AppConfig.getBaseUrl() + "/h5/online_medical";
    /** 数据来源说明 */
    public static final String jiankang_URl = AppConfig.getBaseUrl() + "/h5/data_source.html";
    /** 学校详情, opened with the school id */
    public static final String Face_Details = AppConfig.getBaseUrl() + "/h5/school/detail";

    /** 学校动态 */
    public static final String SCHOOL_URL = "/h5/school";
    /** 健康日记 */
    public static final String DIARY_URL = "/h5/diary";
    /** 心理服务热线 */
    public static final String PHONE_URL = "/h5/hotline";
    /** 公益培训 */
    public static final String PEIXUN = "/h5/training";
    /** 心理检测 */
    public static final String HEART_URL = "/h5/psych_test";
    /** 健康档案 / 医检报告, opened with appoId */
    public static final String HEALTH_URL = "/h5/health_report";
}
