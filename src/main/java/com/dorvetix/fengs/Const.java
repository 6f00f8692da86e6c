/*
 * Holds app-wide values as public static fields: mutable flags, server address fragments, empty
 * string slots for app, payment and third-party settings, numeric type codes, and a lookup of an
 * ad app id by package end name. Every field except filePath is non-final, so any code can
 * reassign it and readers see whatever was last written, with no synchronization. filePath is
 * computed once, when the class is first loaded. getAD_APPID_TT is the only method; it reads
 * LogicUtils.getPackageEndName and touches none of the fields.
 */
package com.dorvetix.fengs;

import android.os.Environment;

import com.dorvetix.fengs.util.LogicUtils;

public class Const {
    /**
     * Built once at class load from the external storage root; the trailing slash lets callers
     * append a file name directly.
     */
    public static final String filePath = Environment.getExternalStorageDirectory() + "/PictureTest/";

    public static boolean IS_APP_ACTIVE = false;//app是否激活

    public static boolean IS_APP_NOW_OPEN = true;

    public static boolean isFirstRecord = false;

    public static boolean isFitstArtsign = false;

    public static boolean isShowing = false;

    public static boolean isStartPhoto = false;

    /**
     * 分享地址
     */
    public static String SHAER_URL = "";

    /**
     * The two base addresses end with a slash and most H5_ entries are relative paths with no
     * leading slash, so plain concatenation gives a well-formed address; H5_BUYVIP is already
     * complete, and H5_ACTIVITY already carries a query string, so extra parameters would need &
     * rather than ?.
     */
    public static class Url {
        public static String APP_SERVER_URL = "http://app.example/";

        public static String APP_SECURE_URL = "http://app.example/";

        public static String H5_PRIVACY = "agreement/v_privacy";

        public static String H5_AGREEMENT = "agreement/v_agree";

        public static String H5_BUYSCORE = "activity/buyscore";

        public static String H5_MYLIKES = "qsignature/mylikes";

        public static String H5_COMMENTS = "comments";

        public static String H5_ACTIVITY = "activity?id=21";

        public static String H5_BUYVIP = "http://app.example/activity/v5_buyvip";
    }

    public static String SYSTEM_NAME = "";

    public static String CODE = "";

    public static String APPID = "";

    public static String COM_KEY = "";

    public static String KEY = "";

    public static String VECTOR = "";

    public static String CUSTOMNAME = "";

    public static String PAY_GATEWAY = "";

    public static String RETURN_URL = "";

    public static String NOTICE_URL = "";

    public static String YOU_APPID = "";

    public static String YOU_APPKEY = "";

    public static String YOU_TONGBU_URL = "";

    public static String YOU_CPPARAM = "";

    public static String YOU_BACK_URL = "";

    public static int IS_CHECK_ONE = 1;
    public static int IS_CHECK_MY_ONE = 1;

    /**
     * These type codes are Strings, unlike the Integer codes below, so compare them with equals,
     * for example AVATAR_TYPE.equals(value).
     */
    public static String AVATAR_TYPE = "1";
    public static String SKINS_TYPE = "2";
    public static String NAME_TYPE = "3";
    public static String NAME_SIGNATURE = "4";

    /**
     * Maps the package end name to an ad app id with a string switch: an end name of pintu returns
     * TT_APPID_PINTU, and any name not listed falls to default and returns an empty string. The
     * local APPID shadows the static APPID field, which this method never changes. A null end name
     * makes the switch throw NullPointerException.
     */
    public static String getAD_APPID_TT() {
        String packageName = LogicUtils.getPackageEndName();
        String APPID = "";
        switch (packageName) {
            case "fengs":
                APPID = "TT_APPID_FENGS";
                break;
            case "txdashi":
                APPID = "TT_APPID_TXDASHI";
                break;
            case "dhcele":
                APPID = "TT_APPID_DHCELE";
                break;
            case "ppword":
                APPID = "TT_APPID_PPWORD";
                break;
            case "faceplus":
                APPID = "TT_APPID_FACEPLUS";
                break;
            case "qmeihua":
                APPID = "TT_APPID_QMEIHUA";
                break;
            case "zaotu":
                APPID = "TT_APPID_ZAOTU";
                break;
            case "pintu":
                APPID = "TT_APPID_PINTU";
                break;
            case "chicps":
                APPID = "TT_APPID_CHICPS";
                break;
            case "sskuolie":
                APPID = "TT_APPID_SSKUOLIE";
                break;
            case "notes":
                APPID = "TT_APPID_NOTES";
                break;
            default:
                break;
        }
        return APPID;
    }


    public static float CornerRadius = 10;
    public static float Corner15 = 15;

    //定时器
    public static Integer TIMER_TYPE_1 = 1;
    /**
     * Boxed Integer: == between two of these compares references, which only matches reliably
     * inside the Integer cache range of -128 to 127, so equals or intValue is the exact
     * comparison.
     */
    public static Integer TIMER_TYPE_2 = 2;
    //性别 1男2女---->
    public static Integer SEX_BOY = 1;
    public static Integer SEX_GIRL = 2;

    //图片分类 1头像2分享3图文----->
    public static Integer PIC_TYPE_AVATAR_1 = 1;
    public static Integer PIC_TYPE_FEEDS_2 = 2;
    public static Integer PIC_TYPE_PHOTOTEXT_3 = 3;

    //素材类型----->
    public static Integer QQPLAY_TYPE_SHUOSHUO = 4;
    /**
     * The material codes are not contiguous (4, then 8 to 12, 15 to 17, 20 to 29, and 100), so
     * they cannot be derived from a position or iterated as a range.
     */
    public static Integer QQPLAY_TYPE_FRAME = 8;
    public static Integer QQPLAY_TYPE_STICKER = 9;
    public static Integer QQPLAY_TYPE_BG = 10;
    public static Integer QQPLAY_TYPE_TEXT_COLOR = 11;
    public static Integer QQPLAY_TYPE_TEXT_TYPEFACE = 12;
    public static Integer QQPLAY_TYPE_FILTER = 15;
    public static Integer QQPLAY_TYPE_PUZZLE_BACKGROUND = 16;
    public static Integer QQPLAY_TYPE_PUZZLE_POSTER_BACKGROUND = 17;
    public static Integer QQPLAY_TYPE_BRUSH = 20;
    public static Integer QQPLAY_TYPE_STYLEBG = 21;
    public static Integer QQPLAY_TYPE_KAPIANGB = 22;//卡片背景
    public static Integer QQPLAY_TYPE_GRADIENT_COLOR = 23;
    public static Integer QQPLAY_TYPE_TAG_BG = 24;
    public static Integer QQPLAY_TYPE_BG_FRAME = 25;
    public static Integer QQPLAY_TYPE_FENGS_TPL = 26;
    public static Integer QQPLAY_TYPE_KT_SHAPE = 27;
    public static Integer QQPLAY_TYPE_NOTE_TEMPLATE = 28;//便签模板
    public static Integer QQPLAY_TYPE_BG_COLOR = 29;//背景颜色
    public static Integer QQPLAY_TYPE_KUOLIE = 100;

}
