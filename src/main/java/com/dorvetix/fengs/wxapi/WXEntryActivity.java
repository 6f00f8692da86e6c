/*
 * Inherits all behaviour from the Umeng social library's WXCallbackActivity and adds nothing.
 */
package com.dorvetix.fengs.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
