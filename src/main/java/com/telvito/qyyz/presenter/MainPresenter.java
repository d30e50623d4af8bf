/*
 * Handles the main screen's network and update work: it checks the app version, stores a count
 * through SPManager, logs in through one-tap phone auth or the HuaWei route, and downloads and
 * installs an APK update. Requests use the inherited dataManager in one of two ways: they are
 * wired directly with RxJava, subscribed on io and observed on the main thread, or they are handed
 * to addObservable with a DefaultObserver. Login results go into the UserManager singleton and are
 * reported through Tracking before the view is told. Because mView may detach while work is in
 * flight, each view callback checks it for null.
 */
package com.telvito.qyyz.presenter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.MainContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.response.LoginEntity;
import com.telvito.qyyz.entity.response.VersionEntity;
import com.telvito.qyyz.utils.AppUtil;
import com.telvito.qyyz.widget.dialog.UpdateDialog;
import com.maning.updatelibrary.InstallUtils;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.reyun.tracking.sdk.Tracking;
import com.xm.cxmkj.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {
    @Inject
    public MainPresenter() {
    }

    @Override
    public void checkVersion(String version, String app_summary_versionCode) {
        // The transformers are composed before subscribeOn and observeOn, so the request runs on
        // the io scheduler and onSuccess receives the VersionEntity on the main thread.
        dataManager.checkVersion(version, "1.3.0")
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<VersionEntity>(mView, true) {
                    @Override
                    protected void onSuccess(VersionEntity data) {
                        // The screen may have gone away while the request was running, hence the
                        // null check before loadVersion.
                        if (mView != null) {
                            mView.loadVersion(data);
                        }
                    }
                });
    }


    @Override
    public void getDemoNumber() {
        // The observer is built without the view, and the fetched count only goes to SPManager,
        // never to the screen.
        addObservable(dataManager.getFakeOpenCount(), new DefaultObserver<Integer>() {
            @Override
            protected void onSuccess(Integer data) {
                SPManager.setDemoAllNumber(data);
            }
        });
    }

    @Override
    public void aliyunlogin(String token, PhoneNumberAuthHelper mPhoneNumberAuthHelper) {
        addObservable(dataManager.aliyunlogin(token), new DefaultObserver<LoginEntity>(mView,true, 1) {
            @Override
            protected void onSuccess(LoginEntity data) {
                // The user is stored before the mView check, so login state is kept even if the
                // screen has already detached.
                UserManager.getInstance().setUserManager(data);
                if (mView != null) {
                    LoginEntity.AccountVoBean userAccount = data.getAccountVo();
                    boolean created = data.isCreated();
                    // A registration event is sent to Tracking only for a newly created account.
                    // The login event on the next step is sent on every success.
                    if (created) {
                        Tracking.setRegisterWithAccountID(String.valueOf(userAccount.getUserId()));
                    }
                    Tracking.setLoginSuccessBusiness(String.valueOf(userAccount.getUserId()));
                    // The auth helper is optional. When it is given, its listener and extra XML
                    // config are cleared before the login page is closed, so the auth page is
                    // taken down once the server login succeeds.
                    if (mPhoneNumberAuthHelper!=null){
                        mPhoneNumberAuthHelper.setAuthListener(null);
                        mPhoneNumberAuthHelper.addAuthRegisterXmlConfig(null);
                        mPhoneNumberAuthHelper.quitLoginPage();
                    }
                    mView.loginSuccessful(data.getMhLevelExtremeBoxMsgVo());
                }
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs first so DefaultObserver's own error handling still happens;
                // the attached view then also shows the exception message.
                super.onError(e);
                if (mView != null) {
                    mView.toast(e.getMessage());
                }
            }
        });
    }

    @Override
    public void loginHuaWei(String openId, String unionId, String photoUri) {
        // The map returned by getMap is extended with the HuaWei identifiers and photo URI before
        // the request is built.
        Map<String, String> map = getMap();
        map.put("openid", openId);
        map.put("unionid", unionId);
        map.put("photoUri", photoUri);
        // doOnNext comes before observeOn, so the user is saved on the io thread before onSuccess
        // runs on the main thread, and regardless of whether a view is attached.
        dataManager.huaweiLogin(map).compose(mView.bindToLife()).compose(RxUtil.transformer()).subscribeOn(Schedulers.io()).
                doOnNext(new Consumer<LoginEntity>() {
                    @Override
                    public void accept(LoginEntity loginEntity) throws Throwable {
                        UserManager.getInstance().setUserManager(loginEntity);
                    }
                })
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<LoginEntity>(mView, 1) {
                    @Override
                    protected void onSuccess(LoginEntity data) {
                        if (mView != null) {
                            LoginEntity.AccountVoBean userAccount = data.getAccountVo();
                            // If the account object is missing, only the Tracking call is skipped;
                            // the view is still told about the login.
                            if (userAccount != null) {
                                Tracking.setLoginSuccessBusiness(String.valueOf(userAccount.getUserId()));
                            }
                            mView.loginSuccessful(data.getMhLevelExtremeBoxMsgVo());
                        }
                    }
                });
    }

    @Override
    public void downLoad(final Activity activity, String url, UpdateDialog updateDialog) {
        // With the install permission already granted, the download starts at once. Without it, a
        // hint dialog is shown first.
        InstallUtils.checkInstallPermission(activity, new InstallUtils.InstallPermissionCallBack() {
            @Override
            public void onGranted() {
                install(activity, url);
            }

            @Override
            public void onDenied() {
                // Tapping outside does not close this hint, so the user must press either enter or
                // cancel.
                AnyLayer.dialog(activity)
                        .contentView(com.telvito.qyyz.R.layout.dialog_up_hint)
                        .backgroundDimDefault()
                        .cancelableOnTouchOutside(false)
                        .gravity(Gravity.CENTER)
                        .bindData(new Layer.DataBinder() {
                            @Override
                            public void bindData(Layer layer) {
                                layer.getView(R.id.enter).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The hint is closed before the settings screen opens. If
                                        // the user comes back with the permission granted, the
                                        // download starts; if not, only a toast is shown.
                                        layer.dismiss();
                                        InstallUtils.openInstallPermissionSetting(activity, new InstallUtils.InstallPermissionCallBack() {
                                            @Override
                                            public void onGranted() {
                                                install(activity, url);
                                            }

                                            @Override
                                            public void onDenied() {
                                                AppUtil.getInstance().showToast("请开启权限，否则无法安装");
                                            }
                                        });
                                    }
                                });
                                layer.getView(com.telvito.qyyz.R.id.cancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Cancel only closes the hint, so no download starts and
                                        // no toast appears.
                                        layer.dismiss();
                                    }
                                });
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Shows a progress dialog and starts the download inside bindData, where the layer's
     * ProgressBar and percentage TextView exist for the callbacks to update. When the download
     * completes, the dialog closes and the file is handed to the installer.
     */
    private void install(Activity activity, String url) {
        AnyLayer.dialog(activity)
                .contentView(com.telvito.qyyz.R.layout.dialog_up)
                .backgroundDimDefault()
                .cancelableOnTouchOutside(false)
                .gravity(Gravity.CENTER)
                .bindData(layer -> {
                    ProgressBar progressBar = (ProgressBar) layer.getView(com.telvito.qyyz.R.id.ProgressBar);
                    TextView speedOfProgress = (TextView) layer.getView(com.telvito.qyyz.R.id.speedOfProgress);
                    InstallUtils.with(activity)
                            .setApkUrl(url)
                            .setCallBack(new InstallUtils.DownloadCallBack() {
                                @Override
                                public void onStart() {
                                    progressBar.setProgress(0);
                                }

                                @Override
                                public void onComplete(String path) {
                                    // Progress is set to full and the dialog closed before
                                    // installation of the file at path begins. The attached view
                                    // then gets a toast for installer success or failure.
                                    speedOfProgress.setText("100%");
                                    progressBar.setProgress(100);
                                    layer.dismiss();
                                    InstallUtils.installAPK(activity, path, new InstallUtils.InstallCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            if (mView != null) {
                                                mView.toast("正在安装程序");
                                            }
                                        }

                                        @Override
                                        public void onFail(Exception e) {
                                            if (mView != null) {
                                                mView.toast("安装失败");
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onLoading(long total, long current) {
                                    progressBar.setProgress(0);
                                    // The multiplication is done in long before the int cast, so
                                    // large byte counts do not overflow. For example, current 512
                                    // of total 2048 gives 512*100/2048 = 25, shown as "25%".
                                    int CurrentProgress = (int) (current * 100 / total);
                                    progressBar.setProgress(CurrentProgress);
                                    speedOfProgress.setText(CurrentProgress + "%");
                                }

                                @Override
                                public void onFail(Exception e) {
                                    // On a failed download the dialog is closed first; then the
                                    // view, if still attached, shows the exception message.
                                    layer.dismiss();
                                    if (mView != null) {
                                        mView.toast(e.getMessage());
                                    }
                                }

                                @Override
                                public void cancle() {
                                    // On cancel the dialog closes and the attached view shows the
                                    // canceled text from the string resources.
                                    layer.dismiss();
                                    if (mView != null) {
                                        mView.toast(activity.getString(com.telvito.qyyz.R.string.text_canceled));
                                    }
                                }
                            }).startDownload();
                })
                .show();
    }
}
