/*
 * Shows one article: it reads the title, content and cover address from the launching intent's
 * extras, fills the bound text views and loads the cover image with Glide; the back button
 * finishes the activity.
 */
package com.dorvetix.fengs.act;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.base.BaseActivity;

public class ArticleDetActivity extends BaseActivity {

    @BindView(R.id.title_rl)
    View mTitleRl;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.a_det_iv)
    ImageView aDetIv;
    @BindView(R.id.a_det_content)
    TextView aDetContent;
    private String titles;
    private String contents;
    private String coverUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_det);
        // bind must follow setContentView, since it looks views up in the inflated layout, and
        // setStatus uses mTitleRl, so it must follow bind.
        ButterKnife.bind(this);
        setStatus(mTitleRl);
        initView();
    }

    private void initView() {
        // A missing extra leaves its field null; setText treats null as empty text.
        if(getIntent()!=null){
            titles=getIntent().getStringExtra("title");
            contents=getIntent().getStringExtra("content");
            coverUrl=getIntent().getStringExtra("coverUrl");
        }
        titleTv.setText(titles);
        aDetContent.setText(contents);
        Glide.with(this).load(coverUrl).into(aDetIv);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
