package com.dorvetix.fengs.global.api.bean;

/**
 * Reply of the base config: ad switches and ids, how VIP content can be unlocked, the share link.
 */
public class BeanBaseConfig extends BeanBase {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /** VIP content only for paying members. */
        public static final int VIP_ACCESS_BY_BUY = 1;
        /** VIP content for members, or for a number of uses after watching a reward video. */
        public static final int VIP_ACCESS_BY_BUY_OR_AD = 2;

        private boolean ad_on;
        /** Ad source: 0 none, 1 CSJ (see GlobalConfig.AD_BOSS_*). */
        private int ad_boss;
        private String ad_splashid;
        private String ad_bannerid;
        private String ad_bannerid2;
        private String ad_videoid;
        private String ad_videoid2;
        private int access_vip_method;
        /** Uses granted by one reward video. */
        private int access_vip_time;
        private String share_url;

        public boolean getAd_on() {
            return ad_on;
        }

        public int getAd_boss() {
            return ad_boss;
        }

        public String getAd_splashid() {
            return ad_splashid;
        }

        public String getAd_bannerid() {
            return ad_bannerid;
        }

        public String getAd_bannerid2() {
            return ad_bannerid2;
        }

        public String getAd_videoid() {
            return ad_videoid;
        }

        public String getAd_videoid2() {
            return ad_videoid2;
        }

        public int getAccess_vip_method() {
            return access_vip_method;
        }

        public int getAccess_vip_time() {
            return access_vip_time;
        }

        public String getShare_url() {
            return share_url;
        }
    }
}
