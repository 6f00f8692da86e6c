// Stand-in (host service, not rebuilt) for UMShareConfig of the UMeng share SDK (com.umeng.socialize):
// options for UMShareAPI (kept, not used).
package com.umeng.socialize;

public class UMShareConfig {
    private boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
        return this;
    }
}
