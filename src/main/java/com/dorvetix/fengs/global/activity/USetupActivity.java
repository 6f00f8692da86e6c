package com.dorvetix.fengs.global.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.global.config.GlobalConfig.GESTURELOCK_OP_TYPE;
import com.dorvetix.fengs.util.AnimUtil;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.compresshelper.StringUtil;

/**
 * Settings of a logged-in user, opened from the account page: edit profile, account security,
 * gesture lock (set it, or cancel it when one is stored) and the app version.
 */
public class USetupActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvGesture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usetup);
        setStatus(findViewById(R.id.title_rl));
        tvGesture = findViewById(R.id.tv_gesture);
        ((TextView) findViewById(R.id.tv_version)).setText("V" + LogicUtils.getVersionName(this));

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.rl_uedit).setOnClickListener(this);
        findViewById(R.id.rl_usecurity).setOnClickListener(this);
        findViewById(R.id.rl_gesture).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The gesture screen may have set or cancelled the lock meanwhile.
        tvGesture.setText(hasGesturePwd() ? "已开启" : "未开启");
    }

    private boolean hasGesturePwd() {
        return !StringUtil.isEmpty(LogicUtils.getAuthCache(this, "gesture_pwd", ""));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                AnimUtil.animImageView((ImageView) view, false);
                finish();
                break;
            case R.id.rl_uedit:
                startActivity(new Intent(this, UEditActivity.class));
                break;
            case R.id.rl_usecurity:
                startActivity(new Intent(this, USecurityActivity.class));
                break;
            case R.id.rl_gesture:
                // 201 draws a new pattern twice; 203 cancels the stored one after drawing it.
                Intent intent = new Intent(this, GestureLockActivity.class);
                intent.putExtra("optype", hasGesturePwd() ? GESTURELOCK_OP_TYPE.TYPE_CLEAR : GESTURELOCK_OP_TYPE.TYPE_SET);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
