// Stand-in for com.js.photosdk.operate.TagObject (the app's local photo SDK): a tag picture on an
// OperateView that remembers the cover and attribute JSON it was made from, so it can be edited again.
package com.js.photosdk.operate;

import android.graphics.Bitmap;

public class TagObject extends ImageObject {

    private final String orgCover;
    private final String orgGeneralattr;

    public TagObject(Bitmap srcBm, String orgCover, String orgGeneralattr, float centerX, float centerY) {
        super(srcBm, centerX, centerY, ObjectType.TAG);
        this.orgCover = orgCover;
        this.orgGeneralattr = orgGeneralattr;
    }

    public String getOrgCover() {
        return orgCover;
    }

    public String getOrgGeneralattr() {
        return orgGeneralattr;
    }
}
