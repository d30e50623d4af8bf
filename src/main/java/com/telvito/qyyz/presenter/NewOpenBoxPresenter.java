/*
 * Drives a blind-box opening screen. It loads a box's goods and repeats and shuffles them for the
 * view. It opens the box on the server or, in demo mode, draws locally from a weighted pool, and
 * it handles redraws that spend a card, including a two-to-one choice shown in a dialog. Server
 * responses fill shared fields that later calls read: the current prize, the card id to cancel,
 * the owned cards and the two option lists. So getBoxList sets the mode openBox uses, getCardBoxId
 * must succeed before a card redraw, and repeatOpenBox2to1 must succeed before show2to1. Sound
 * effects use lazily created MediaPlayer objects, and a ten-second digit countdown and a
 * two-second timer run on RxJava intervals delivered on the main thread.
 */
package com.telvito.qyyz.presenter;

import android.app.Activity;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.telvito.qyyz.R;
import com.telvito.qyyz.SPManager;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.NewOpenBoxContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.CardBoxIdEntity;
import com.telvito.qyyz.entity.ChoiceRepeatGoodsVoEntity;
import com.telvito.qyyz.entity.OrderBoxEntity;
import com.telvito.qyyz.entity.SellGoodsEntity;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.entity.response.GiftEntity;
import com.telvito.qyyz.utils.ImageLoader;
import com.telvito.qyyz.utils.flow.LogUtils;
import com.telvito.qyyz.widget.SVGAImageViewS;
import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.Layer;

public class NewOpenBoxPresenter extends BasePresenter<NewOpenBoxContract.View> implements NewOpenBoxContract.Presenter {

    /**
     * Ten digit drawables in order, so index n shows digit n. starTime indexes this list with the
     * seconds left, from 9 down to 0, and detachView sets it to null.
     */
    List<Integer> listImage = Arrays.asList(R.drawable.icon_number0, R.drawable.icon_number1, R.drawable.icon_number2, R.drawable.icon_number3, R.drawable.icon_number4, R.drawable.icon_number5, R.drawable.icon_number6, R.drawable.icon_number7, R.drawable.icon_number8, R.drawable.icon_number9);

    /**
     * Set by getBoxList. When true, openBox draws from mDemos and sends no request.
     */
    boolean demo = false;
    /**
     * Weighted demo pool. Each good appears once per copy its prize rank gets in getBoxList, so a
     * good in a rank with 4 copies is four times as likely to be picked as one in a rank with 1.
     * Every demo getBoxList call adds entries, and nothing here removes them.
     */
    ArrayList<GiftEntity.GoodsVosBean> mDemos = new ArrayList<>();

    /**
     * Counts non-demo openBox attempts. The open error handlers retry while it is below 2, and
     * both success and the final failure reset it to 0.
     */
    private int mNumber = 0;

    /**
     * Card id taken from the second entry of the latest open or redraw response. Both redraw
     * requests send it as cancelCardId when it is not empty.
     */
    private String mCardId = "";

    /**
     * Prize from the latest open, redraw or two-to-one choice. Its goodsId is what a card redraw
     * in openBox sends.
     */
    OrderBoxEntity orderBoxEntity = null;

    /**
     * Filled by getCardBoxId: card type 1 goes to cardBoxIdCong and any other type to
     * cardBoxIdWan. openBox reports an error for redraw index 1 or 2 while the matching field is
     * null.
     */
    CardBoxIdEntity cardBoxIdWan = null;
    CardBoxIdEntity cardBoxIdCong = null;
    /**
     * Filled by repeatOpenBox2to1. show2to1 draws `after` on the left and `before` on the right,
     * and onDialogEnterClick reads the chosen side.
     */
    List<OrderBoxEntity> after = new ArrayList<>();
    List<OrderBoxEntity> before = new ArrayList<>();


    @Inject
    public NewOpenBoxPresenter() {
        super();
    }

    /**
     * 获取盒内商品
     *
     * @param id 盒子id
     */
    @Override
    public void getBoxList(String id, boolean demo) {
        // Stored before the request, so openBox uses this mode even if loading fails.
        this.demo = demo;
        // Integer.parseInt throws NumberFormatException for a non-numeric id before any request is
        // made.
        addObservable(dataManager.getBoxList(Integer.parseInt(id)),
                new DefaultObserver<List<GiftEntity>>(mView, 1) {
                    @Override
                    protected void onSuccess(List<GiftEntity> data) {
                        if (mView != null) {
                            ArrayList<GiftEntity.GoodsVosBean> giftEntities = new ArrayList<>();
                            ArrayList<GiftEntity.GoodsVosBean> datas = new ArrayList<>();
                            // Flattens every rank's goods into one list and stamps each good with
                            // its rank name.
                            for (int b = 0; b < data.size(); b++) {
                                GiftEntity giftEntity = data.get(b);
                                List<GiftEntity.GoodsVosBean> goodsVos = giftEntity.getGoodsVos();
                                for (GiftEntity.GoodsVosBean as : goodsVos) {
                                    as.setPrizeRank(giftEntity.getPrizeRank());
                                }
                                giftEntities.addAll(goodsVos);
                            }

                            // An empty response makes the loop above do nothing; the error is then
                            // shown and the view gets no list.
                            if (data.size() == 0) {
                                mView.onError("当前盲盒无关联商品");
                                return;
                            }
                            // Repeats the flattened list to make a long strip. Fewer than 5 goods
                            // gives 100 copies, fewer than 10 gives 50, fewer than 20 gives 30,
                            // and otherwise 10. For example, 3 goods become 300 entries and 12
                            // goods become 360.
                            int number = 0;
                            if (giftEntities.size() < 5) {
                                number = 100;
                            } else if (giftEntities.size() < 10) {
                                number = 50;
                            } else if (giftEntities.size() < 20) {
                                number = 30;
                            } else {
                                number = 10;
                            }
                            for (int i = 0; i < number; i++) {
                                datas.addAll(giftEntities);
                            }

                            if (demo) {
                                // Copies per rank depend on the stored DEMO_NUMBER, which defaults
                                // to 1000. When it is 1, 黄金 gets 1, 铂金 4, 钻石 3 and 星耀 0. Otherwise
                                // only 星耀 gets 2. Any rank not listed gets 0.
                                int anInt = SPUtils.getInstance().getInt("DEMO_NUMBER", 1000);

                                for (int b = 0; b < data.size(); b++) {
                                    int number2 = 0;
                                    String prizeRank = data.get(b).getPrizeRank();
                                    // A switch on a String throws NullPointerException if the rank
                                    // name is null.
                                    switch (prizeRank) {
                                        case "黄金":
                                            if (anInt == 1) {
                                                number2 = 1;
                                            }
                                            break;
                                        case "铂金":
                                            if (anInt == 1) {
                                                number2 = 4;
                                            }
                                            break;
                                        case "钻石":
                                            if (anInt == 1) {
                                                number2 = 3;
                                            }
                                            break;
                                        case "星耀":
                                            if (anInt == 1) {
                                                number2 = 0;
                                            } else {
                                                number2 = 2;
                                            }
                                            break;
                                    }
                                    // Each copy adds the same good objects again after setting
                                    // their rank icon and name, so the pool holds repeated
                                    // references.
                                    for (int s = 0; s < number2; s++) {
                                        GiftEntity g = data.get(b);
                                        List<GiftEntity.GoodsVosBean> goodsVos = data.get(b).getGoodsVos();
                                        for (GiftEntity.GoodsVosBean a : goodsVos) {
                                            a.setPrizeRankIcon(g.getPrizeRankIcon());
                                            a.setPrizeRank(g.getPrizeRank());
                                        }
                                        mDemos.addAll(goodsVos);
                                    }
                                }
                            }
                            // Only the view's strip is shuffled; mDemos needs no shuffle because
                            // openBox picks a random index.
                            Collections.shuffle(datas);
                            mView.loadBoxList(datas);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.onError("当前盲盒无关联商品");
                        }
                    }
                });
    }

    /**
     * 开盒
     *
     * @param id
     * @param orderId
     * @param isRePumping
     */
    @Override
    public void openBox(String id, String orderId, boolean isRePumping, int index) {
        if (demo) {
            OrderBoxEntity orderBoxEntity = new OrderBoxEntity();
            // Picks uniformly from the weighted pool, so a good's chance is proportional to its
            // copy count. An empty pool is reported as an error instead.
            if (mDemos.isEmpty()) {
                if (mView != null) {
                    mView.onError("当前盲盒无关联商品");
                }
                return;
            }
            GiftEntity.GoodsVosBean goodsVosBean = mDemos.get(new Random().nextInt(mDemos.size()));
            orderBoxEntity.setGoodsName(goodsVosBean.getName());
            orderBoxEntity.setIcon(goodsVosBean.getIcon());
            orderBoxEntity.setPriceCash(goodsVosBean.getPriceCash());
            orderBoxEntity.setRankIcon(goodsVosBean.getPrizeRankIcon());
            orderBoxEntity.setPrizeRank(goodsVosBean.getPrizeRank());
            // Card count 0 and an empty OrderBoxEntity stand for "no card" in the view call.
            mView.openBox(orderBoxEntity, 0, new OrderBoxEntity());
            SPManager.setDemoNumber();
            return;
        } else {
            // Counts this attempt. The first call makes it 1, and a failure retries once, making
            // it 2. A second failure resets it and reports the error, so there are at most two
            // requests.
            mNumber++;
        }
        // A redraw picks the card by index: 1 uses cardBoxIdCong and 2 uses cardBoxIdWan. It sends
        // mCardId and the current prize's goodsId. Any other index shows an error.
        if (isRePumping) {
            switch (index) {
                case 1:
                    // 重抽-聪克拉 2变1
                    if (cardBoxIdCong == null) {
                        if (mView != null) {
                            mView.onError("数据错误，请重开！");
                        }
                        return;
                    }
                    repeatOpenBox2to1(id, mCardId, cardBoxIdCong.getCardId(), orderBoxEntity.getGoodsId(), false);
                    break;
                case 2:
                    if (cardBoxIdWan == null) {
                        if (mView != null) {
                            mView.onError("数据错误，请重开！");
                        }
                        return;
                    }
                    // 重抽-万能卡 2变1
                    repeatOpenBox2to1(id, mCardId, cardBoxIdWan.getCardId(), orderBoxEntity.getGoodsId(), false);
                    break;
                default:
                    if (mView != null) {
                        mView.onError("数据错误，请重开！");
                    }
                    break;
            }
        } else {
            // 有订单
            if (!orderId.equals("-1")) {
                Map<String, String> map = getMap();
                map.put("orderId", orderId);
                // mView.bindToLife() is called directly here, so the view must be attached when
                // this runs.
                dataManager.openNewBoxByOrderId(map).compose(mView.bindToLife()).compose(RxUtil.transformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<List<OrderBoxEntity>>(mView) {
                    @Override
                    protected void onSuccess(List<OrderBoxEntity> data) {
                        mNumber = 0;
                        if (mView != null) {
                            OrderBoxEntity cardBoxIdEntity = null;
                            int number = 0;
                            cardBoxIdEntity = new OrderBoxEntity();
                            // Entry 0 is the prize and an optional entry 1 is a card. A card of
                            // type "4" gives number 1 when its card type is "1" and 2 otherwise.
                            // In every other case number stays 0 and the view gets an empty
                            // OrderBoxEntity.
                            if (data.size() > 1) {
                                cardBoxIdEntity = data.get(1);
                                mCardId = cardBoxIdEntity.getCardId();
                                if (cardBoxIdEntity.getType().equals("4")) {
                                    if (cardBoxIdEntity.getCardType().equals("1")) {
                                        number = 1;
                                    } else {
                                        number = 2;
                                    }
                                }
                            }

                            orderBoxEntity = data.get(0);
                            // Copies the rank name into prizeRank, which the demo path sets
                            // directly from the good.
                            orderBoxEntity.setPrizeRank(orderBoxEntity.getRankName());
                            mView.openBox(orderBoxEntity, number, cardBoxIdEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The retry skips super.onError and the view, so the first failure is
                        // silent. The same orderId and index are reused.
                        if (mNumber < 2) {
                            openBox(id, orderId, false, index);
                        } else {
                            mNumber = 0;
                            super.onError(e);
                            if (mView != null) {
                                mView.onError(e.getMessage());
                            }
                        }
                    }
                });

            } else {
                // Posts a new open with the box id wrapped in an OrderBoxEntity.
                addObservable(dataManager.postNewOpenBox(new OrderBoxEntity(id)), new DefaultObserver<List<OrderBoxEntity>>(mView) {
                    @Override
                    protected void onSuccess(List<OrderBoxEntity> data) {
                        mNumber = 0;
                        if (mView != null) {
                            OrderBoxEntity cardBoxIdEntity = null;
                            int number = 0;
                            // Here an empty list gives a null orderBoxEntity, which is reported
                            // as an error below.
                            orderBoxEntity = data.size() > 0 ? data.get(0) : null;
                            cardBoxIdEntity = new OrderBoxEntity();
                            if (data.size() > 1) {
                                cardBoxIdEntity = data.get(1);
                                mCardId = cardBoxIdEntity.getCardId();
                                if (cardBoxIdEntity.getType().equals("4")) {
                                    if (cardBoxIdEntity.getCardType().equals("1")) {
                                        number = 1;
                                    } else {
                                        number = 2;
                                    }
                                }
                            }

                            if (orderBoxEntity == null) {
                                mView.onError("数据错误，请重开！");
                                return;
                            }
                            orderBoxEntity.setPrizeRank(orderBoxEntity.getRankName());
                            mView.openBox(orderBoxEntity, number, cardBoxIdEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same retry rule as the order branch: one silent retry, then reset and
                        // report.
                        if (mNumber < 2) {
                            openBox(id, orderId, false, index);
                        } else {
                            mNumber = 0;
                            super.onError(e);
                            if (mView != null) {
                                mView.onError(e.getMessage());
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * 获取用户对应卡牌状态
     *
     * @param boxId
     */
    @Override
    public void getCardBoxId(String boxId) {
        // isMultiOpen is always "false" for this query.
        Map<String, String> map = getMap();
        map.put("boxId", boxId);
        map.put("isMultiOpen", "false");
        addObservable(dataManager.getCardBoxId(map),
                new DefaultObserver<List<CardBoxIdEntity>>() {
                    @Override
                    protected void onSuccess(List<CardBoxIdEntity> data) {
                        // A null response leaves the earlier card fields as they were.
                        if (data == null) {
                            return;
                        }
                        // With two cards the view gets 3 instead of a card type, and each card is
                        // stored by its type. An empty list or more than two entries changes
                        // nothing.
                        if (data.size() == 2) {
                            if (mView != null) {
                                mView.showReBtn(3);
                                for (int i = 0; i < data.size(); i++) {
                                    CardBoxIdEntity cardBoxIdEntity = data.get(i);
                                    if (cardBoxIdEntity.getCardType() == 1) {
                                        cardBoxIdCong = cardBoxIdEntity;
                                    } else {
                                        cardBoxIdWan = cardBoxIdEntity;
                                    }
                                }

                            }
                        }
                        // With one card the view gets that card's own type.
                        if (data.size() == 1) {
                            if (mView != null) {
                                CardBoxIdEntity cardBoxIdEntity = data.get(0);
                                mView.showReBtn(cardBoxIdEntity.getCardType());
                                if (cardBoxIdEntity.getCardType() == 1) {
                                    cardBoxIdCong = cardBoxIdEntity;
                                } else {
                                    cardBoxIdWan = cardBoxIdEntity;
                                }
                            }
                        }
                    }

                });
    }

    /**
     * 出售物品
     *
     * @param orderId
     * @param idtag
     */
    @Override
    public void sellGoodsData(String orderId, String idtag, String boxId) {
        // On success the same idtag is handed back to the view.
        SellGoodsEntity sellGoodsEntity = new SellGoodsEntity(idtag, orderId, boxId);
        addObservable(dataManager.postGoodsFb(sellGoodsEntity), new DefaultObserver<String>(mView, 1) {
            @Override
            protected void onSuccess(String data) {
                if (mView != null) {
                    mView.onSellGoodsData(idtag);
                }
            }
        });
    }

    /**
     * 重抽物品
     *
     * @param id
     * @param orderID
     * @param idtag
     */
    @Override
    public void repeatOpenBox(String id, String orderID, String idtag, int index) {
        // orderID goes out under the key cardId and idtag under goodsId.
        HashMap<String, Object> map = new HashMap<>();
        map.put("boxId", id);
        map.put("cardId", orderID);
        map.put("goodsId", idtag);
        if (!TextUtils.isEmpty(mCardId)) {
            map.put("cancelCardId", mCardId);
        }
        addObservable(dataManager.postRepeatOpenBox(map, false), new DefaultObserver<List<OrderBoxEntity>>(mView) {
            @Override
            protected void onSuccess(List<OrderBoxEntity> data) {
                // Unlike openBox, there is no retry here: an error goes straight to the view.
                mNumber = 0;
                if (mView != null) {
                    OrderBoxEntity cardBoxIdEntity = null;
                    int number = 0;
                    cardBoxIdEntity = new OrderBoxEntity();
                    // Same response shape as openBox: entry 0 is the prize and entry 1 is an
                    // optional card.
                    if (data.size() > 1) {
                        cardBoxIdEntity = data.get(1);
                        mCardId = cardBoxIdEntity.getCardId();
                        if (cardBoxIdEntity.getType().equals("4")) {
                            if (cardBoxIdEntity.getCardType().equals("1")) {
                                number = 1;
                            } else {
                                number = 2;
                            }
                        }
                    }

                    orderBoxEntity = data.get(0);
                    orderBoxEntity.setPrizeRank(orderBoxEntity.getRankName());
                    mView.openBox(orderBoxEntity, number, cardBoxIdEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView != null) {
                    mView.onError(e.getMessage());
                }
            }
        });
    }

    /**
     * 重抽物品 2变1，isMultiOpen 固定按单次（false）提交
     *
     * @param id
     * @param cardId
     * @param idtag
     */
    @Override
    public void repeatOpenBox2to1(String id, String cancelCardId, String cardId, String idtag, boolean isMultiOpen) {
        // isMultiOpen is always sent as false, and cancelCardId comes from mCardId when it is not
        // empty.
        HashMap<String, Object> map = new HashMap<>();
        map.put("boxId", id);
        map.put("cardId", cardId);
        map.put("goodsId", idtag);
        map.put("isMultiOpen", false);
        if (!TextUtils.isEmpty(mCardId)) {
            map.put("cancelCardId", mCardId);
        }
        addObservable(dataManager.postRepeat2to1(map), new DefaultObserver<ChoiceRepeatGoodsVoEntity>() {
            @Override
            protected void onSuccess(ChoiceRepeatGoodsVoEntity data) {
                // Keeps both option lists for show2to1. The view gets the entries now held in
                // `before` at once.
                after = data.getBefore();
                before = data.getAfter();
                OrderBoxEntity cardBoxIdEntity = new OrderBoxEntity();
                int number = 0;
                // A type "4" entry is the card and sets number to 2. Any other entry becomes the
                // prize, and the last one wins. With no non-card entry, the previous prize stays.
                for (OrderBoxEntity d : before) {
                    if (d.getType().equals("4")) {
                        number = 2;
                        cardBoxIdEntity = d;
                    } else {
                        orderBoxEntity = d;
                    }
                }
                orderBoxEntity.setPrizeRank(orderBoxEntity.getRankName());
                if (mView != null) {
                    mView.openBox(orderBoxEntity, number, cardBoxIdEntity);
                }
            }
        });
    }


    /**
     * Created on first use with MediaPlayer.create, which returns null when creation fails, so
     * every use checks for null first.
     */
    MediaPlayer tickLong = null;
    MediaPlayer click = null;
    MediaPlayer ticklow = null;

    /**
     * Drops the sound player references and the digit list after the base detach.
     */
    @Override
    public void detachView() {
        super.detachView();
        tickLong = null;
        click = null;
        ticklow = null;
        winning = null;
        listImage = null;
    }

    @Override
    public void tickLongStar() {
        if (tickLong == null) {
            // Created once and reused. seekTo(0) restarts the sound from the beginning on every
            // call.
            tickLong = MediaPlayer.create(App.getInstance(), R.raw.ticklong);
        }
        if (tickLong != null) {
            tickLong.seekTo(0);
            tickLong.start();
        }
    }

    @Override
    public void tickLongStop() {
        if (tickLong != null) {
            // A stopped MediaPlayer must be prepared again before it can start, so a fresh one is
            // created to keep the next tickLongStar working.
            tickLong.stop();
            tickLong = MediaPlayer.create(App.getInstance(), R.raw.ticklong);
        }
    }

    @Override
    public void clickStar(SVGAImageViewS viewS) {
        if (click != null) {
            click.seekTo(0);
        }
        if (click == null) {
            click = MediaPlayer.create(App.getInstance(), R.raw.click);
            if (click != null) {
                // Both listeners call clickError. The error listener returns false, so MediaPlayer
                // then also calls the completion listener, and clickError can run twice for one
                // error.
                click.setOnErrorListener((mp, what, extra) -> {
                    if (mView != null) {
                        mView.clickError();
                    }
                    return false;
                });
                click.setOnCompletionListener(mp -> {
                    if (mView != null) {
                        mView.clickError();
                    }
                });
            }
        }
        if (click != null) {
            click.start();
        }
        // Shows the SVGA animation and hides it again from the finish callback.
        if (viewS != null) {
            viewS.setVisibility(View.VISIBLE);
            viewS.star(() -> {
                viewS.setVisibility(View.GONE);
                return null;
            });
        }
        // A click cancels the running countdown.
        stopTime();
    }

    @Override
    public void clickStop() {
        if (click != null) {
            click.stop();
        }
    }

    @Override
    public void tickLowStar() {
        if (ticklow == null) {
            ticklow = MediaPlayer.create(App.getInstance(), R.raw.tickslow);
        }
        if (ticklow != null) {
            ticklow.seekTo(0);
            ticklow.start();
        }
    }

    @Override
    public void tickLowStop() {
        if (ticklow != null) {
            ticklow.stop();
        }
    }

    @Override
    public void starTime() {
        // Cancels any earlier countdown first, so only one runs and ds always refers to it.
        stopTime();
        // interval emits 0 at once and then once per second, and take(10) keeps ticks 0 to 9.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(10)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        ds = d;
                    }

                    @Override
                    protected void onSuccess(Long DelayTime) {
                        // l runs 9, 8, …, 0. At tick 9, l is 0, so the view's stopTime is called
                        // and then digit 0 is still shown.
                        int l = (int) (9 - DelayTime);
                        if (l < 1) {
                            if (mView != null) {
                                mView.stopTime();
                            }
                        }
                        if (mView != null)
                            mView.setImage(listImage.get(l));
                    }

                });
    }

    /**
     * Disposable of the running countdown, set in onSubscribe and disposed by stopTime.
     */
    Disposable ds = null;

    @Override
    public void stopTime() {
        if (ds != null && !ds.isDisposed()) {
            ds.dispose();
        }
    }

    /**
     * Stops the countdown, the click, the long tick and the winning sound.
     */
    public void onDestroy() {
        stopTime();
        clickStop();
        tickLongStop();
        winningStop();

    }

    @Override
    public void towSecond() {
        // Ticks 0, 1 and 2 give l = 2, 1 and 0. So the view's towSecond runs once, about two
        // seconds after subscribing. This timer is not kept in ds, so stopTime does not affect it.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(3)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    @Override
                    protected void onSuccess(Long DelayTime) {
                        long l = (long) (2 - DelayTime);
                        if (l < 1) {
                            if (mView != null) {
                                mView.towSecond();
                            }
                        }
                    }
                });
    }

    /**
     * True when the left panel (the `after` list) is chosen. show2to1 resets it to false.
     */
    boolean isleft = false;

    /**
     * Time of the last accepted request. onDialogEnterClick (1500 ms) and getTargetBox (1000 ms)
     * share it, so a call to one can suppress the other within its window.
     */
    long time = 0;

    @Override
    public void show2to1(Activity activity) {
        isleft = false;

        // Neither an outside touch nor the back key closes the dialog; only a successful confirm
        // dismisses it, in onDialogEnterClick.
        AnyLayer.dialog(activity)
                .contentView(R.layout.dialog_show2to1)
                .backgroundDimDefault()
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .bindData(layer -> {
                    View dialogEnter = layer.getView(R.id.dialogEnter);
                    View leftLayout = layer.getView(R.id.leftLayout);
                    View rightLayout = layer.getView(R.id.rightLayout);
                    ImageView goodsImage1 = layer.getView(R.id.goodsImage1);
                    ImageView goodsImage2 = layer.getView(R.id.goodsImage2);
                    ImageView card1 = layer.getView(R.id.card1);
                    ImageView card2 = layer.getView(R.id.card2);
                    TextView goodsName1 = layer.getView(R.id.goodsName1);
                    TextView goodsName2 = layer.getView(R.id.goodsName2);
                    TextView tvPrice1 = layer.getView(R.id.tvPrice1);
                    TextView tvPrice2 = layer.getView(R.id.tvPrice2);

                    // Ids stay "" when a list has no non-card entry, and a later non-card entry
                    // overwrites an earlier one.
                    String goodsId1 = "";
                    String goodsId2 = "";
                    String orderid1 = "";
                    String orderid2 = "";
                    for (OrderBoxEntity d : after) {
                        // A type "4" entry shows the reselect card image; any other entry fills
                        // the goods image, name and price.
                        if (d.getType().equals("4")) {
                            Glide.with(activity).load(R.drawable.img_reselect).into(card1);
                            card1.setVisibility(View.VISIBLE);
                        } else {
                            ImageLoader.load(activity, goodsImage1, d.getIcon());
                            goodsName1.setText(d.getGoodsName());
                            goodsId1 = String.valueOf(d.getGoodsId());
                            orderid1 = String.valueOf(d.getOrderId());
                            tvPrice1.setText(d.getPriceCash());
                        }
                    }
                    for (OrderBoxEntity d : before) {
                        if (d.getType().equals("4")) {
                            Glide.with(activity).load(R.drawable.img_reselect).into(card2);
                            card2.setVisibility(View.VISIBLE);
                        } else {
                            ImageLoader.load(activity, goodsImage2, d.getIcon());
                            goodsName2.setText(d.getGoodsName());
                            goodsId2 = String.valueOf(d.getGoodsId());
                            orderid2 = String.valueOf(d.getOrderId());
                            tvPrice2.setText(d.getPriceCash());
                        }
                    }

                    // Tapping a side selects it, clears the other side, enables confirm by
                    // selecting dialogEnter and records the choice in isleft.
                    leftLayout.setOnClickListener(v -> {
                        v.setSelected(true);
                        rightLayout.setSelected(false);
                        dialogEnter.setSelected(true);
                        isleft = true;
                    });
                    rightLayout.setOnClickListener(v -> {
                        v.setSelected(true);
                        leftLayout.setSelected(false);
                        dialogEnter.setSelected(true);
                        isleft = false;
                    });

                    // Effectively final copies that the click lambda can capture.
                    String finalGoodsId1 = goodsId1;
                    String finalGoodsId2 = goodsId2;
                    String finalOrderid1 = orderid1;
                    String finalOrderid2 = orderid2;
                    dialogEnter.setOnClickListener(v -> onDialogEnterClick(dialogEnter, leftLayout, rightLayout, finalGoodsId1, finalGoodsId2, finalOrderid1, finalOrderid2, layer, v));
                }).show();

    }

    void onDialogEnterClick(View dialogEnter, View leftLayout, View rightLayout, String finalGoodsId1, String finalGoodsId2, String finalOrderid1, String finalOrderid2, Layer layer, View v) {
        // Confirm needs dialogEnter selected and one side selected. dialogEnter is deselected
        // while a request is in flight, so a tap then shows the toast.
        if (!dialogEnter.isSelected() || (!leftLayout.isSelected() && !rightLayout.isSelected())) {
            mView.toast("请选择物品");
        } else {
            Map<String, String> map = getMap();
            map.put("goodsId", isleft ? finalGoodsId1 : finalGoodsId2);
            map.put("orderId", isleft ? finalOrderid1 : finalOrderid2);
            long l = System.currentTimeMillis();
            LogUtils.d(" ----- orderId --  -isleft-- " + isleft);
            // A tap within 1500 ms of the last accepted request is dropped with no message.
            if (l - time > 1500) {
                time = l;
                dialogEnter.setSelected(false);
                addObservable(dataManager.postSelectRepeat2to1(map), new DefaultObserver<String>(mView, 1) {
                    @Override
                    protected void onSuccess(String data) {
                        layer.dismiss();
                        OrderBoxEntity cardBoxIdEntity = new OrderBoxEntity();
                        int numbers = 0;
                        // Rebuilds the prize and card from the chosen side using the same type "4"
                        // rule as repeatOpenBox2to1, with card count 2.
                        if (isleft) {
                            for (OrderBoxEntity d : after) {
                                if (d.getType().equals("4")) {
                                    numbers = 2;
                                    cardBoxIdEntity = d;
                                } else {
                                    orderBoxEntity = d;
                                }
                            }
                        } else {
                            for (OrderBoxEntity d : before) {
                                if (d.getType().equals("4")) {
                                    numbers = 2;
                                    cardBoxIdEntity = d;
                                } else {
                                    orderBoxEntity = d;
                                }
                            }
                        }
                        LogUtils.d(" ----- orderId --" + numbers + "  -isleft-- " + isleft + new Gson().toJson(orderBoxEntity));
                        orderBoxEntity.setPrizeRank(orderBoxEntity.getRankName());
                        if (mView != null) {
                            mView.openReBox(orderBoxEntity, numbers, cardBoxIdEntity);
                        }
                        dialogEnter.setSelected(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Re-enables confirm after a failure; the dialog stays open so the user
                        // can try again.
                        dialogEnter.setSelected(true);
                        super.onError(e);
                    }
                });
            }
        }
    }

    @Override
    public void getTargetBox(int boxId, int cont) {
        long l = System.currentTimeMillis();
        // Calls within 1000 ms of the shared time are dropped. cont is passed to the view
        // unchanged.
        if (l - time > 1000) {
            time = l;
            dataManager.getTargetBox(boxId).compose(mView.bindToLife()).compose(RxUtil.transformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<CaseEntity>(mView) {
                @Override
                protected void onSuccess(CaseEntity data) {
                    if (mView != null) {
                        mView.loadTargetBox(data, cont);
                    }
                }
            });
        }
    }

    /**
     * Created lazily and rewound on each start, like the other players.
     */
    MediaPlayer winning = null;

    @Override
    public void winningStar() {
        if (winning == null) {
            winning = MediaPlayer.create(App.getInstance(), R.raw.winning);
        }
        if (winning != null) {
            winning.seekTo(0);
            winning.start();
        }
    }

    @Override
    public void winningStop() {
        if (winning != null) {
            winning.stop();
            // Recreated after stop for the same reason as in tickLongStop.
            winning = MediaPlayer.create(App.getInstance(), R.raw.winning);
        }
    }

}
