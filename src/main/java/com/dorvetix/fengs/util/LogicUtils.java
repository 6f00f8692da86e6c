/*
 * Static helpers for the app's consent, account, monetization, sharing and navigation flows. Most
 * of them read values through SPUtils and show a ChooseDialog-style prompt. Privacy consent gates
 * SDK setup: reminderDialog records agreement under "_krapp"/"app_privacy" and only then runs the
 * Umeng and QQ initialization, and getPackageEndName and isAppOnForeground also check hasPrivacy
 * before querying package or process data. Gate methods such as isLoginDialog, isVipDialog,
 * isBindMobileDialog and isBindQQDialog return true at once when their condition holds; otherwise
 * they show a prompt or screen and return false, so callers should continue only on true.
 * isVipAdDialog combines VIP status, a remaining free-use counter and a rewarded video ad, and
 * reports through OnAdVideoDealingListener. clickMh and clickMhList chain the login and VIP gates,
 * then route a product by its numeric category to an activity or a web page.
 */
package com.dorvetix.fengs.util;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.core.content.ContextCompat;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.QApp;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.XFrame;
import com.dorvetix.fengs.act.CustomVersionDialogActivity;
import com.dorvetix.fengs.act.NicknameActivity;
import com.dorvetix.fengs.act.TimersActivity;
import com.dorvetix.fengs.global.activity.GestureLockActivity;
import com.dorvetix.fengs.global.activity.UAuthActivity;
import com.dorvetix.fengs.global.api.bean.BeanBaseConfig;
import com.dorvetix.fengs.global.dialog.FavorDialog;
import com.dorvetix.fengs.global.utils.OnAdVideoDealingListener;
import com.dorvetix.fengs.mvp.bean.Product;
import com.dorvetix.fengs.mvp.data.Mh20ProductlistData;
import com.dorvetix.fengs.mvp.data.Mh20ProductsData;
import com.dorvetix.fengs.pintu.act.PosterPinStoreActivity;
import com.dorvetix.fengs.qmeihua.act.Avatar3Activity;
import com.dorvetix.fengs.qmeihua.act.GalleryActivity;
import com.dorvetix.fengs.txdashi.act.PhotoStickerActivity;
import com.dorvetix.fengs.txdashi.act.PhotoZaoActivity;
import com.dorvetix.fengs.util.compresshelper.StringUtil;
import com.dorvetix.fengs.versionchecklib.core.AllenChecker;
import com.dorvetix.fengs.versionchecklib.core.VersionParams;
import com.dorvetix.fengs.widget.dialog.AdVideoDialog;
import com.dorvetix.fengs.widget.dialog.ChooseDialog;
import com.dorvetix.fengs.widget.dialog.PermissionDialog;
import com.dorvetix.fengs.widget.dialog.ReminderDialog;
import com.dorvetix.fengs.widget.dialog.ShareMoreDialog;
import com.dorvetix.fengs.zaotu.act.ZaotuActivity;
import com.tencent.tauth.Tencent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Date;
import java.util.List;

public class LogicUtils {
	/**
	 * Returns the "uid" entry of the "_User" SPUtils store, or an empty string when none is set;
	 * isVipAdDialog passes this value to the ad slot as the user id.
	 */
	public static String getAuthUid(Context context){
		String tokenStr = "";
		tokenStr = (String)SPUtils.get(context, "_User", "uid", "");
		return tokenStr;
	}
	/**
	 * Generic string lookup in the same "_User" store, returning def when the key is absent;
	 * gestureLockActivity uses it to read "gesture_pwd".
	 */
	public static String getAuthCache(Context context,String key,String def){
		return (String)SPUtils.get(context, "_User", key, def);
	}

	/**
	 * Runs initUmeng only when UMConfigure reports it has not been initialized, so repeated
	 * consent callbacks do not initialize twice. The Tencent permission flag is set on every call.
	 * In this class it is called only after privacy consent exists.
	 */
	private static void initUmengs(Context context){
		if(UMConfigure.isInit) {
		}else{
			initUmeng(context);
		}
		Tencent.setIsPermissionGranted(true);
	}

	//初始化Umeng
	public static void initUmeng(Context context){
		// The channel passed to Umeng comes from the manifest meta-data key UMENG_CHANNEL via
		// getChannel, so it is null when that meta-data is missing. Both file provider authorities
		// are the installed package name plus ".fileprovider".
		UMConfigure.init(context, XFrame.getResources().getString(R.string.umeng_app_key), getChannel(context), UMConfigure.DEVICE_TYPE_PHONE, "");
		PlatformConfig.setWeixin(XFrame.getResources().getString(R.string.weixin_app_id), XFrame.getResources().getString(R.string.weixin_app_key));
		PlatformConfig.setWXFileProvider(getPackageName(context)+".fileprovider");
		PlatformConfig.setQQZone(XFrame.getResources().getString(R.string.qq_app_id), XFrame.getResources().getString(R.string.qq_app_key));
		PlatformConfig.setQQFileProvider(getPackageName(context)+".fileprovider");
	}

	/**
	 * 是否同意隐私政策
	 * @param context
	 * @return
	 */
	public static boolean hasPrivacy(Context context){
		// Any non-empty stored value counts as consent; setPrivacy writes "agree", and nothing in
		// this class clears it.
		String privacy = (String) SPUtils.get(context, "_krapp", "app_privacy", "");
		return StringUtil.isEmpty(privacy) ? false: true;
	}
	/**
	 * 同意隐私政策
	 * @param context
	 * @return
	 */
	public static boolean setPrivacy(Context context){
		// Returns the boolean reported by SPUtils.putted, which the reminder dialog callbacks use
		// to retry the write once.
		return SPUtils.putted(context, "_krapp", "app_privacy", "agree");
	}

	/**
	 * 隐私弹窗
	 * @param context
	 * @return
	 */
	public static void reminderDialog(Context context, Activity activity, FavorDialog.OnReminderChooseListener onChooseListener){
		// When consent was already stored, the SDKs are initialized and onAgree(false) is sent; a
		// fresh agreement from either dialog sends onAgree(true), so the listener can tell
		// first-time consent apart.
		if(hasPrivacy(context)){
			initUmengs(context);
			onChooseListener.onAgree(false);
			return;
		}

		ReminderDialog reminderDialog = new ReminderDialog(context);
		reminderDialog.setCancelable(false);
		// The key listener consumes SEARCH and ENTER and passes every other key on; together with
		// setCancelable(false) this keeps the user from leaving the prompt without choosing.
		reminderDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if(keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER){
					return  true;
				}else{
					return false; //默认返回 false
				}
			}
		});
		reminderDialog.setChooseListener(new ReminderDialog.OnChooseListener() {
			@Override
			public void onDisagree() {
				// Declining closes the main prompt and opens a second confirmation. Its cancel
				// path notifies the listener and exits the app through QApp, and its confirm path
				// repeats the agree sequence.
				reminderDialog.dismiss();
				//如果选择不同意
				ChooseDialog chooseDialog = new ChooseDialog(context);
				chooseDialog.setCancel("不同意并退出");
				chooseDialog.setConfirm("同意并继续");
				chooseDialog.setTitle("个人信息保护指引");
				chooseDialog.setMessage("如不同意该指引，很遗憾我们将无法继续为您提供服务。");
				chooseDialog.setChooseListener(new ChooseDialog.OnChooseListener() {
					@Override
					public void onCancel() {
						chooseDialog.dismiss();
						//退出界面
						onChooseListener.onDisagree();
						QApp.getInstance().AppExit();
					}

					@Override
					public void onConfirm() {
						// A failed write is retried once and the result of the retry is not
						// checked; initialization and onAgree(true) follow either way.
						if(!setPrivacy(context)){
							setPrivacy(context);
						}
						initUmengs(context);

						onChooseListener.onAgree(true);
						chooseDialog.dismiss();
						reminderDialog.dismiss();
					}
				});
				chooseDialog.show();
			}

			@Override
			public void onAgree() {
				if(!setPrivacy(context)){
					setPrivacy(context);
				}
				initUmengs(context);

				onChooseListener.onAgree(true);
				reminderDialog.dismiss();
			}

			@Override
			public void onPrivacy() {
				// The privacy and agreement links open the H5 pages from Const.Url through
				// IntentUtils.toWebPay with an empty title, and leave the dialog open.
				IntentUtils.toWebPay(context, "",Const.Url.H5_PRIVACY);
			}

			@Override
			public void onAgreement() {
				IntentUtils.toWebPay(context, "",Const.Url.H5_AGREEMENT);
			}
		});
		reminderDialog.show();
	}

	/**
	 * 权限申请弹窗
	 * @param context
	 * @return
	 */
	public static void permissionDialog(Context context, Activity activity){
		// Only the storage permission decides anything here. If it is granted the method returns
		// without a dialog; otherwise the dialog is built with only its storage flag set, because
		// !storag is always true at that point. The phone-state and location results are computed
		// but not passed on.
		boolean phoneState ,storag ,location ;
		phoneState = ContextCompat.checkSelfPermission(context,Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
		storag  = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
		location = ContextCompat.checkSelfPermission(context,Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
		if(storag){
			return;
		}

		PermissionDialog permissionDialog = new PermissionDialog(context,false,!storag,false);
		permissionDialog.setCancelable(false);
		permissionDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if(keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER){
					return  true;
				}else{
					return false; //默认返回 false
				}
			}
		});
		permissionDialog.setChooseListener(new PermissionDialog.OnChooseListener() {
			@Override
			public void onDisagree() {
				permissionDialog.dismiss();
			}

			@Override
			public void onAgree() {
				// Agreeing hands the request to DeviceUtils.permissionRequest with the activity,
				// then closes the explanation dialog; declining just closes it.
				DeviceUtils.permissionRequest(context, activity);
				permissionDialog.dismiss();
			}
		});
		permissionDialog.show();
	}

	/**
	 * 权限申请弹窗
	 * @param context
	 * @return
	 */
	public static void permissionDialog(Context context, Activity activity, String permission){
		// Returns at once when the given permission is already granted. Otherwise exactly one of
		// the three dialog flags is true when the permission matches READ_PHONE_STATE,
		// WRITE_EXTERNAL_STORAGE or ACCESS_FINE_LOCATION. Any other permission yields a dialog
		// with all flags false, and agreeing still requests that permission.
		if(ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED){
			return;
		}

		boolean phoneState ,storag ,location ;
		phoneState = Manifest.permission.READ_PHONE_STATE.equals(permission);
		storag  = Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission);
		location = Manifest.permission.ACCESS_FINE_LOCATION.equals(permission);

		PermissionDialog permissionDialog = new PermissionDialog(context,phoneState,storag,location);
		permissionDialog.setCancelable(false);
		permissionDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if(keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER){
					return  true;
				}else{
					return false; //默认返回 false
				}
			}
		});
		permissionDialog.setChooseListener(new PermissionDialog.OnChooseListener() {
			@Override
			public void onDisagree() {
				permissionDialog.dismiss();
			}

			@Override
			public void onAgree() {
				DeviceUtils.permissionRequest(context, activity, permission);
				permissionDialog.dismiss();
			}
		});
		permissionDialog.show();
	}

	/**
	 * 权限未开启时引导去设置
	 * @param context
	 */
	public static void permissionSettingDialog(Context context){
		// Used after a permission is denied; confirming sends the user to the system settings via
		// DeviceUtils.goPermissionSetting, and cancelling only dismisses.
		ChooseDialog chooseDialog = new ChooseDialog(context);

		chooseDialog.setTitle("权限未开启");
		chooseDialog.setMessage("请前往开启权限，获取完整体验。");
		chooseDialog.setCancel("稍后");
		chooseDialog.setConfirm("去开启");
		chooseDialog.setChooseListener(new ChooseDialog.OnChooseListener() {
			@Override
			public void onCancel() {
				chooseDialog.dismiss();
			}

			@Override
			public void onConfirm() {
				DeviceUtils.goPermissionSetting(context);
				chooseDialog.dismiss();
			}
		});
		chooseDialog.show();
	}

	/**
	 * Login state is inferred solely from a non-empty "accessToken" in "_User"; no expiry is
	 * checked.
	 */
	public static Boolean isLogin(Context context){
		String token = (String) SPUtils.get(context, "_User", "accessToken", "");

		return TextUtils.isEmpty(token)?false:true;
	}

	/**
	 * 是否退出确认框	 *
	 * @return
	 */
	public static void isDialog(Context context, String title, String message, String cancel, String confirm, final Callback callback){
		// Only the confirm button reaches the callback. Cancel just dismisses, so Callback.cancel
		// is never invoked from this dialog, unlike mpTop and mpDelect.
		ChooseDialog chooseDialog = new ChooseDialog(context);

		chooseDialog.setTitle(title);
		chooseDialog.setMessage(message);
		chooseDialog.setCancel(cancel);
		chooseDialog.setConfirm(confirm);

		chooseDialog.setChooseListener(new ChooseDialog.OnChooseListener() {
			@Override
			public void onCancel() {
				chooseDialog.dismiss();
			}

			@Override
			public void onConfirm() {
				callback.confirm();
				chooseDialog.dismiss();
			}
		});
		chooseDialog.show();
	}

	/**
	 * 是否兑换
	 * @param context
	 * @param
	 * @return
	 */
	public static void isNoScoresDialog(Context context, String title, String message){
		// Confirming opens the purchase flow through IntentUtils.vipBuy; no callback is reported
		// to the caller either way.
		ChooseDialog chooseDialog = new ChooseDialog(context);

		chooseDialog.setTitle(title);
		chooseDialog.setMessage(message);
		chooseDialog.setCancel("取消");
		chooseDialog.setConfirm("购买积分");

		chooseDialog.setChooseListener(new ChooseDialog.OnChooseListener() {
			@Override
			public void onCancel() {
				chooseDialog.dismiss();
			}

			@Override
			public void onConfirm() {
				IntentUtils.vipBuy(context);
				chooseDialog.dismiss();
			}
		});
		chooseDialog.show();
	}
	/**
	 * 是否扣除积分
	 * @param context
	 * @param
	 * @return
	 */
	public static void isPayScoresDialog(Context context, String message, final Callback callback){
		// The callback's confirm runs before the dialog is dismissed; cancel dismisses without
		// calling the callback.
		ChooseDialog chooseDialog = new ChooseDialog(context);

		chooseDialog.setTitle("积分签");
		chooseDialog.setMessage(message);
		chooseDialog.setCancel("取消");
		chooseDialog.setConfirm("马上使用");

		chooseDialog.setChooseListener(new ChooseDialog.OnChooseListener() {
			@Override
			public void onCancel() {
				chooseDialog.dismiss();
			}

			@Override
			public void onConfirm() {
				callback.confirm();
				chooseDialog.dismiss();
			}
		});
		chooseDialog.show();
	}

	//  检查更新
	public static Boolean isCheckUpdate(Context context){
		// Both branches of the "force" check call update the same way, so the returned value
		// depends only on update.
		int force = (int) SPUtils.get(context, "_update", "force", 0);
		if(force == 1 ){
			//强制更新
			return update(context);
		}else{
			//非强制更新

			return update(context);

		}
	}

	/**
	 * 更新APP
	 * @param context
	 * @return
	 */
	private static boolean update(Context context){
		// Returns true when the installed versionCode is not lower than the stored "versionCode".
		// Otherwise it starts AllenChecker with the stored URL, title and message and returns
		// false. The stored code is a string parsed with Integer.valueOf, so a non-numeric value
		// throws NumberFormatException.
		String versionCode = (String) SPUtils.get(context, "_update", "versionCode", "0");
		String versionName = (String) SPUtils.get(context, "_update", "versionName", "");
		String description = (String) SPUtils.get(context, "_update", "description", "");
		String downloadUrl = (String) SPUtils.get(context, "_update", "downloadUrl", "");
        // Example: installed versionCode 12 and stored "13" gives 12 < 13, so the download dialog
        // starts; stored "0", the default, never triggers an update.
        if( getVersionCode(context) < Integer.valueOf(versionCode)){
			VersionParams.Builder builder = new VersionParams.Builder()
					.setRequestUrl(SPUtils.SERVER_URL)
					.setCustomDownloadActivityClass(CustomVersionDialogActivity.class);
			// The message shows the new version name, then a blank line, then the stored
			// description.
			String updateMsg = "新版："+versionName+"\r\n\n升级："+description;
			builder.setOnlyDownload(true).setDownloadUrl(downloadUrl).setTitle(context.getString(R.string.update_tv)).setUpdateMsg(updateMsg);
			AllenChecker.startVersionCheck(context, builder.build());
        	return false;
        }
	    return true;
	}

	/**
	 * 是否登录确认框	 
	 * @return
	 */
	public static Boolean isLoginDialog(Context context){
		// When not logged in, this starts UAuthActivity and returns false, so callers such as
		// clickMh stop and do not resume once login finishes.
		if(isLogin(context)){
			return true;
		}else{
			context.startActivity(new Intent(context, UAuthActivity.class));
			return false;
		}
	}

	// 会员+广告
	public static void isVipAdDialog(final Context context, final Activity activity, final TTAdNative mTTAdNative, final int adIndex, final OnAdVideoDealingListener onAdVideoDealingListener){
		//判断会员是否开启
		Integer access_vip_method = (Integer) SPUtils.get(context, "_base_config", "_base_config_access_vip_method", 0);
		// The ad path is used only when ads are on and the access method is
		// VIP_ACCESS_BY_BUY_OR_AD. Ads switched off, or buy-only access, fall back to the plain
		// VIP prompt, and the listener gets onCompleted for a VIP and onFail otherwise. With any
		// other access method value, no listener callback is made.
		Boolean ad_on = (Boolean) SPUtils.get(context, "_bc_ad", "_bc_ad_on", true);
		if( !ad_on || access_vip_method == BeanBaseConfig.Data.VIP_ACCESS_BY_BUY){
			if(isVipDialog(context)){
				onAdVideoDealingListener.onCompleted();
			}else{
				onAdVideoDealingListener.onFail();
			}
		}else{
			if(access_vip_method == BeanBaseConfig.Data.VIP_ACCESS_BY_BUY_OR_AD){
				//如果开启广告vip 判断广告或者vip都为否 才播放
				if( !isVip(context) && !reduceAccessVipTime(context)){
					final AdVideoDialog videoAdDialog = new AdVideoDialog(context);
					videoAdDialog.setChooseListener(new AdVideoDialog.OnChooseListener() {
						@Override
						public void onCancel() {
							videoAdDialog.dismiss();
							onAdVideoDealingListener.onFail();
						}

						@Override
						public void onAdShow() {
							String ad_video_id  = "";
							// adIndex 0 selects the "_bc_ad_videoid" code id; every other value
							// selects "_bc_ad_videoid2".
							if(adIndex== 0){
								ad_video_id = (String) SPUtils.get(context, "_bc_ad", "_bc_ad_videoid", "");
							}else{
								ad_video_id = (String) SPUtils.get(context, "_bc_ad", "_bc_ad_videoid2", "");
							}
							String uid = getAuthUid(context);
							// The slot requests one vertical reward video and is tagged with the
							// uid from getAuthUid, which is empty when no user is stored.
							AdSlot adSlot = new AdSlot.Builder()
									.setCodeId(ad_video_id)
									.setSupportDeepLink(true)
									.setAdCount(1)
									.setExpressViewAcceptedSize(500, 500)
									.setImageAcceptedSize(1080, 1920)
									.setUserID(uid)//用户id,必传参数
									.setOrientation(TTAdConstant.VERTICAL)
									.setMediaExtra("did=")//附加参数，可选
									.build();
							// Loading starts only when the user taps the dialog's ad button. A
							// load error reports onFail and closes the dialog. A successful load
							// stores the ad in the static mttRewardVideoAd, and one of the two
							// cache callbacks then plays it.
							mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
								@Override
								public void onError(int code, String message) {
									onAdVideoDealingListener.onFail();
									videoAdDialog.dismiss();
								}

								//视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
								@Override
								public void onRewardVideoCached() {
									// Both cache overloads call playAdVideo. Because playAdVideo
									// clears the static field after showing, whichever overload
									// fires second finds null and does nothing, so the ad is shown
									// at most once per load.
									playAdVideo(activity);
								}
								//视频广告素材加载到内存的回调
								@Override
								public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
									playAdVideo(activity);
								}

								//视频广告加载回调
								@Override
								public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
									// The ad is kept in a static field rather than a local so that
									// playAdVideo, a separate static method, can reach it from the
									// cache callbacks.
									mttRewardVideoAd = ttRewardVideoAd;
									//视频广告的点击及下载
									mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
										//广告播放完毕
										boolean isCompleted = false;
										// isCompleted starts false for each loaded ad and is set
										// only in onVideoComplete. The close dialog passes it to
										// onAdClose, so a listener can tell a finished viewing
										// from an early close.
										@Override
										public void onAdShow() {

										}

										@Override
										public void onAdVideoBarClick() {
										}

										@Override
										public void onAdClose() {
											// The close message starts with the configured
											// "_base_config_access_vip_time" count, default 0,
											// followed by a string resource. Both buttons report
											// onAdClose with the same isCompleted value and close
											// both dialogs.
											ChooseDialog chooseDialog = new ChooseDialog(context);
											chooseDialog.setMessage(((int)SPUtils.get(context, "_base_config", "_base_config_access_vip_time", 0)) +context.getResources().getString(R.string.note_dialog_message_win));
											chooseDialog.setTitle(context.getResources().getString(R.string.note_dialog_title_win));
											chooseDialog.setChooseListener(new ChooseDialog.OnChooseListener() {
												@Override
												public void onCancel() {
													onAdVideoDealingListener.onAdClose(isCompleted);
													videoAdDialog.dismiss();
													chooseDialog.dismiss();
												}

												@Override
												public void onConfirm() {
													onAdVideoDealingListener.onAdClose(isCompleted);
													chooseDialog.dismiss();
													videoAdDialog.dismiss();
												}
											});
											chooseDialog.setCancel(XFrame.getResources().getString(R.string.exit_close));
											chooseDialog.setConfirm(XFrame.getResources().getString(R.string.exit_know));
											chooseDialog.show();
										}

										@Override
										public void onVideoComplete() {
											// onVideoComplete is forwarded immediately and the ad
											// dialog closed; the close dialog appears later from
											// onAdClose.
											isCompleted = true;
											onAdVideoDealingListener.onVideoComplete();
											videoAdDialog.dismiss();
										}

										@Override
										public void onVideoError() {
											onAdVideoDealingListener.onFail();
											videoAdDialog.dismiss();
										}

										//视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励梳理，rewardName：奖励名称
										@Override
										public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,int errorCode, String errorMsg) {

										}

										@Override
										public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {

										}

										// Skipping, a playback error and a load error all report
										// onFail and close the ad dialog.
										@Override
										public void onSkippedVideo() {
											onAdVideoDealingListener.onFail();
											videoAdDialog.dismiss();
										}
									});
									mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
										@Override
										public void onIdle() {

										}

										@Override
										public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

										}

										@Override
										public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

										}

										@Override
										public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

										}

										@Override
										public void onInstalled(String fileName, String appName) {

										}

										@Override
										public void onDownloadFinished(long totalBytes, String fileName, String appName) {

										}
									});
								}
							});
						}

						// Choosing to pay reports onFail before opening the purchase flow, so the
						// caller treats the current action as not granted.
						@Override
						public void onVipPay() {
							videoAdDialog.dismiss();
							onAdVideoDealingListener.onFail();
							IntentUtils.vipBuy(context);
						}
					});
					videoAdDialog.show();
				}else{
					// Reached when the user is VIP or a remaining free use was just consumed by
					// reduceAccessVipTime.
					onAdVideoDealingListener.onCompleted();
				}
			}
		}
	}

	/**
	 * Holds the last loaded reward ad between onRewardVideoAdLoad and playAdVideo. It is shared by
	 * all calls, so a second isVipAdDialog load before playback replaces the first ad.
	 */
	private static TTRewardVideoAd mttRewardVideoAd;
	//播放广告
	private static void playAdVideo(Activity activity){
		// Shows the ad in the given activity under the custom scene name and then clears the
		// reference, so each loaded ad is played once.
		if (mttRewardVideoAd != null) {
			mttRewardVideoAd.showRewardVideoAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_pintu");
			mttRewardVideoAd = null;
		}
	}

	/**
	 * 减少次数
	 * @param context
	 * @return 返回是否有次数
	 */
	public static boolean reduceAccessVipTime(Context context) {
		// Returns whether a free use was available and consumes it. Example: a remaining count of
		// 3 becomes 2 and the method returns true; a count of 0 stays 0 and it returns false.
		Integer vip_time = (Integer) SPUtils.get(context, "_base_config", "_base_config_access_vip_time_remain", 0);
		if(vip_time > 0){
			SPUtils.put(context, "_base_config", "_base_config_access_vip_time_remain", vip_time - 1);
			return true;
		}else{
			return false;
		}
	}
	/**
	 *
	 * 重置广告vip次数
	 * @param context
	 */
	public static void resetAccessVipTime(Context context) {
		// Copies the configured total "_base_config_access_vip_time" into the remaining counter
		// that reduceAccessVipTime decrements; default 0 if unset.
		SPUtils.put(context, "_base_config", "_base_config_access_vip_time_remain", (int)SPUtils.get(context, "_base_config", "_base_config_access_vip_time", 0));
	}

	public static Boolean isVip(Context context){
		// vipDeadline is stored as a string of epoch seconds. It is compared with the current time
		// converted from milliseconds to seconds, so a deadline equal to now already counts as
		// expired. The default "0" means not VIP, and a non-numeric value throws
		// NumberFormatException.
		String d = (String) SPUtils.get(context, "_User", "vipDeadline", "0");
		Long vipDeadline = Long.valueOf(d);
		Long nowtime = System.currentTimeMillis()/1000;

		return vipDeadline > nowtime ? true : false;
	}


	/**
	 * 是否登录会员确认框	 
	 * @param message_custom 提示内容
	 * @return
	 */
	public static Boolean isVipDialog(Context context, String message_custom){
		// An empty or null message is replaced with the vip_dialog_message resource, so the
		// one-argument overload always shows that text.
		if (StringUtil.isEmpty(message_custom)){
			message_custom = context.getResources().getString(R.string.vip_dialog_message);
		}

		// The prompt is non-cancelable and the method returns false immediately after showing it.
		// Buying through the confirm button does not re-run the caller's action.
		if(isVip(context)){
			return true;
		}else{
			ChooseDialog chooseDialog = new ChooseDialog(context);
			chooseDialog.setCancelable(false);
			chooseDialog.setTitle("会员特权");
			chooseDialog.setMessage(message_custom);
			chooseDialog.setCancel("稍后");
			chooseDialog.setConfirm(context.getResources().getString(R.string.vip_btn_text));
			chooseDialog.setChooseListener(new ChooseDialog.OnChooseListener() {
				@Override
				public void onCancel() {
					chooseDialog.dismiss();
				}

				@Override
				public void onConfirm() {
					IntentUtils.vipBuy(context);
					chooseDialog.dismiss();
				}
			});
			chooseDialog.show();
				
			return false;
		}
	}

	public static void favorDialog(Context context){
		// Counts calls in "_User"/"favor", starting from 1 when unset, and shows the rating prompt
		// when the count is a non-zero multiple of 5. Example: counts 1 to 4 just increment, and
		// count 5 shows the dialog.
		int favor =	(int) SPUtils.get(context, "_User", "favor", 1);
		// The favor != 0 test keeps a counter just reset to 0 from showing the prompt again on the
		// next call; that call only raises it to 1.
		if(favor != 0 && (favor%5) == 0){
			final FavorDialog favorDialog = new FavorDialog(context);
			favorDialog.setCancelable(false);
			favorDialog.setChooseListener(new FavorDialog.OnChooseListener() {
				@Override
				public void onDisagree() {
					//favor次数+1
					SPUtils.put(context, "_User", "favor", favor + 1);
					// Declining moves the counter to 6 when it was 5, for example, so the prompt
					// returns at 10.
					favorDialog.dismiss();
				}

				@Override
				public void onAgree() {
					comment(context);
					//favor 重置
					SPUtils.put(context, "_User", "favor", 0);
					// Agreeing opens the store page through comment and resets the counter to 0,
					// which restarts the five-call cycle.
					favorDialog.dismiss();
				}
			});
			favorDialog.show();
		}else{
			//favor + 1
			SPUtils.put(context, "_User", "favor", favor + 1);
		}
	}
	
	/**
	 * 是否登录会员确认框	 
	 * @return
	 */
	public static Boolean isVipDialog(Context context){
		// Delegates with an empty message, which isVipDialog replaces with the default resource
		// text.
		return isVipDialog(context, "");
	}

	//是否已经绑定手机
	public static boolean isBindMobile(Context context){
		// Binding is read from the "_User" entry named "isBindQQ" as an int, where 0 means not
		// bound and any other value means bound.
		int isBindMobile = (int) SPUtils.get(context, "_User", "isBindQQ", 0);
		return isBindMobile == 0?false: true;
	}
	/**
	 * 是否去绑定手机	 *
	 * @return
	 */
	public static Boolean isBindMobileDialog(Context context){
		// This prompt sets no cancel label. Confirming dismisses and opens
		// IntentUtils.toBindMobile; the method returns false while the prompt is up.
		if(isBindMobile(context) ){
			return true;
		}else{
			ChooseDialog chooseDialog = new ChooseDialog(context);
			chooseDialog.setTitle(context.getResources().getString(R.string.dialog_bind_mobile));
			chooseDialog.setMessage(context.getResources().getString(R.string.note_mobile_must));
			chooseDialog.setConfirm("去绑定");
			chooseDialog.setChooseListener(new ChooseDialog.OnChooseListener() {
				@Override
				public void onCancel() {
					chooseDialog.dismiss();
				}

				@Override
				public void onConfirm() {
					chooseDialog.dismiss();
					IntentUtils.toBindMobile(context);
				}
			});
			chooseDialog.show();
			return false;
		}
	}

	//是否已经绑定QQ
	public static Boolean isBindQQ(Context context){
		// Any non-empty "qq" value in "_User" counts as bound.
		String qq = (String) SPUtils.get(context, "_User", "qq", "");
		return TextUtils.isEmpty(qq)?false:true;
	}
	/**
	 * 是否去绑定QQ	 *
	 * @return
	 */
	public static Boolean isBindQQDialog(Context context){
		// Same gate pattern as isBindMobileDialog. It returns true when bound; otherwise it shows
		// a cancelable prompt whose confirm opens IntentUtils.toBindQQ, and it returns false.
		if(isBindQQ(context) ){
			return true;
		}else{
			ChooseDialog chooseDialog = new ChooseDialog(context);

			chooseDialog.setTitle(context.getResources().getString(R.string.bind_qq));
			chooseDialog.setCancel(context.getResources().getString(R.string.cancel));
			chooseDialog.setConfirm(context.getResources().getString(R.string.to_bind));
			chooseDialog.setMessage(context.getResources().getString(R.string.tips_bind_qq));

			chooseDialog.setChooseListener(new ChooseDialog.OnChooseListener() {
				@Override
				public void onCancel() {
					chooseDialog.dismiss();
				}

				@Override
				public void onConfirm() {
					chooseDialog.dismiss();
					IntentUtils.toBindQQ(context);

				}
			});
			chooseDialog.show();

			return false;
		}
	}
	// 邀请: InviteActivity passes the share link as title and the summary as message
	public static void invite(Context context, Activity activity, String title, String message){
		shareLink(activity, context, title, message);
	}
	public static void shareApp(final Activity activity, final Context context){
		// Shares the fixed Const.SHAER_URL with the share_summary resource as the description.
		shareLink(activity, context, Const.SHAER_URL, XFrame.getResources().getString(R.string.share_summary));
	}
	/** The share dialog; a chosen target gets the link url with the app's name, icon and summary. */
	private static void shareLink(final Activity activity, final Context context, final String url, final String summary){
		// The dialog is built with all three of its boolean options false. Report and save only
		// dismiss, and delete does nothing.
		final ShareMoreDialog shareDialog = new ShareMoreDialog(activity, false, false, false);
		shareDialog.setShareLinstener(new ShareMoreDialog.OnShareLinstener() {
			@Override
			public void OnReport() {
				shareDialog.dismiss();
			}

			@Override
			public void OnSave() {
				shareDialog.dismiss();
			}

			@Override
			public void OnDelete() {

			}

			@Override
			public void OnShare(SHARE_MEDIA share_media) {
				// step1.构造UMWeb（网页）对象
				UMWeb web = new UMWeb(url);
				// The shared web card always uses the app name as its title and the share_icon
				// string resource as the thumbnail image source, whatever title argument invite
				// received.
				web.setTitle(XFrame.getResources().getString(R.string.app_name));//标题
				web.setThumb(new UMImage(context, XFrame.getResources().getString(R.string.share_icon)));  //缩略图
				web.setDescription(summary);//描述

				//step2.构造ShareAction（分享UMWeb 到某平台）对象
				ShareAction shareAction = new ShareAction(activity).withMedia(web)
						.setPlatform(share_media)
						.setCallback(new UMShareListener() {
							//分享开始的回调
							@Override
							public void onStart(SHARE_MEDIA platform) {
								// Every share outcome, including onStart, dismisses the chooser,
								// so it closes as soon as sharing begins.
								shareDialog.dismiss();
							}
							@Override
							public void onResult(SHARE_MEDIA platform) {
								shareDialog.dismiss();
							}

							@Override
							public void onError(SHARE_MEDIA platform, Throwable t) {
								shareDialog.dismiss();
							}

							@Override
							public void onCancel(SHARE_MEDIA platform) {
								shareDialog.dismiss();
							}
						});
				//step3.分享
				shareAction.share();

			}

			@Override
			public void OnCancel() {
				shareDialog.dismiss();
			}
		});
		shareDialog.show();
	}
	//分享图片
	public static void shareImage(final Activity activity, final SHARE_MEDIA share_media, Bitmap thumbMap, Bitmap content){
		//1、准备分享内容
		UMImage umImage = new UMImage(activity, content);
		// The content bitmap is the shared image and the thumb bitmap becomes its thumbnail; the
		// result is shown to the user as a toast, and onStart does nothing.
		UMImage umImage2 = new UMImage(activity, thumbMap);
		//缩略图
		umImage.setThumb(umImage2);
		//标题
		umImage.setTitle(activity.getResources().getString(R.string.app_name));
		//描述
		umImage.setDescription(activity.getResources().getString(R.string.share_summary));

		//step2.构造ShareAction（分享UMImage 到某平台）对象
		ShareAction shareAction = new ShareAction(activity).withMedia(umImage)
				.setPlatform(share_media)
				.setCallback(new UMShareListener() {
					//分享开始的回调
					@Override
					public void onStart(SHARE_MEDIA platform) {}
					@Override
					public void onResult(SHARE_MEDIA platform) {
						ToastUtils.showToast(activity, "分享成功");
					}

					@Override
					public void onError(SHARE_MEDIA platform, Throwable t) {
						ToastUtils.showToast(activity, "分享失败");
					}

					@Override
					public void onCancel(SHARE_MEDIA platform) {
						ToastUtils.showToast(activity, "分享取消");
					}});
		//step3.分享
		shareAction.share();
	}
	//分享网络图片
	public static void shareImageNet(final Activity activity, final SHARE_MEDIA share_media, String url){
		//1、准备分享内容
		// 网络图片
		UMImage umImage2 = new UMImage(activity, url);
		// The same URL is used for both the shared image and its thumbnail.
		UMImage umImage = new UMImage(activity, url);

		//缩略图
		umImage.setThumb(umImage2);
		//标题
		umImage.setTitle(activity.getResources().getString(R.string.app_name));
		//描述
		umImage.setDescription(activity.getResources().getString(R.string.share_summary));

		//step2.构造ShareAction（分享UMImage 到某平台）对象
		ShareAction shareAction = new ShareAction(activity).withMedia(umImage)
				.setPlatform(share_media)
				.setCallback(new UMShareListener() {
					//分享开始的回调
					@Override
					public void onStart(SHARE_MEDIA platform) {}
					@Override
					public void onResult(SHARE_MEDIA platform) {
						ToastUtils.showToast(activity, "分享成功");
					}

					@Override
					public void onError(SHARE_MEDIA platform, Throwable t) {
						ToastUtils.showToast(activity, "分享失败");
					}

					@Override
					public void onCancel(SHARE_MEDIA platform) {
						ToastUtils.showToast(activity, "分享取消");
					}});
		//step3.分享
		shareAction.share();
	}
	//分享文本
	public static void shareText(final Activity activity, final SHARE_MEDIA share_media, String text){
		//构造ShareAction（分享文本 到某平台）对象
		ShareAction shareAction = new ShareAction(activity).withText(text)
				.setPlatform(share_media)
				.setCallback(new UMShareListener() {
					//分享开始的回调
					@Override
					public void onStart(SHARE_MEDIA platform) {}
					// Text sharing uses the same toast feedback as image sharing, and onStart does
					// nothing.
					@Override
					public void onResult(SHARE_MEDIA platform) {
						ToastUtils.showToast(activity, "分享成功");
					}

					@Override
					public void onError(SHARE_MEDIA platform, Throwable t) {
						ToastUtils.showToast(activity, "分享失败");
					}

					@Override
					public void onCancel(SHARE_MEDIA platform) {
						ToastUtils.showToast(activity, "分享取消");
					}});
		//分享
		shareAction.share();
	}

	/**
	 * Two-action callback for the confirmation dialogs. mpTop and mpDelect call both methods,
	 * while isDialog and isPayScoresDialog call only confirm.
	 */
	public interface Callback{
        abstract void cancel();
        abstract void confirm();
	}
	/**
	 * Instance field, unlike everything else here; it is used only by the instance methods
	 * setCallback and confirm.
	 */
	private Callback mCallback;

	/**
	 * The cancel button calls callback.cancel and the confirm button calls callback.confirm, each
	 * before dismissing, so callback must not be null.
	 */
	public static void mpTop(final Context context, final String title, final String message, final Callback callback) {

		ChooseDialog chooseDialog = new ChooseDialog(context);
		chooseDialog.setTitle(title);
		chooseDialog.setMessage(message);
		chooseDialog.setCancel("取消");
		chooseDialog.setConfirm("置顶");
		chooseDialog.setChooseListener(new ChooseDialog.OnChooseListener() {
			@Override
			public void onCancel() {
				callback.cancel();
				chooseDialog.dismiss();
			}

			@Override
			public void onConfirm() {
				callback.confirm();
				chooseDialog.dismiss();
			}
		});
		chooseDialog.show();
	}

	/**
	 * The title, message and buttons are fixed for deleting a card; otherwise it works like mpTop.
	 */
	public static void mpDelect(Context context, final Callback callback) {

		ChooseDialog chooseDialog = new ChooseDialog(context);
		chooseDialog.setTitle("删除");
		chooseDialog.setMessage("您是否需要删除此名片？");
		chooseDialog.setCancel("取消");
		chooseDialog.setConfirm("删除");
		chooseDialog.setChooseListener(new ChooseDialog.OnChooseListener() {
			@Override
			public void onCancel() {
				callback.cancel();
				chooseDialog.dismiss();
			}

			@Override
			public void onConfirm() {
				callback.confirm();
				chooseDialog.dismiss();
			}
		});
		chooseDialog.show();
	}

	public void setCallback(Callback callback) {
		mCallback = callback;
	}

	/**
	 * Requires setCallback on the same instance first, since mCallback starts as null.
	 */
	public void confirm() {
		mCallback.confirm();
	}

	public static void install(Context context){
		// Confirming dismisses the dialog first and then passes the asset name "bp.db" to
		// AssetsUtils.installBmobPayPlugin.
		ChooseDialog chooseDialog = new ChooseDialog(context);
		chooseDialog.setTitle("安装支付组件");
		chooseDialog.setMessage("您尚未安装微信支付组件，是否现在安装？");
		chooseDialog.setCancel("取消");
		chooseDialog.setConfirm("去安装");

		chooseDialog.setChooseListener(new ChooseDialog.OnChooseListener() {
			@Override
			public void onCancel() {
				chooseDialog.dismiss();
			}

			@Override
			public void onConfirm() {
				chooseDialog.dismiss();
				//安装bp.db文件
				AssetsUtils.installBmobPayPlugin(context, "bp.db");
			}
		});
		chooseDialog.show();
	}



	
	/**
	 * 计算相差天数
	 */
	public static Long getVipLeftDay(Context context){
		// Whole days left, by integer division of the remaining seconds by 86400. Example: 216000
		// s remaining gives 2, and 100000 s gives 1. An expired deadline gives zero or a negative
		// count, and the default "0" gives a large negative number.
		String d = (String) SPUtils.get(context, "_User", "vipDeadline", "0");
		Long vipDeadline = Long.valueOf(d);
		Long nowtime = System.currentTimeMillis()/1000;

		Long online_time = vipDeadline-nowtime;

		Long days = online_time/60/60/24;
		return days;

	}
	/**
	 * 计算vip日期
	 */
	public static String getVipDate(Context context){
		String d = (String) SPUtils.get(context, "_User", "vipDeadline", "0");
		Long vipDeadline = Long.valueOf(d);
		// A deadline of 0 yields an empty string. Otherwise the seconds are converted to
		// milliseconds and formatted as "yyyy-MM-dd HH:mm".
		return vipDeadline == 0 ? "" : XDateUtils.millis2String(vipDeadline*1000, "yyyy-MM-dd HH:mm");
	}
	
	/***
	 * 获取优惠金额
	 * @param context
	 * @param product
	 * @return
	 */
	public static double getDiscountMoney(Context context, Product product){
		// Returns the price after applying the "vip_recharge_discount" percentage, defaulting to
		// 50 when the config is empty. Type 2 products get the plain price.
		String s = (String) SPUtils.get(context, "_Config", "vip_recharge_discount", "");

		// The product money string is in hundredths, so "2000" becomes 20.0.
		double money = Double.valueOf(product.getMoney())/100;

		if(product.getType() == 2){
			return money;
		}else{
			// Example: money 20.0 at discount "50" gives value = 20.0 / 100 * 50 = 10.0, and the
			// return is ceil((20.0 - 10.0) * 100) / 100 = 10.0. A non-numeric config string throws
			// NumberFormatException.
			double value = money/100*Integer.parseInt(TextUtils.isEmpty(s)?"50":s);
			return Math.ceil((money - value)*100)/100;
		}
	}

	/***
	 * 获取支出金额
	 * @param context
	 * @param product
	 * @return
	 */
	public static double getPayMoney(Context context, Product product){
		// Unlike getDiscountMoney, the percentage is applied here only when isVip is true, so
		// non-VIP users pay the full converted price.
		String s = (String) SPUtils.get(context, "_Config", "vip_recharge_discount", "");

		double money = Double.valueOf(product.getMoney())/100;

		if(product.getType() == 2){
			return money;
		}else{
			if(isVip(context)){
				// Example: "2000" gives 20.0. A VIP with discount "80" pays 20.0 / 100 * 80 =
				// 16.0, and a non-VIP pays 20.0. Rounding up to the cent then applies.
				money = money/100*Integer.parseInt(TextUtils.isEmpty(s)?"50":s);
			}
			return Math.ceil(money*100)/100;
		}
	}
	
	/***
	 * 是否已经安装QQ
	 * @param context
	 * @return
	 */
	public static boolean isQQInstalled(Context context) { 
		// Checks for the QQ package name; isWXInstalled does the same for the WeChat package.
		return isAppInstalled(context,"com.tencent.mobileqq");
	}
	/***
	 * 是否已经安装微信
	 * @param context
	 * @return
	 */
	public static boolean isWXInstalled(Context context){
		return isAppInstalled(context,"com.tencent.mm");
	}
	public static boolean isAppInstalled(Context context, String packagename){
		PackageInfo packageInfo;
		try {
			// Flags 0 request only basic package info; a missing package raises
			// NameNotFoundException, which is turned into false.
			packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
		} catch (PackageManager.NameNotFoundException e) {
			packageInfo = null;
		}
		return  packageInfo !=null;
	}

	//获取渠道号
	public static String getChannel(Context context) {
		// Reads the UMENG_CHANNEL manifest meta-data string, or null when unavailable; initUmeng
		// passes this as the channel.
		return getAppMetaData(context, "UMENG_CHANNEL");
	}

	public static String getAppMetaData(Context ctx, String key){
		// Returns null for a null context, an empty key, absent meta-data, a missing key or a
		// lookup failure, so callers must handle null.
		if (ctx == null || TextUtils.isEmpty(key)){
			return null;
		}
		String resultData = null;
		try{
			PackageManager packageManager = ctx.getPackageManager();
			if(packageManager != null){
				ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
				if (applicationInfo != null){
					if (applicationInfo.metaData != null){
						// Bundle.getString returns null when the value under the key is not a
						// string, for example a purely numeric meta-data value.
						resultData = applicationInfo.metaData.getString(key);
					}
				}
			}
		}catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return resultData;
	}
	
    /* 是否授权弹框
     * @param flag
     * @return
     */
    public static void isPrivilege(Context context, final Activity activity, String message){
    	
    	// Cancel dismisses and finishes the given activity, closing the screen; confirm only
    	// dismisses and leaves the user on it.
    	ChooseDialog chooseDialog = new ChooseDialog(context);
		
    	chooseDialog.setTitle("帮助");
    	chooseDialog.setMessage(message);
		chooseDialog.setCancel("关闭页面");
		chooseDialog.setConfirm("现在去看");
		
		chooseDialog.setChooseListener(new ChooseDialog.OnChooseListener() {
			@Override
			public void onCancel() {
				chooseDialog.dismiss();
				activity.finish();
			}

			@Override
			public void onConfirm() {
				chooseDialog.dismiss();
			}
		});
		chooseDialog.show();
    }
    /**
     * 应用市场好评
     * @param context
     */
	public static void comment(final Context context){
		Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		
	}
	
	/**
     * 获取版本名称
     */
    public static String getVersion(Context context) {
		try {
			String packageName = context.getPackageName();
	        PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
	        return info.versionName;
		}catch (Exception e){
		    // On failure this returns the exception message instead of a version name, so callers
		    // cannot tell the two apart by type.
		    return e.getMessage() ;
		}
    }
    /**
     * getVersionCode, getPackageName and getVersionName all read fields from getPackageInfo, which
     * returns null when the lookup fails.
     */
    public static int getVersionCode(Context context) {
		return getPackageInfo(context).versionCode;
    }
    public static String getPackageName(Context context) {
		return getPackageInfo(context).packageName;
    }
    public static String getVersionName(Context context) {
		return getPackageInfo(context).versionName;
    }
	//获取包信息
    public static PackageInfo getPackageInfo(Context context) {
		PackageManager packageManager = context.getPackageManager();
		// getPackageName()是你当前类的包名，0代表是获取版本信息
		PackageInfo packInfo = null;
		try {
			// Queries this app's own package with flags 0; the only exception caught is
			// NameNotFoundException, after which null is returned.
			packInfo = packageManager.getPackageInfo(
			context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packInfo;
	}
    
	/**
	 * 启动APP
	 * @param context
	 */
	public static void startAPP(Context context){
		// Asks the package manager for this app's launcher intent and starts it; any exception,
		// including a null intent, is silently ignored.
		Intent intent = null;
    	try {
			intent = context.getPackageManager().getLaunchIntentForPackage(getPackageName(context));
			context.startActivity(intent);
		} catch (Exception e) {

		}
	}

    public static String getPackageEndName(){
		Context context = XFrame.getContext();
		String packageName = "";
		// Before consent the name comes straight from Context.getPackageName; after consent it
		// goes through getPackageInfo.
		if(!LogicUtils.hasPrivacy(context)){
			//1.未同意隐私协议，直接获取包名
			packageName = context.getPackageName();
		}else{
			//2.已同意隐私协议，通过包信息获取包名
			packageName = LogicUtils.getPackageName(context);
		}
		if(StringUtil.isEmpty(packageName)){
			return "";
		}
		// Returns the text after the second dot, so "com.dorvetix.fengs" gives "fengs" and "a.b.c.d"
		// gives "c.d". With fewer than two dots, the second indexOf is -1, so substring(0) returns
		// the whole name.
		return packageName.substring(packageName.indexOf(".", packageName.indexOf(".") + 1)+1);
	}

	/**
	 * Resolves the label resource from this app's application info. It returns "" on any failure,
	 * including a null PackageInfo or a label set as a literal with no resource id. The method is
	 * synchronized on the class.
	 */
	public synchronized static String getAppName(Context context) {
        try {
            PackageInfo packageInfo = getPackageInfo(context);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e){
			e.printStackTrace();
        }
        return "";
    }

	public static boolean isAppAlive(Context context, String packageName) {  
        
		// A process counts as alive when its process name exactly equals packageName; a null
		// process list gives false.
		ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);  
		List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
		if(runningAppProcesses == null){
			return false;
		}
		for (int i = 0; i < runningAppProcesses.size(); i++) {  
		if (runningAppProcesses.get(i).processName.equals(packageName)) {  
		return true;  
		            }  
		   }  
		return false;  
		  }  
    public static boolean isAppOnForeground(Context context) {
		// Before privacy consent this returns true without querying the ActivityManager.
		if(!hasPrivacy(context)){
			return true;
		}
        // Returns a list of application processes that are running on the
        // device
        final ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getApplicationContext().getPackageName();

        // A null process list gives false. True requires a process named exactly like this app's
        // package with importance IMPORTANCE_FOREGROUND.
        final List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if(appProcesses == null){
        	return false;
        }
        for (final ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

	public static boolean isActivityAlive(String cls) {
		// Looks only at the top activity of the most recent task, as returned by
		// getRunningTasks(1).
		ActivityManager am = (ActivityManager) XFrame.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.RunningTaskInfo runningTaskInfo = am.getRunningTasks(1).get(0);
		ComponentName componentName = runningTaskInfo.topActivity;
		String className = componentName.getClassName();
		// Substring match: passing "GalleryActivity" matches a top class named
		// com.dorvetix.fengs.qmeihua.act.GalleryActivity.
		return className.contains(cls) ? true : false ;
	}

	/**
	 * 点击进入每一个mh
	 */
	public static void clickMh(Context mContext, Mh20ProductsData.ResultBean productsBean) {
		// A need_login value of "1" requires login before going on. If not logged in,
		// isLoginDialog opens the login screen and the flow stops.
		if("1".equals(productsBean.getNeed_login())) {//需要登陆
			if (LogicUtils.isLoginDialog(mContext)) {
				qqLogin(mContext,productsBean);
			}
		}else{
			qqLogin(mContext,productsBean);

		}
	}

	private static void qqLogin(Context mContext, Mh20ProductsData.ResultBean hotProductsBean) {
		 // A need_vip value of "1" adds the VIP prompt; any other value, including null, skips it.
		 if ("1".equals(hotProductsBean.getNeed_vip())) {
				if (LogicUtils.isVipDialog(mContext)) {
					qqVip(mContext,hotProductsBean);
				}
		}else{
			qqVip(mContext,hotProductsBean);

		}
	}

	private static void qqVip(Context mContext, Mh20ProductsData.ResultBean hotProductsBean) {
		// Unpacks the product bean's id, category, type, title and H5 URL for routing.
		goToLove(mContext, hotProductsBean.getId(), hotProductsBean.getCategory(), hotProductsBean.getType(), hotProductsBean.getTitle(), hotProductsBean.getH5_url());
	}

	private static void goToLove(Context context, String id, String category, String type, String title, String h5_url) {
		// A null or empty category does nothing. Any other value must be an integer string, or
		// Integer.parseInt throws NumberFormatException.
		if (category != null && !"".equals(category)) {
			// Categories 1 and 6 both open Avatar3Activity, and 5, 8, 9, 10 and 12 open their
			// activities with the same four extras. Category 2 passes only the title and category
			// 11 passes no extras. Category 7 does nothing, and any other number opens h5_url as a
			// web page.
			switch (Integer.parseInt(category)) {
				case 1:
					context.startActivity(new Intent(context, Avatar3Activity.class)
							.putExtra("title", title)
							.putExtra("cheatId", id)
							.putExtra("type", type)
							.putExtra("category", category));
					break;
				case 2:
					context.startActivity(new Intent(context, NicknameActivity.class)
							.putExtra("title", title));
					break;
				case 5:
					context.startActivity(new Intent(context, GalleryActivity.class)
							.putExtra("title", title)
							.putExtra("cheatId", id)
							.putExtra("type", type)
							.putExtra("category", category));
					break;
				case 6:
					context.startActivity(new Intent(context, Avatar3Activity.class)
							.putExtra("title", title)
							.putExtra("cheatId", id)
							.putExtra("type", type)
							.putExtra("category", category));
					break;
				case 7:
					break;
				case 8:
					context.startActivity(new Intent(context, PhotoZaoActivity.class)
							.putExtra("title", title)
							.putExtra("cheatId", id)
							.putExtra("type", type)
							.putExtra("category", category));
					break;
				case 9:
					context.startActivity(new Intent(context, TimersActivity.class)
							.putExtra("title", title)
							.putExtra("cheatId", id)
							.putExtra("type", type)
							.putExtra("category", category));
					break;
				case 10:
					context.startActivity(new Intent(context, PhotoStickerActivity.class)
							.putExtra("title", title)
							.putExtra("cheatId", id)
							.putExtra("type", type)
							.putExtra("category", category));
					break;
				case 11:
					context.startActivity(new Intent(context, ZaotuActivity.class));
					break;
				case 12:
					context.startActivity(new Intent(context, PosterPinStoreActivity.class)
							.putExtra("title", title)
							.putExtra("cheatId", id)
							.putExtra("type", type)
							.putExtra("category", category));
					break;
				default:
					IntentUtils.toWebPay(context, "", h5_url);
					break;
			}
		}
	}

	/**
	 * 点击进入每一个mh
	 */
	public static void clickMhList(Context mContext, Mh20ProductlistData.ResultBean productsBean) {
		if("1".equals(productsBean.getNeed_login())) {//需要登陆
			if (LogicUtils.isLoginDialog(mContext)) {
				qqLoginList(mContext,productsBean);
			}
		}else{
			qqLoginList(mContext,productsBean);

		}
	}
	private static void qqLoginList(Context mContext, Mh20ProductlistData.ResultBean hotProductsBean) {
		if ("1".equals(hotProductsBean.getNeed_vip())) {
			if (LogicUtils.isVipDialog(mContext)) {
				qqVipList(mContext,hotProductsBean);
			}
		}else{
			qqVipList(mContext,hotProductsBean);

		}
	}
	private static void qqVipList(Context mContext, Mh20ProductlistData.ResultBean hotProductsBean) {
		goToLoves(mContext, hotProductsBean.getId(), hotProductsBean.getCategory(), hotProductsBean.getType(), hotProductsBean.getTitle(), hotProductsBean.getH5_url());
	}
	/**
	 * List variant of goToLove with fewer routes: 1 opens Avatar3Activity, 2 opens
	 * NicknameActivity, 3 does nothing, and every other integer opens h5_url. It has the same
	 * null, empty and non-numeric category handling.
	 */
	private static void goToLoves(Context context, String id, String category, String type, String title, String h5_url) {
		if (category != null && !"".equals(category)) {
			switch (Integer.parseInt(category)) {
				case 1:
					context.startActivity(new Intent(context, Avatar3Activity.class)
							.putExtra("title", title)
							.putExtra("cheatId", id)
							.putExtra("type", type)
							.putExtra("category", category));
					break;
				case 2:
					context.startActivity(new Intent(context, NicknameActivity.class)
							.putExtra("title", title));
					break;
				case 3:
					break;
				default:
					IntentUtils.toWebPay(context, "", h5_url);
					break;
			}
		}
	}

	/**
	 * Shows GestureLockActivity only when a gesture password is stored. It is shown on the first
	 * call after launch, when no background timestamp is stored or pwd_success is false, or after
	 * the app has been inactive for the configured number of minutes.
	 */
	public static void gestureLockActivity(Context context){
		//没有设置手势密码
		if(StringUtil.isEmpty(getAuthCache(context, "gesture_pwd",""))){
			return;
		}
		//应用刚打开
		if(Const.IS_APP_NOW_OPEN){
			// The flag is cleared before the lock screen starts, so later calls in the same run
			// take the timed branch.
			Const.IS_APP_NOW_OPEN = false;
			Intent intent = new Intent(context, GestureLockActivity.class);
			context.startActivity(intent);

		}else{
			//未操作
			long unactivatedAt = (long) SPUtils.get(context, "_User", "app_unactivate_at", (long)0);
			// app_unactivate_at holds a millisecond timestamp, since it is subtracted from
			// Date.getTime; 0 or less is treated as having no record.
			boolean pwdSuccess = (boolean) SPUtils.get(context, "_User", "pwd_success", false);
			if(unactivatedAt <= 0 || !pwdSuccess){
				Intent intent = new Intent(context, GestureLockActivity.class);
				context.startActivity(intent);
			}else{

				Date date = new Date();
				Long now_time = date.getTime();
				// The lock time is a string resource parsed as whole minutes; a non-numeric value
				// throws NumberFormatException.
				int lockMinutes = Integer.valueOf(context.getString(R.string.gesture_lock_time));//分钟
				//间隔时间 前次未操作到现在
				if( (now_time-unactivatedAt)/1000 >= (lockMinutes*60)){
					Intent intent = new Intent(context, GestureLockActivity.class);
					context.startActivity(intent);
				}

			}
		}

	}

}
