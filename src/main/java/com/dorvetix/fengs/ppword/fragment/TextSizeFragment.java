/*
 * Builds a text-formatting panel with seek bars for size, letter and line spacing, margins and row
 * width, plus toggle icons for vertical layout, bold, italic, underline, strike-through and
 * alignment. onCreateView inflates one of two layouts, chosen by package end name, and binds the
 * views. onActivityCreated then shows extra rows for one package and attaches the seek-bar
 * listeners. Every change is packed into a fresh Bundle holding a single key and sent through the
 * inherited fragmentCallBack, so the receiver learns only the setting that just changed. The
 * icons' selected states are the only record of the current toggles, and bold and italic read each
 * other's state to build a combined font style.
 */
package com.dorvetix.fengs.ppword.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.base.BasemoreFragment;
import com.dorvetix.fengs.util.AnimUtil;
import com.dorvetix.fengs.util.LogicUtils;
import com.lltvcn.freefont.core.layer.FontStyle;

/**
 *        字体大小部件
 *
 */
public class TextSizeFragment extends BasemoreFragment {



    @BindView(R.id.sb_size)
    SeekBar sbSize;
    // 间距的最大倍数
    private final float maxScale = 5;

    @BindView(R.id.sb_word_spacing)
    SeekBar sbWspacing;
    @BindView(R.id.sb_row_spacing)
    SeekBar sbRspacing;


    @BindView(R.id.sb_vertical_margin)
    SeekBar sbVerMargin;
    @BindView(R.id.sb_horizontal_margin)
    SeekBar sbHorMargin;


    @BindView(R.id.sb_row_width)
    SeekBar sbRowWidth;


    @BindView(R.id.iv_txt_vertical)
    ImageView ivVertical;
    @BindView(R.id.iv_txt_bold)
    ImageView ivBold;
    @BindView(R.id.iv_txt_italics)
    ImageView ivItalics;
    @BindView(R.id.iv_txt_underline)
    ImageView ivUnderline;
    @BindView(R.id.iv_txt_thruline)
    ImageView ivThruline;
    @BindView(R.id.iv_txt_left)
    ImageView ivLeft;
    @BindView(R.id.iv_txt_center)
    ImageView ivCenter;
    @BindView(R.id.iv_txt_right)
    ImageView ivRight;

    @BindView(R.id.ll_upDown_leftRight)
    LinearLayout llUpDownLeftRight;
    @BindView(R.id.ll_lineWidth)
    LinearLayout llLineWidth;


    public TextSizeFragment() {
    }

    /**
     * Returns a new instance on each call with no arguments set, so the panel starts from the
     * seek-bar positions and icon states defined in the layout.
     */
    public static TextSizeFragment getInstance() {
        return new TextSizeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // The package end name picks the layout. Both layouts must contain every id bound below,
        // because the binding requires each view and fails if one is missing.
        if("fengs".equals(LogicUtils.getPackageEndName())){
          view = inflater.inflate(R.layout.frame_text_size_fengs, container, false);
        }else{
            view = inflater.inflate(R.layout.frame_text_size, container, false);
        }

        // Binding has to happen here, before onActivityCreated, which reads the bound layouts and
        // seek bars.
        ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //初始化暗时刻的参数 只有ssk版需要调整 这几个参数
        if("sskuolie".equals(LogicUtils.getPackageEndName())){
            // These two rows are made visible only for this package end name. For any other name
            // they keep the visibility given in the layout.
            llUpDownLeftRight.setVisibility(View.VISIBLE);
            llLineWidth.setVisibility(View.VISIBLE);
        }

        // Listeners are attached only after the views were bound in onCreateView; calling this
        // earlier would find the seek-bar fields null.
        initEvent();
    }

    @Override
    public void initData() {

    }

    /**
     * Attaches one listener to each of the six seek bars. Each one reports from onProgressChanged
     * and ignores fromUser, so programmatic progress changes are sent as well. Start and stop
     * tracking are left empty, so values stream continuously while the user drags.
     */
    protected void initEvent() {


        //竖直 边距
        sbVerMargin.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Bundle bundle = new Bundle();
                // Raw progress is sent unchanged under its own key. The range comes from the
                // layout, not from this code.
                bundle.putInt("vMargin", progress);
                fragmentCallBack.successCallback(bundle);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        //横向边距
        sbHorMargin.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Bundle bundle = new Bundle();
                bundle.putInt("hMargin", progress);
                // Horizontal margin follows the same pattern as vertical margin, with only the key
                // differing.
                fragmentCallBack.successCallback(bundle);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        //每行 字数
        sbRowWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Bundle bundle = new Bundle();
                bundle.putInt("rowWidth", progress);
                // Row width is also sent as raw progress, so its range depends entirely on the
                // seek bar's maximum in the layout.
                fragmentCallBack.successCallback(bundle);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        //字体大小
        sbSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Bundle bundle = new Bundle();
                // Progress below 20 is raised to 20. For example, progress 5 sends tsize 20, while
                // progress 35 sends 35 unchanged.
                int tsize = progress < 20 ? 20 : progress;
                bundle.putInt("tsize", tsize);
                fragmentCallBack.successCallback(bundle);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        //字的间距
        sbWspacing.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Bundle bundle = new Bundle();
                // Progress is read as a percentage of maxScale: progress 40 gives 40 / 100 * 5 =
                // 2.0, and progress 100 gives 5.0. A layout maximum above 100 would produce values
                // above maxScale.
                bundle.putFloat("wSpace", progress / 100f * maxScale);
                fragmentCallBack.successCallback(bundle);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        //行的间距
        sbRspacing.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Bundle bundle = new Bundle();
                // Uses the same scaling as letter spacing, so progress 20 sends rSpace 1.0.
                bundle.putFloat("rSpace", progress / 100f * maxScale);
                fragmentCallBack.successCallback(bundle);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


    }


    /**
     * Handles all eight icons. In every case the icons' selected state is updated before the
     * Bundle is sent, so the visible state matches the last value reported.
     */
    @OnClick({R.id.iv_txt_vertical, R.id.iv_txt_bold, R.id.iv_txt_italics, R.id.iv_txt_underline, R.id.iv_txt_thruline, R.id.iv_txt_left, R.id.iv_txt_center, R.id.iv_txt_right})
    public void onViewClicked(View view) {
        Bundle mbundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_txt_vertical:
                //竖直
                boolean isVertical = !ivVertical.isSelected();
                ivVertical.setSelected(isVertical);
                // Sends 1 when vertical becomes selected and 2 when it is cleared. The value is an
                // int, not a boolean.
                mbundle.putInt("vertical", isVertical ? 1 : 2);
                fragmentCallBack.successCallback(mbundle);
                break;
            case R.id.iv_txt_bold:
                boolean isBold = !ivBold.isSelected();
                ivBold.setSelected(isBold);
                // Bold and italic share one fontStyle key, so the new bold state is combined with
                // the current italic selection. Bold on with italic on sends Bold_Italic; bold off
                // with italic on sends Italic.
                if (isBold) {
                    if (ivItalics.isSelected()) {
                        mbundle.putString("fontStyle", FontStyle.Bold_Italic.toString());
                    } else {
                        mbundle.putString("fontStyle", FontStyle.Bold.toString());
                    }
                } else {
                    if (ivItalics.isSelected()) {
                        mbundle.putString("fontStyle", FontStyle.Italic.toString());
                    } else {
                        mbundle.putString("fontStyle", FontStyle.Normal.toString());
                    }
                }
                fragmentCallBack.successCallback(mbundle);
                break;
            case R.id.iv_txt_italics:
                boolean isItalics = !ivItalics.isSelected();
                ivItalics.setSelected(isItalics);
                // Mirrors the bold case by reading ivBold. Turning italic off while bold is
                // selected sends Bold rather than Normal.
                if (isItalics) {
                    if (ivBold.isSelected()) {
                        mbundle.putString("fontStyle", FontStyle.Bold_Italic.toString());
                    } else {
                        mbundle.putString("fontStyle", FontStyle.Italic.toString());
                    }
                } else {
                    if (ivBold.isSelected()) {
                        mbundle.putString("fontStyle", FontStyle.Bold.toString());
                    } else {
                        mbundle.putString("fontStyle", FontStyle.Normal.toString());
                    }
                }
                fragmentCallBack.successCallback(mbundle);
                break;
            case R.id.iv_txt_underline:
                //下划线
                boolean isUnderline = !ivUnderline.isSelected();
                ivUnderline.setSelected(isUnderline);
                // Underline and strike-through are independent toggles, each sending its new
                // boolean under its own key.
                mbundle.putBoolean("underline", isUnderline);
                fragmentCallBack.successCallback(mbundle);
                break;
            case R.id.iv_txt_thruline:
                boolean isThruline = !ivThruline.isSelected();
                ivThruline.setSelected(isThruline);
                mbundle.putBoolean("thruline", isThruline);
                fragmentCallBack.successCallback(mbundle);
                break;
            case R.id.iv_txt_left:
                //居左
                ivLeft.setSelected(true);
                ivCenter.setSelected(false);
                ivRight.setSelected(false);
                mbundle.putInt("talign", 2);
                fragmentCallBack.successCallback(mbundle);
                break;
            case R.id.iv_txt_center:
                //居中
                AnimUtil.animImageView(ivCenter,false);
                ivLeft.setSelected(false);
                ivCenter.setSelected(true);
                ivRight.setSelected(false);
                mbundle.putInt("talign", 4);
                fragmentCallBack.successCallback(mbundle);
                break;
            case R.id.iv_txt_right:
                //居右
                AnimUtil.animImageView(ivRight,false);
                ivLeft.setSelected(false);
                ivCenter.setSelected(false);
                ivRight.setSelected(true);
                mbundle.putInt("talign", 3);
                fragmentCallBack.successCallback(mbundle);
                break;
        }
    }
}
