/*
 * Builds the home box-opening screen: initEvents(View) binds and styles the views, then onLoad
 * asks OpenBoxPresenter and ApiHttpUtil for banners, box types and card/coupon counts. Results
 * come back through the OpenBoxContract.View callbacks loadBannerData, loadBoxTypeList and
 * setCount. HomeEvent messages on the EventBus fill and show the shared DialogRouteUtil queue,
 * reload the page or add the new-player follow-up dialogs. One AudioUtil instance keyed "bgMusic"
 * is shared by the menu toggle, the new-player guide dialog, the lifecycle callbacks and onLoad.
 * The isHiddenChanged flag carries the last hidden state into onResume, so a hidden fragment that
 * resumes does not pop dialogs or start music.
 */
package com.telvito.fragments;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.blankj.utilcode.util.BarUtils;
import com.telvito.bean.BoxTypeListBean;
import com.telvito.bean.HomeAutoDialogListBean;
import com.telvito.bean.HomeBannerBean;
import com.telvito.bean.HomeFloatWinBean;
import com.telvito.bean.NewPlayerBoxAfterNextBean;
import com.telvito.contract.OpenBoxContract;
import com.telvito.infos.SystemNoticeInfo;
import com.telvito.presenter.OpenBoxPresenter;
import com.telvito.qyyz.R;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.fragment.BaseFragment;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.event.HomeEvent;
import com.telvito.qyyz.utils.BadgeUtils;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.util.ActivityRouteUtil;
import com.telvito.util.ApiHttpUtil;
import com.telvito.util.AudioUtil;
import com.telvito.util.BaseUtil;
import com.telvito.util.CommonDialogUtil;
import com.telvito.util.DialogRouteUtil;
import com.telvito.util.DownLoadUtil;
import com.telvito.util.PermissionUtil;
import com.telvito.util.ScreenUtil;
import com.telvito.widget.BadgeTextView;
import com.telvito.widget.MediaPlayerControllerView;
import com.telvito.widget.PopAnyLayer;
import com.telvito.widget.SlideshowView;
import com.telvito.widget.StickTabLayout;
import com.telvito.widget.TabViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import per.goweii.anylayer.Layer;

public class OpenBoxFrag extends BaseFragment<OpenBoxPresenter> implements OpenBoxContract.View {

    /**
     * Last new-player guide layer opened from the menu; it stays null until the guide is first
     * shown. While it is visible, onResume and onHiddenChanged do not restart background music.
     */
    private Layer newPlayerGuideDialog;
    // ===========================以下为主页新用户引导
    private MediaPlayerControllerView mpcvNewPlayerGuide;
    // =========================== 以上为主页新用户引导

    private NestedScrollView nsvOpenBox;
    /**
     * Pinned copy of the box-type tabs at the top of the screen. The scroll listener shows it only
     * once the pager's own tabs reach the header, and after commit it follows the same ViewPager
     * as tvpBoxList.
     */
    private StickTabLayout stabStickLayout;
    private SmartRefreshLayout srlyOpenBox;
    private SlideshowView ssvOpenBox;
    private SlideshowView ssvOpenBoxM1;
    private SlideshowView ssvOpenBoxM2;
    /**
     * Holds one RecycleViewFrag page per box type, each given its "typeId" parameter.
     */
    private TabViewPager tvpBoxList;
    /**
     * Badge for unclaimed cards; setCount hides it when the count is zero or less.
     */
    private BadgeTextView btvCard;
    /**
     * Badge for unclaimed coupons, handled like btvCard.
     */
    private BadgeTextView btvCoupon;
    //底部menu
    private LinearLayout llyMenu;
    /**
     * Floating daily-task icon; its image and jump target come from homeFloatWinBean.
     */
    private ImageView ivDailyTask;
    private ConstraintLayout clyContent;
    /**
     * Replaced on every onResume from getHomeFloatWinData. Until the first response arrives,
     * tapping the daily-task icon does nothing.
     */
    private HomeFloatWinBean homeFloatWinBean;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_open_box;
    }

    @Override
    protected void initEvents() {
    }

    /**
     * Pairs with registerEventBus in initEvents(View), so HomeEvent delivery lasts exactly as long
     * as the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterEventBus();
    }

    /**
     * Dispatches on the event type. Type 0 queues the server's auto dialogs, but only for
     * logged-in users. Type 10 reloads the page the same way pull-to-refresh does. Type 11 asks
     * the server whether the new-player follow-up dialogs apply. Any other type is ignored. It
     * runs on the main thread because every branch touches dialogs or views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homePopEvent(HomeEvent event) {
        if(event.getType() == 0) {
            //判断用户 如果是登录用户 进行调用
            if(UserManager.getInstance().isLogin()){
                getAutoDialogList();
            }
        } else if(event.getType() == 10) {
            onLoad();
        } else if(event.getType() == 11){
                ApiHttpUtil.getNewPlayerBoxAfterNext(new ApiHttpUtil.Callback<NewPlayerBoxAfterNextBean>(){
                    @Override
                    public void onSuccess(NewPlayerBoxAfterNextBean data) {
                        // Nothing is queued unless the flag is exactly the string "1" and an image
                        // URL is present.
                        if("1".equals(data.getIsCanDialog()) && !TextUtils.isEmpty(data.getDialogImage())){
                            if(data.getDialogCount() == 2) {
                                // With a dialog count of 2, queued entries for the
                                // win-guarantee and red-packet dialogs are dropped before new ones
                                // are created. Each matched entry is removed at its own index in
                                // the queue.
                                if(DialogRouteUtil.getInstance().getAutoPopList().contains(PopAnyLayer.getPopAnyLayer("nextMustBeWinningDialog1"))){
                                    DialogRouteUtil.getInstance().removeAutoPop(DialogRouteUtil.getInstance().getAutoPopList().indexOf(PopAnyLayer.getPopAnyLayer("nextMustBeWinningDialog1")));
                                }
                                if(DialogRouteUtil.getInstance().getAutoPopList().contains(PopAnyLayer.getPopAnyLayer("redPacketRainDialog1"))){
                                    DialogRouteUtil.getInstance().removeAutoPop(DialogRouteUtil.getInstance().getAutoPopList().indexOf(PopAnyLayer.getPopAnyLayer("redPacketRainDialog1")));
                                }
                            }
                            // boxId arrives as a string and is parsed to an int for the notice.
                            // The notice carries the PAGE_NEW_PLAYER_BOX_AFTER_NEXT page key, and
                            // the same dialog count is passed to both create calls below.
                            SystemNoticeInfo systemNoticeInfo = new SystemNoticeInfo(Integer.parseInt(data.getBoxId()), data.getDialogImage(), "PAGE_NEW_PLAYER_BOX_AFTER_NEXT", false);
                            //公共方法 必胜券
                            DialogRouteUtil.getInstance().createNextMustBeWinningDialog(mActivity,data.getDialogCount(),systemNoticeInfo);
                            //红包雨
                            DialogRouteUtil.getInstance().createRedPacketRain(mActivity,data.getDialogCount());

                        }
                    }
                });

        }
    }

    /**
     * The order matters. Server-defined home dialogs are queued first, then the lucky roulette,
     * and only then is showAutoPop called, so the queue it shows contains both.
     */
    private void getAutoDialogList(){
        ApiHttpUtil.getHomeAutoDialogList(new ApiHttpUtil.Callback<List<HomeAutoDialogListBean>>() {
            @Override
            public void onSuccess(List<HomeAutoDialogListBean> data) {
                //调用公共部分方法 插入到队列中
                DialogRouteUtil.getInstance().createHomeAutoDialog(mActivity,data,false);
                //调用公共部分方法 插入到队列中 大转盘
                DialogRouteUtil.getInstance().setLuckyRouletteDialog(mActivity);
                //显示自动弹窗队列
                DialogRouteUtil.getInstance().showAutoPop();
            }
        });
    }

    @Override
    protected void initEvents(View view) {
        // Registered before the views are bound; onDestroyView unregisters it.
        registerEventBus();
        clyContent = view.findViewById(R.id.cly_content);
        nsvOpenBox = view.findViewById(R.id.nsv_open_box);
        //底部menu
        llyMenu = view.findViewById(R.id.lly_menu);
        btvCoupon = view.findViewById(R.id.btv_coupon);
        btvCard = view.findViewById(R.id.btv_card);
        ssvOpenBox = view.findViewById(R.id.ssv_open_box);
        ssvOpenBoxM1 = view.findViewById(R.id.ssv_open_box_m1);
        ssvOpenBoxM2 = view.findViewById(R.id.ssv_open_box_m2);
        tvpBoxList = view.findViewById(R.id.tvp_box_list);
        srlyOpenBox = view.findViewById(R.id.srly_open_box);
        stabStickLayout = view.findViewById(R.id.stab_stick_layout);

        // title + verticalOffset
        int verticalOffset = ScreenUtil.dip2px(mActivity, 15);

        // Pushes the title below the status bar.
        view.findViewById(R.id.cly_title).setPadding(0, BarUtils.getStatusBarHeight() + verticalOffset, 0, 0);

        // tvpBoxList and stabStickLayout get identical text, padding, indicator and colour
        // settings, so the pinned strip looks the same as the tabs it stands in for.
        tvpBoxList.setTabTextBold(true, true);
        tvpBoxList.setTabTextSize(13, 15);
        tvpBoxList.setTabPadding(0, 8, 50, false);
        tvpBoxList.setSelectedTabIndicator(ContextCompat.getDrawable(mActivity, R.drawable.icon_home_box_list_tab_indicator), 30);
        tvpBoxList.setTabTextColorRes(R.color.cxm_text_color_1A1A1A);

        stabStickLayout.setTabTextBold(true, true);
        stabStickLayout.setPadding(0, BarUtils.getStatusBarHeight() + verticalOffset, 0 ,0);
        stabStickLayout.setTabTextSize(13, 15);
        stabStickLayout.setTabPadding(0, 8, 50, false);
        stabStickLayout.setSelectedTabIndicator(ContextCompat.getDrawable(mActivity, R.drawable.icon_home_box_list_tab_indicator), 30);
        stabStickLayout.setTabTextColorRes(R.color.cxm_text_color_1A1A1A);

        // Only the main banner auto-advances, every 3 * 1000 = 3000 ms; the two side banners are
        // not set to cycle here.
        ssvOpenBox.setAutoCycle(true, 3 * 1000);
        srlyOpenBox.setEnableLoadMore(false);
        // Pull-to-refresh reruns onLoad. The indicator closes after a fixed 1000 ms, not when the
        // requests finish.
        srlyOpenBox.setOnRefreshListener(refreshLayout -> {
            onLoad();

            srlyOpenBox.finishRefresh(1000);
        });

        // Keeps the pager at least as tall as the screen below its top. For example, a 2400 px
        // screen with the pager top at 900 px gives a minimum of 1500 px.
        tvpBoxList.setMinimumHeight(ScreenUtil.getRealHeight(mActivity) - tvpBoxList.getTop());

        //处理底部menu
        for (int i = 0; i < llyMenu.getChildCount(); i++) {
            // Menu entries are matched by their view tag against string resources. A child without
            // a tag maps to "" and matches nothing, so it keeps the visibility set in its layout.
            View view1 = llyMenu.getChildAt(i);
            String s = view1.getTag() != null ? String.valueOf(view1.getTag()) : "";
            if(BaseUtil.equals(s, getString(R.string.tag_coupon))) {
                // Coupon entry shows only when its server switch is on and the same SPManager open
                // flag that hides the daily-task icon is off.
                view1.setVisibility(SPManager.getSwitchCoupon() && !SPManager.isHuaweiOpen() ? View.VISIBLE : View.GONE);
            } else if(BaseUtil.equals(s, getString(R.string.tag_anew_draw_card))) {
                view1.setVisibility(SPManager.getSwitchPicked() && !SPManager.isHuaweiOpen() ? View.VISIBLE : View.GONE);
            } else if(BaseUtil.equals(s, getString(R.string.tag_wx_welfare_officer))) {
                view1.setVisibility(SPManager.getSwitchWxfl() ? View.VISIBLE : View.GONE);
            } else if(BaseUtil.equals(s, getString(R.string.tag_home_bg_music))) {
                // The music switch controls both whether the toggle is visible and whether the
                // shared player may play.
                view1.setVisibility(SPManager.getSwitchMusic() ? View.VISIBLE : View.GONE);
                // 于此处进行初始化背景音乐播放器参数
                AudioUtil.getInstance("bgMusic").setSwitch(SPManager.getSwitchMusic());
            } else if(BaseUtil.equals(s, getString(R.string.tag_new_player_guide))) {
                view1.setVisibility(SPManager.getSwitchVideo() ? View.VISIBLE : View.GONE);
            }
        }

        ivDailyTask = view.findViewById(R.id.iv_daily_task);
        // Opens whatever Android page the float-window data names.
        ivDailyTask.setOnClickListener(v->{
            if(homeFloatWinBean != null) {
                ActivityRouteUtil.getInstance().matcher(mActivity, homeFloatWinBean.getAndroidJumpPage());
            }
        });
        // Hidden under the same SPManager flag that also hides the coupon and draw-card entries.
        ivDailyTask.setVisibility(SPManager.isHuaweiOpen() ? View.GONE : View.VISIBLE);

        // One listener serves every menu child and branches on the same tags as the visibility
        // loop. The draw-card and coupon entries send guests to login instead of opening their
        // dialog. Tags without a branch do nothing.
        View.OnClickListener onClickListener = v->{
            String s = v.getTag() != null ? String.valueOf(v.getTag()) : "";
            if(BaseUtil.equals(s, getString(R.string.tag_anew_draw_card))) {
                if (UserManager.getInstance().isLogin()){
                    DialogRouteUtil.getInstance().setAnewDrawCardDialog(mActivity);
                } else {
                    Navigator.openLogin(mActivity);
                }

            } else if(BaseUtil.equals(s, getString(R.string.tag_wx_welfare_officer))) {
                DialogRouteUtil.getInstance().setWxWelfareOfficeQrcode(mActivity);
            } else if(BaseUtil.equals(s, getString(R.string.tag_coupon))) {
                if (UserManager.getInstance().isLogin()){
                    DialogRouteUtil.getInstance().setCouponDialog(mActivity,0);
                }else {
                    Navigator.openLogin(mActivity);
                }
            } else if(BaseUtil.equals(s, getString(R.string.tag_home_rule))) {
                Navigator.gotoWebBrowser(mActivity,"产品规则", SPManager.getSystemConfigInfo(mActivity).getRule());
            } else if(BaseUtil.equals(s, getString(R.string.tag_home_customer_service))) {
                Navigator.openProblem(mActivity);
            } else if(BaseUtil.equals(s, getString(R.string.tag_home_bg_music))) {
                // Decides from the player's real playing state, not the view's selected state, and
                // then sets the selection to match the new state.
                if(AudioUtil.getInstance("bgMusic").isPlaying()) {
                    v.setSelected(false);
                    AudioUtil.getInstance("bgMusic").setSwitch(false);
                } else {
                    v.setSelected(true);
                    AudioUtil.getInstance("bgMusic").setSwitch(true);
                }
            } else if(BaseUtil.equals(s, getString(R.string.tag_new_player_guide))) {
                // 获取新手引导视频并显示
                ApiHttpUtil.getMediaData("1", new ApiHttpUtil.Callback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // The guide receives the shared bgMusic player. If the dialog comes back
                        // null, the previous controller reference is kept.
                        newPlayerGuideDialog = CommonDialogUtil.showNewPlayerGuide(mActivity, data, AudioUtil.getInstance("bgMusic"));
                        if(newPlayerGuideDialog != null) {
                            mpcvNewPlayerGuide = (MediaPlayerControllerView) newPlayerGuideDialog.getView(R.id.mpcv_new_player_guide);
                        }
                    }
                });
            }
        };

        //绑定相关点击事件
        for (int i = 0; i < llyMenu.getChildCount(); i++) {
            // Attaches the shared listener to every child, including ones that the first loop hid.
            View view1 = llyMenu.getChildAt(i);
            view1.setOnClickListener(onClickListener);
            // 背景音乐按钮默认选中
            String s = view1.getTag() != null ? String.valueOf(view1.getTag()) : "";
            if(BaseUtil.equals(s, getString(R.string.tag_home_bg_music))) {
                // Starts selected so the toggle shows music as on.
                view1.setSelected(true);
            }
        }

        // 监听NestedScrollView滚动情况
        nsvOpenBox.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Shows the sticky tabs once scrollY reaches the pager top minus the header padding.
            // For example, a top of 1200, a status bar of 80 and an offset of 45 give a threshold
            // of 1075.
            if(scrollY >= tvpBoxList.getTop() - BarUtils.getStatusBarHeight() - verticalOffset) {
                stabStickLayout.setVisibility(View.VISIBLE);
            } else {
                stabStickLayout.setVisibility(View.GONE);
            }
        });

        // 首次进入APP播放背景音乐
        if(SPManager.isFirstPlayMusic()) {
            // On first launch, plays the bundled raw track before any server track is fetched.
            AudioUtil.getInstance("bgMusic").initAudioByRaw(mActivity, R.raw.players, true, null);
            AudioUtil.getInstance("bgMusic").playAudio();
        }
    }

    @Override
    public void onResume() {
        // Every resume refreshes the badge counts.
        super.onResume();
        //页面刷新，检测是否有未领取回馈券 京东卡 接口
        getCardAndCouponCount();
        // isHiddenChanged is true while onHiddenChanged reports the fragment hidden, so a resume
        // behind another tab skips the queue and the music.
        if(!isHiddenChanged) {
            DialogRouteUtil.getInstance().showAutoPop();
        }

        // Music resumes only when the guide dialog was never opened or is no longer showing.
        if(!isHiddenChanged && (newPlayerGuideDialog == null || !newPlayerGuideDialog.isShown())) {
            // 检测若未打开新手引导，则需播放背景音乐
            AudioUtil.getInstance("bgMusic").playAudio();
        }

        // Resumes the guide video that onPause paused.
        if(mpcvNewPlayerGuide != null) {
            mpcvNewPlayerGuide.resumePlay();
        }
        //悬浮窗口的查询
        ApiHttpUtil.getHomeFloatWinData(new ApiHttpUtil.Callback<HomeFloatWinBean>() {
            @Override
            public void onSuccess(HomeFloatWinBean data) {
          // Stored for the daily-task click handler and used to reload the icon image on each
          // resume.
          homeFloatWinBean = data;
          ImageLoader.loadByIv(mActivity,ivDailyTask,data.getIndexDialogImage());
            }
        });


    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses music unconditionally; onResume and onHiddenChanged restart it under their own
        // conditions.
        AudioUtil.getInstance("bgMusic").pauseAudio();

        if(mpcvNewPlayerGuide != null) {
            mpcvNewPlayerGuide.pausePlay();
        }
    }

    /**
     * Last value passed to onHiddenChanged. It starts false, so the first onResume shows dialogs
     * and music.
     */
    private boolean isHiddenChanged;
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHiddenChanged = hidden;
        // Becoming visible shows the dialog queue and restarts music unless the guide is open;
        // becoming hidden only pauses music.
        if(!hidden) {
            DialogRouteUtil.getInstance().showAutoPop();
            if((newPlayerGuideDialog == null || !newPlayerGuideDialog.isShown())) {
                AudioUtil.getInstance("bgMusic").playAudio();
            }
        } else {
            AudioUtil.getInstance("bgMusic").pauseAudio();
        }
    }

    @Override
    public void onLoad() {
        // Presenter results return asynchronously through loadBannerData, loadBoxTypeList and
        // setCount.
        mPresenter.getBannerData();
        mPresenter.getBoxTypeList();
        getCardAndCouponCount();

        // 获取服务器配置的背景音乐
        ApiHttpUtil.getMediaData("2", new ApiHttpUtil.Callback<String>() {
            @Override
            public void onSuccess(String data) {
                // Picks the music source in order. An already downloaded file for this URL plays
                // directly. Otherwise the file is downloaded when the URL is non-empty and storage
                // is permitted or the target is a private directory. Failing both, the bundled raw
                // track plays.
                DownLoadUtil downLoadUtil = new DownLoadUtil();
                DownLoadUtil.DownloadParam param = new DownLoadUtil.DownloadParam("audio/*", data);
                String path = downLoadUtil.getFilePath(mActivity, param);
                // 本地无已下载文件
                if(BaseUtil.isEmpty(path)) {
                    // 链接存在且有存储权限时下载后播放
                    if(!BaseUtil.isEmpty(data) && (PermissionUtil.isAllow(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE) || param.isPrivateDir())) {
                        // 下载音频文件
                        downLoadUtil.request(mActivity, param, new DownLoadUtil.OnDownloadListener() {

                            @Override
                            public void onDownloadProgress(int currProgress, int totalProgress, double rate) {
                            }

                            @Override
                            public void onDownloadFinish(String filePath) {
                                // Replaces the current track with the downloaded file and starts
                                // it.
                                AudioUtil.getInstance("bgMusic").initAudioByExternalFile(filePath, true, null);
                                AudioUtil.getInstance("bgMusic").playAudio();
                            }

                        });
                    } else { // 否则使用系统默认文件播放
                        AudioUtil.getInstance("bgMusic").initAudioByRaw(mActivity, R.raw.players, true, null);
                        AudioUtil.getInstance("bgMusic").playAudio();
                    }
                } else {
                    AudioUtil.getInstance("bgMusic").initAudioByExternalFile(path, true, null);
                    AudioUtil.getInstance("bgMusic").playAudio();
                }
            }
        });
    }

    private void getCardAndCouponCount() {
        // The counts come back through setCount.
        mPresenter.getCount();
    }

    @Override
    protected void initInjector() {
        mFragmentComponent.inject(this);
    }

    @Override
    public void loadBannerData(HomeBannerBean data) {
        //1.ssv_open_box 幻灯片轮播图
        ssvOpenBox.loadData(data.getCarouselList(), true, new SlideshowView.OnSlideshowListener<View, HomeBannerBean.CarouselListBean>() {
            @Override
            public View onBindView(ViewGroup slideshowView, HomeBannerBean.CarouselListBean model, int position) {
                // Each slide is a new ImageFilterView with 10 dp rounded corners, stretched with
                // FIT_XY. Tapping a slide routes to its Android jump path.
                ImageFilterView imageFilterView = new ImageFilterView(mActivity);
                imageFilterView.setRound((float) (ScreenUtil.dip2px(mActivity, 10)));
                imageFilterView.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoader.loadByIv(mActivity, imageFilterView, model.getBannerPicture());
                return imageFilterView;
            }

            @Override
            public void onItemClick(View view, HomeBannerBean.CarouselListBean carouselListBean, int position) {
                ActivityRouteUtil.getInstance().matcher(mActivity, carouselListBean.getAndroidJumpPath());
            }
        });
        // The left and right carousels use the same binding and click routing as the main banner.
        ssvOpenBoxM1.loadData(data.getCarouselLeftList(), true, new SlideshowView.OnSlideshowListener<View, HomeBannerBean.CarouselListBean>() {
            @Override
            public View onBindView(ViewGroup slideshowView, HomeBannerBean.CarouselListBean model, int position) {
                ImageFilterView imageFilterView = new ImageFilterView(mActivity);
                imageFilterView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageFilterView.setRound((float) (ScreenUtil.dip2px(mActivity, 10)));
                ImageLoader.loadByIv(mActivity, imageFilterView, model.getBannerPicture());
                return imageFilterView;
            }

            @Override
            public void onItemClick(View view, HomeBannerBean.CarouselListBean carouselListBean, int position) {
                ActivityRouteUtil.getInstance().matcher(mActivity, carouselListBean.getAndroidJumpPath());
            }
        });
        ssvOpenBoxM2.loadData(data.getCarouselRightList(), true, new SlideshowView.OnSlideshowListener<View, HomeBannerBean.CarouselListBean>() {
            @Override
            public View onBindView(ViewGroup slideshowView, HomeBannerBean.CarouselListBean model, int position) {
                ImageFilterView imageFilterView = new ImageFilterView(mActivity);
                imageFilterView.setRound((float) (ScreenUtil.dip2px(mActivity, 10)));
                imageFilterView.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoader.loadByIv(mActivity, imageFilterView, model.getBannerPicture());
                return imageFilterView;
            }

            @Override
            public void onItemClick(View view, HomeBannerBean.CarouselListBean carouselListBean, int position) {
                ActivityRouteUtil.getInstance().matcher(mActivity, carouselListBean.getAndroidJumpPath());
            }
        });
    }

    @Override
    public void loadBoxList(List<BoxEntity> data) {
    }

    @Override
    public void loadBoxTypeList(List<BoxTypeListBean> data) {
        // On the first call, one page and one sticky tab are added per type, in the same order,
        // and both are committed. Later calls only update each page's typeId by index; the titles
        // stay as first built.
        if(!tvpBoxList.isCommit()) {
            for (BoxTypeListBean entity : data) {
                tvpBoxList.addPager(entity.getTitle(), RecycleViewFrag.class)
                        .setParam("typeId", entity.getId());
                stabStickLayout.addTab(entity.getTitle());
            }

            // The sticky strip commits against the pager's ViewPager, so selecting a tab in either
            // one moves both.
            tvpBoxList.commit(this);
            stabStickLayout.commit(tvpBoxList.getViewPager());
        } else {
            for (int i = 0; i < data.size(); i++) {
                tvpBoxList.notifyDataSetChanged(i, "typeId", data.get(i).getId());
            }
        }
    }

    @Override
    public void setCount(int card, int coupon) {
        // The app icon badge shows the sum, for example 2 cards and 3 coupons give 5. Each badge
        // view shows its own count and hides at zero or below.
        BadgeUtils.setCount(card + coupon, requireContext());

        if(coupon > 0) {
            btvCoupon.setVisibility(View.VISIBLE);
            btvCoupon.setText(String.valueOf(coupon));
        } else {
            btvCoupon.setVisibility(View.GONE);
        }

        if(card > 0) {
            btvCard.setVisibility(View.VISIBLE);
            btvCard.setText(String.valueOf(card));
        } else {
            btvCard.setVisibility(View.GONE);
        }
    }

}
