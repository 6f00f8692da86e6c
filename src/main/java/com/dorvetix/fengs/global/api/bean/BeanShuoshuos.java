/*
 * Holds one page of sentence search results. Each Bean pairs state flags (liked, likesd) with
 * counts (like, likes), and all four have setters. That lets a list change a row's flags and
 * counts in place, for example after a like or collect, without parsing a new page; the setters
 * change only the local object.
 */
package com.dorvetix.fengs.global.api.bean;

import java.util.List;

/**
 * Reply of searchShuoshuos: one page of sentences. liked / likesd are 1 when the user liked /
 * collected the sentence (GlobalConfig.StatusNum), like / likes the counts.
 */
public class BeanShuoshuos extends BeanBase {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Bean> list;

        public List<Bean> getList() {
            return list;
        }
    }

    public static class Bean {
        private String id;
        private String content;
        /**
         * cateid is an int, while BeanCategorys ids are numeric text, so matching a sentence to a
         * category needs a conversion, for example Integer.parseInt("12") == 12.
         */
        private int cateid;
        private String catname;
        private int like;
        private int liked;
        private int likes;
        private int likesd;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public int getCateid() {
            return cateid;
        }

        public String getCatname() {
            return catname;
        }

        public int getLike() {
            return like;
        }

        public void setLike(int like) {
            this.like = like;
        }

        public int getLiked() {
            return liked;
        }

        public void setLiked(int liked) {
            this.liked = liked;
        }

        public int getLikes() {
            return likes;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public int getLikesd() {
            return likesd;
        }

        public void setLikesd(int likesd) {
            this.likesd = likesd;
        }
    }
}
