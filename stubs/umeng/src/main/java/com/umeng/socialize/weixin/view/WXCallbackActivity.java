// Stand-in (host service, not rebuilt) for WXCallbackActivity of the UMeng share SDK
// (com.umeng.socialize.weixin.view): the screen WeChat returns to after a sign-in or share. With no
// WeChat on the host there is nothing to hand on, so it closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
