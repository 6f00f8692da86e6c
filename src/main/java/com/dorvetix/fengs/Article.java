package com.dorvetix.fengs;

/**
 * One article of the article list: title, body text and the address of its cover picture.
 */
public class Article {
    private String title;
    private String content;
    private String coverUrl;

    public Article() {
    }

    public Article(String title, String content, String coverUrl) {
        this.title = title;
        this.content = content;
        this.coverUrl = coverUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
