/*
 * Edits one timer of the kind given by the "type" extra. It requests the stored timer, fills the
 * title, target time, size and color controls and a live preview, then saves the edited values.
 * Setup finishes in the presenter callbacks: loadGetTimerResult or loadGetTimerFail fills the
 * screen, starts the preview clock, and only then calls initEvent to attach the picker and the
 * listeners. Picking a time changes tvTime, whose watcher asks the time-difference presenter, and
 * its answer restarts the preview clock. Type 1 counts down, while type 2 counts up from a base
 * value held in timeStemp2.
 */
package com.dorvetix.fengs.act;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.mvp.data.GetTimersData;
import com.dorvetix.fengs.mvp.data.TimeDiffData;
import com.dorvetix.fengs.mvp.presenter.impl.GetTimerPresenterImpl;
import com.dorvetix.fengs.mvp.presenter.impl.TimeDiffPresenterImpl;
import com.dorvetix.fengs.mvp.presenter.impl.TimerStorePresenterImpl;
import com.dorvetix.fengs.mvp.view.GetTimerView;
import com.dorvetix.fengs.mvp.view.TimeDiffView;
import com.dorvetix.fengs.mvp.view.TimerStoreView;
import com.dorvetix.fengs.util.AnimUtil;
import com.dorvetix.fengs.util.Utils;
import com.dorvetix.fengs.util.XIntputUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @desciption: 定时器编辑
 */
public class TimerEditActivity extends BaseActivity implements GetTimerView, TimerStoreView, TimeDiffView {

    @BindView(R.id.title_rl)
    View mTitleRl;
    @BindView(R.id.view_title)
    View viewtitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_kf)
    TextView tvkf;
    @BindView(R.id.et_title)
    TextView etTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rg_size)
    RadioGroup rgSize;
    @BindView(R.id.rg_color)
    RadioGroup rgColor;
    @BindView(R.id.rl_preview)
    RelativeLayout rlPreview;
    @BindView(R.id.tv_title_preview)
    TextView tvTitleP;
    @BindView(R.id.tv_time_preview)
    TextView tvTimeP;

    /**
     * Built in initEvent, so it stays null until the stored timer has loaded or failed to load;
     * the tv_time click checks for that.
     */
    private TimePickerView timePickerView;
    /**
     * Default countdown length for type 1, 24 * 60 * 60 * 1000 = 86,400,000 ms; loadGetTimerFail
     * replaces it before use.
     */
    private long timeStemp1 = 24 * 60 * 60 * 1000;
    /**
     * Base value for the type 2 count-up when no stored timer loads; setCountDownTime overwrites
     * it and each tick adds 1000.
     */
    private long timeStemp2 = 13916160 + 36149248;
    /**
     * Used only for type 1; it is cancelled and replaced on each restart, so one countdown runs at
     * a time.
     */
    private CountDownTimer timer;//定时器
    /**
     * Same role as timer, for type 2 only.
     */
    private CountDownTimer timer2;//定时器
    /**
     * Read from the intent extras. Values other than Const.TIMER_TYPE_1 and TIMER_TYPE_2 start no
     * clock and leave both picker bounds at the current time.
     */
    private int type;
    private GetTimerPresenterImpl getTimerPresenterImpl;
    private TimerStorePresenterImpl timerStorePresenterImpl;
    private TimeDiffPresenterImpl timeDiffPresenterImpl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer_edit);
        ButterKnife.bind(this);

        setStatus(mTitleRl);
        setStatusBarLight(this);
        viewtitle.setVisibility(View.VISIBLE);

        // The launching intent must carry extras; "title" may be absent, in which case the header
        // falls back to a default label.
        String title = getIntent().getExtras().getString("title");
        type = getIntent().getExtras().getInt("type");

        if (title != null) {
            tvTitle.setText(title);
        } else {
            tvTitle.setText("设置");
        }
        // tvkf acts as the save button; its click reaches storeTimer through onViewClicked.
        tvkf.setText("保存");
        tvkf.setVisibility(View.VISIBLE);
        tvkf.setTextColor(getResources().getColor(R.color.color_ff33b9));
        if (type == Const.TIMER_TYPE_2) {
            etTitle.setHint(R.string.timer_title_2);
        }

        // The fetch starts here, and its callback, not onCreate, finishes setup by calling
        // initEvent.
        getTimerPresenterImpl = new GetTimerPresenterImpl(this);
        getTimerPresenterImpl.getTimer(type);

        // timeDiffPresenterImpl is first used from the tvTime watcher, which initEvent attaches
        // later.
        timerStorePresenterImpl = new TimerStorePresenterImpl(this);
        timeDiffPresenterImpl = new TimeDiffPresenterImpl(this);
    }

    /**
     * Called from both load callbacks after the fields have been filled, so filling them neither
     * sends a time-difference request nor fires the preview listeners.
     */
    private void initEvent() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // For type 1 the day of month is raised by one unless it is 28 or later. So on the 10th
        // the range starts on the 11th at the current time, while on the 30th it starts on the
        // 30th. The end month is zero-based, so 11 is the last month.
        if (type == Const.TIMER_TYPE_1) {
            int date = startDate.get(Calendar.DAY_OF_MONTH);
            if (date < 28) {
                date += 1;
            }
            startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), date,
                    startDate.get(Calendar.HOUR_OF_DAY), startDate.get(Calendar.MINUTE), startDate.get(Calendar.SECOND));
            endDate.set(2100, 11, 31, 0, 0, 0);
        } else if (type == Const.TIMER_TYPE_2) {
            startDate.set(2000, 1, 1, 0, 0, 0);
            endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH),
                    endDate.get(Calendar.HOUR_OF_DAY), endDate.get(Calendar.MINUTE), endDate.get(Calendar.SECOND));
        }

        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picker's finest unit is minutes, so ":00" is appended to give the
                // "yyyy-MM-dd HH:mm:ss" shape that storeTimer parses and loadGetTimerResult
                // writes.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String timeText = simpleDateFormat.format(date) + ":00";
                tvTime.setText(timeText);
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setRangDate(startDate, endDate)
                .build();

        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the title field into the preview on each edit.
                tvTitleP.setText(etTitle.getText());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change, whether from the picker or another setText, sends the text and
                // type to the time-difference presenter; its answer arrives in
                // loadTimeDiffSuccess.
                String time = tvTime.getText().toString().trim();
                if (time != null) {
                    timeDiffPresenterImpl.timeDiff(type, time);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        rgSize.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Size tags hold text sizes as strings, so "40" sets the preview time text size to
                // 40. clearCheck can leave no button checked, and the null lookup then returns
                // early.
                Integer checkedRadioButtonId = rgSize.getCheckedRadioButtonId();
                RadioButton checkRadioButton = findViewById(checkedRadioButtonId);
                if (checkRadioButton == null) {
                    return;
                } else {
                    String tag = (String) checkRadioButton.getTag();
                    tvTimeP.setTextSize(Float.parseFloat(tag));
                }
            }
        });

        rgColor.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Integer checkedRadioButtonId = rgColor.getCheckedRadioButtonId();
                RadioButton checkRadioButton = findViewById(checkedRadioButtonId);
                if (checkRadioButton == null) {
                    return;
                } else {
                    // Color tags are hex without "#", so "ab47bc" becomes "#ab47bc". The preview
                    // background must be a GradientDrawable for the cast, and the corner radius is
                    // set again along with the fill.
                    String tag = (String) checkRadioButton.getTag();
                    GradientDrawable drawable = (GradientDrawable) rlPreview.getBackground();
                    drawable.setCornerRadius(Const.Corner15);
                    drawable.setColor(Color.parseColor("#" + tag));
                    rlPreview.setBackground(drawable);
                }
            }
        });
    }

    /**
     * 点击操作
     *
     * @param view 控件View
     */
    @OnClick({R.id.iv_back, R.id.tv_kf, R.id.tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_kf:
                // storeTimer validates first; a failed check only shows a toast and leaves the
                // screen open.
                AnimUtil.handleAnimate(tvkf);
                storeTimer();
                break;
            case R.id.tv_time:
                // Hides the keyboard before opening the picker, which opens only once initEvent
                // has built it.
                XIntputUtils.hideInput(context, tvTime);
                if (timePickerView != null) {
                    timePickerView.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取定时器信息返回
     *
     * @param resultBean 定时器实体 {@link GetTimersData.ResultBean}
     */
    @Override
    public void loadGetTimerResult(GetTimersData.ResultBean resultBean) {
        //标题
        etTitle.setText(resultBean.getTitle());
        //目标时间
        tvTime.setText(Utils.timeStamp2Date(Long.toString(resultBean.getTime()), "yyyy-MM-dd HH:mm:ss"));
        //Size
        rgSize.clearCheck();
        // Only "30", "40" and "48" match a button; any other stored size leaves the group
        // unchecked, so saving then asks for a size. The listeners are not attached yet, so the
        // preview size and color are set directly below.
        String t_size = resultBean.getT_size();
        switch (t_size) {
            case "30":
                rgSize.check(R.id.rb_size_1);
                break;
            case "40":
                rgSize.check(R.id.rb_size_2);
                break;
            case "48":
                rgSize.check(R.id.rb_size_3);
                break;
            default:
                break;
        }
        //color
        rgColor.clearCheck();
        // An unmatched color likewise leaves no button checked, though the preview below still
        // uses the stored value.
        String bg_color = resultBean.getBg_color();
        switch (bg_color) {
            case "fa88b1":
                rgColor.check(R.id.rb_color_fa88b1);
                break;
            case "ab47bc":
                rgColor.check(R.id.rb_color_ab47bc);
                break;
            case "924eff":
                rgColor.check(R.id.rb_color_924eff);
                break;
            case "feb313":
                rgColor.check(R.id.rb_color_feb313);
                break;
            case "000000":
                rgColor.check(R.id.rb_color_000000);
                break;
            case "b3e3b3":
                rgColor.check(R.id.rb_color_b3e3b3);
                break;
            default:
                break;
        }
        //预览背景
        GradientDrawable drawable = (GradientDrawable) rlPreview.getBackground();
        drawable.setCornerRadius(Const.Corner15);
        drawable.setColor(Color.parseColor("#" + resultBean.getBg_color()));
        rlPreview.setBackground(drawable);
        //预览标题
        tvTitleP.setText(resultBean.getTitle());
        //预览字体大小
        tvTimeP.setTextSize(Float.parseFloat(resultBean.getT_size()));

        //开始计时
        setCountDownTime(resultBean.getTime_milli(), type);

        //初始化事件监听
        initEvent();
    }

    @Override
    public void loadGetTimerFail() {
        // Without a stored timer, defaults fill the title and preview and the clock starts from a
        // built-in value. The time field stays empty, so saving requires picking a time.
        if (type == Const.TIMER_TYPE_1) {
            etTitle.setText(R.string.timer_title_1);
            tvTitleP.setText(R.string.timer_title_1);
            // set changes only the date and keeps the current time of day, so the length is a
            // whole number of days. It is short only by the milliseconds between the two
            // getInstance calls.
            Calendar c = Calendar.getInstance();
            c.set(2020, 5, 7);
            timeStemp1 = c.getTimeInMillis() - Calendar.getInstance().getTimeInMillis();
            setCountDownTime(timeStemp1, type);
        } else if (type == Const.TIMER_TYPE_2) {
            etTitle.setText(R.string.timer_title_2);
            tvTitleP.setText(R.string.timer_title_2);
            setCountDownTime(timeStemp2, type);
        }

        //初始化事件监听
        initEvent();
    }

    /**
     * 设置倒计时
     *
     * @param timestamp1 计时时长（毫秒）
     * @param type       定时器类型
     */
    protected void setCountDownTime(long timestamp1, Integer type) {

        // The running timer of the same type is cancelled first, so repeated calls from
        // loadTimeDiffSuccess never leave two clocks writing the preview.
        if (type == Const.TIMER_TYPE_1) {
            if (timer != null) {
                timer.cancel();
            }
            // Ticks every 1000 ms and shows millisUntilFinished as the remaining time; onFinish
            // replaces it with a completed message.
            timer = new CountDownTimer(timestamp1, 1000) {
                public void onTick(long millisUntilFinished) {

                    String dayTime = Utils.timeMils2String(millisUntilFinished);
                    Spannable timeText = Utils.formatDateText(dayTime, 50);
                    tvTimeP.setText(timeText);
                }

                public void onFinish() {
                    tvTimeP.setText("已完成计时");
                }

            }.start();
        } else if (type == Const.TIMER_TYPE_2) {
            if (timer2 != null) {
                timer2.cancel();
            }
            // For TIMER_TYPE_2 the display counts up: it starts from the value passed in and adds
            // 1000 per tick. The ticking runs for twenty days, independent of the value passed in.
            // Example: passing 5000 shows 6000, 7000 and so on.
            timeStemp2 = timestamp1;
            timer2 = new CountDownTimer(20 * 24 * 60 * 60 * 1000L, 1000) {
                public void onTick(long millisUntilFinished) {
                    // timeStemp2 is a field, so the shown value keeps growing from whatever base
                    // the last call stored.
                    timeStemp2 += 1000;

                    String dayTime = Utils.timeMils2String(timeStemp2);
                    Spannable timeText = Utils.formatDateText(dayTime, 50);
                    tvTimeP.setText(timeText);
                }

                public void onFinish() {
                    tvTimeP.setText("已完成计时");
                }

            }.start();
        }

    }

    /**
     * Checks title, time, size and color in that order and stops at the first missing one with a
     * toast. It returns true only once the request is handed to the store presenter.
     */
    private boolean storeTimer() {
        String title = etTitle.getText().toString().trim();
        String time = tvTime.getText().toString().trim();

        if (TextUtils.isEmpty(title)) {
            toast("还没设置标题呢");
            return false;
        }
        if (TextUtils.isEmpty(time)) {
            toast("还没设置目标时间呢");
            return false;
        }

        // The checked id is NO_ID when nothing is chosen; otherwise the button's tag string
        // becomes the stored value.
        Integer size = rgSize.getCheckedRadioButtonId();
        String t_size = null;
        if (size != View.NO_ID) {
            RadioButton checkRadioButton = findViewById(size);
            t_size = (String) checkRadioButton.getTag();
        } else {
            toast("还没设置字体大小呢");
            return false;
        }

        Integer color = rgColor.getCheckedRadioButtonId();
        String bg_color = null;
        if (color != View.NO_ID) {
            RadioButton checkRadioButton = findViewById(color);
            bg_color = (String) checkRadioButton.getTag();
        } else {
            toast("还没设置背景颜色呢");
            return false;
        }

        // The time text must match "yyyy-MM-dd HH:mm:ss", which both the picker and
        // loadGetTimerResult produce; date2TimeStamp returns it as a numeric string.
        long timeStemp = Long.parseLong(Utils.date2TimeStamp(time, "yyyy-MM-dd HH:mm:ss"));

        timerStorePresenterImpl.storeTimer(type, title, t_size, timeStemp, bg_color, "");
        return true;
    }

    @Override
    public void loadTimerStoreResult(String msg) {
        // Opens the success screen with the same type and closes this one, so back does not return
        // to the editor.
        startActivity(new Intent(this, TimerSuceessActivity.class).putExtra("type", type));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from writing to the views of a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }

        if (timer2 != null) {
            timer2.cancel();
        }
    }

    @Override
    public void loadTimeDiffSuccess(TimeDiffData.ResultBean resultBean) {
        // A null result leaves the current clock running unchanged.
        if (resultBean == null) {
            return;
        }
        setCountDownTime(resultBean.getTime_milli(), type);
    }
}
