/*
 * Drives a blind-box opening screen: it loads the box's goods into a long shuffled list for the
 * view to scroll, counts down six ticks, sends the open request and turns each server result into
 * a sequence of AnyLayer dialogs. getBoxList has to run first, because it stores the activity, box
 * id, order id and multi-open flag that every later request and dialog reads. A first open goes
 * through postOpenCxmBox into openBoxData. Once the user picks a card, isCong is set, the next
 * open calls repeatOpenBox2to1, and later results come from openRepeatData, whose before or after
 * side is sent by againOpenBox. openBox and repeatOpenBox2to1 ask the view to stop on a chosen
 * good, stopScroll() opens the matching dialog, and in multi mode showMoreShowGoods advances
 * position and restarts scrolling up to the last good; failed requests set error and offer a retry
 * through showErrorDialog.
 */
package com.telvito.qyyz.presenter;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telvito.activity.MainNewActivity;
import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.app.Navigator;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.CxmOpenBoxContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.CardBoxIdEntity;
import com.telvito.qyyz.entity.CxmOpenBoxData;
import com.telvito.qyyz.entity.CxmOpenBoxEntity;
import com.telvito.qyyz.entity.CxmRepeatGoodsEntity;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.entity.response.GiftEntity;
import com.telvito.qyyz.ui.adapter.CxmOpenBoxMoreSelectAdapter;
import com.telvito.qyyz.ui.adapter.CxmOpenBoxSelectAdapter;
import com.telvito.qyyz.utils.Util;
import com.telvito.qyyz.widget.openBoxView.OpenBoxFiveView;
import com.telvito.qyyz.widget.openBoxView.OpenBoxMoreView;
import com.telvito.qyyz.widget.openBoxView.OpenBoxNineView;
import com.telvito.qyyz.widget.openBoxView.OpenBoxThreeView;
import com.telvito.qyyz.widget.openBoxView.OpenBoxTowView;
import com.telvito.util.ScreenUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;
import per.goweii.anylayer.dialog.DialogLayer;

/**
 * Holds all state for one opening session in plain fields, so a single instance is expected to
 * serve one screen. Most callbacks check mView for null before using it, but several dialog paths
 * use mView and activity directly.
 */
public class CxmOpenBoxPresenter extends BasePresenter<CxmOpenBoxContract.View> implements CxmOpenBoxContract.Presenter {

    /**
     * Result of the first open request (postOpenCxmBox); in multi mode its goods list is walked by
     * position, and repeatOpenBox2to1 reads its goods and cards.
     */
    public CxmOpenBoxEntity openBoxData;
    /**
     * The launch data passed to getBoxList; only isGroup is read later, to pick the group dialog
     * in showSingleDialog.
     */
    CxmOpenBoxData mBoxData;
    /**
     * Filled by getCardBoxId with the entry whose card type is 1; stays null for group boxes,
     * because getBoxList skips that request.
     */
    CardBoxIdEntity cong;//鬼卡
    /**
     * Filled by getCardBoxId with any entry whose card type is not 1; if several such entries
     * arrive, the last one wins.
     */
    CardBoxIdEntity wan;//玩法卡

    Activity activity;
    public String mOrderId;
    public int mBoxId;
    boolean mIsMore;
    /**
     * Indexed by the remaining countdown value l in starTime, so with count = 6 it reads indexes 5
     * down to 0.
     */
    List<Integer> listImage = Arrays.asList(R.drawable.icon_number0, R.drawable.icon_number1, R.drawable.icon_number2, R.drawable.icon_number3, R.drawable.icon_number4, R.drawable.icon_number5, R.drawable.icon_number6, R.drawable.icon_number7, R.drawable.icon_number8, R.drawable.icon_number9);

    /**
     * Subscription of the running countdown, kept so stopTime can dispose of it before a new
     * countdown starts or when an open begins.
     */
    Disposable ds = null;
    /**
     * Flattened, repeated and shuffled goods handed to the view by getBoxList.
     */
    public List<GiftEntity.GoodsVosBean> mData = new ArrayList<>();
    /**
     * Selects which card repeatOpenBox2to1 uses: true sends wan's id, false sends cong's id.
     */
    boolean isWan = false;

    /**
     * Becomes true once the user chooses a card in a result dialog; from then on openBox,
     * stopScroll and the multi-goods dialogs read openRepeatData instead of openBoxData.
     */
    boolean isCong;
    /**
     * Last before/after choice passed to againOpenBox: 1 uses the before side, 2 the after side.
     * getView reads it to pick the list, and the retry in showErrorDialog sends it again.
     */
    int type = 2;//默认玩法卡
    /**
     * Set when an open or select request fails and cleared when one succeeds; while it is true,
     * stopScroll() shows nothing.
     */
    boolean error = false;

    /**
     * Result of repeatOpenBox2to1; its before and after lists are the two options the 2-to-1
     * dialogs offer.
     */
    CxmRepeatGoodsEntity openRepeatData;

    /**
     * Number of countdown ticks taken in starTime; ticks 0..5 map to remaining values 5..0.
     */
    long count = 6;
    /**
     * Index of the good shown next in multi mode. It is reset to 0 when a repeat result arrives
     * and increased after each good dialog closes.
     */
    int position = 0;
    /**
     * Delay in milliseconds before the auto-dismissed dialogs close.
     */
    private long time = 1000;
    /**
     * Time of the last accepted openBox call; openBox ignores any call made within 1000 ms of it.
     */
    long openBoxTime = 0;//防止开箱多次请求时间间隔
    /**
     * Time of the last accepted againOpenBox call, used for the same 1000 ms guard.
     */
    long againOpenBoxTime = 0;//选择回收还是入库时间间隔


    /**
     * Records the isWan argument of the last repeatOpenBox2to1 call.
     */
    boolean playIsWan = false;//玩法卡还是鬼卡
    /**
     * 滚动音乐
     */
    MediaPlayer ticklow = null, ticklong = null;

    /**
     * Injected empty; nothing is usable until getBoxList has stored the activity and ids.
     */
    @Inject
    public CxmOpenBoxPresenter() {

    }


    /**
     * Stores the session data, fetches the card ids for non-group boxes, then loads the box's
     * goods for the scrolling list. The card request reads mBoxId, so the assignments above must
     * come first.
     */
    @Override
    public void getBoxList(CxmOpenBoxData mDatas, Activity activity) {
        this.activity = activity;
        this.mIsMore = mDatas.isMore;
        this.mBoxId = Integer.parseInt(mDatas.boxId);

        // Concatenating with "" turns the order id into a String; a null orderId becomes the text
        // "null".
        this.mOrderId = mDatas.orderId + "";

        this.mBoxData = mDatas;

        // The isMore flag is sent so the server can return cards for multi or single opening.
        if (!mDatas.isGroup) getCardBoxId(mIsMore);

        // The box id is parsed again here; a non-numeric boxId would already have thrown at the
        // assignment above.
        dataManager.getBoxList(Integer.parseInt(mDatas.boxId))
                .compose(mView.bindToLife())
                .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .map(new Function<List<GiftEntity>, List<GiftEntity.GoodsVosBean>>() {
                    @Override
                    public List<GiftEntity.GoodsVosBean> apply(List<GiftEntity> bans) throws Exception {
                        // giftEntities collects each distinct good once; datas receives the
                        // repeated copies.
                        ArrayList<GiftEntity.GoodsVosBean> giftEntities = new ArrayList<>();
                        ArrayList<GiftEntity.GoodsVosBean> datas = new ArrayList<>();
                        for (int b = 0; b < bans.size(); b++) {
                            GiftEntity giftEntity = bans.get(b);
                            List<GiftEntity.GoodsVosBean> goodsVos = giftEntity.getGoodsVos();
                            // Copies the parent entry's prize rank and icon onto each good, so the
                            // list items carry them after flattening.
                            for (GiftEntity.GoodsVosBean as : goodsVos) {
                                as.setPrizeRank(giftEntity.getPrizeRank());
                                as.setPrizeRankIcon(giftEntity.getPrizeRankIcon());
                            }
                            giftEntities.addAll(goodsVos);
                        }
                        // Fewer distinct goods means more copies, which keeps the scrolling list
                        // long: 3 goods × 100 = 300 items, 12 goods × 50 = 600, 25 goods × 40 =
                        // 1000. An empty result still yields an empty list.
                        int number;
                        if (giftEntities.size() < 5) {
                            number = 100;
                        } else if (giftEntities.size() < 10) {
                            number = 60;
                        } else if (giftEntities.size() < 20) {
                            number = 50;
                        } else {
                            number = 40;
                        }
                        for (int i = 0; i < number; i++) {
                            datas.addAll(giftEntities);
                        }
                        // Shuffling mixes the copies, so neighbouring items are not the same good
                        // repeated in order.
                        Collections.shuffle(datas);
                        return datas;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<List<GiftEntity.GoodsVosBean>>() {
                    @Override
                    protected void onSuccess(List<GiftEntity.GoodsVosBean> data) {
                        if (mView == null) return;
                        mData = data;
                        mView.showListData(mData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView == null) return;
                        // Any load failure, including an empty or failed response, is shown as the
                        // box having no linked goods.
                        mView.onError("当前盲盒无关联商品");
                    }
                });

    }

    /**
     * Requests the card ids for mBoxId and sorts each returned card into cong or wan by card type.
     * A null list leaves both fields unchanged, and the result dialogs then disable the card
     * buttons.
     */
    @Override
    public void getCardBoxId(boolean moreOpen) {
        Map<String, String> map = getMap();
        map.put("boxId", String.valueOf(mBoxId));
        map.put("isMultiOpen", String.valueOf(moreOpen));
        addObservable(dataManager.getCardBoxId(map), new DefaultObserver<List<CardBoxIdEntity>>() {

            @Override
            protected void onSuccess(List<CardBoxIdEntity> data) {
                if (data == null) return;
                for (CardBoxIdEntity d : data) {
                    if (d.getCardType() == 1) {
                        cong = d;
                    } else {
                        wan = d;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (activity == null) return;
                // Without card ids the screen cannot continue, so a failure closes the activity.
                activity.finish();
            }

        });
    }

    /**
     * Passes the box's CaseEntity and the caller's cont value straight to the view.
     */
    @Override
    public void getTargetBox(int cont) {
        addObservable(dataManager.getTargetBox(mBoxId), new DefaultObserver<CaseEntity>() {
            @Override
            protected void onSuccess(CaseEntity data) {
                if (mView == null) return;
                mView.loadTargetBox(data, cont);
            }
        });
    }

    /**
     * Restarts the countdown: any previous one is disposed first, then one tick per second with
     * the first tick emitted at once.
     */
    @Override
    public void starTime() {
        stopTime();
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(count)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Long>() {

                    @Override
                    protected void onSuccess(Long data) {
                        // Remaining value: tick 0 gives 6 - 1 - 0 = 5, and tick 5 gives 0, which
                        // triggers the open.
                        int l = (int) (count - 1 - data);

                        if (l < 1) {
                            stopTime();
                            // On the last tick the countdown is disposed and openBox runs before
                            // the final image is set, so listImage.get(0) is still shown
                            // afterwards.
                            if (mView != null) openBox();
                        }
                        if (mView == null) return;
                        mView.setImage(listImage.get(l));
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        ds = d;
                    }
                });
    }

    @Override
    public void stopTime() {
        if (ds != null && !ds.isDisposed())
            ds.dispose();
    }

    /**
     * Starts or continues an open, rejecting calls within 1000 ms of the last accepted one. With a
     * card chosen it uses the repeat result or requests it; otherwise it stops on the next good
     * already held in multi mode, or sends the open request. The view is asked to stop on a good,
     * and stopScroll() then shows the result.
     */
    @Override
    public void openBox() {

        long l = System.currentTimeMillis();
        if ((l - openBoxTime) < 1000) return;
        openBoxTime = l;
        Map<String, Object> map = new HashMap<>();

        if (isCong) {
            //选择鬼卡
            if (mIsMore && openRepeatData != null) {
                // In multi mode the repeat result is fetched once, and later calls just stop on
                // the after-list good at position.
                mView.stopScroll(openRepeatData.getAfter().getGoodsList().get(position));
            } else {
                repeatOpenBox2to1(isWan);
            }
        } else {
            //抽卖 玩法卡
            if (mIsMore && openBoxData != null) {
                // Returns early, so this path leaves the countdown running instead of reaching
                // stopTime below.
                mView.stopScroll(openBoxData.getGoodsList().get(position));
                return;
            } else {
                // Multi mode opens against the existing order with cards requested; single mode
                // opens by box id alone.
                if (mIsMore) {
                    map.put("orderId", mOrderId);
                    map.put("isOpenCard", true);
                } else {
                    map.put("boxId", (mBoxId + ""));
                }
            }

            addObservable(dataManager.postOpenCxmBox(map, mIsMore), new DefaultObserver<CxmOpenBoxEntity>(mView, 1) {

                @Override
                protected void onSuccess(CxmOpenBoxEntity data) {
                    error = false;
                    openBoxData = data;
                    List<CxmOpenBoxEntity.GoodsListDTO> goodsList = data.getGoodsList();
                    // The view stops on the first returned good; an empty goods list is reported
                    // as a data error.
                    if (goodsList.size() > 0) {
                        mView.stopScroll(goodsList.get(0));
                    } else {
                        mView.onError("数据错误");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    error = true;
                    // Type 0 tells the retry button to restart scrolling, which leads back to
                    // openBox.
                    showErrorDialog(0);
                }
            });
        }
        // Stops the countdown so its last tick does not call openBox again.
        stopTime();
    }

    /**
     * Sends the user's before/after choice (1 or 2) for the order of the first before-side good
     * and then shows the final result. Requires openRepeatData, so it can only follow a successful
     * repeatOpenBox2to1. The chosen type is stored before the request, so a retry from the error
     * dialog resends it.
     */
    @Override
    public void againOpenBox(int type) {
        long l = System.currentTimeMillis();
        if ((l - againOpenBoxTime) < 1000) return;
        againOpenBoxTime = l;
        this.type = type;
        Map<String, String> map = getMap();
        CxmOpenBoxEntity.GoodsListDTO dto = openRepeatData.getBefore().getGoodsList().get(0);
        map.put("orderId", dto.getOrderId());
        map.put("times", type + "");
        addObservable(dataManager.postSelectRepeat2to1(map), new DefaultObserver<String>(mView, 1) {

            @Override
            protected void onSuccess(String data) {
                error = false;
                // Multi mode goes straight to the summary dialog; single mode shows the good and
                // card count of the chosen side.
                if (mIsMore) {
                    showMoreGoodsDialog();
                } else {
                    CxmOpenBoxEntity.GoodsListDTO dto;
                    int size;
                    if (type == 1) {
                        //回收
                        CxmRepeatGoodsEntity.BeforeDTO before = openRepeatData.getBefore();
                        List<CxmOpenBoxEntity.GoodsListDTO> goodsList = before.getGoodsList();
                        dto = goodsList.get(0);
                        List<CxmOpenBoxEntity.CardListDTO> cardList = before.getCardList();
                        size = cardList.size();
                    } else {
                        //入仓
                        CxmRepeatGoodsEntity.AfterDTO before = openRepeatData.getAfter();
                        List<CxmOpenBoxEntity.GoodsListDTO> goodsList = before.getGoodsList();
                        dto = goodsList.get(0);
                        List<CxmOpenBoxEntity.CardListDTO> cardList = before.getCardList();
                        size = cardList.size();
                    }
                    showSingleDialogTow(dto, size);

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                error = true;
                // Type 1 makes the retry button resend againOpenBox with the stored type.
                showErrorDialog(1);
            }
        });
    }

    /**
     * Asks the server to trade the first result for a new draw using the chosen card. It returns
     * quietly if that card or openBoxData is missing.
     */
    @Override
    public void repeatOpenBox2to1(boolean isWan) {
        this.playIsWan = isWan;
        HashMap<String, Object> map = new HashMap<>();
        if (isWan && this.wan == null) return;
        if (!isWan && this.cong == null) return;
        ArrayList<Integer> goodsList = new ArrayList<>();
        if (openBoxData == null) return;
        List<CxmOpenBoxEntity.GoodsListDTO> goodsList1 = openBoxData.getGoodsList();
        for (CxmOpenBoxEntity.GoodsListDTO d : goodsList1) {
            // Skips entries whose index is 1 (getView appends such entries as card markers) and
            // entries without a goods id; the remaining ids are parsed as integers.
            if (!(d.getIndex() == 1) && !TextUtils.isEmpty(d.getGoodsId()))
                goodsList.add(Integer.parseInt(d.getGoodsId()));
        }
        map.put("boxId", mBoxId);
        map.put("cardId", isWan ? wan.getCardId() : cong.getCardId());
        map.put("goodsIdList", goodsList);
        map.put("isMultiOpen", false);

        String mCardId = "";
        List<CxmOpenBoxEntity.CardListDTO> cardList = openBoxData.getCardList();

        // Keeps only the last card's id; with no cards mCardId stays empty and cancelCardId is
        // left out of the request.
        for (CxmOpenBoxEntity.CardListDTO c : cardList) {
            mCardId = c.getCardId() + "";
        }
        if (!TextUtils.isEmpty(mCardId)) {
            map.put("cancelCardId", mCardId);
        }

        addObservable(dataManager.postCxmRepeat2to1(map), new DefaultObserver<CxmRepeatGoodsEntity>(mView, 1) {

            @Override
            protected void onSuccess(CxmRepeatGoodsEntity data) {
                error = false;
                openRepeatData = data;
                CxmRepeatGoodsEntity.AfterDTO after = data.getAfter();
                List<CxmOpenBoxEntity.GoodsListDTO> goodsList1 = after.getGoodsList();
                // The repeat result starts a fresh walk through its after list, so position goes
                // back to 0.
                position = 0;
                //重新选择给商品
                mView.stopScroll(goodsList1.get(0));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                error = true;
                // Type 2 tells the retry button to restart scrolling, which leads back to openBox.
                showErrorDialog(2);
            }
        });
    }

    /**
     * Opens the dialog matching the current state once the view has stopped. It does nothing while
     * error is set. Single mode checks the first good and multi mode checks the good at position,
     * and a missing good is reported as an error. With a card chosen it shows the 2-to-1 choice;
     * otherwise it shows the single result dialog, or steps through the goods in multi mode.
     */
    @Override
    public void stopScroll() {
        if (error) return;
        CxmOpenBoxEntity.GoodsListDTO dto = null;
        int cardSize;
        //是否另一个回收
        if (isCong) {
            // With a card chosen, the check uses the before side of the repeat result, even though
            // the dialogs that follow show both sides.
            CxmRepeatGoodsEntity.BeforeDTO before = openRepeatData.getBefore();
            List<CxmOpenBoxEntity.GoodsListDTO> goodsList = before.getGoodsList();
            cardSize = before.getCardList().size();
            if (mIsMore) {
                dto = goodsList.get(position);
            } else {
                if (goodsList.size() > 0) dto = goodsList.get(0);
            }
        } else {

            List<CxmOpenBoxEntity.GoodsListDTO> goodsList = openBoxData.getGoodsList();
            cardSize = openBoxData.getCardList().size();
            if (mIsMore) {
                dto = goodsList.get(position);
            } else {
                dto = goodsList.get(0);
            }
        }
        if (dto == null) {
            mView.onError("商品数据错误");
            return;
        }
        if (isCong) {

            if (mIsMore) {
                showMoreShowGoods();
            } else {
                showSingle2to1();
            }
        } else {

            if (mIsMore) {
                //多个商品 一次一个展示
                showMoreShowGoods();
            } else {
                showSingleDialog(dto, cardSize);
            }
        }
    }

    /**
     * Shows one good from the current list at index position. Each good closes after time ms and
     * scrolling restarts for the next one. After the last good the method moves to the summary.
     * Example with 3 goods: positions 0 and 1 each close and advance, and at position 2 the
     * summary opens.
     */
    private void showMoreShowGoods() {
        ArrayList<GiftEntity.GoodsVosBean> datas = new ArrayList<>();
        int goodSize;
        CxmOpenBoxEntity.GoodsListDTO dto1;
        int size;
        List<CxmOpenBoxEntity.CardListDTO> cardList;
        if (isCong) {
            goodSize = openRepeatData.getAfter().getGoodsList().size();
            dto1 = openRepeatData.getAfter().getGoodsList().get(position);
            cardList = openRepeatData.getAfter().getCardList();
            size = cardList.size();
        } else {
            goodSize = openBoxData.getGoodsList().size();
            dto1 = openBoxData.getGoodsList().get(position);
            cardList = openBoxData.getCardList();
            size = cardList.size();
        }

        CxmOpenBoxEntity.GoodsListDTO finalDto = dto1;


        int finalGoodSize = goodSize;
        int finalSize = size;
        DialogLayer dialogLayer = (DialogLayer) AnyLayer.dialog(activity)
                .contentView(R.layout.dialog_single_goods_layout)
                .backgroundDimDefault()
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .gravity(Gravity.CENTER)
                .bindData(layer -> {
                    ImageView imageGoods = layer.getView(R.id.imageGoods);
                    ImageView imageWan = layer.getView(R.id.imageWan);
                    TextView tvGoodsName = layer.getView(R.id.tvGoodsName);
                    TextView tvPrice = layer.getView(com.xm.cxmkj.R.id.tvPrice);
                    TextView tvPrank = layer.getView(R.id.tvPrank);

                    // The card badge appears only on the last good and only when the result
                    // contains cards.
                    imageWan.setVisibility(
                            ((finalSize > 0 && position == (finalGoodSize - 1))
                            ) ? View.VISIBLE : View.GONE);

                    Glide.with(activity).load(finalDto.getIcon()).into(imageGoods);
                    tvGoodsName.setText(finalDto.getGoodsName());
                    tvPrice.setText(activity.getString(R.string.text_rmb, finalDto.getPriceCash() + ""));
                    tvPrank.setText(finalDto.getRankName());
                });
        dialogLayer.show();
        // On the last good with cards, the card overlay closes after time ms and the good dialog
        // after another time ms, so the summary appears about 2000 ms later. Without cards it
        // appears after 1000 ms.
        if (position == (goodSize - 1)) {
            if (cardList.size() > 0) {

                DialogLayer dialogLayers = AnyLayer.dialog(activity)
                        .contentView(R.layout.dialog_show_wan_bg)
                        .backgroundDimDefault()
                        .cancelableOnTouchOutside(false)
                        .cancelableOnClickKeyBack(false)
                        .gravity(Gravity.CENTER);
                dialogLayers.show();
                new Handler().postDelayed(() -> {
                    dialogLayers.dismiss();
                    new Handler().postDelayed(() -> {
                        dialogLayer.dismiss();
                        // With a card chosen the summary is the 2-to-1 choice; otherwise it is the
                        // full goods list.
                        if (isCong) {
                            showMore2to1();
                        } else showMoreGoodsDialog();
                    }, time);
                }, time);
            } else {
                new Handler().postDelayed(() -> {
                    dialogLayer.dismiss();
                    if (isCong) {
                        showMore2to1();
                    } else showMoreGoodsDialog();
                }, time);
            }
        } else {
            // Advancing position before restarting the scroll makes the next openBox and
            // stopScroll() use the next good.
            new Handler().postDelayed(() -> {
                dialogLayer.dismiss();
                position++;
                mView.starScroll();
            }, time);
        }
    }

    /**
     * Summary dialog of all goods. The left button opens the stock screen, the right button opens
     * the box detail, and each of these closes the activity; back goes to the view. The card
     * button shows only before a card has been chosen and only if wan was loaded.
     */
    private void showMoreGoodsDialog() {
        AnyLayer.dialog(activity)
                .contentView(R.layout.dialog_show_more_good_list)
                .backgroundDimDefault()
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .gravity(Gravity.CENTER)
                .bindData(new Layer.DataBinder() {
                    @Override
                    public void bindData(Layer layer) {
                        FrameLayout view = layer.getView(R.id.addView);
                        View imagePlayCong = layer.getView(R.id.imagePlayCong);
                        View bottomLayout = layer.getView(com.xm.cxmkj.R.id.bottomLayout);
                        View topLayout = layer.getView(R.id.topLayout);
                        layer.getView(R.id.imageLeft).setOnClickListener(v -> {
                            Navigator.openStock(CxmOpenBoxPresenter.this.activity, 0);
                            CxmOpenBoxPresenter.this.activity.finish();
                        });
                        layer.getView(R.id.imageRight).setOnClickListener(v -> {
                            Navigator.openBoxDetail2(CxmOpenBoxPresenter.this.activity, mBoxId);
                            CxmOpenBoxPresenter.this.activity.finish();
                        });
                        imagePlayCong.setOnClickListener(v -> {
                            // Always switches to the repeat flow with wan's card (isWan true) and
                            // restarts scrolling, so the next openBox calls
                            // repeatOpenBox2to1(true).
                            isCong = true;
                            isWan = true;
                            mView.starScroll();
                            layer.dismiss();
                        });
                        imagePlayCong.setVisibility((!isCong && wan != null) ? View.VISIBLE : View.GONE);
                        view.addView(getView(!isCong && wan != null, bottomLayout, topLayout));
                        layer.getView(com.xm.cxmkj.R.id.back).setOnClickListener(v -> {
                            if (mView == null) return;
                            mView.back();
                        });
                    }
                }).show();
    }

    /**
     * Picks the goods to display and builds a layout view sized to them. With a card chosen, type
     * 1 shows the before side and type 2 the after side; otherwise openBoxData is shown. When
     * cards exist an entry with index 1 is appended to the list the getter returned. Example: 4
     * goods plus cards gives 5 entries and OpenBoxFiveView.
     */
    private View getView(boolean isWan, View bottom, View top) {
        List<CxmOpenBoxEntity.GoodsListDTO> data = new ArrayList<>();
        if (isCong) {
            if (type == 1) {
                data = openRepeatData.getBefore().getGoodsList();

                if (openRepeatData.getBefore().getCardList().size() > 0) {
                    CxmOpenBoxEntity.GoodsListDTO dto = new CxmOpenBoxEntity.GoodsListDTO();
                    dto.setIndex(1);
                    data.add(dto);
                }
            } else {

                data = openRepeatData.getAfter().getGoodsList();

                if (openRepeatData.getAfter().getCardList().size() > 0) {
                    CxmOpenBoxEntity.GoodsListDTO dto = new CxmOpenBoxEntity.GoodsListDTO();
                    dto.setIndex(1);
                    data.add(dto);
                }
            }
        } else {
            data = openBoxData.getGoodsList();
            if (openBoxData.getCardList().size() > 0) {

                CxmOpenBoxEntity.GoodsListDTO dto = new CxmOpenBoxEntity.GoodsListDTO();
                dto.setIndex(1);
                data.add(dto);
            }
        }

        // Sizes 2, 3, 5 and 9 have fixed layouts; any other size, including 0, uses the general
        // view, which also receives the isWan parameter and the two layout views.
        switch (data.size()) {
            case 2:
                return new OpenBoxTowView(activity, data);
            case 3:
                return new OpenBoxThreeView(activity, data);
            case 5:
                return new OpenBoxFiveView(activity, data);
            case 9:
                return new OpenBoxNineView(activity, data);
            default:
                return new OpenBoxMoreView(activity, data, isWan, bottom, top);

        }
    }

    /**
     * 多个商品 2选1一次展示
     */
    private void showMore2to1() {
        // Shows the before and after lists side by side, with the after side selected first.
        // Tapping a list through its adapter callback selects that side, and enter sends 1 for
        // before or 2 for after to againOpenBox.
        AnyLayer.dialog(activity)
                .contentView(R.layout.dialog_more_2to1_layout)
                .backgroundDimDefault()
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .gravity(Gravity.CENTER)
                .bindData(layer -> {
                    View selectImage0 = layer.getView(R.id.selectImage0);
                    View selectImage1 = layer.getView(R.id.selectImage1);
                    View goosLayout0 = layer.getView(R.id.goodsLayout0);
                    View goosLayout1 = layer.getView(R.id.goodsLayout1);
                    RecyclerView rvlist0 = layer.getView(R.id.rvlist0);
                    RecyclerView rvlist1 = layer.getView(R.id.rvlist1);
                    ImageView imageWan0 = layer.getView(R.id.imageWan0);
                    ImageView imageWan1 = layer.getView(R.id.imageWan1);
                    int width = 0;
                    // Under 6 before-side goods each list is a single-row grid with one column per
                    // good; otherwise both scroll horizontally and the screen width value is
                    // passed to the adapters.
                    if (openRepeatData.getBefore().getGoodsList().size() < 6) {
                        rvlist0.setLayoutManager(new GridLayoutManager(activity, openRepeatData.getBefore().getGoodsList().size()));
                        rvlist1.setLayoutManager(new GridLayoutManager(activity, openRepeatData.getAfter().getGoodsList().size()));
                    } else {
                        rvlist0.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                        rvlist1.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                        width = ScreenUtil.getWidthDensity(App.getInstance());
                    }

                    goosLayout0.setSelected(false);
                    goosLayout1.setSelected(true);
                    selectImage0.setSelected(false);
                    selectImage1.setSelected(true);
                    rvlist0.setAdapter(new CxmOpenBoxMoreSelectAdapter(openRepeatData.getBefore().getGoodsList(), () -> {
                        goosLayout0.setSelected(true);
                        goosLayout1.setSelected(false);
                        selectImage0.setSelected(true);
                        selectImage1.setSelected(false);
                        return null;
                    }, width));
                    rvlist1.setAdapter(new CxmOpenBoxMoreSelectAdapter(openRepeatData.getAfter().getGoodsList(), () -> {
                        goosLayout0.setSelected(false);
                        goosLayout1.setSelected(true);
                        selectImage0.setSelected(false);
                        selectImage1.setSelected(true);
                        return null;
                    }, width));


                    imageWan0.setVisibility(openRepeatData.getBefore().getCardList().size() > 0 ? View.VISIBLE : View.GONE);
                    imageWan1.setVisibility(openRepeatData.getAfter().getCardList().size() > 0 ? View.VISIBLE : View.GONE);

                    layer.getView(com.xm.cxmkj.R.id.enter).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Ignores taps within 1000 ms of the previous one, on top of
                            // againOpenBox's own 1000 ms guard.
                            if (Util.isFastClick(1000)) return;
                            if (goosLayout0.isSelected()) {
                                againOpenBox(1);
                            } else {
                                againOpenBox(2);
                            }
                            layer.dismiss();

                        }
                    });


                })
                .show();

    }

    /**
     * 单个2选1弹窗
     */
    private void showSingle2to1() {
        // Single-good version of the 2-to-1 choice: both sides scroll horizontally, the after side
        // is selected first and tapping a side's layout selects it.
        AnyLayer.dialog(activity)
                .contentView(R.layout.dialog_single_2to1_layout)
                .backgroundDimDefault()
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .gravity(Gravity.CENTER)
                .bindData(layer -> {
                    View selectImage0 = layer.getView(R.id.selectImage0);
                    View selectImage1 = layer.getView(R.id.selectImage1);
                    View goosLayout0 = layer.getView(R.id.goodsLayout0);
                    View goosLayout1 = layer.getView(R.id.goodsLayout1);
                    RecyclerView rvlist0 = layer.getView(R.id.rvlist0);
                    RecyclerView rvlist1 = layer.getView(R.id.rvlist1);
                    ImageView imageWan0 = layer.getView(R.id.imageWan0);
                    ImageView imageWan1 = layer.getView(R.id.imageWan1);

                    rvlist0.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                    rvlist1.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

                    imageWan0.setVisibility(openRepeatData.getBefore().getCardList().size() > 0 ? View.VISIBLE : View.GONE);
                    imageWan1.setVisibility(openRepeatData.getAfter().getCardList().size() > 0 ? View.VISIBLE : View.GONE);

                    goosLayout0.setSelected(false);
                    goosLayout1.setSelected(true);
                    selectImage0.setSelected(false);
                    selectImage1.setSelected(true);

                    goosLayout0.setOnClickListener(v -> {
                        goosLayout0.setSelected(true);
                        goosLayout1.setSelected(false);
                        selectImage0.setSelected(true);
                        selectImage1.setSelected(false);
                    });
                    goosLayout1.setOnClickListener(v -> {
                        goosLayout0.setSelected(false);
                        goosLayout1.setSelected(true);
                        selectImage0.setSelected(false);
                        selectImage1.setSelected(true);
                    });
                    rvlist0.setAdapter(new CxmOpenBoxSelectAdapter(openRepeatData.getBefore().getGoodsList()));
                    rvlist1.setAdapter(new CxmOpenBoxSelectAdapter(openRepeatData.getAfter().getGoodsList()));

                    layer.getView(com.xm.cxmkj.R.id.enter).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (Util.isFastClick(1000)) return;
                            // The selection is read from the layout's selected state, so the side
                            // last tapped (or the after side by default) is sent.
                            if (goosLayout0.isSelected()) {
                                againOpenBox(1);
                            } else {
                                againOpenBox(2);
                            }
                            layer.dismiss();
                        }
                    });
                })
                .show();
    }

    /**
     * Final result dialog after a single 2-to-1 choice. Recovery opens the stock screen and again
     * opens the box detail, and each closes the activity. When cards exist, a card overlay covers
     * it for time ms.
     */
    private void showSingleDialogTow(CxmOpenBoxEntity.GoodsListDTO finalDto, int finalCardSize) {
        DialogLayer dialogLayer;
        dialogLayer = (DialogLayer) AnyLayer.dialog(activity)
                .contentView(R.layout.dialog_single_layout)
                .backgroundDimDefault()
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .gravity(Gravity.CENTER)
                .bindData(layer -> {
                    TextView tvPrank = layer.getView(R.id.tvPrank);
                    TextView tvGoodsName = layer.getView(R.id.tvGoodsName);
                    TextView tvGoodsPrice = layer.getView(R.id.tvGoodsPrice);
                    ImageView imageGoods = layer.getView(R.id.imageGoods);
                    ImageView imageWan = layer.getView(R.id.imageWan);
                    layer.getView(R.id.imageRecovery).setOnClickListener(v -> {
                        Navigator.openStock(activity, 0);
                        activity.finish();
                    });
                    layer.getView(R.id.imageAgain).setOnClickListener(v -> {
                        Navigator.openBoxDetail2(activity, mBoxId);
                        activity.finish();
                    });
                    imageWan.setVisibility(
                            finalCardSize > 0
                                    ? View.VISIBLE
                                    : View.GONE);

                    Glide.with(activity).load(finalDto.getIcon()).into(imageGoods);
                    tvPrank.setText(finalDto.getRankName());
                    tvGoodsName.setText(finalDto.getGoodsName());
                    tvGoodsPrice.setText(activity.getString(R.string.text_rmb, finalDto.getPriceCash()));
                });
        dialogLayer.show();
        if (finalCardSize > 0) {
            DialogLayer dialogLayer1 = AnyLayer.dialog(activity)
                    .contentView(R.layout.dialog_show_wan_bg)
                    .backgroundDimDefault()
                    .cancelableOnTouchOutside(false)
                    .cancelableOnClickKeyBack(false)
                    .gravity(Gravity.CENTER);
            dialogLayer1.show();
            new Handler().postDelayed(() -> {
                dialogLayer1.dismiss();
            }, time);
        }

    }

    /**
     * 弹出单个开卖结果
     *
     * @param finalDto
     * @param finalCardSize
     */
    private void showSingleDialog(CxmOpenBoxEntity.GoodsListDTO finalDto, int finalCardSize) {
        // Group boxes get a dialog whose recovery button opens the group booking info for mOrderId
        // and whose again button only closes the activity; no card buttons are offered there.
        DialogLayer dialogLayer;
        if (mBoxData.isGroup) {
            dialogLayer = (DialogLayer) AnyLayer.dialog(activity)
                    .contentView(R.layout.dialog_single_pk_layout)
                    .backgroundDimDefault()
                    .cancelableOnTouchOutside(false)
                    .cancelableOnClickKeyBack(false)
                    .gravity(Gravity.CENTER)
                    .bindData(layer -> {
                        TextView tvPrank = layer.getView(R.id.tvPrank);
                        TextView tvGoodsName = layer.getView(R.id.tvGoodsName);
                        TextView tvGoodsPrice = layer.getView(R.id.tvGoodsPrice);
                        ImageView imageGoods = layer.getView(R.id.imageGoods);
                        ImageView imageWan = layer.getView(R.id.imageWan);
                        layer.getView(R.id.imageRecovery).setOnClickListener(v -> {
                            Navigator.openGroupBookingInfo(activity, "",String.valueOf(mOrderId));
                            activity.finish();
                        });
                        layer.getView(R.id.imageAgain).setOnClickListener(v -> {
                            activity.finish();
                        });
                        imageWan.setVisibility(
                                finalCardSize > 0
                                        ? View.VISIBLE
                                        : View.GONE);

                        Glide.with(activity).load(finalDto.getIcon()).into(imageGoods);
                        tvPrank.setText(finalDto.getRankName());
                        tvGoodsName.setText(finalDto.getGoodsName());
                        tvGoodsPrice.setText(activity.getString(R.string.text_rmb, finalDto.getPriceCash()));
                    });
        }
        else{
            dialogLayer = (DialogLayer) AnyLayer.dialog(activity)
                    .contentView(R.layout.dialog_single_layout)
                    .backgroundDimDefault()
                    .cancelableOnTouchOutside(false)
                    .cancelableOnClickKeyBack(false)
                    .gravity(Gravity.CENTER)
                    .bindData(layer -> {
                        TextView tvPrank = layer.getView(R.id.tvPrank);
                        TextView tvGoodsName = layer.getView(R.id.tvGoodsName);
                        TextView tvGoodsPrice = layer.getView(R.id.tvGoodsPrice);
                        ImageView imageGoods = layer.getView(R.id.imageGoods);
                        ImageView imageWan = layer.getView(R.id.imageWan);
                        layer.getView(R.id.imageRecovery).setOnClickListener(v -> {
                            Navigator.openStock(activity, 0);
                            activity.finish();
                        });
                        layer.getView(R.id.imageAgain).setOnClickListener(v -> {
                            Navigator.openBoxDetail2(activity, mBoxId);
                            activity.finish();
                        });
                        View imagePlayWan = layer.getView(R.id.imagePlayWan);
                        View imagePlayCong = layer.getView(R.id.imagePlayCong);

                        // Each card button is enabled only when getCardBoxId returned that card
                        // type.
                        imagePlayWan.setSelected(wan != null);
                        imagePlayWan.setEnabled(wan != null);
                        imagePlayCong.setSelected(cong != null);
                        imagePlayCong.setEnabled(cong != null);
                        // Both buttons set isCong so the next openBox takes the repeat path; isWan
                        // decides whether wan's or cong's card id is sent.
                        imagePlayWan.setOnClickListener(v -> {
                            isCong = true;
                            isWan = true;
                            mView.starScroll();
                            layer.dismiss();
                        });
                        imagePlayCong.setOnClickListener(v -> {
                            isCong = true;
                            isWan = false;
                            mView.starScroll();
                            layer.dismiss();
                        });
                        imageWan.setVisibility(
                                finalCardSize > 0
                                        ? View.VISIBLE
                                        : View.GONE);

                        Glide.with(activity).load(finalDto.getIcon()).into(imageGoods);
                        tvPrank.setText(finalDto.getRankName());
                        tvGoodsName.setText(finalDto.getGoodsName());
                        tvGoodsPrice.setText(activity.getString(R.string.text_rmb, finalDto.getPriceCash()));
                    });
        }

        dialogLayer.show();
        // The card overlay sits on top of the result for time ms, then closes by itself while the
        // result dialog stays.
        if (finalCardSize > 0) {
            DialogLayer dialogLayer1 = AnyLayer.dialog(activity)
                    .contentView(R.layout.dialog_show_wan_bg)
                    .backgroundDimDefault()
                    .cancelableOnTouchOutside(false)
                    .cancelableOnClickKeyBack(false)
                    .gravity(Gravity.CENTER);
            dialogLayer1.show();
            new Handler().postDelayed(() -> {
                dialogLayer1.dismiss();
            }, time);
        }
    }

    /**
     * Stops the view's scroll and shows a retry dialog. type says which step failed: 0 and 2
     * restart scrolling, so openBox runs again, and 1 resends againOpenBox with the stored choice.
     * The lambda's type shadows the field, hence the qualified reference below.
     */
    public void showErrorDialog(int type) {
        if (mView != null) mView.stopScroll();
        DialogLayer show = (DialogLayer) AnyLayer.dialog(activity)
                .contentView(R.layout.dialog_openbox_error)
                .backgroundDimDefault()
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .gravity(Gravity.CENTER)
                .bindData(new Layer.DataBinder() {
                    @Override
                    public void bindData(Layer layer) {
                        layer.getView(R.id.agin).setOnClickListener(v -> {
                            // error stays true after a retry tap until a request succeeds, so
                            // stopScroll() ignores scroll stops until then.
                            error = true;
                            switch (type) {
                                case 0:
                                    mView.starScroll();
                                    break;
                                case 1:
                                    againOpenBox(CxmOpenBoxPresenter.this.type);
                                    break;
                                case 2:
                                    mView.starScroll();
                                    break;
                            }
                            layer.dismiss();
                        });
                        layer.getView(R.id.myStock).setOnClickListener(v -> {
                            // Lets the user leave for the main screen's stock mode instead of
                            // retrying.
                            Navigator.openMain(activity, MainNewActivity.MODE_STOCK);
                            layer.dismiss();
                        });
                    }
                });
        show.show();
    }

    /**
     * Each call releases the previous player and creates a new one in the field.
     * MediaPlayer.create returns null if the sound cannot be loaded, so that case is skipped.
     */
    public void tickLowStar() {
        if (ticklow != null) ticklow.release();
        ticklow = MediaPlayer.create(App.getInstance(), R.raw.tickslows1);
        if (ticklow != null) {
            ticklow.seekTo(0);
            ticklow.start();
        }
    }

    /**
     * Only stops playback; the player is released by the next tickLowStar call.
     */
    public void tickLowStop() {
        if (ticklow != null) ticklow.stop();
    }

    /**
     * Same pattern as tickLowStar, using the long sound and the ticklong field.
     */
    public void tickLongStar() {
        if (ticklong != null) ticklong.release();
        ticklong = MediaPlayer.create(App.getInstance(), R.raw.tickslongs);
        if (ticklong != null) {
            ticklong.seekTo(0);
            ticklong.start();
        }
    }

    /**
     * Only stops playback; the next tickLongStar call releases this player.
     */
    public void tickLongStop() {
        if (ticklong != null) ticklong.stop();
    }
}
