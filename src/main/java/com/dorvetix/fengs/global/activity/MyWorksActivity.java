/*
 * Shows three app entries and a back icon. Tapping an entry plays a light scale animation on its
 * icon and opens that app's store details page through an ACTION_VIEW intent on a market URI,
 * while the back icon animates itself and closes the screen. Views are bound in onCreate, and
 * every tap goes through one click handler keyed on view id.
 */
package com.dorvetix.fengs.global.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.util.AnimUtil;

public class MyWorksActivity extends BaseActivity {

    @BindView(R.id.title_rl)
    View mTitleRl;
    @BindView(R.id.iv_app1)
    ImageView iv_app1;
    @BindView(R.id.rl_app1)
    RelativeLayout rl_app1;
    @BindView(R.id.iv_app2)
    ImageView iv_app2;
    @BindView(R.id.rl_app2)
    RelativeLayout rl_app2;
    @BindView(R.id.iv_app3)
    ImageView iv_app3;
    @BindView(R.id.rl_app3)
    RelativeLayout rl_app3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myworks);
        ButterKnife.bind(this);
        // Hands the title bar to setStatus from the base activity.
        setStatus(mTitleRl);

    }

    @OnClick({R.id.rl_app1, R.id.rl_app2, R.id.rl_app3, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_app1:
                AnimUtil.lightScaleAnimator(iv_app1);
                // If no installed app handles the market scheme, startActivity throws
                // ActivityNotFoundException, and the empty catch absorbs it, so the tap only plays
                // the animation.
                try {
                    Uri uri = Uri.parse("market://details?id=com.dorvetix.notes");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // The new-task flag starts the store page in its own task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {

                }
                break;
            case R.id.rl_app2:
                AnimUtil.lightScaleAnimator(iv_app2);
                try {
                    Uri uri = Uri.parse("market://details?id=com.dorvetix.habits");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {

                }
                break;
            case R.id.rl_app3:
                AnimUtil.lightScaleAnimator(iv_app3);
                try {
                    Uri uri = Uri.parse("market://details?id=com.dorvetix.memos");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {

                }
                break;
            case R.id.iv_back:
                // The back view itself is animated, since it has no separate icon field.
                AnimUtil.lightScaleAnimator(view);
                finish();
                break;
        }
    }
}
