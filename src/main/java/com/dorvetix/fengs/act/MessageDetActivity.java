/*
 * Shows one message in full. onCreate reads the message id and list position from the launching
 * intent and asks MessagesDetPresenterImpl for the message details. loadMessagesDetResult then
 * fills the title, a dated type label and the body. When a position was passed, it also posts a
 * ReadEvent carrying that position on the default EventBus.
 */
package com.dorvetix.fengs.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvetix.fengs.R;
import com.dorvetix.fengs.event.ReadEvent;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.mvp.data.MessageDetData;
import com.dorvetix.fengs.mvp.presenter.impl.MessagesDetPresenterImpl;
import com.dorvetix.fengs.mvp.view.MessagesDetView;

import org.greenrobot.eventbus.EventBus;

public class MessageDetActivity extends BaseActivity implements MessagesDetView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.md_title_tv)
    TextView mdTitleTv;
    @BindView(R.id.md_date_tv)
    TextView mdDateTv;
    @BindView(R.id.ma_content_tv)
    TextView maContentTv;
    private String id;
    private String type;
    private String content;
    private MessagesDetPresenterImpl messagesDetPresenter;
    /**
     * Position of the message in the list that opened this screen, passed as a string; null or
     * empty means no ReadEvent is posted.
     */
    private String position;
    @BindView(R.id.title_rl)
    View mTitleRl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_det);
        ButterKnife.bind(this);
        setStatus(mTitleRl);
        setStatusBarLight(this);
        tvTitle.setText(getResources().getText(R.string.message_det));
        initView();
    }

    private void initView() {
        // getStringExtra gives null for any extra the intent lacks, and msgDetail is still called
        // with whatever id holds.
        if (getIntent() != null) {
            id = getIntent().getStringExtra("id");
            type = getIntent().getStringExtra("type");
            content = getIntent().getStringExtra("content");
            position = getIntent().getStringExtra("position");
        }
        messagesDetPresenter = new MessagesDetPresenterImpl(this);
        messagesDetPresenter.msgDetail(id);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void loadMessagesDetResult(MessageDetData.ResultBean resultBean) {
        mdTitleTv.setText(resultBean.getText_title());
        // Only the type "0" gets the first label; any other value, null included, gets the second.
        if ("0".equals(resultBean.getType())) {
            mdDateTv.setText("系统消息 " + resultBean.getCreated_at());
        } else {
            mdDateTv.setText("订单消息 " + resultBean.getCreated_at());
        }
        maContentTv.setText(resultBean.getText_content());
        if (position != null && !TextUtils.isEmpty(position)) {
            ReadEvent readEvent = new ReadEvent();
            // The item is the literal text "position" while setPos carries the value, so a
            // position of "3" sends pos "3".
            readEvent.setItem("position");
            readEvent.setPos(position);
            EventBus.getDefault().post(readEvent);
        }
    }
}
