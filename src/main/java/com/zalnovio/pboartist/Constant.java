package com.zalnovio.pboartist;

import com.zalnovio.pboartist.bean.GradeDetailBean;
import com.zalnovio.pboartist.bean.WorkListBean;

import java.util.List;

/**
 * Values shared between screens. baseUrl is scheme and host with no trailing slash; ApplicationApp
 * sets it from the base_url setting (res/values/settings.xml).
 */
public class Constant {
    public static String baseUrl = "";
    public static String studioId = "";
    public static String pageFlag = "";
    public static String videoId = "";
    public static String video_cart_id = "";
    public static String article_id = "";
    public static String acticleTitle = "";
    public static String resourceID = "";
    public static String teacherId = "";
    public static String incomeId = "";
    public static String gropuId = "";
    public static String downloadUrl = "";

    // filled by the third-party sign-in for BindPhoneActivity
    public static String NICKNAME = "";
    public static String HEADICON = "";
    public static String SEX = "";
    public static String OPENIID = "";
    public static String TYPE = "";

    public static List<GradeDetailBean> list;
    public static WorkListBean bean;

    // request codes of startActivityForResult, one per calling screen
    public static int MainActivity = 100;
    public static int MyActivity = 101;
    public static int DiscoverActivity = 102;
    public static int TaskActivity = 103;
    public static int TeachersActivity = 104;
    public static int LearningResourceActivity = 105;
    public static int MyAttentionActivity = 106;
    public static int MyWalletActivity = 107;
    public static int SignInActivity = 108;
    public static int VipListVideoActivity = 109;
    public static int CartActivity = 110;
}
