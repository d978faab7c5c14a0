/*
 * Defines app-wide fixed values: global flags, the storage locations under external storage, the
 * broadcast action names, the database name, the web-page and share-page URL templates and the key
 * names used for stored preferences. Most are plain literals. The URL values are built once from
 * ApiUrl when the class first loads, so later changes to what ApiUrl returns do not reach them.
 */
package com.lanvedex.client.core;

import android.os.Environment;

import com.lanvedex.client.hcqq.ApiUrl;

public class Constants {

    /* Debug enabled */
    public static boolean IS_DEBUG = true;

    /**
     * Evaluates to 150,000,000, which fits in an int.
     */
    public static final int GLIDE_CATCH_SIZE = 150*1000*1000;
    public static final String GLIDE_CARCH_DIR = "image_catch";

    /**
     * Read once at class load; the trailing slash lets SDCARD_PATH append a folder name directly.
     */
    public static String ENV_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    // 私用应用程序目录
    public static String DATA_PATH = "/data/data/com.lanvedex.client.hcqq/";

    /**
     * Static fields initialise in textual order, so ENV_PATH must stay declared above this line or
     * the concatenation would see null.
     */
    public static String SDCARD_PATH = ENV_PATH + "HcqqDownload/";

    public static final String SP_NAME = "SP_NAME";

    /**
     * Action strings for the app's broadcasts; sender and receiver must use the same value, so
     * changing one here changes both ends.
     */
    public static final String SUBJECT_BROADCAST_FLAG = "com.ectc.client.hcqq.subject.change";
    public static final String TOKEN_BROADCAST_FLAG = "com.ectc.client.hcqq.token";
    public static final String PAY_BROADCAST_FLAG = "com.ectc.client.hcqq.payflag";
    public static final String ISSUE_BROADCAST_FLAG = "com.ectc.client.hcqq.issue";

    public static String WXAPP_ID = "YOUR_WXAPP_ID";

    public static final String DB_NAME = "torchlottery_db";
    /**
     * Computed once at class load from ApiUrl's result at that moment.
     */
    public static final String DISS_URL = ApiUrl.getLineServiceUrl() + "/pages/index/index.html";
    public static final String BASE_URL = "https://www.service.example";

    /**
     * Template for String.format with five positional slots, filled in this order: course name,
     * grade, beat, right, time.
     */
    public static final String SHARE_LORDS_URL = ApiUrl.getServiceUrl() + "/share/xueba_score.html?" +
            "courseName=%1$s&courseGrade=%2$s&beat=%3$s&right=%4$s&time=%5$s";

    /**
     * Seven positional slots; the order of the format arguments must match the query keys listed.
     */
    public static final String SHARE_LORDS_RANK_URL = ApiUrl.getServiceUrl() + "/share/xueba_rank.html?" +
            "courseName=%1$s&courseGrade=%2$s&rank=%3$s&head=%4$s&name=%5$s&right=%6$s&time=%7$s";

    public static final String SHARE_CARD_URL = ApiUrl.getServiceUrl() + "/share/card_knowledge.html?id=%s";

    public static final String SHARE_JB_CARD_URL = ApiUrl.getServiceUrl() + "/share/jb_card_knowledge.html?id=%s";

    public static final String SHARE_WXTZ_URL = ApiUrl.getServiceUrl() + "/share/wxtz.html?level=%s";

    public static final String SHARE_PK_URL = ApiUrl.getServiceUrl() + "/share/pk.html?course=%1$s&score=%2$s";

    /**
     * Six positional slots; any value containing '&' or '=' must be encoded by the caller, because
     * String.format inserts the text as given.
     */
    public static final String SHARE_HOST_URL = ApiUrl.getServiceUrl() + "/share/xxqd.html?today=%1$s&total=%2$s&content=%3$s&title=%4$s&pic_path=%5$s&lenDays=%6$s";

    public static final String SHARE_SIGN_URL = ApiUrl.getServiceUrl() + "/share/activity1.html";

    public static final String SHARE_BAG_URL = ApiUrl.getServiceUrl() + "/share/share_card_knowledge.html?cp_id=%s";

    public static final String VIDEO_URL = ApiUrl.getLineServiceUrl() + "/pages/myCourse/myCourse_list.html";

    /* Shared Preference Key */
    public static final String SP_VERSION = "version_pop";
    /**
     * Renaming any of these values changes the key, so data saved under the old name is no longer
     * found.
     */
    public static final String SP_GUIDE = "guide";
    public static final String SP_LEARNFST = "isLearnFst";
    public static final String SP_TIPFST = "isTipFst";
    public static final String SP_TIP_CASE_FST = "isTipCaseFst";
    public static final String SP_YGKF = "ygkf";
    public static final String SP_THEME = "theme";
    public static final String SP_SKIN = "skin";
    public static final String SP_REGION = "regionid";
    public static final String SP_TCARD = "totalcard";
    public static final String SP_JB_TCARD = "jbtotalcard";
    public static final String SP_SERVICEDATE = "servicetime";
    public static final String SP_CODE = "adcode";
    public static final String SP_ADDRESS = "address";
    public static final String SP_MSG = "msg";
    public static final String SP_PV = "pv";
    public static final String SP_LENDAYS = "days";

    public static final String SP_HIGHLIGHT_MAIN_FST = "HLMainFst";
    public static final String SP_HIGHLIGHT_EXERCISE_FST = "HLEexFst";
    public static final String SP_HIGHLIGHT_RESULT_FST = "HLResultFst";
    public static final String SP_HIGHLIGHT_MINE_FST = "HLMineFst";
    public static final String SP_HIGHLIGHT_ANALYSIS_FST = "HLAnalysisFst";
    public static final String SP_HIGHLIGHT_CARD_POSITIVE_FST = "HLPositiveFst";
    public static final String SP_HIGHLIGHT_CARD_NEGATIVE_FST = "HLNegativeFst";
}
