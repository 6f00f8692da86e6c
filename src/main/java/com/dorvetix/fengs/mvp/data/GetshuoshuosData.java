/*
 * Carries a list of text posts, each with an id, content, a category name and id, a likes count
 * and a liked value. All three listed requests share this one entry shape, so a field change here
 * affects each of them.
 */
package com.dorvetix.fengs.mvp.data;

import com.dorvetix.fengs.mvp.base.BaseResponse;

import java.util.List;

/** Response of ApiService.getshuoshuos, ApiService.getHotshuoshuos, ApiService.searchShuoshuos. */
public class GetshuoshuosData extends BaseResponse {
    /**
     * Null until set. The getter returns this same list, not a copy.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private String id;
        private String content;
        private String catname;
        private int cateid;
        private int likes;
        /**
         * liked is an int rather than a boolean. Both likes and liked read 0 when never set.
         */
        private int liked;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCatname() {
            return catname;
        }

        public void setCatname(String catname) {
            this.catname = catname;
        }

        public int getCateid() {
            return cateid;
        }

        public void setCateid(int cateid) {
            this.cateid = cateid;
        }

        public int getLikes() {
            return likes;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public int getLiked() {
            return liked;
        }

        public void setLiked(int liked) {
            this.liked = liked;
        }
    }
}
