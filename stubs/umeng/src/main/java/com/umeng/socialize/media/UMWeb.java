// Stand-in (host service, not rebuilt) for UMWeb of the UMeng share SDK (com.umeng.socialize.media):
// a web page link to share.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }
}
