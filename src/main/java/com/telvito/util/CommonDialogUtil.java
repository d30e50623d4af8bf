/*
 * Builds and shows the app's popup dialogs as static helpers with no instance state. The gift
 * dialog goes through a FragmentManager; every other dialog is an AnyLayer or PopAnyLayer layer
 * whose views are looked up and wired inside its bindData callback. The open box and flip card
 * dialogs first fetch their data through ApiHttpUtil callbacks and build the layer only in
 * onSuccess. In the flip card flow, bindFlipCardData hands a listener to FlipCardAnimLayout. That
 * listener requests an award for each clicked card and parks the response in the pop view's tag
 * for startPopLayoutAnim to read. It then refetches the card info to refresh the remaining count.
 * The only state kept across calls is the PopAnyLayer cached under the "FlipCard" key.
 */
package com.telvito.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.telvito.adapters.GridSpacingItemDecoration;
import com.telvito.adapters.OpenBoxDialogAdapter;
import com.telvito.bean.FlipCardInfoBean;
import com.telvito.bean.GetFlipCardAwardBean;
import com.telvito.bean.OpenBoxDataBean;
import com.telvito.qyyz.R;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.UserManager;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.response.GroupBookingDetailEntity;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.qyyz.utils.ShareUtil;
import com.telvito.qyyz.widget.StyleTextView;
import com.telvito.qyyz.widget.dialog.BaseDialog;
import com.telvito.qyyz.widget.dialog.GiftDialog;
import com.telvito.qyyz.widget.flipcard.FlipCardAnimLayout;
import com.telvito.widget.MediaPlayerControllerView;
import com.telvito.widget.PopAnyLayer;
import com.telvito.widget.PrivateProtocolView;
import com.telvito.widget.SelectorButton;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

public class CommonDialogUtil {
    /**
     * Shorthand for the four-argument overload with no cancel listener.
     */
    public static void show(Object menu, String content, final String gift) {
        show(menu, content, gift, null);
    }

    /**
     * Picks the FragmentManager from the host: a FragmentActivity gives its support manager and a
     * Fragment gives its child manager, checked in that order. For any other object, including a
     * plain Activity or null, fm stays null and nothing is shown, although the dialog was already
     * created and given the listener. The host's class name is used as the fragment tag.
     */
    public static void show(Object menu, String content, final String gift, BaseDialog.OnCancelListener onCancelListener) {
        GiftDialog dialog = GiftDialog.getInstance(content, gift);
        dialog.setOnCancelListener(onCancelListener);
        FragmentManager fm = null;
        if (menu instanceof FragmentActivity) {
            FragmentActivity fa = (FragmentActivity) menu;
            fm = fa.getSupportFragmentManager();
        } else if (menu instanceof Fragment) {
            Fragment frag = (Fragment) menu;
            fm = frag.getChildFragmentManager();
        }
        if (fm != null) {
            dialog.show(fm, menu.getClass().getName());
        }
    }

    /**
     * 显示宝箱
     *
     * @param boxEntity 宝箱
     */
    public static void showOpenBox(final Activity activity, final BoxEntity boxEntity) {
        // The id is read before the request so the click handler can pass it, as a string, to the
        // note screen after the response arrives.
        final int boxId = boxEntity.getId();
        ApiHttpUtil.getOpenBoxData(boxId, new ApiHttpUtil.Callback<List<OpenBoxDataBean>>() {
            @Override
            public void onSuccess(final List<OpenBoxDataBean> openBoxDataBeans) {
                // A null or empty list shows the error toast and no dialog is built.
                if (CollectionUtils.isEmpty(openBoxDataBeans)) {
                    ToastUtils.showShort(R.string.text_box_error);
                    return;
                }
                AnyLayer.dialog(activity)
                        .backgroundDimDefault()
                        .contentView(R.layout.dialog_open_box)
                        .gravity(Gravity.CENTER)
                        .avoidStatusBar(false)
                        .cancelableOnClickKeyBack(true)
                        .cancelableOnTouchOutside(true)
                        .bindData(layer -> {
                            ImageFilterView ifvBoxImg = layer.getView(R.id.ifv_box_img);
                            TextView tvBoxName = layer.getView(R.id.tv_box_name);
                            RecyclerView rvOpenBoxType = layer.getView(R.id.rv_open_box_type);
                            PrivateProtocolView ppvUserNotice = layer.getView(R.id.ppv_user_notice);

                            // If the layout lacks any of these views, binding stops here and the
                            // dialog shows without content or click handling.
                            if (ifvBoxImg == null || tvBoxName == null || rvOpenBoxType == null || ppvUserNotice == null) {
                                return;
                            }
                            ImageLoader.load(activity, ifvBoxImg, boxEntity.getIcon(), 189, 192);
                            tvBoxName.setText(boxEntity.getName());
                            // The notice box starts checked for paid users; until it is checked,
                            // item clicks below are ignored.
                            ppvUserNotice.setChecked(UserManager.getInstance().isPaid());
                            ppvUserNotice.setOnPrivateProtocolListener(new PrivateProtocolView.OnPrivateProtocolListener() {
                                @Override
                                public void onClick(String hyperLinkText, int index) {
                                    // Any link in the notice opens the rule page from the system
                                    // config; the link text and index are not used.
                                    Navigator.gotoWebBrowser(activity, "产品规则", SPManager.getSystemConfigInfo(activity).getRule());
                                }

                                @Override
                                public void onCheckboxChange(boolean isChecked) {

                                }
                            });

                            // Captured as a final local so the span lookup can use it for every
                            // position.
                            final int size = openBoxDataBeans.size(); //数据数量
                            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
                            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                @Override
                                public int getSpanSize(int position) {

                                    // With two columns, an item spans the full row when it is the
                                    // only item, the first of three or the last of five. For size
                                    // 3, position 0 fills row one and positions 1 and 2 share row
                                    // two. For size 5, positions 0 to 3 fill two rows and position
                                    // 4 takes the third. Every other size gives each item one
                                    // column.
                                    boolean spanPosition = size == 1
                                            || (size == 3 && position == 0)
                                            || (size == 5 && position == 4);

                                    if (spanPosition) {
                                        return 2;
                                    }
                                    return 1;
                                }
                            });
                            rvOpenBoxType.addItemDecoration(new GridSpacingItemDecoration(2, 5, false));
                            rvOpenBoxType.setLayoutManager(gridLayoutManager);
                            final OpenBoxDialogAdapter adapter = new OpenBoxDialogAdapter(openBoxDataBeans);
                            rvOpenBoxType.setAdapter(adapter);

                            adapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adt, View view, int position) {
                                    // Clicks while the notice is unchecked do nothing, with no
                                    // message.
                                    if (!ppvUserNotice.isChecked()) {
                                        return;
                                    }
                                    String time;
                                    OpenBoxDataBean boxDataBean = adapter.getItem(position);
                                    // times is a string from the server and is parsed to choose
                                    // the open mode.
                                    time = boxDataBean.getTimes();
                                    int timeInt;
                                    try {
                                        timeInt = Integer.parseInt(time);
                                        // A value of 1 opens a single box with "1" and false. A
                                        // value above 1 passes the original string and true, e.g.
                                        // "5" gives a multi open of 5. Zero or negative opens
                                        // nothing, but the dialog is still dismissed below.
                                        if (timeInt == 1) {
                                            //开1个箱子
                                            Navigator.openNewNote(activity, String.valueOf(boxId), "1", false, ""); //宝箱类型 单开
                                        } else if (timeInt > 1) {
                                            Navigator.openNewNote(activity, String.valueOf(boxId), time, true, ""); //宝箱类型 连开
                                        }
                                        layer.dismiss(false);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        })
                        .show();
            }
        });
    }

    /**
     * Touching outside does not close this dialog, so the draw button is the way out. The button
     * dismisses the layer first and then forwards the click with the clicked view to the optional
     * listener.
     */
    public static void showGroupBookingAward(Context context, String name, String icon, View.OnClickListener onClickListener) {
        AnyLayer.dialog(context)
                .contentView(R.layout.dialog_group_booking_draw_award)
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(false)
                .backgroundDimDefault()
                .bindData(layer -> {
                    TextView tvAwardName = layer.getView(R.id.tv_award_name);
                    ImageView ivAwardIcon = layer.getView(R.id.iv_award_icon);
                    TextView tvDrawAward = layer.getView(R.id.tv_draw_award);
                    assert tvAwardName != null;
                    assert ivAwardIcon != null;
                    assert tvDrawAward != null;

                    tvAwardName.setText(name);
                    // Glide is bound to the icon view itself, so the load follows that view's
                    // lifecycle.
                    Glide.with(ivAwardIcon)
                            .load(icon)
                            .into(ivAwardIcon);
                    tvDrawAward.setOnClickListener(v -> {
                        layer.dismiss();
                        if (onClickListener != null) onClickListener.onClick(v);
                    });
                })
                .show();
    }

    /**
     * Returns null without showing anything when BaseUtil.isEmpty reports the url empty; otherwise
     * it returns the shown layer so the caller can dismiss it. bgMusicPlayer is used
     * unconditionally in the show and dismiss callbacks, so it must not be null.
     */
    public static Layer showNewPlayerGuide(Context context, String url, final AudioUtil bgMusicPlayer) {
        if (BaseUtil.isEmpty(url)) return null;
        final Layer layer = AnyLayer.dialog(context)
                .contentView(R.layout.dialog_new_player_guide)
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(true)
                .backgroundDimDefault()
                .bindData(l -> {
                    VideoView vvNewPlayerGuide = l.getView(R.id.vv_new_player_guide);
                    final MediaPlayerControllerView mpcvNewPlayerGuide = l.getView(R.id.mpcv_new_player_guide);
                    ImageView ivClose = l.getView(R.id.iv_close);

                    // A missing view skips all binding, so the video, close button and music
                    // handling are not set up.
                    if (vvNewPlayerGuide == null || mpcvNewPlayerGuide == null || ivClose == null) return;
                    // Closing by this button or by touching outside both run the dismissed
                    // callback below, which frees the player and resumes the music.
                    ivClose.setOnClickListener(view -> l.dismiss(false));

                    vvNewPlayerGuide.setVideoPath(url);
                    mpcvNewPlayerGuide.bindVideoView(vvNewPlayerGuide);

                    // Paired with the shown callback below: background music is paused while the
                    // guide is visible and resumed once it is fully dismissed, after the video
                    // player is released.
                    l.onDismissListener(new Layer.OnDismissListener() {
                        @Override
                        public void onDismissing(Layer layer) {

                        }

                        
                        @Override
                        public void onDismissed(Layer layer) {
                            mpcvNewPlayerGuide.releasePlay();
                            bgMusicPlayer.playAudio();
                        }
                    });

                    l.onShowListener(new Layer.OnShowListener() {
                        @Override
                        public void onShowing(Layer layer) {

                        }

                        @Override
                        public void onShown(Layer layer) {
                            bgMusicPlayer.pauseAudio();
                        }
                    });

                    // Tapping the video toggles the controller: GONE becomes VISIBLE, and any
                    // other state, including INVISIBLE, becomes GONE.
                    vvNewPlayerGuide.setOnClickListener(v -> {
                        int visibility = mpcvNewPlayerGuide.getVisibility();
                        mpcvNewPlayerGuide.setVisibility(visibility == View.GONE ? View.VISIBLE : View.GONE);
                    });
                });
        // Shown before returning, so the caller always receives a layer that is already on screen.
        layer.show();
        return layer;
    }

    /**
     * 团拼房间复制分享
     */
    public static void groupBookingCopyShare(Context context, GroupBookingDetailEntity entity) {
        // A null entity shows nothing.
        if (entity == null) return;
        AnyLayer.dialog(context)
                .contentView(R.layout.dialog_copy_group_booking_room)
                .backgroundDimDefault()
                .gravity(Gravity.BOTTOM)
                .bindData(layer -> {
                    StyleTextView stvShareContent = layer.getView(R.id.stv_share_content);
                    TextView tvGotoWx = layer.getView(R.id.tv_goto_wx);
                    if (stvShareContent == null || tvGotoWx == null) return;

                    stvShareContent.setText(entity.getShareCodeText());
                    // The share code and share URL are passed to setStyle with the orange colour,
                    // 14 and bold, for those substrings inside the share text.
                    ArrayList<String> changeList = new ArrayList<>();
                    changeList.add(entity.getShareCode());
                    changeList.add(entity.getShareCodeUrl());
                    stvShareContent.setStyle(changeList, ContextCompat.getColor(context, R.color.cxm_text_color_orange), 14, Typeface.BOLD);
                    // The dialog is dismissed before the share text is handed to ShareUtil.
                    tvGotoWx.setOnClickListener(v -> {
                        layer.dismiss();
                        ShareUtil.shareText(entity.getShareCodeText());
                    });
                })
                .show();
    }

    public static void showFlipCard(Context context) {
        // The request runs first; the dialog is built or reshown only from its success callback.
        ApiHttpUtil.getFlipCardInfo(new ApiHttpUtil.Callback<FlipCardInfoBean>() {
            @Override
            public void onSuccess(final FlipCardInfoBean data) {
                if (data == null) {
                    return;
                }
                // Only one flip card layer is kept under the "FlipCard" key. A later call reuses
                // it, unless its screen has finished, and only reshows it if hidden, so its bound
                // data is not refreshed from the new response.
                PopAnyLayer cached = PopAnyLayer.getPopAnyLayer("FlipCard");
                PopAnyLayer flipCard = PopAnyLayer.build(context, "FlipCard");
                // Identity with the cached instance tells a newly built layer, which still needs
                // its content view, dim amount and binding, from a reused one.
                if (flipCard != cached) {
                    flipCard.contentView(R.layout.dialog_flip_card)
                            .backgroundDimAmount(0.8F)
                            .gravity(Gravity.CENTER)
                            .bindData(layer -> {
                                bindFlipCardData(data, layer, context);
                            });
                    flipCard.show();
                } else if (!flipCard.isShown()) {
                    flipCard.show();
                }
            }
        });
    }

    // 绑定翻牌数据
    private static void bindFlipCardData(final FlipCardInfoBean data, final Layer layer, final Context context) {
        // Fills the count text, the card faces and the prize names, then wires the layout's
        // listener. The loop indexes tvAwardName by card position, so there can be at most three
        // cards, and the prize bitmap and name lists must be at least as long as the card list.
        ImageView ivClose = layer.getView(R.id.iv_close);
        final FlipCardAnimLayout fcalyAward = layer.getView(R.id.fcaly_award);
        TextView tvAwardName1 = layer.getView(R.id.tv_award_name1);
        TextView tvAwardName2 = layer.getView(R.id.tv_award_name2);
        TextView tvAwardName3 = layer.getView(R.id.tv_award_name3);
        final StyleTextView stvFlipCard = layer.getView(R.id.stv_flip_card);
        TextView tvRule = layer.getView(R.id.tv_rule);
        ImageView ivPrizeReceive = layer.getView(R.id.iv_prize_receive);
        final ConstraintLayout clyPrizePop = layer.getView(R.id.cly_prize_pop);
        final TextView tvPrizeName = layer.getView(R.id.tv_prize_name);
        final TextView[] tvAwardName = {tvAwardName1, tvAwardName2, tvAwardName3};
        // 次数
        if (data.getSurplusCardNum() == 0) {
            if (data.getAgainBoxNum() > 0) {
                stvFlipCard.setStvText(String.valueOf(data.getAgainBoxNum()));
            } else {
                stvFlipCard.setText("已获得所有奖品");
            }
        } else {
            stvFlipCard.setFormatText("当前剩余次数: %s", data.getSurplusCardNum());
        }

        // Close dismisses the layer, the receive button closes the award pop, and the rule button
        // opens the brand rule text in showActivityRuleString.
        ivClose.setOnClickListener(v -> layer.dismiss());
        ivPrizeReceive.setOnClickListener(v -> fcalyAward.closeAwardPop());
        tvRule.setOnClickListener(v -> showActivityRuleString(context, data.getBrandRule()));
        // Indices of cards that were opened before this dialog; used by showBackContent and by
        // endShowContentAnim to keep those names visible.
        ArrayList<Integer> alreadyFlipList = new ArrayList<>();
        // 卡牌
        fcalyAward.clearCard();

        // Each card gets the default and selected drawables plus its prize bitmap, and every prize
        // name is set first. For cards with open flags [false, true, false], card 1 is shown face
        // up and the list becomes [1].
        for (int i = 0; i < data.getListMhPokerCard().size(); i++) {
            Bitmap bitmap = data.getPrizeBmpList().get(i);
            String name = data.getPrizeNameList().get(i);
            fcalyAward.addCard(R.drawable.icon_flip_card_def, R.drawable.icon_flip_card_sel, bitmap, 30, 500);
            tvAwardName[i].setText(name);
            if (data.getListMhPokerCard().get(i).isOpenCard()) { // 当前位置的卡牌是否翻过
                fcalyAward.setAlreadyFlip(i, bitmap);
                alreadyFlipList.add(i);
            }
        }

        // The layout receives the remaining flips; when none are left, its click callback gets
        // index -1, which the handler below treats as no draws.
        fcalyAward.setFlipCardCount(data.getSurplusCardNum());

        // During this reveal all prize names set above are visible; endShowContentAnim then blanks
        // the ones whose index is not in the list.
        fcalyAward.showBackContent(1000, 500, alreadyFlipList);
        fcalyAward.setOnFlipCardListener(new FlipCardAnimLayout.OnFlipCardListener() {
            /**
             * 点击卡牌时请求翻牌奖品
             * @param index 当前点击的物体位置
             */
            @Override
            public void onItemClick(final View view, int index) {
                // Index -1 shows the no-draws toast; any other index requests the award for this
                // activity and card.
                if (index != -1) {
                    ApiHttpUtil.getFlipCardAward(data.getActivityId(), index, new ApiHttpUtil.Callback<GetFlipCardAwardBean>() {
                        @Override
                        public void onSuccess(GetFlipCardAwardBean data) {
                            // 箱子奖品动画
                            fcalyAward.setAward(data.getBmpPrize());
                            // The response travels in the pop view's tag to startPopLayoutAnim,
                            // which receives the same view through getPopLayout.
                            clyPrizePop.setTag(data);
                        }
                    });
                } else {
                    ToastUtils.showShort("当前无抽奖次数");
                }
            }

            /**
             * @return 弹窗内容
             */
            @Override
            public View getPopLayout() {
                return clyPrizePop; //设置奖品PopLayout
            }

            /**
             * 奖品更改内容
             */
            @Override
            public void startPopLayoutAnim(View popLayout, int position) {
                // If the tag is not an award response yet, the prize texts are left as they were.
                Object tag = popLayout.getTag();
                if (tag instanceof GetFlipCardAwardBean) {
                    GetFlipCardAwardBean data = (GetFlipCardAwardBean) tag;
                    tvPrizeName.setText(data.getPrizeName());
                    // The card position indexes the three-element name array, and the name is made
                    // visible again after endShowContentAnim hid it.
                    tvAwardName[position].setText(data.getPrizeName());
                    tvAwardName[position].setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void endPopLayoutAnim(View popLayout, int position) {
                // After the pop closes, the info is fetched again only to refresh the count text;
                // cards and names are not rebuilt.
                ApiHttpUtil.getFlipCardInfo(new ApiHttpUtil.Callback<FlipCardInfoBean>() {
                    @Override
                    public void onSuccess(FlipCardInfoBean data) {
                        if (data.getSurplusCardNum() == 0) {
                            if (data.getAgainBoxNum() > 0) {
                                stvFlipCard.setStvText(String.valueOf(data.getAgainBoxNum()));
                            } else {
                                stvFlipCard.setText("已获得所有奖品");
                            }
                        } else {
                            stvFlipCard.setFormatText("当前剩余次数: %s", data.getSurplusCardNum());
                        }
                    }
                });
            }

            /**
             * 结束显示后, 隐藏未翻开卡片的奖品名
             */
            @Override
            public void endShowContentAnim(View popLayout) {
                // Cards opened earlier keep their names; all others are cleared and made
                // invisible, which keeps their space in the layout.
                for (int i = 0; i < tvAwardName.length; i++) {
                    TextView textView = tvAwardName[i];
                    if (!alreadyFlipList.contains(i)) {
                        textView.setText("");
                        textView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

    }

    /**
     * 显示文案
     */
    public static void showActivityRuleString(Context context, String content) {
        // Shows read-only rule text that can scroll vertically inside its view; the button
        // dismisses it.
        AnyLayer.dialog(context)
                .contentView(R.layout.dialog_activity_rule_string)
                .backgroundDimDefault()
                .gravity(Gravity.CENTER)
                .bindData(layer -> {
                    TextView tvRuleContent = layer.getView(R.id.tv_rule_content);
                    SelectorButton selbtnIKnow = layer.getView(R.id.selbtn_i_know);
                    tvRuleContent.setText(content);
                    selbtnIKnow.setOnClickListener(v -> layer.dismiss());
                    tvRuleContent.setVerticalScrollBarEnabled(true);
                    tvRuleContent.setMovementMethod(ScrollingMovementMethod.getInstance());
                })
                .show();
    }

    /**
     * 播放动画
     *
     * @param context  context
     * @param fileType 动画类型
     */
    public static void showSvga(Context context, int fileType) {
        // Back and outside touches do not close this dialog; it closes when the animation is
        // tapped or when it finishes.
        AnyLayer.dialog(context)
                .backgroundDimDefault()
                .contentView(R.layout.dialog_red_rain)
                .gravity(Gravity.CENTER)
                .avoidStatusBar(false)
                .cancelableOnClickKeyBack(false)
                .cancelableOnTouchOutside(false)
                .bindData(layer -> {
                    SVGAImageView svgaivRedRain = layer.getView(R.id.svgaiv_red_rain);
                    if (svgaivRedRain == null) return;
                    svgaivRedRain.setOnClickListener(v -> {
                        layer.dismiss();
                    });

                    // A new parser is created for each call.
                    SVGAParser parser = new SVGAParser(context);
                    try {
                        // The callback is set before decoding starts so that the finish event from
                        // the later startAnimation reaches it.
                        svgaivRedRain.setCallback(new SVGACallback() {
                            @Override
                            public void onPause() {

                            }

                            @Override
                            public void onFinished() {
                                // On finish the layer is dismissed, the animation stopped with
                                // true, and the callback cleared so no further events reach this
                                // dismissed layer.
                                layer.dismiss();
                                svgaivRedRain.stopAnimation(true);
                                svgaivRedRain.setCallback(null);
                            }

                            @Override
                            public void onRepeat() {

                            }

                            @Override
                            public void onStep(int i, double v) {

                            }
                        });
                        // 从资源表取出动画文件路径并读取
                        String resource = AppResourceUtil.getInstance().resourceMap.get(fileType);
                        // The path and whether the file exists are written to standard error.
                        System.err.println(resource);
                        File file = new File(resource);
                        System.err.println(file.exists());
                        // Uri.parse(...).getPath() yields the file path whether the resource is
                        // stored as a file URI or a plain path. A missing map entry or a missing
                        // file throws and is caught below. The dialog then stays on screen with no
                        // animation until the view is tapped.
                        FileInputStream fis = new FileInputStream(Uri.parse(resource).getPath());
                        // The resource string is also passed to the parser as the decode key; a
                        // successful decode sets the entity and starts playback.
                        parser.decodeFromInputStream(fis, resource, new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(SVGAVideoEntity videoItem) {
                                svgaivRedRain.setVideoItem(videoItem);
                                svgaivRedRain.startAnimation();
                            }

                            @Override
                            public void onError() {

                            }
                        }, true, null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                .show();
    }


    /**
     * 通用的单提示框,显示文案
     *
     * @param listener 消失监听
     */
    public static void showCommonSingle(Context context, String title, String content, String btnText, final Layer.OnDismissListener listener) {
        // Title, content and button text come straight from the arguments, and the button only
        // dismisses. Both dismiss phases are forwarded to the caller's listener, which may be
        // null.
        AnyLayer.dialog(context)
                .contentView(R.layout.dialog_common_single)
                .backgroundDimDefault()
                .gravity(Gravity.CENTER)
                .bindData(layer -> {
                    TextView tvTitle = layer.getView(R.id.tv_title);
                    TextView tvContent = layer.getView(R.id.tv_content);
                    TextView tvIKnow = layer.getView(R.id.tv_i_know);
                    tvTitle.setText(title);
                    tvContent.setText(content);
                    tvIKnow.setText(btnText);
                    tvIKnow.setOnClickListener(v -> layer.dismiss());
                })
                .onDismissListener(new Layer.OnDismissListener() {
                    @Override
                    public void onDismissing(Layer layer) {
                        if (listener != null) {
                            listener.onDismissing(layer);
                        }
                    }

                    @Override
                    public void onDismissed(Layer layer) {
                        if (listener != null) {
                            listener.onDismissed(layer);
                        }
                    }
                })
                .show();
    }
}
