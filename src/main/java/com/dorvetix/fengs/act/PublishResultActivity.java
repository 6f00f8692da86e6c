/*
 * Shows a confirmation after a post succeeds. The tick view is toggled once when the screen opens.
 * Leaving by the button or by the system back key posts the publish_back string on the default
 * EventBus and then finishes, so String subscribers learn of the return.
 */
package com.dorvetix.fengs.act;

import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.chengang.library.TickView;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class PublishResultActivity extends BaseActivity {

    @BindView(R.id.tickview)
    TickView mTickview;
    @BindView(R.id.result_back_btn)
    Button mBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_result);
        ButterKnife.bind(this);
        // Runs after binding, since mTickview is still null before ButterKnife.bind.
        mTickview.toggle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.result_back_btn)
    public void onViewClicked() {
        backPressed();
    }

    private void backPressed() {
        EventBus.getDefault().post(getString(R.string.publish_back));
        finish();
    }

    /**
     * Overridden so the system back key also posts the event instead of only finishing.
     */
    @Override
    public void onBackPressed() {
        backPressed();
    }
}
