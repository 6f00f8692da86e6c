// Stand-in (host service, not rebuilt) for SHARE_MEDIA of the UMeng share SDK (com.umeng.socialize.bean):
// the platforms the app shares to or signs in with.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}
