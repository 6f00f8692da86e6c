/*
 * Runs a home screen with four tappable tiles and a banner carousel. On creation it binds views,
 * calls register() (paired with unregister() in onDestroy), requests banners through
 * BannersPresenterImpl and, while Const.IS_CHECK_ONE is 1, runs a version check whose result is
 * saved into the "_update" preferences. Each tile click plays a scale animation and then opens its
 * destination after a short delay; the rl_zao tile opens FengsSizeDialog, whose choice reaches
 * FengsZaoActivity either directly or after a single cropped gallery pick returned through
 * onActivityResult. onResume and BuyVipEvent both refresh the cached auth user, and two back
 * presses within 2000 ms exit the app.
 */
package com.dorvetix.fengs.fengs.act;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.QApp;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.event.BuyVipEvent;
import com.dorvetix.fengs.fengs.widget.FengsSizeDialog;
import com.dorvetix.fengs.global.activity.UCenterActivity;
import com.dorvetix.fengs.global.api.ApiState;
import com.dorvetix.fengs.global.api.RequestMap;
import com.dorvetix.fengs.global.api.bean.BeanUser;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.global.config.GlobalConfig;
import com.dorvetix.fengs.global.model.ModelAuth;
import com.dorvetix.fengs.global.model.ModelBase;
import com.dorvetix.fengs.global.utils.pictureselector.GlideEngine;
import com.dorvetix.fengs.global.utils.pictureselector.ImageFileCropEngine;
import com.dorvetix.fengs.mvp.bean.Banner;
import com.dorvetix.fengs.mvp.data.BannersData;
import com.dorvetix.fengs.mvp.data.VersionCheckData;
import com.dorvetix.fengs.mvp.presenter.impl.BannersPresenterImpl;
import com.dorvetix.fengs.mvp.presenter.impl.VersionCheckPresenterImpl;
import com.dorvetix.fengs.mvp.view.BannersView;
import com.dorvetix.fengs.mvp.view.VersionCheckView;
import com.dorvetix.fengs.util.AnimUtil;
import com.dorvetix.fengs.util.DeviceUtils;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.SPUtils;
import com.dorvetix.fengs.zaotu.adapter.BannerAdapter;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhuang.zbannerlibrary.ZBanner;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class MainFengsActivity extends BaseActivity implements VersionCheckView, BannersView {
	@BindView(R.id.title_rl)
	View mTitleRl;
	@BindView(R.id.zBanner)
	ZBanner zBanner;

	private VersionCheckPresenterImpl versionCheckPresenter;
	private BannersPresenterImpl bannersPresenter;

	private BannersData bannersData;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_fengs);
		ButterKnife.bind(this);

		setStatus(mTitleRl);
		register();

		// IS_CHECK_ONE gates the version check: setUpdate sets it to 2, so recreating this
		// activity skips the check, and only the exit path in onKeyDown sets it back to 1.
		if (Const.IS_CHECK_ONE == 1) {
			setUpdate();
		}

		bannersPresenter = new BannersPresenterImpl(this);
		// The result comes back through the BannersView callback loadBannersResult.
		bannersPresenter.banners(LogicUtils.getPackageEndName());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregister();
	}

	private void setUpdate() {
		// The flag changes before the request is sent, so the check is not repeated even if no
		// result ever arrives.
		Const.IS_CHECK_ONE = 2;
		versionCheckPresenter = new VersionCheckPresenterImpl(this);
		versionCheckPresenter.versionCheck(LogicUtils.getPackageEndName());
	}

	/**
	 * All four tiles share this handler. Each case starts the tile's scale animation and posts the
	 * navigation on a Handler with a delay: 350 ms for tpls, 300 ms for bgs and my, and 100 ms for
	 * the size dialog. This lets the animation play before the next screen opens.
	 */
	@OnClick({R.id.rl_tpls, R.id.rl_bgs, R.id.rl_zao, R.id.rl_my})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.rl_tpls:
				AnimUtil.lightScaleAnimator(findViewById(R.id.rl_tpls));
				new Handler().postDelayed(new Runnable() {
					public void run() {
						Intent intent = new Intent(context, FengsBgGalleryActivity.class);
						// These type and title extras set this launch apart from the rl_bgs case,
						// which starts the same activity with no extras.
						intent.putExtra("type", Const.QQPLAY_TYPE_FENGS_TPL);
						intent.putExtra("title", "模板");
						startActivity(intent);
					}

				}, 350);
				break;
			case R.id.rl_bgs:
				AnimUtil.lightScaleAnimator(findViewById(R.id.rl_bgs));
				new Handler().postDelayed(new Runnable() {
					public void run() {
						startActivity(new Intent(context, FengsBgGalleryActivity.class));
					}
				}, 300);
				break;
			case R.id.rl_zao:
				AnimUtil.lightScaleAnimator(findViewById(R.id.rl_zao));
				new Handler().postDelayed(new Runnable() {
					public void run() {
						final FengsSizeDialog fengsSizeDialog = new FengsSizeDialog(context);
						fengsSizeDialog.setChooseListener(new FengsSizeDialog.OnChooseListener() {
							public void onCancel() {
								fengsSizeDialog.dismiss();
							}

							public void onOK(int csizeType,Map m) {
								fengsSizeDialog.dismiss();

								// SIZE_PHOTO goes through the gallery, while SIZE_CUSTOM and
								// SIZE_COMMON open FengsZaoActivity directly; any other value does
								// nothing.
								if (csizeType == GlobalConfig.FengsCSize.SIZE_PHOTO) {
									// Without the storage write permission only the permission
									// dialog is shown, and the user has to tap the tile again
									// after granting it.
									if (!DeviceUtils.permissionGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
										LogicUtils.permissionDialog(context, MainFengsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
									} else {
										// Picks one image with no camera entry and crops it with
										// ImageFileCropEngine; the result returns to
										// onActivityResult under CHOOSE_REQUEST.
										PictureSelector.create(MainFengsActivity.this)
												.openGallery(SelectMimeType.ofImage())
												.isDisplayCamera(false)
												.setImageEngine(GlideEngine.createGlideEngine())
												.setSelectionMode(SelectModeConfig.SINGLE)
												.setCropEngine(new ImageFileCropEngine())
												.isPreviewImage(false)
												.forResult(PictureConfig.CHOOSE_REQUEST);
									}
								}else if(csizeType == GlobalConfig.FengsCSize.SIZE_CUSTOM){
									Bundle b = new Bundle();
									b.putInt("csizeType", csizeType);
									// The map values are cast to int, so the dialog must put
									// Integer values under cWidth and cHeight; a missing key would
									// throw when unboxed.
									b.putInt("cWidth", (int)m.get("cWidth"));
									b.putInt("cHeight", (int)m.get("cHeight"));
									startActivity(new Intent(context, FengsZaoActivity.class).putExtras(b));
								}else if(csizeType == GlobalConfig.FengsCSize.SIZE_COMMON){
									Bundle b = new Bundle();
									b.putInt("csizeType", csizeType);
									// Common sizes pass only cRatio, with no width or height.
									b.putInt("cRatio", (int)m.get("cRatio"));
									startActivity(new Intent(context, FengsZaoActivity.class).putExtras(b));
								}
							}
						});
						fengsSizeDialog.show();
					}
				}, 100);

				break;
			case R.id.rl_my:
				AnimUtil.lightScaleAnimator(findViewById(R.id.rl_my));
				new Handler().postDelayed(new Runnable() {
					public void run() {
						startActivity(new Intent(context, UCenterActivity.class));
					}
				}, 300);
				break;
		}
	}


	@Override
	public void loadVersioCheckResult(VersionCheckData.VersionCheckResult result) {
		// A null result stores nothing, so any update info saved earlier stays in place.
		if (result == null)
			return;

		// All five fields are written to the "_update" preferences before LogicUtils.isCheckUpdate
		// is called.
		SPUtils.put(context, "_update", "versionCode", result.getVersionCode());
		SPUtils.put(context, "_update", "versionName", result.getVersionName());
		SPUtils.put(context, "_update", "description", result.getDescription());
		SPUtils.put(context, "_update", "downloadUrl", result.getDownloadUrl());
		SPUtils.put(context, "_update", "force", result.getForce());
		LogicUtils.isCheckUpdate(context);
	}

	@Override
	public void loadBannersResult(BannersData bannersData) {
		this.bannersData = bannersData;
		if (bannersData != null) {
			List<Banner> bannerDataList = bannersData.getResult();
			zBanner.setAdapter(new BannerAdapter(getSupportFragmentManager(), bannerDataList));
			// Autoplay through star(3000, 200) starts only when there are three or more banners;
			// with one or two the carousel stays still.
			if (bannerDataList.size() > 2)
				zBanner.star(3000, 200);
		}
	}

	/**
	 * The user is fetched again and, on success, written to the auth cache; a failed state shows
	 * the server message and leaves the cache unchanged.
	 */
	@Subscribe
	public void buyVip(BuyVipEvent event) {
		ModelAuth.getAuth(context, new ModelBase.OnRespListener<BeanUser>() {
			public void onResponse(BeanUser user) {
				if (user.getState().getCode() != ApiState.STATE_SUCCESS) {
					toast(user.getState().getMessage());
					return;
				}
				ModelAuth.authCacheRefresh(context, user);
			}
		});
	}

	/**
	 * Adds the login fields to RequestMap's base parameters, including the channelId stored in
	 * "_Config" (an empty string if none). isYk is sent as its decimal string.
	 */
	private void appAuth(String openid, String nickname, String avatar, String platform, int isYk) {
		Map<String, String> requestMap = RequestMap.getRequestMap(context);
		requestMap.put("openid", openid);
		requestMap.put("nickname", nickname);
		requestMap.put("avatar", avatar);
		requestMap.put("platform", platform);
		requestMap.put("isYk", String.valueOf(isYk));
		requestMap.put("push_channelId", (String) SPUtils.get(context, "_Config", "channelId", ""));

		ModelAuth.login(context, requestMap, new ModelBase.OnRespListener<BeanUser>() {
			public void onResponse(BeanUser user) {
				// The dialog is hidden before the state check, so it closes on both success and
				// failure.
				hideDialog();
				if (user.getState().getCode() != ApiState.STATE_SUCCESS) {
					toast(user.getState().getMessage());
					return;
				}

				toast("登录成功");
				ModelAuth.authCacheRefresh(context, user);
			}
		});
	}


	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed pick ends here without opening anything.
		if (resultCode == RESULT_OK) {
			List<LocalMedia> selectList;
			if (requestCode == PictureConfig.CHOOSE_REQUEST) {
				selectList = PictureSelector.obtainSelectorList(data);
				// Any count other than one is ignored. The cropped path is passed to
				// FengsZaoActivity as photoPath, with SIZE_PHOTO.
				if (selectList.size() == 1) {
					String cutPath = selectList.get(0).getCutPath();
					Bundle b = new Bundle();
					b.putInt("csizeType", GlobalConfig.FengsCSize.SIZE_PHOTO);
					b.putString("photoPath", cutPath);
					startActivity(new Intent(context, FengsZaoActivity.class).putExtras(b));
				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Const.isStartPhoto lets one resume skip the refresh: when it is true, or the user is
		// logged out, the flag is cleared instead, so the next resume refreshes.
		if(LogicUtils.isLogin(MainFengsActivity.this) && !Const.isStartPhoto) {
			ModelAuth.getAuth(context, new ModelBase.OnRespListener<BeanUser>() {
				public void onResponse(BeanUser user) {
					if (user.getState().getCode() != ApiState.STATE_SUCCESS) {
						toast(user.getState().getMessage());
						return;
					}
					ModelAuth.authCacheRefresh(context, user);
				}
			});
		}else{
			Const.isStartPhoto = false;
		}
	}

	/**
	 * Time of the last back press that showed the exit hint. It starts at 0, so the first press
	 * always shows the hint.
	 */
	private long							exitTime;

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the permission request code is handled. Any denied permission opens the settings dialog.
		if (requestCode == DeviceUtils.PERMISSION_REQUEST_CODE) {
			if (!DeviceUtils.permissionsGranted(grantResults))
				LogicUtils.permissionSettingDialog(context);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While Const.isShowing is true, false is returned without calling super. Otherwise the
		// first press shows the hint and records the time. A second press 1500 ms later resets
		// IS_CHECK_ONE to 1 and exits through AppExit, while one 2500 ms later only shows the hint
		// again.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (!Const.isShowing) {
				if (System.currentTimeMillis() - exitTime > 2000) {
					toast("再按一次退出程序");
					exitTime = System.currentTimeMillis();
				} else {
					Const.IS_CHECK_ONE = 1;
					QApp.getInstance().AppExit();
				}
				return true;
			} else
				return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
