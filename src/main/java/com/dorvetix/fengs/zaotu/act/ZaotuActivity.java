/*
 * Builds an editable canvas where the user places text, image, sticker and tag objects over a
 * background, then saves the result as an image. onCreate takes one of two paths. With a non-empty
 * camera_path extra it uses that photo as the canvas. Otherwise it shows a size dialog whose
 * choice sets mCsizeType and the canvas dimensions. initLayout then fits llWorkspace to the
 * screen, and initWorks builds the OperateView inside it using those fitted sizes, so initLayout
 * must run first. Toolbar buttons launch editors with request codes that onActivityResult turns
 * into objects on operateView. Saving goes through PhotoZaoHandler to btnSave, which captures the
 * view, stores it in the gallery and opens the result screen.
 */
package com.dorvetix.fengs.zaotu.act;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.js.photosdk.operate.FreefontTextObject;
import com.js.photosdk.operate.ImageObject;
import com.js.photosdk.operate.OperateUtils;
import com.js.photosdk.operate.OperateView;
import com.js.photosdk.operate.TagObject;
import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.act.PhotoTextResultActivity;
import com.dorvetix.fengs.event.BuyVipEvent;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.global.config.GlobalConfig;
import com.dorvetix.fengs.global.utils.pictureselector.GlideEngine;
import com.dorvetix.fengs.global.utils.tool.ViewUtil;
import com.dorvetix.fengs.pintu.PuzzleUtils;
import com.dorvetix.fengs.ppword.act.PhotoForTextActivity;
import com.dorvetix.fengs.ppword.object.CustomTextObject;
import com.dorvetix.fengs.txdashi.act.PhotoCutoutActivity;
import com.dorvetix.fengs.util.AnimUtil;
import com.dorvetix.fengs.util.DeviceUtils;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.ScannerUtils;
import com.dorvetix.fengs.util.Utils;
import com.dorvetix.fengs.util.XDensityUtils;
import com.dorvetix.fengs.util.compresshelper.FileUtil;
import com.dorvetix.fengs.util.compresshelper.MathUtil;
import com.dorvetix.fengs.util.compresshelper.StringUtil;
import com.dorvetix.fengs.widget.dialog.ChooseDialog;
import com.dorvetix.fengs.zaotu.widget.ZaotuSizeDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ZaotuActivity extends BaseActivity {

    /**
     * Each constant's ordinal is used as Message.what when sending and when matching in
     * PhotoZaoHandler, so both sides stay consistent if constants are added.
     */
    private enum HandlerCommand {
        SAVE_ZAO
    }

    /**
     * One of the GlobalConfig.FengsCSize values SIZE_PHOTO, SIZE_COMMON or SIZE_CUSTOM; it picks
     * the branch in initLayout that sizes the workspace. It stays 0 until onCreate or the size
     * dialog assigns it.
     */
    private int mCsizeType;
    /**
     * Canvas width and height in pixels. They come from the decoded photo for SIZE_PHOTO or from
     * the dialog's map for SIZE_CUSTOM, and stay null until one of these runs.
     */
    private Integer mCWidth;
    private Integer mCHeight;
    /**
     * Ratio code from the dialog, read only by the SIZE_COMMON branch of initLayout through
     * PuzzleUtils.getRatio.
     */
    private Integer mCRatio;

    private Bitmap photoBitmap;
    private String photoPath;
    /**
     * Largest area the canvas may take: the screen width, and the screen height less 65 dp.
     */
    private int stViewMaxWidth;
    private int stViewMaxHeight;
    /**
     * Fitted canvas size; initLayout computes it and it is reused for the workspace layout params,
     * the OperateView and any background redraw.
     */
    private int stickerViewCurrWidth;
    private int stickerViewCurrtHeight;
    /**
     * Gallery path returned by ScannerUtils after saving, handed to the result screen as imgPath.
     */
    private String worksPath;
    /**
     * Text description last returned by the text editor under request code 206; onActivityResult
     * replaces it on each result.
     */
    private CustomTextObject customTextObject;

    /**
     * Null until initWorks builds the canvas, which is why cancel, back and save check it before
     * use.
     */
    private OperateView operateView;
    private OperateUtils operateUtils;
    /**
     * Created in onCreate on the main thread; save requests go through it rather than running
     * inside the click handler.
     */
    private PhotoZaoHandler photoZaoHandler;

    @BindView(R.id.rl_top_menu)
    RelativeLayout rlTopbar;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.btn_cancel)
    ImageView ivBtncancel;
    @BindView(R.id.btn_ok)
    ImageView ivBtnok;
    @BindView(R.id.iv_screen_full)
    ImageView ivScreenfull;
    @BindView(R.id.ll_workspace)
    LinearLayout llWorkspace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zaotu);
        ButterKnife.bind(this);

        setStatus(this.titleRl);
        setStatusBarLight(this);
        photoZaoHandler = new PhotoZaoHandler(this);
        operateUtils = new OperateUtils(this);
        customTextObject = new CustomTextObject();

        Intent intent = getIntent();
        // A non-empty camera_path extra skips the size dialog and fixes the size type to
        // SIZE_PHOTO.
        if (!Utils.isEmptyString(intent.getStringExtra("camera_path"))) {
            mCsizeType = GlobalConfig.FengsCSize.SIZE_PHOTO;
            photoPath = intent.getStringExtra("camera_path");
            progressDialog.show();
            new Handler().postDelayed(new Runnable() {
                 @Override
                 public void run() {
                     initLayout(false);
                     initWorks();
                 }
            }, 1000);
        } else {
            // initLayout(true) returns at once, so nothing is sized until the user picks an option
            // in the size dialog.
            initLayout(true);
            sizeDialogShow();
        }
    }

    /**
     * Opens a single-image gallery with no camera tile and no preview, and sends the picked file
     * to PhotoCutoutActivity under request code 119. onActivityResult adds that cutout as an image
     * object. It is called when request 208 returns RESULT_OK.
     */
    private void callPictureSelector() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .isDisplayCamera(false)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isPreviewImage(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Only an exact single selection is used; an empty result list does
                        // nothing and leaves the activity open.
                        if (result.size() == 1) {
                            String path = result.get(0).getRealPath();
                            Intent intent = new Intent(ZaotuActivity.this, PhotoCutoutActivity.class);
                            intent.putExtra("imgPath", path);
                            startActivityForResult(intent, 119);
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Dismissing the picker closes the whole canvas screen with
                        // RESULT_CANCELED, not just the picker.
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                });
    }

    /**
     * Computes the fitted canvas size and applies it to llWorkspace. A true argument skips all of
     * it, including dismissing the progress dialog.
     */
    private void initLayout(boolean isPreview) {
        if (isPreview) {
            return;
        }

        // These defaults hold if mCsizeType matches none of the three branches, leaving the
        // workspace at the full available area.
        stViewMaxWidth = XDensityUtils.getScreenWidth();
        stickerViewCurrtHeight = stViewMaxHeight = XDensityUtils.getScreenHeight() - XDensityUtils.dp2px(65);
        stickerViewCurrWidth = stViewMaxWidth;

        if (mCsizeType == GlobalConfig.FengsCSize.SIZE_PHOTO) {
            // The photo is decoded here only to read its pixel size into mCWidth and mCHeight;
            // initWorks decodes the file again for drawing.
            photoBitmap = BitmapFactory.decodeFile(photoPath);
            mCWidth = photoBitmap.getWidth();
            mCHeight = photoBitmap.getHeight();
            List<Float> list = PuzzleUtils.getCenterIntoScale(photoBitmap, stViewMaxWidth, stViewMaxHeight, true);
            stickerViewCurrWidth = list.get(0).intValue();
            stickerViewCurrtHeight = list.get(1).intValue();
        } else if (mCsizeType == GlobalConfig.FengsCSize.SIZE_COMMON) {
            float ratio = (float) PuzzleUtils.getRatio(mCRatio);
            List<Float> list = PuzzleUtils.getMaxWhScale(stViewMaxWidth, stViewMaxHeight, ratio);
            stickerViewCurrWidth = list.get(0).intValue();
            stickerViewCurrtHeight = list.get(1).intValue();
        } else if (mCsizeType == GlobalConfig.FengsCSize.SIZE_CUSTOM) {
            List<Float> list = PuzzleUtils.getCenterIntoScale(mCWidth, mCHeight, stViewMaxWidth, stViewMaxHeight, true);
            stickerViewCurrWidth = list.get(0).intValue();
            stickerViewCurrtHeight = list.get(1).intValue();
        }

        RelativeLayout.LayoutParams rLP = (RelativeLayout.LayoutParams) llWorkspace.getLayoutParams();
        // Spare vertical space left after fitting. For example, with stViewMaxHeight 2145 and a
        // fitted height of 1500, the margin is 645, so a top margin is set from 0.35f of it. With
        // a fitted height of 2143 the margin is 2, and the layout's own top margin is kept.
        int margin = stViewMaxHeight - stickerViewCurrtHeight;
        if (margin > 5) {
            rLP.topMargin = (int)MathUtil.mul(margin, 0.35f);
        }
        rLP.width = stickerViewCurrWidth;
        rLP.height = stickerViewCurrtHeight;
        llWorkspace.setLayoutParams(rLP);

        // Closes the progress dialog opened in onCreate or in the size dialog's onOK.
        progressDialog.dismiss();
    }

    /**
     * Replaces whatever is in the workspace with a new OperateView, sized to the fitted dimensions
     * and drawn over the background. With an empty photoPath, which is the case for the common and
     * custom sizes, the background is the bundled pp_photo_txt_bg image. It returns early while
     * the workspace width is still 0.
     */
    private void initWorks() {
        if (llWorkspace.getWidth() == 0) {
            return ;
        }
        llWorkspace.removeAllViews();

        if (StringUtil.isEmpty(photoPath)) {
            photoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.pp_photo_txt_bg);
        } else {
            photoBitmap = BitmapFactory.decodeFile(photoPath);
        }

        // The view and its layout params both use the fitted size, so drawing and layout agree on
        // the canvas bounds.
        operateView = new OperateView(this, photoBitmap, stickerViewCurrWidth, stickerViewCurrtHeight);
        LinearLayout.LayoutParams rLP = new LinearLayout.LayoutParams(stickerViewCurrWidth, stickerViewCurrtHeight);
        operateView.setLayoutParams(rLP);
        llWorkspace.addView(operateView);
        operateView.setMultiAdd(true);

        // Sends taps on each object kind, together with the view's type code, to clickImageObject,
        // clickTextObject or clickTagObject.
        operateView.setOnListener(new OperateView.MyListener() {
            @Override
            public void onClick(int type, ImageObject objectItem) {
                clickImageObject(type, objectItem);
            }

            @Override
            public void onClick(int type, FreefontTextObject objectItem) {
                clickTextObject(type, objectItem);
            }

            @Override
            public void onClick(int type, TagObject objectItem) {
                clickTagObject(type, objectItem);
            }
        });
    }

    private void sizeDialogShow() {
        // Shown 100 ms after posting instead of directly from onCreate. Cancelling the dialog
        // closes the activity, and OK records the size type before branching on it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final ZaotuSizeDialog sizeDialog = new ZaotuSizeDialog(context);
                sizeDialog.setChooseListener(new ZaotuSizeDialog.OnChooseListener() {
                    @Override
                    public void onCancel() {
                        sizeDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onOK(int sizeType, Map map) {
                        sizeDialog.dismiss();
                        progressDialog.show();

                        mCsizeType = sizeType;

                        if (sizeType == GlobalConfig.FengsCSize.SIZE_PHOTO) {
                            // The photo option needs storage write permission. Without it, the
                            // permission dialog is shown and the progress is dismissed with no
                            // canvas built.
                            if (!DeviceUtils.permissionGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                LogicUtils.permissionDialog(context, ZaotuActivity.this,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                progressDialog.dismiss();
                                return ;
                            }
                            // The canvas takes the size of the photo picked here.
                            PictureSelector.create(ZaotuActivity.this)
                                    .openGallery(SelectMimeType.ofImage())
                                    .isDisplayCamera(false)
                                    .setImageEngine(GlideEngine.createGlideEngine())
                                    .setSelectionMode(SelectModeConfig.SINGLE)
                                    .isPreviewImage(false)
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(ArrayList<LocalMedia> result) {
                                            // Takes the first picked item's real path, which
                                            // initLayout's SIZE_PHOTO branch decodes to size the
                                            // canvas.
                                            photoPath = result.get(0).getRealPath();
                                            initLayout(false);
                                            initWorks();
                                        }

                                        @Override
                                        public void onCancel() {
                                            progressDialog.dismiss();
                                            finish();
                                        }
                                    });
                        } else if (sizeType == GlobalConfig.FengsCSize.SIZE_CUSTOM) {
                            // The raw Map values are cast straight to int, so cWidth and cHeight
                            // must be present as Integer values. A missing key makes the unboxing
                            // throw.
                            mCWidth = (int) map.get("cWidth");
                            mCHeight = (int) map.get("cHeight");
                            initLayout(false);
                            initWorks();
                        } else if (sizeType == GlobalConfig.FengsCSize.SIZE_COMMON) {
                            mCRatio = (int) map.get("cRatio");
                            initLayout(false);
                            initWorks();
                        }
                    }
                });
                sizeDialog.show();
            }
        }, 100);
    }

    /**
     * Runs from PhotoZaoHandler. It captures the OperateView as a bitmap, saves it to the gallery,
     * records the returned path in worksPath and opens the result screen. If the capture returns
     * null, nothing is saved and no screen opens.
     */
    private void btnSave() {
        if (operateView == null) {
            toast(getString(R.string.error_fail));
            return;
        }

        operateView.save();
        Bitmap map = ViewUtil.getBitmapByView(operateView);
        if (map != null) {
            this.worksPath = ScannerUtils.saveImageToGallery(this.context, this, map,
                    ScannerUtils.ScannerType.RECEIVER);
            showResult();
        }

        // Re-enables the OK button that onViewClicked disabled before queuing the save.
        findViewById(R.id.btn_ok).setClickable(true);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_ok, R.id.rl_tiezhi, R.id.iv_screen_full,
            R.id.rl_text, R.id.rl_bg, R.id.rl_bubble, R.id.rl_cutout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                AnimUtil.animImageView(findViewById(R.id.btn_cancel), false);
                // An empty or missing canvas closes at once; any content asks for confirmation first.
                if (operateView == null || operateView.isEmptyOperateView()) {
                    finish();
                    break;
                }
                exitWorkspace();
                break;
            case R.id.btn_ok:
                AnimUtil.animImageView(findViewById(R.id.btn_ok), false);
                // Without storage permission the method returns before disabling the button, so
                // the user can tap again after granting.
                if (!DeviceUtils.permissionGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    LogicUtils.permissionDialog(context, this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    return;
                }
                // Disabling before sending the message keeps repeated taps from queuing a second
                // save while one is pending.
                findViewById(R.id.btn_ok).setClickable(false);

                // The save is posted to the main-thread handler, so it runs after this click
                // callback returns rather than inside it.
                Message message = new Message();
                message.what = HandlerCommand.SAVE_ZAO.ordinal();
                photoZaoHandler.sendMessage(message);
                break;
            case R.id.iv_screen_full:
                // The selected state means menus are currently hidden. Example: not selected gives
                // GONE, which hides the bottom menu, OK and cancel, then becomes selected. The
                // next tap gives VISIBLE and clears the selection.
                int visibility = ivScreenfull.isSelected() ? View.VISIBLE : View.GONE;
                findViewById(R.id.ll_bottom_menu).setVisibility(visibility);
                ivScreenfull.setSelected(!ivScreenfull.isSelected());
                ivBtnok.setVisibility(visibility);
                ivBtncancel.setVisibility(visibility);
                break;
            case R.id.rl_tiezhi:
                AnimUtil.animImageView(findViewById(R.id.iv_tiezhi), false);
                break;
            case R.id.rl_text:
                AnimUtil.animImageView(findViewById(R.id.iv_text), false);
                // Request code 206 routes the editor's result to the text branch of
                // onActivityResult.
                startActivityForResult(new Intent(this, PhotoForTextActivity.class), 206);
                break;
            case R.id.rl_bubble:
                AnimUtil.animImageView(findViewById(R.id.iv_bubble), false);
                // Uses the same request code as the tag edit launched from clickTagObject, so both
                // return through one branch.
                startActivityForResult(new Intent(this, PhotoForTagActivity.class), Const.QQPLAY_TYPE_TAG_BG.intValue());
                break;
            case R.id.rl_cutout:
                AnimUtil.animImageView(findViewById(R.id.iv_cutout), false);
                if (!DeviceUtils.permissionGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    LogicUtils.permissionDialog(context, this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    return;
                }
                break;
            case R.id.rl_bg:
                AnimUtil.animImageView(findViewById(R.id.iv_bg), false);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 206) {
            if (resultCode == RESULT_OK) {
                this.customTextObject = (CustomTextObject) data.getSerializableExtra("customTextObject");
                //大块文字回显
               if (customTextObject.isMultiLine()) {
                 String drawDataJson = Utils.mutilLineSwitch(customTextObject.getText(), true);
                 customTextObject.setText(drawDataJson);
               }

                FreefontTextObject textObject;
                // Text that is not new is rebuilt at its stored X and Y with code 1. New text is
                // placed by its align value, and any other align lands at (150, 100) with code 5.
                if (!customTextObject.isNew()) {
                    textObject = this.operateUtils.getFreeFontTextObject(customTextObject.getText(),
                            customTextObject.getTextBitmapPath(), this.operateView, 1,
                            customTextObject.getX(), customTextObject.getY());
                } else {
                  if (customTextObject.getAlign() == 2) {
                    textObject = this.operateUtils.getFreeFontTextObject(customTextObject.getText(),
                        customTextObject.getTextBitmapPath(), this.operateView, 1, 0,
                        this.operateView.getHeight() / 2);
                    // For align 2, x is half the text width minus 100. For example, a text width
                    // of 400 gives x = 100.
                    textObject.setX(textObject.getWidth() / 2 - 100);
                  } else if (customTextObject.getAlign() == 3) {
                    textObject = this.operateUtils.getFreeFontTextObject(customTextObject.getText(),
                        customTextObject.getTextBitmapPath(), this.operateView, 1, 0,
                        this.operateView.getHeight() / 2);
                    if (operateView == null) {
                      toast(getString(R.string.error_fail));
                      return;
                    }
                    // For align 3, x is the view width minus (half the text width minus 100). For
                    // example, a 1080 view and 400 text give 1080 - 100 = 980.
                    textObject.setX(operateView.getWidth() - (textObject.getWidth() / 2 - 100));
                  } else {
                    textObject = this.operateUtils.getFreeFontTextObject(customTextObject.getText(),
                        customTextObject.getTextBitmapPath(), operateView, 5,
                        150, 100);
                  }
                }

                // A size of 0 or less keeps whatever size getFreeFontTextObject gave the object.
                if (customTextObject.getSize() > 0) {
                    textObject.setTextSize(customTextObject.getSize());
                }

                if (!Utils.isEmptyString(customTextObject.getFontFile())) {
                    // If the font file cannot be loaded, Typeface.DEFAULT is passed as the
                    // fallback to createTypefaceFromFile.
                    Typeface typeface = Utils.createTypefaceFromFile(customTextObject.getFontFile(), Typeface.DEFAULT);
                    textObject.setFontFile(customTextObject.getFontFile());
                    textObject.setCustomTypeface(typeface);
                }
                // Only edited text gets its stored rotation back; new text keeps the rotation the
                // factory gave it.
                if (!customTextObject.isNew()) {
                    textObject.setRotation(customTextObject.getmRotation());
                }
                textObject.setUnderline(customTextObject.isUnderline());
                textObject.setThruline(customTextObject.isThruline());
                textObject.setFontStyle(customTextObject.getFontStyle());

                textObject.setwSpace(customTextObject.getwSpace());
                textObject.setrSpace(customTextObject.getrSpace());
                textObject.setVertical(customTextObject.getVertical());

                // The draw data and text bitmap path are copied only together, and only when the
                // draw data is non-empty.
                if (!Utils.isEmptyString(customTextObject.getDrawDataJson())) {
                  textObject.setDrawDataJson(customTextObject.getDrawDataJson());
                  textObject.setTextBitmapPath(customTextObject.getTextBitmapPath());
                }

                textObject.setScale(customTextObject.getmScale());
                textObject.setColor(customTextObject.getColor());
                // Bold is forced on for every text object built here, whatever the editor
                // returned.
                textObject.setBold(true);
                //设置是否大块文字标识
                textObject.setMutilLine(customTextObject.isMultiLine());
                
                textObject.setAlign(customTextObject.getAlign());

                // commit follows all the setters, so the object is finalised with its complete
                // style before addItem.
                textObject.commit();

              // The flag is true for edited text, the same edit flag the tag branch passes as
              // isEdit.
              this.operateView.addItem(textObject, !customTextObject.isNew());
            }
        } else if (requestCode == Const.QQPLAY_TYPE_STICKER.intValue()) {
            if (resultCode == RESULT_OK) {
                String stickerPath = data.getExtras().getString("stickerPath");
                // A missing sticker file is ignored with no message.
                if (!FileUtil.isFileExists(stickerPath)) {
                    return;
                }

                Bitmap stickerBm = BitmapFactory.decodeFile(stickerPath);
                ImageObject imageItem = this.operateUtils.getImageObject(stickerBm,
                        this.operateView, 5, 150, 100);
                this.operateView.addItem(imageItem);
            }
        } else if (requestCode == Const.QQPLAY_TYPE_BG.intValue()) {
            if (resultCode == RESULT_OK) {
                // photoPath is replaced before the existence check, so a missing file still
                // changes it while the canvas keeps its old background.
                this.photoPath = data.getExtras().getString("bgPath");
                if (!FileUtil.isFileExists(photoPath)) {
                    return;
                }

                Bitmap bgBm = BitmapFactory.decodeFile(this.photoPath);
                // The new background is drawn at the existing fitted size; the canvas is not
                // resized to the new image's proportions.
                this.operateView.reDrawAll(bgBm, stickerViewCurrWidth, stickerViewCurrtHeight);
            }
        } else if (requestCode == 208) {
            if (resultCode == RESULT_OK) {
                callPictureSelector();
            }
        } else if (requestCode == Const.QQPLAY_TYPE_TAG_BG.intValue()) {
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                // The tag editor returns the rendered tag image path, its source data strings and
                // whether it edits an existing tag.
                String resultPath = bundle.getString("tagPath");
                boolean isEdit = bundle.getBoolean("isEdit");
                if (!FileUtil.isFileExists(resultPath)) {
                    return;
                }


                Bitmap tagBm = BitmapFactory.decodeFile(resultPath);
                TagObject tagObjectItem = this.operateUtils.getTagObject(tagBm, bundle
                        .getString("org_cover"), bundle.getString("org_generalattr"),
                        this.operateView, 5, 150, 100);

                // When editing, the rebuilt tag takes the selected tag's position, scale and
                // rotation, so it replaces it in place instead of landing at (150, 100).
                if (isEdit) {
                    TagObject selected = (TagObject) this.operateView.getSelected();
                    if (selected != null && selected.getObjectType() == ImageObject.ObjectType.TAG) {
                        tagObjectItem.setNew(false);
                        tagObjectItem.setPosition(selected.getPosition());
                        tagObjectItem.setScale(selected.getScale());
                        tagObjectItem.setRotation(selected.getRotation());
                    }
                }
                this.operateView.addItem(tagObjectItem, isEdit);
            }
        } else if (requestCode == 119) {
            if (resultCode == RESULT_OK) {
                // Cutout result from PhotoCutoutActivity, added as an image object at (150, 100)
                // with code 5.
                String stickerPath = data.getStringExtra("imgPath");
                Bitmap stickerBm = BitmapFactory.decodeFile(stickerPath);
                ImageObject imageItem = this.operateUtils.getImageObject(stickerBm,
                        this.operateView, 5, 150, 100);
                this.operateView.addItem(imageItem);
            }
        }

    }

    /**
     * Type 1 duplicates the text with its style, offset by (20, 25); for example, (300, 400)
     * becomes (320, 425). Type 4 opens the text editor with the object's properties and
     * setNew(false), so the result is rebuilt at the same X and Y with its rotation. Other type
     * codes do nothing.
     */
    private void clickTextObject(int type, FreefontTextObject objectItem) {
        if (type == 1) {
            FreefontTextObject textObjectItem = this.operateUtils.getFreeFontTextObject(objectItem.getText(),
                    objectItem.getTextBitmapPath(), this.operateView, 1, objectItem.getX() + 20, objectItem.getY() + 25);
            textObjectItem.setNew(false);
            textObjectItem.setTextSize(objectItem.getTextSize());
            textObjectItem.setScale(objectItem.getScale());
            textObjectItem.setColor(objectItem.getColor());
            textObjectItem.setFontFile(objectItem.getFontFile());
            textObjectItem.setRotation(objectItem.getRotation());
            textObjectItem.setCustomTypeface(objectItem.getCustomTypeface());
            textObjectItem.setDrawDataJson(objectItem.getDrawDataJson());
            textObjectItem.setThruline(objectItem.isThruline());
            textObjectItem.setUnderline(objectItem.isUnderline());
            textObjectItem.setFontStyle(objectItem.getFontStyle());

            textObjectItem.setwSpace(objectItem.getwSpace());
            textObjectItem.setrSpace(objectItem.getrSpace());
            textObjectItem.setVertical(objectItem.getVertical());

            textObjectItem.commit();
            this.operateView.addItem(textObjectItem, false);
        } else if (type == 4) {
            Intent intent = new Intent(this, PhotoForTextActivity.class);
            // This local shadows the field; the field changes only when the editor returns under
            // request 206.
            CustomTextObject customTextObject = new CustomTextObject();

            customTextObject.setText(objectItem.getText());
            customTextObject.setSize(objectItem.getTextSize());
            customTextObject.setColor(objectItem.getColor());
            customTextObject.setFontFile(objectItem.getFontFile());
            customTextObject.setAlign(objectItem.getAlign());
            customTextObject.setX(objectItem.getX());
            customTextObject.setY(objectItem.getY());
            customTextObject.setNew(false);
            customTextObject.setmRotation(objectItem.getRotation());
            customTextObject.setmScale(objectItem.getScale());
            customTextObject.setThruline(objectItem.isThruline());
            customTextObject.setUnderline(objectItem.isUnderline());
            customTextObject.setFontStyle(objectItem.getFontStyle());

            customTextObject.setwSpace(objectItem.getwSpace());
            customTextObject.setrSpace(objectItem.getrSpace());
            customTextObject.setVertical(objectItem.getVertical());

            customTextObject.setDrawDataJson(objectItem.getDrawDataJson());

            intent.putExtra("customTextObject", customTextObject);
            startActivityForResult(intent, 206);
        }
    }

    /**
     * Only type 1 acts, duplicating the image with its scale and rotation, offset by (20, 25) from
     * the original's point.
     */
    private void clickImageObject(int type, ImageObject objectItem) {
        if (type == 1) {
            ImageObject imageObjectItem = this.operateUtils.getImageObject(objectItem.getSrcBm(),
                    this.operateView, 1, objectItem.getPoint().x + 20, objectItem.getPoint().y + 25);
            imageObjectItem.setNew(false);
            imageObjectItem.setScale(objectItem.getScale());
            imageObjectItem.setRotation(objectItem.getRotation());
            this.operateView.addItem(imageObjectItem);
        }
    }

    /**
     * Type 1 duplicates the tag offset by (25, 25). Type 4 opens TagEditActivity with the tag's
     * source strings, and its result returns through the tag branch of onActivityResult.
     */
    private void clickTagObject(int type, TagObject objectItem) {
        if (type == 1) {
            TagObject tagObjectItem = this.operateUtils.getTagObject(objectItem.getSrcBm(),
                    objectItem.getOrgCover(), objectItem.getOrgGeneralattr(), this.operateView,
                    1, objectItem.getPoint().x + 25, objectItem.getPoint().y + 25);

            tagObjectItem.setNew(false);
            tagObjectItem.setScale(objectItem.getScale());
            tagObjectItem.setRotation(objectItem.getRotation());

            this.operateView.addItem(tagObjectItem);
        } else if (type == 4) {
            Intent intent = new Intent(this, TagEditActivity.class);
            intent.putExtra("org_cover", objectItem.getOrgCover());
            intent.putExtra("org_generalattr", objectItem.getOrgGeneralattr());
            startActivityForResult(intent, Const.QQPLAY_TYPE_TAG_BG.intValue());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts BuyVipEvent on every resume while logged in, including returns from the editors
        // this screen launches.
        if (LogicUtils.isLogin(this)) {
            EventBus.getDefault().post(new BuyVipEvent());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back applies the same rule as the cancel button: an empty or missing canvas finishes,
        // otherwise the exit dialog appears.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (operateView == null || operateView.isEmptyOperateView()) {
                finish();
            } else {
                exitWorkspace();
            }
        }
        return false;
    }

    /**
     * Opens the result screen with the saved path; this activity stays open beneath it.
     */
    public void showResult() {
        Bundle bundle = new Bundle();
        bundle.putString("imgPath", this.worksPath);
        startActivity(new Intent(this, PhotoTextResultActivity.class).putExtras(bundle));
    }

    /**
     * Holds the activity only weakly, so a queued message does not keep a finished activity in
     * memory.
     */
    private static class PhotoZaoHandler extends Handler {
        private final WeakReference<ZaotuActivity> mReference;

        PhotoZaoHandler(ZaotuActivity reference) {
            mReference = new WeakReference<ZaotuActivity>((ZaotuActivity) reference);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == HandlerCommand.SAVE_ZAO.ordinal()) {
                ZaotuActivity activity = mReference.get();
                activity.btnSave();
            }
        }
    }

    /**
     * The dialog's cancel button is labelled give_up_edit and finishes the activity. Its confirm
     * button is labelled continue_edit and only closes the dialog, keeping the canvas.
     */
    private void exitWorkspace(){
        final ChooseDialog dialog = new ChooseDialog(context);
        dialog.setMessage(getResources().getString(R.string.dressup_give_up_edit));
        dialog.setTitle("提示");
        dialog.setChooseListener(new ChooseDialog.OnChooseListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
                finish();
            }
            @Override
            public void onConfirm() {
                dialog.dismiss();
            }
        });
        dialog.setCancel(getResources().getString(R.string.give_up_edit));
        dialog.setConfirm(getResources().getString(R.string.continue_edit));
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If the permission asked for is refused, the user is sent to a
        // settings dialog.
        if (requestCode == DeviceUtils.PERMISSION_REQUEST_CODE) {
            if (!DeviceUtils.permissionsGranted(grantResults)) {
                LogicUtils.permissionSettingDialog(context);
            }
        }
    }
}
