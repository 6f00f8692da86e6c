package com.dorvetix.fengs.pintu.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.chicps.fragment.PosterCategorysFragment;
import com.dorvetix.fengs.fragment.FragmentCallback;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.util.compresshelper.StringUtil;

/**
 * 素材店: poster templates by category. Picking a template either returns its id to the caller
 * (extra fromWs = true, started for a result: RESULT_OK with extra id:int) or goes on to pick
 * photos for it (PosterPinActivity with id and area_max). Optional extra title names the screen.
 */
public class PosterPinStoreActivity extends BaseActivity {

    private boolean fromWs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_pin_store);
        setStatus(findViewById(R.id.title_rl));
        setStatusBarLight(this);
        fromWs = getIntent().getBooleanExtra("fromWs", false);
        String title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.tv_title)).setText(StringUtil.isEmpty(title) ? "素材店" : title);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        PosterCategorysFragment fragment = savedInstanceState == null ? null
                : (PosterCategorysFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
        boolean add = fragment == null;
        if (add) {
            fragment = PosterCategorysFragment.getInstance(Const.QQPLAY_TYPE_PUZZLE_POSTER_BACKGROUND, true, true);
        }
        // Set before the fragment is shown: its pages report through it as soon as they load.
        fragment.setCallback(new FragmentCallback() {
            @Override
            public void successCallback(Bundle bundle) {
            }

            @Override
            public void successCallback(Bundle bundle, int code) {
                if (!bundle.containsKey("id")) {
                    return;
                }
                onTemplatePicked(bundle.getInt("id"), bundle.getInt("area_max", 1));
            }

            @Override
            public void successCallback2(Bundle bundle) {
            }

            @Override
            public void failCallback(String msg) {
                toast(msg);
            }
        });
        if (add) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
        }
    }

    private void onTemplatePicked(int id, int areaMax) {
        if (fromWs) {
            setResult(RESULT_OK, new Intent().putExtra("id", id));
            finish();
            return;
        }
        startActivity(new Intent(this, PosterPinActivity.class)
                .putExtra("id", id)
                .putExtra("area_max", areaMax));
    }
}
