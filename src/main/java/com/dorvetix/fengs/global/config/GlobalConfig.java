/*
 * Holds app-wide constants: package-suffix names, sticker limits, integer codes grouped in nested
 * classes, social login keys, a permission request code and ad platform ids. Most values are
 * static final, but the sticker limits and the int fields in StatusNum, COVER_TYPE, FengsCSize,
 * SearchType, TextSeting and SocialOpType are plain statics. Any code can reassign those at
 * runtime, and every reader then sees the new value.
 */
package com.dorvetix.fengs.global.config;

/**
 * 全局配置表。
 *
 */
public class GlobalConfig {


    //包名Notes、Riza、PinTu
    public static final String PACKAGE_FENGS = "fengs";
    public static final String PACKAGE_RIZA = "riza";
    public static final String PACKAGE_NOTES = "notes";
    public static final String PACKAGE_PINTU = "pintu";
    public static final String PACKAGE_TXDASHI = "txdashi";
    public static final String PACKAGE_ZAOTU = "zaotu";
    public static final String PACKAGE_PPWORD = "ppword";
    public static final String PACKAGE_SSKUOLIE = "sskuolie";
    /**
     * LoginDialog compares LogicUtils.getPackageEndName() against the literal "faceplus", and also
     * "notes", rather than these constants. Changing either value here without changing that
     * literal breaks the match.
     */
    public static final String PACKAGE_FACEPLUS = "faceplus";
    public static final String PACKAGE_QMEIHUA = "qmeihua";
    public static final String PACKAGE_CHICPS = "chicps";
    public static final String PACKAGE_DHCELE = "dhcele";

    /**
     * These three limits are mutable statics, so one caller that changes them changes them for the
     * whole process.
     */
    public static int myStickerMaxWidth = 420;
    public static int myStickerMaxHeight = 560;
    public static int myStickerQuatity = 50;


    /**
     * These fields are not final, so they are not constant expressions and cannot be used as
     * switch case labels, unlike the final codes in GESTURELOCK_OP_TYPE.
     */
    public static class StatusNum{
        public static int TYPE_OFF = 0;
        public static int TYPE_ON = 1;
    }

    public static class GESTURELOCK_OP_TYPE{
        public static final int TYPE_VALIDATE = 200;
        public static final int TYPE_SET = 201;
        public static final int TYPE_SET_SEC = 202;
        public static final int TYPE_CLEAR = 203;
    }

    public static class QQPLAY_TYPE{
        public static final int TYPE_TAG_TYPE_WEATHER = 100;
        public static final int TYPE_TAG_TYPE_MOOD= 101;
        public static final int TYPE_TAG_TYPE_WHAT = 102;
    }

    public static class COVER_TYPE{
        public static int NINE_PATCH = 0;
        public static int NORMAL_PNG = 1;
        public static int BODY_REPEAT_PNG = 2;
    }

    public static class FengsCSize {
        public static int SIZE_COMMON = 0;
        public static int SIZE_CUSTOM = 1;
        public static int SIZE_PHOTO = 2;
    }

    /**
     * TYPE_TOUXIANG (102) has the same value as QQPLAY_TYPE.TYPE_TAG_TYPE_WHAT, so a bare int
     * cannot tell which group it came from.
     */
    public static class SearchType{
        public static int TYPE_TOUXIANG = 102;
        public static int TYPE_SHUOSHUO = 103;
        public static int TYPE_BIZHI = 104;
        public static int TYPE_NAME = 105;
        public static int TYPE_JUZI = 106;
    }



    public static class TextSeting {
        public static int Aa = 1;
        public static int Align = 2;
    }

    public static class SocialOpType{
        public static int TYPE_LIKE = 0;
        public static int TYPE_LIKES = 1;
    }

    public static final int QQPLAY_TYPE_TO_BG_GALLERY = 112;

    public static class TEXT_FORMAT{
        /**
         * The values run 1 to 17 in order and are ids, not bit flags. For example, UNDERLINE (0x3)
         * equals BOLD | ITALICS (0x1 | 0x2), so formats cannot be combined with |.
         */
        public static final int BOLD      = 0x1;
        public static final int ITALICS   = 0x2;
        public static final int UNDERLINE = 0x3;
        public static final int THRULINE = 0x4;
        public static final int ALIGN_LEFT = 0x5;
        public static final int ALIGN_CENTER = 0x6;
        public static final int ALIGN_RIGHT = 0x7;
        public static final int NUM_INDEX = 0x8;
        public static final int POINT_INDEX = 0x9;
        public static final int X_RB      = 0xa;
        public static final int X_RT      = 0xb;
        public static final int COLOR      = 0xc;
        public static final int BG_COLOR      = 0xd;
        public static final int TYPEFACE = 0xe;
        public static final int TIME = 0xf;
        public static final int SIZE = 0x10;
        public static final int KEYBORD = 0x11;
    }

    //社交平台
    public static final String AUTH_QQ = "qq";
    public static final String AUTH_WEIXIN = "wx";
    public static final String AUTH_YK = "yk";

    //动态权限申请code
    public static final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 0x400;

    /**
     * 广告平台（腾讯为0，头条为1）
     */
    public static final int AD_BOSS_TENCENT = 0x0000;
    /**
     * Derived as 0x0000 + 0x0001, which is 1.
     */
    public static final int AD_BOSS_TOUTIAO = AD_BOSS_TENCENT + 0x0001;//1

}
