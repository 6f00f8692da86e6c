/*
 * Lets the user view and edit a profile. On create it asks UserInfoPresenterImpl for the current
 * user, and loadUserInfoResult fills the views. Edits to nickname, mobile, birthday and sex change
 * only the views until the OK button calls storeUser, which reads every value back from them and
 * sends them through UpdateUserPresenterImpl. Picking an avatar compresses and uploads it at once,
 * and the returned URLs are kept in fields, so a new avatar is sent only if that upload finished
 * before OK. On success, nickname and long avatar URL go to preferences and an AuthChangeEvent is
 * posted.
 */
package com.dorvetix.fengs.global.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.event.AuthChangeEvent;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.global.utils.pictureselector.GlideEngine;
import com.dorvetix.fengs.mvp.bean.QzoneUserInfo;
import com.dorvetix.fengs.mvp.data.RechargeResultData;
import com.dorvetix.fengs.mvp.data.UploadData;
import com.dorvetix.fengs.mvp.presenter.impl.UpdateUserPresenterImpl;
import com.dorvetix.fengs.mvp.presenter.impl.UploadHeadPresenterImpl;
import com.dorvetix.fengs.mvp.presenter.impl.UserInfoPresenterImpl;
import com.dorvetix.fengs.mvp.view.UpdateUserView;
import com.dorvetix.fengs.mvp.view.UploadHeadView;
import com.dorvetix.fengs.mvp.view.UserInfoView;
import com.dorvetix.fengs.util.AnimUtil;
import com.dorvetix.fengs.util.SPUtils;
import com.dorvetix.fengs.util.Utils;
import com.dorvetix.fengs.util.compresshelper.CompressHelper;
import com.dorvetix.fengs.widget.dialog.EditTextDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UEditActivity extends BaseActivity implements UpdateUserView, UserInfoView, UploadHeadView {

  @BindView(R.id.title_rl) View mTitleRl;
  @BindView(R.id.tv_nickname) TextView tvNickname;
  @BindView(R.id.tv_mobile) TextView tvMobile;
  @BindView(R.id.tv_birthday) TextView tvBirthday;
  @BindView(R.id.civ_avatar) CircleImageView civAvatar;
  @BindView(R.id.iv_sex_b) ImageView ivSexBoy;
  @BindView(R.id.iv_sex_g) ImageView ivSexGirl;

  private UserInfoPresenterImpl userInfoPresenterImpl;
  private TimePickerView timePickerView;

  /**
   * Replaced by the picker's result list in callPictureSelector and cleared on each avatar tap;
   * uploadAvatar reads it.
   */
  private List<LocalMedia> selecter4Avatars = new ArrayList<LocalMedia>();
  /**
   * Server path from the last finished avatar upload; storeUser sends it, or an empty string while
   * no upload has finished.
   */
  private String postPathAvatar;
  private UploadHeadPresenterImpl uploadHeadPresenterImpl;
  /**
   * Compressed copies of the picked images, cleared on each avatar tap so one upload never resends
   * an earlier pick.
   */
  private final List<File> forUploadHeadFiles = new ArrayList<File>();
  private String longAvatarUrl; // 本地化SP用
  private String gNickname;  // 本地化SP用
  private UpdateUserPresenterImpl updateUserPresenterImpl;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_uedit);
    // Binding must come before setStatus, which reads mTitleRl, and before any presenter callback
    // writes to the bound views.
    ButterKnife.bind(this);
    setStatus(mTitleRl);
    setStatusBarLight(this);
    userInfoPresenterImpl = new UserInfoPresenterImpl(this);
    // The result comes back through loadUserInfoResult, since this activity is passed as the view
    // to each of the three presenters.
    userInfoPresenterImpl.userinfo();
    uploadHeadPresenterImpl = new UploadHeadPresenterImpl(this);
    updateUserPresenterImpl = new UpdateUserPresenterImpl(this);
    initEvent();
  }

  private void initEvent() {
    //时间选择器
    Calendar selectedDate = Calendar.getInstance();
    // Calendar months count from zero, so each month argument is one less than the calendar month;
    // the two calendars bound the selectable range.
    selectedDate.set(1988, 0, 1);
    Calendar nowDate = Calendar.getInstance();
    nowDate.set(2016, 11, 30);
    // setType enables the first three of the picker's six columns and disables the rest, so only a
    // date without a time can be picked; the picker is built once here and reused by every
    // birthday tap.
    timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
      @Override public void onTimeSelect(Date date, View v) {//选中事件回调
        // Only the shown text changes here; storeUser later sends this text as the birthday.
        String birthday = new SimpleDateFormat("yyyy-MM-dd").format(date);
        tvBirthday.setText(birthday);
      }
    }).setType(new boolean[] { true, true, true, false, false, false })
        .setRangDate(selectedDate, nowDate).build();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // 结果回调
    super.onActivityResult(requestCode, resultCode, data);
  }

  @OnClick({ R.id.rl_nickname, R.id.rl_mobile, R.id.iv_back, R.id.iv_ok, R.id.rl_birthday, R.id.civ_avatar,
      R.id.iv_sex_b, R.id.iv_sex_g }) public void onViewClicked(View view) {
    // Every bound click lands here and is told apart by view id; nothing is sent to the server
    // until iv_ok is tapped.
    switch (view.getId()) {
    case R.id.rl_nickname:
      final String nickname = tvNickname.getText().toString();
      EditTextDialog editTextDialog = new EditTextDialog(this, "修改昵称", nickname, 0, false);
      editTextDialog.setLinstener(new EditTextDialog.OnLinstener() {
        @Override public void OnOK(String text) {
          // Empty input is ignored, and input longer than 15 characters shows a toast; in both
          // cases the old nickname stays shown.
          if (Utils.isEmptyString(text)) return;
          if (text.length() > 15) {
            toast("昵称最多15个字哦");
            return;
          }
          tvNickname.setText(text);
        }

        @Override public void OnCancel() {

        }
      });
      editTextDialog.show();
      break;

    case R.id.rl_mobile:
      final String mobile = tvMobile.getText().toString();
      // If the shown text is not numeric, the dialog opens empty instead of prefilled.
      final String m = Utils.isNumeric(mobile) ? mobile : "";
      EditTextDialog editTextDialog2 = new EditTextDialog(this, "绑定手机", m, 3, false);
      editTextDialog2.setLinstener(new EditTextDialog.OnLinstener() {
        @Override public void OnOK(String text) {
          if (Utils.isEmptyString(text)) return;
          // Only the length is checked here, so 11 characters of any kind pass; storeUser later
          // sends the mobile only if Utils.isNumeric accepts it, and an empty string otherwise.
          if (text.length() != 11) {
            toast("手机号格式有误");
            return;
          }
          tvMobile.setText(text);
        }

        @Override public void OnCancel() {

        }
      });
      editTextDialog2.show();
      break;

    case R.id.iv_back:
      finish();
      break;

    case R.id.iv_ok:
      // storeUser sends whatever the views show now, including a new avatar path only if its
      // upload has already returned.
      AnimUtil.animImageView((ImageView) findViewById(R.id.iv_ok), false);
      storeUser();
      break;

    case R.id.rl_birthday:
      timePickerView.show();
      break;

    case R.id.civ_avatar:
      // Both lists are emptied before a new pick so the next upload contains only the new image.
      selecter4Avatars.clear();
      forUploadHeadFiles.clear();
      selectAvatar();
      break;

    case R.id.iv_sex_b:
      // The two sex icons act as a pair: selecting one clears the other, and storeUser reads only
      // the girl icon.
      ivSexBoy.setSelected(true);
      ivSexGirl.setSelected(false);
      break;

    case R.id.iv_sex_g:
      ivSexBoy.setSelected(false);
      ivSexGirl.setSelected(true);
      break;
    }
  }

  private void callPictureSelector(final int type) {
    // Opens the gallery for a single image, without camera or preview; the callback gets the
    // picked items.
    PictureSelector.create(this)
        .openGallery(SelectMimeType.ofImage())
        .isDisplayCamera(false)
        .setImageEngine(GlideEngine.createGlideEngine())
        .setSelectionMode(SelectModeConfig.SINGLE)//单选或多选
        .isPreviewImage(false)
        .forResult(new OnResultCallbackListener<LocalMedia>() {
          @Override public void onResult(ArrayList<LocalMedia> result) {
            // Acts only on exactly one result and only for the type value selectAvatar passes; it
            // shows the local image at once, then starts the upload.
            if (result.size() == 1) {
              result.get(0).getRealPath();
              if (type == 188) {
                selecter4Avatars = result;
                if (selecter4Avatars.size() == 1) {
                  Glide.with(UEditActivity.this).load(selecter4Avatars.get(0).getRealPath()).into(civAvatar);
                }
                uploadAvatar();
              }
            }
          }

          @Override public void onCancel() {
            // Cancelling the picker sets this activity's result to RESULT_CANCELED; the activity
            // stays open.
            setResult(RESULT_CANCELED);
          }
        });
  }

  private void selectAvatar() {
    callPictureSelector(188);
  }

  @Override public void loadUserInfoResult(QzoneUserInfo qzoneUserInfo) {
    // An exception from the image load is swallowed so the text fields below are still filled.
    try {
      Glide.with(this).load(qzoneUserInfo.getAvatar()).into(civAvatar);
    } catch (Exception e) {
    }
    tvNickname.setText(qzoneUserInfo.getNickname());
    // An empty mobile leaves whatever the layout already shows in tvMobile.
    if (!Utils.isEmptyString(qzoneUserInfo.getMobile())) {
      tvMobile.setText(qzoneUserInfo.getMobile());
    }
    // The timestamp is turned into text with the given pattern, and storeUser sends that text back
    // unchanged if no new date is picked.
    final String birth = Utils.timeStamp2Date(qzoneUserInfo.getBirthday(), "yyyy-MM-dd ");
    tvBirthday.setText(birth);
    // A sex value matching neither constant leaves both icons as they were, and storeUser then
    // sends 1.
    if (qzoneUserInfo.getSex() == Const.SEX_BOY) {
      ivSexBoy.setSelected(true);
      ivSexGirl.setSelected(false);
    } else if (qzoneUserInfo.getSex() == Const.SEX_GIRL) {
      ivSexBoy.setSelected(false);
      ivSexGirl.setSelected(true);
    }
  }

  @Override public void loadRechargeResultResult(RechargeResultData.RechargeResultResult rechargeResultResult) {

  }

  private void storeUser() {
    // Each value is read back from the views, so all dialog edits are included; an empty field
    // becomes an empty string.
    final String nickname = Utils.isEmptyString(tvNickname.getText().toString()) ? "" : tvNickname.getText().toString();
    final String url = Utils.isEmptyString(postPathAvatar) ? "" : postPathAvatar;
    final String birthday =
        Utils.isEmptyString(tvBirthday.getText().toString()) ? "" : tvBirthday.getText().toString();
    final String mobile = Utils.isNumeric(tvMobile.getText().toString()) ? tvMobile.getText().toString() : "";
    // Sends 2 when the girl icon is selected and 1 otherwise, including when neither icon is
    // selected.
    final Integer sex = ivSexGirl.isSelected() ? 2 : 1;
    // Kept so updateUserSuccess stores the nickname that was actually sent.
    gNickname = nickname;
    updateUserPresenterImpl.updateUser(nickname, url, birthday, sex, mobile);
  }

  private void uploadAvatar() {
    if (null == selecter4Avatars || 0 == selecter4Avatars.size()) {
      return;
    }
    // Every picked item is compressed and added, and the whole list goes out in one uploadFile
    // call tagged with Const.PIC_TYPE_AVATAR_1.
    for (LocalMedia localMedia : selecter4Avatars) {
      // No compress engine is set: each file is built from the real path and compressed before upload.
      File file = new File(localMedia.getRealPath());
      File compressedImage = CompressHelper.getDefault(this).compressToFile(file);
      forUploadHeadFiles.add(compressedImage);
    }
    uploadHeadPresenterImpl.uploadFile(forUploadHeadFiles, Const.PIC_TYPE_AVATAR_1);
  }

  @Override public void loadUploadHeadResult(UploadData.ResultBean resultBean) {
    // The short URL is what storeUser sends; the long URL is only written to preferences after a
    // successful save.
    postPathAvatar = resultBean.getUrl();
    longAvatarUrl = resultBean.getLongUrl();
  }

  @Override public void updateUserSuccess(String string) {
    toast("信息已保存");
    // Only non-empty values overwrite the stored "_User" entries, so a save without a new avatar
    // keeps the stored avatar.
    if (!Utils.isEmptyString(longAvatarUrl)) {
      SPUtils.put(context, "_User", "avatar", longAvatarUrl);
    }
    if (!Utils.isEmptyString(gNickname)) {
      SPUtils.put(context, "_User", "nickName", gNickname);
    }
    // Posted last, after the preference writes, so subscribers run after those writes have been
    // made.
    EventBus.getDefault().post(new AuthChangeEvent());
  }
}
