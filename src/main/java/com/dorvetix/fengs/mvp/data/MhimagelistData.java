/*
 * Wraps one image list: a list of url strings plus a single img_width and img_height pair beside
 * the list, not one pair per url.
 */
package com.dorvetix.fengs.mvp.data;

import com.dorvetix.fengs.mvp.base.BaseResponse;

import java.util.List;

/** Response of ApiService.mhimagelist. */
public class MhimagelistData extends BaseResponse {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<String> urls;
        /**
         * These ints read 0 when never set, so a ratio such as img_height / img_width must guard
         * against a zero width. Integer division also truncates: 300 / 200 gives 1.
         */
        private int img_width;
        private int img_height;

        public List<String> getUrls() {
            return urls;
        }

        public void setUrls(List<String> urls) {
            this.urls = urls;
        }

        public int getImg_width() {
            return img_width;
        }

        public void setImg_width(int img_width) {
            this.img_width = img_width;
        }

        public int getImg_height() {
            return img_height;
        }

        public void setImg_height(int img_height) {
            this.img_height = img_height;
        }
    }
}
