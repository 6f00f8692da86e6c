/*
 * Wraps one timer entry: a title, two time values, a size string, a background color string and an
 * int type. Nothing here converts between the two time fields or checks that they agree.
 */
package com.dorvetix.fengs.mvp.data;

import com.dorvetix.fengs.mvp.base.BaseResponse;

/** Response of ApiService.getTimer. */
public class GetTimersData extends BaseResponse {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String title;
        /**
         * Both time and time_milli are long, so values beyond the int range fit. Each reads 0 when
         * never set.
         */
        private long time;
        /**
         * t_size and bg_color are Strings, so callers parse any size or color themselves and must
         * handle null when a value was never set.
         */
        private String t_size;
        private String bg_color;
        private long time_milli;
        private int type;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public String getT_size() {
            return t_size;
        }

        public void setT_size(String t_size) {
            this.t_size = t_size;
        }

        public String getBg_color() {
            return bg_color;
        }

        public void setBg_color(String bg_color) {
            this.bg_color = bg_color;
        }

        public long getTime_milli() {
            return time_milli;
        }

        public void setTime_milli(long time_milli) {
            this.time_milli = time_milli;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
