/*
 * Edits a styled text sticker and returns it as an image. Four tab fragments report edits through
 * one shared callback. The callback writes fields of a single CustomTextObject, and setTvText then
 * rebuilds the STextView preview from that object. The text dialog updates the same object.
 * Confirming snapshots the preview to a PNG in the cache directory, stores the path on the object
 * and returns the object as the result under "customTextObject". An object passed in under that
 * extra is reopened for editing instead of starting blank.
 */
package com.dorvetix.fengs.ppword.act;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.adapter.MyPagerAdapter;
import com.dorvetix.fengs.event.BuyVipEvent;
import com.dorvetix.fengs.fragment.FragmentCallback;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.global.base.BasemoreFragment;
import com.dorvetix.fengs.global.utils.tool.ViewUtil;
import com.dorvetix.fengs.ppword.fragment.SentenceFragment;
import com.dorvetix.fengs.ppword.fragment.TextColorsFragment;
import com.dorvetix.fengs.ppword.fragment.TextSizeFragment;
import com.dorvetix.fengs.ppword.fragment.TextTypefaceFragment;
import com.dorvetix.fengs.ppword.object.CustomTextObject;
import com.dorvetix.fengs.util.AnimUtil;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.Utils;
import com.dorvetix.fengs.util.XDensityUtils;
import com.dorvetix.fengs.util.XGlideUtils;
import com.dorvetix.fengs.util.compresshelper.FileUtil;
import com.dorvetix.fengs.util.compresshelper.MathUtil;
import com.dorvetix.fengs.util.compresshelper.StringUtil;
import com.dorvetix.fengs.widget.CustomViewPager;
import com.dorvetix.fengs.widget.dialog.TextMoreDialog;
import com.lltvcn.freefont.core.data.DrawData;
import com.lltvcn.freefont.core.data.LayerData;
import com.lltvcn.freefont.core.layer.FontStyle;
import com.lltvcn.freefont.core.view.STextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PhotoForTextActivity extends BaseActivity {

    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_ok)
    ImageView ivOk;
    @BindView(R.id.tv_text)
    STextView tvText;
    @BindView(R.id.iv_keyboard)
    ImageView ivKeyboard;
    @BindView(R.id.frame_tablayout)
    SlidingTabLayout mTablayout;
    @BindView(R.id.frame_viewpager)
    CustomViewPager mViewpager;

    /**
     * Pager adapter built once in initLayout from the two parallel lists below.
     */
    private MyPagerAdapter myAdapter;
    /**
     * Tab titles, kept index-aligned with fragments so titleList.get(i) labels fragments.get(i).
     */
    private final ArrayList<String> titleList = new ArrayList<>();
    private final ArrayList<BasemoreFragment> fragments = new ArrayList<>();

    /**
     * The one editing state that the tab callbacks, the dialog and the confirm button all read and
     * write; onCreate leaves it non-null.
     */
    private CustomTextObject customTextObject;
    /**
     * Cache path of the image last handled in the drawData loop; it is overwritten on each loop
     * pass.
     */
    private String filePathTemp;
    /**
     * Rebuilt on every render from the object's font file or the default asset font.
     */
    private Typeface typeface = Typeface.DEFAULT;
    /**
     * True while the preview shows vertically converted text, so dialog input can be converted
     * back before it is stored.
     */
    private boolean verticaled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_fortext);
        ButterKnife.bind(this);

        // ADJUST_NOTHING stops the window from resizing when the dialog's keyboard opens, so the
        // preview layout stays put.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        setStatus(titleRl);
        setStatusBarLight(this);
        initLayout();
        initEvent();

        // Layer images in draw data are resolved from the cache directory, the same folder
        // downloaded images are saved to in the callback.
        String localSourcePath = FileUtil.getCacheFileDir(context);
        tvText.setLocalSourcePath(localSourcePath);

        CustomTextObject data = (CustomTextObject) getIntent().getSerializableExtra("customTextObject");
        customTextObject = data;
        // A passed-in object is marked not new and rendered at once; otherwise a blank object is
        // used and only the hint colour is set.
        if(customTextObject != null){
            customTextObject.setNew(false);
            setTvText();
        } else {
            customTextObject = new CustomTextObject();
            tvText.setHintTextColor(getResources().getColor(R.color.color_ffffff));
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_text, R.id.iv_ok, R.id.iv_keyboard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                AnimUtil.animImageView(ivBack, false);
                finish();
                break;
            // No break here: the keyboard icon animates, then falls through to open the same text
            // dialog as tapping the preview.
            case R.id.iv_keyboard:
                AnimUtil.animImageView(ivKeyboard, false);
            case R.id.tv_text:
                callTextMoreDialog();
                break;
            case R.id.iv_ok:
                AnimUtil.animImageView(ivOk, false);
                callbackTvText();
                break;
        }
    }

    private void initEvent() {
        mTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tabs load lazily: the first selection sets autoload and calls refreshData, and
                // later selections of that tab do nothing.
                if (!fragments.get(position).autoload) {
                    fragments.get(position).autoload = true;
                    fragments.get(position).refreshData();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    public void initLayout() {
        titleList.add("颜色");
        titleList.add("字体");
        titleList.add("排版");
        titleList.add("句子");

        // Fragments are added in the same order as the titles above, one per tab.
        fragments.add(TextColorsFragment.getInstance(new boolean[]{true, false, false, true, true}));
        fragments.add(TextTypefaceFragment.getInstance(Const.QQPLAY_TYPE_TEXT_TYPEFACE, 0, 0, false));
        fragments.add(TextSizeFragment.getInstance());
        fragments.add(SentenceFragment.getInstance("0", false));

        myAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, titleList);
        // The offscreen limit equals the fragment count, so all pages stay alive and keep their
        // state when tabs are switched.
        mViewpager.setOffscreenPageLimit(fragments.size());
        mViewpager.setAdapter(myAdapter);
        mTablayout.setViewPager(mViewpager);

        // Callbacks can only be attached once the fragments list is filled.
        doFragmentCallBack();
    }

    /**
     * Every fragment gets an identical callback. Each bundle is a partial update: a field is
     * overwritten only when its key carries a usable value, so a fragment can send just what it
     * changed. The openKeyboard flag skips all updates and opens the dialog.
     */
    protected void doFragmentCallBack(){
        for(BasemoreFragment fragment : fragments){
            fragment.setCallback(new FragmentCallback() {
                @Override
                public void successCallback(Bundle mbundle) {
                    if(mbundle.getBoolean("openKeyboard")){
                        callTextMoreDialog();
                        return;
                    }
                    if (!Utils.isEmptyString(mbundle.getString("text"))) {
                        customTextObject.setText(mbundle.getString("text"));
                    }
                    if (!Utils.isEmptyString(mbundle.getString("tcolor"))) {
                        customTextObject.setColor(Color.parseColor(mbundle.getString("tcolor")));
                    }
                    // getInt returns 0 for a missing key, so "tsize" and "talign" must be positive
                    // to apply.
                    if (mbundle.getInt("tsize") > 0) {
                        customTextObject.setSize(mbundle.getInt("tsize"));
                    }
                    if (mbundle.getInt("talign") > 0) {
                        customTextObject.setAlign(mbundle.getInt("talign"));
                    }
                    if (!Utils.isEmptyString(mbundle.getString("fontFile"))) {
                        customTextObject.setFontFile(mbundle.getString("fontFile"));
                    }
                    if (!Utils.isEmptyString(mbundle.getString("fontStyle"))) {
                        customTextObject.setFontStyle(mbundle.getString("fontStyle"));
                    }
                    // Booleans and floats use containsKey because false and 0 are meaningful
                    // values here.
                    if (mbundle.containsKey("thruline")) {
                        customTextObject.setThruline(mbundle.getBoolean("thruline"));
                    }
                    if (mbundle.containsKey("underline")) {
                        customTextObject.setUnderline(mbundle.getBoolean("underline"));
                    }
                    if (mbundle.containsKey("rSpace")) {
                        customTextObject.setrSpace(mbundle.getFloat("rSpace"));
                    }
                    if (mbundle.containsKey("wSpace")) {
                        customTextObject.setwSpace(mbundle.getFloat("wSpace"));
                    }
                    if (mbundle.containsKey("vertical")) {
                        customTextObject.setVertical(mbundle.getInt("vertical"));
                    }
                    // "rowWidth" is a percentage of screen width, floored at 10. For example, 50
                    // on a 1080 px screen gives rate 0.5 and a width of 540 px, while 5 is raised
                    // to 10 and gives 108 px. This changes only the view's layout params, not the
                    // object.
                    if (mbundle.containsKey("rowWidth")) {
                        int inum = 10;
                        if(mbundle.getInt("rowWidth") >= inum){
                            inum = mbundle.getInt("rowWidth");
                        }
                        double rate = MathUtil.div(inum, 100.0);
                        int newWidth = (int)MathUtil.mul(XDensityUtils.getScreenWidth(), rate);
                        ViewGroup.LayoutParams params = tvText.getLayoutParams();
                        params.width = newWidth;
                        tvText.setLayoutParams(params);
                    }

                    // Image names found in the draw data must exist in the cache before rendering.
                    // Cached images render at once, and missing ones are downloaded, saved as PNG
                    // and rendered in the download callback. With several images, setTvText can
                    // run once per image.
                    if (!Utils.isEmptyString(mbundle.getString("drawData"))) {
                        String drawDataJson = mbundle.getString("drawData");
                        customTextObject.setDrawDataJson(drawDataJson);
                        ArrayList<String> imgs = StringUtil.matchImg(drawDataJson);
                        if (imgs.size() > 0) {
                            String localSourcePath = FileUtil.getCacheFileDir(context);
                            for (String img : imgs) {
                                filePathTemp = localSourcePath + "/" + img;
                                if (FileUtil.isFileExists(filePathTemp)) {
                                    setTvText();
                                } else {
                                    // The loop keeps reassigning filePathTemp before async
                                    // downloads finish, so each download's path is copied into its
                                    // own final local.
                                    final String savePath = filePathTemp;
                                    String url = Const.Url.APP_SERVER_URL + "uploads/qplay_dressup/gj/" + img;
                                    XGlideUtils.glideBitmap(context, url, new XGlideUtils.Callback() {
                                        @Override
                                        public void success(Bitmap bitmap) {
                                            FileUtil.saveImage(savePath, bitmap, Bitmap.CompressFormat.PNG);
                                            setTvText();
                                        }

                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onFailed() {

                                        }
                                    });
                                }
                            }
                        } else {
                            setTvText();
                        }
                    } else {
                        setTvText();
                    }
                }

                @Override
                public void successCallback(Bundle bundle, int type) {

                }

                @Override
                public void successCallback2(Bundle bundle) {

                }

                @Override
                public void failCallback(String code) {
                    toast(code);
                }
            });
        }
    }

    /**
     * Renders the preview entirely from customTextObject. With empty text it shows a toast and
     * returns, so style edits made before any text exists are stored but not shown until text is
     * entered.
     */
    protected void setTvText() {
        if (Utils.isEmptyString(customTextObject.getText())) {
            toast("先输入内容哦");
            return;
        }
        tvText.setTextColor(customTextObject.getColor());
        // The size is held in px and converted, since setTextSize here takes sp.
        tvText.setTextSize(XDensityUtils.px2sp(customTextObject.getSize()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // setTextAlignment exists only from API 17 (JELLY_BEAN_MR1), so older devices keep
            // their existing alignment.
            tvText.setTextAlignment(customTextObject.getAlign());
        }

        //setTypeface
        if (!Utils.isEmptyString(customTextObject.getFontFile())) {
            // A font file that cannot be loaded falls back to Typeface.DEFAULT; with no font file,
            // the app's default asset font is used.
            typeface = Utils.createTypefaceFromFile(customTextObject.getFontFile(), Typeface.DEFAULT);
        } else {
            typeface = Typeface.createFromAsset(getAssets(), getString(R.string.default_font));
        }
        // The style is stored as a FontStyle constant name, and its ordinal is passed as the
        // typeface style.
        tvText.setTypeface(typeface, FontStyle.valueOf(customTextObject.getFontStyle()).ordinal());

        //是否加删除线
        if (customTextObject.isThruline()) {
            // Each decoration flag is OR-ed in when enabled and masked out with AND NOT when
            // disabled, leaving the other paint flags untouched.
            tvText.getPaint().setFlags(tvText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvText.getPaint().setAntiAlias(true);
        } else {
            tvText.setPaintFlags(tvText.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        }

        //是否添加下划线
        if (customTextObject.isUnderline()) {
            tvText.getPaint().setFlags(tvText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            tvText.getPaint().setAntiAlias(true);
        } else {
            tvText.setPaintFlags(tvText.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
        }

        if (!Utils.isEmptyString(customTextObject.getDrawDataJson())) {
            Gson gson = new Gson();
            DrawData data = gson.fromJson(customTextObject.getDrawDataJson(), DrawData.class);
            // Positive row and word spacing override the height and width parsed from the JSON.
            if (customTextObject.getrSpace() > 0) {
                data.height = customTextObject.getrSpace();
            }
            if (customTextObject.getwSpace() > 0) {
                data.width = customTextObject.getwSpace();
            }
            if (data != null) {
                tvText.setData(data);
            }
        } else {
            // Without draw data, a single layer of type 0 is built, carrying the spacing as width
            // and height.
            DrawData drawData = new DrawData();
            LayerData layerData = new LayerData();
            layerData.type = 0;
            ArrayList<LayerData> layers = new ArrayList<>();
            layers.add(layerData);
            drawData.layers = layers;
            drawData.width = customTextObject.getwSpace();
            drawData.height = customTextObject.getrSpace();
            tvText.setData(drawData);
        }

        String textContent = customTextObject.getText();

        // Vertical 1 converts the layout on every render. Vertical 2 converts back and resets the
        // item to 0, so that request applies once.
        if (customTextObject.getVertical() == 1) {
            textContent = Utils.mutilLineSwitch(textContent, true);
            verticaled = true;
        } else if (customTextObject.getVertical() == 2) {
            textContent = Utils.mutilLineSwitch(textContent, false);
            customTextObject.setVertical(0);
            verticaled = false;
        }

        tvText.setText(textContent);
    }

    protected void callbackTvText() {
        if(Utils.isEmptyString(customTextObject.getText())){
            toast("先输入内容哦");
            return;
        }

        // The preview view is drawn to a bitmap, saved under a fresh PNG name in the cache and
        // then recycled. Only its path travels back in the result.
        Bitmap bitmap = ViewUtil.getBitmapByView(tvText);
        String filePath = FileUtil.getCacheFileDir(context) + "/" + FileUtil.getNewFilename(FileUtil.FileType.PNG);
        if (!FileUtil.isFileExists(filePath)) {
            FileUtil.saveImage(filePath, bitmap, Bitmap.CompressFormat.PNG);
        }
        bitmap.recycle();
        customTextObject.setTextBitmapPath(filePath);

        Intent intent = new Intent();
        intent.putExtra("customTextObject", customTextObject);

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 调用文字输入
     */
    public void callTextMoreDialog() {
        // The dialog is seeded with what the preview shows, which may be vertically converted
        // text.
        String text = StringUtil.isEmpty(tvText.getText()) ? "" : tvText.getText().toString();
        TextMoreDialog textMoreDialog = new TextMoreDialog(context, text);
        textMoreDialog.setDoLinstener(new TextMoreDialog.OnLinstener() {
            @Override
            public void OnSuccess(String text) {
                // A vertical preview seeds the dialog, so its text is stored converted back.
                customTextObject.setText(verticaled ? Utils.mutilLineSwitch(text, false) : text);
                setTvText();
                textMoreDialog.dismiss();
            }

            @Override
            public void OnTextChange(String text) {
                // Live typing updates only the preview. The object is changed, and a full
                // re-render done, only in OnSuccess.
                tvText.setText(text);
            }

            @Override
            public void OnCancel() {
                textMoreDialog.dismiss();
            }
        });
        textMoreDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume with a logged-in user posts a BuyVipEvent to the default EventBus.
        if(LogicUtils.isLogin(this)){
            EventBus.getDefault().post(new BuyVipEvent());
        }
    }
}
