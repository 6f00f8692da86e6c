/*
 * Lists articles in a vertical RecyclerView and opens ArticleDetActivity for the tapped one.
 * onCreate binds the views, sets the layout manager, then calls setData, which only checks the
 * network and shows a toast when it is unreachable. setAdapter installs an ArticleListAdapter over
 * a given list and attaches the click handler; the back button finishes the activity.
 */
package com.dorvetix.fengs.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvetix.fengs.Article;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.adapter.ArticleListAdapter;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.util.NetworkUtils;

import java.util.List;

public class ArticleListActivity extends BaseActivity {

    @BindView(R.id.title_rl)
    View mTitleRl;
    @BindView(R.id.article_recyclerview)
    RecyclerView mRecyclerview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_list);
        ButterKnife.bind(this);
        setStatus(mTitleRl);
        initView();
        setData();
        initEvent();
    }

    private void setData() {
        // When the network is reachable this method does nothing further.
        if(!NetworkUtils.isNetworkReachable(context)){
            toast("网络错误");
        }
    }

    private void setAdapter(List<Article> mList) {
        ArticleListAdapter adapter = new ArticleListAdapter(mList);
        mRecyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item comes from the adapter's own data list at the clicked position;
                // the extra keys title, content and coverUrl must match the ones
                // ArticleDetActivity reads.
                Article article = (Article) adapter.getData().get(position);
                if (article != null) {
                    startActivity(new Intent(ArticleListActivity.this, ArticleDetActivity.class)
                            .putExtra("title", article.getTitle()).putExtra("content", article.getContent())
                            .putExtra("coverUrl",article.getCoverUrl()));
                }
            }
        });
    }


    private void initView() {
        // A RecyclerView shows no items without a layout manager, so this runs before any adapter
        // could be set.
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    private void initEvent() {

    }


}
