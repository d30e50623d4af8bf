/*
 * Runs a multi-open flow for a box: it loads the target box, opens several boxes at once for an
 * order, and re-opens them with a card, while playing two sound effects. getCardBoxId must run
 * before repeatOpenBox. It records boxId and, from the first returned entry, carData, and
 * repeatOpenBox refuses to run without carData. getTargetBox reads the same boxId field. The two
 * MediaPlayers are created lazily, recreated after each stop and released in onDestroy.
 */
package com.telvito.qyyz.presenter;

import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.telvito.qyyz.R;
import com.telvito.qyyz.app.App;
import com.telvito.qyyz.base.mvp.BasePresenter;
import com.telvito.qyyz.contract.OpenMoreBoxContract;
import com.telvito.qyyz.core.http.DefaultObserver;
import com.telvito.qyyz.core.http.RxUtil;
import com.telvito.qyyz.entity.CardBoxIdEntity;
import com.telvito.qyyz.entity.OrderBoxEntity;
import com.telvito.qyyz.entity.response.CaseEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class OpenMoreBoxPresenter extends BasePresenter<OpenMoreBoxContract.View>
        implements OpenMoreBoxContract.Presenter {

    /**
     * First entry of the last non-empty getCardBoxId response; its card id is what repeatOpenBox
     * sends. A null or empty response leaves the previous value, possibly null, in place.
     */
    CardBoxIdEntity carData;
    /**
     * Lazily created players for the two raw sound resources. They are null before first use and
     * after onDestroy.
     */
    MediaPlayer open_goods;
    MediaPlayer cheer;
    /**
     * Box id kept as a string. It starts at "0" and is replaced by getCardBoxId. getTargetBox
     * parses it with Integer.parseInt, so a non-numeric id throws NumberFormatException before any
     * request is made.
     */
    String boxId = "0";


    @Inject
    public OpenMoreBoxPresenter() {
    }

    @Override
    public void getTargetBox() {
        // mView.bindToLife() is read while the chain is built, so a view must be attached when
        // this is called.
        dataManager.getTargetBox(Integer.parseInt(boxId)).compose(mView.bindToLife())
               .compose(RxUtil.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<CaseEntity>(mView) {
                    @Override
                    protected void onSuccess(CaseEntity data) {
                        if (mView!=null)
                            mView.loadTargetBox(data);
                    }
                });
    }

    @Override
    public void openBox(String orderid, boolean isNew) {
        // Unlike the other observers here, this one is built without the view. The result goes to
        // openBox with false, while repeatOpenBox passes true. On error the exception's message,
        // which may be null, is forwarded to the view.
        addObservable(dataManager.openMultipleBox(orderid, isNew),
                new DefaultObserver<List<OrderBoxEntity>>() {
                    @Override
                    protected void onSuccess(List<OrderBoxEntity> data) {
                        if (mView!=null)
                            mView.openBox(data, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView!=null)
                            mView.onError(e.getMessage());
                    }
                });
    }

    @Override
    public void getTitle(int index) {
        // Maps the number of boxes opened at once to a fixed title. Counts 1 to 10 each have their
        // own title, and every other value, including 0 and negatives, falls to the default. mView
        // is used without a null check, so a view must be attached.
        switch (index) {
            case 1:
                mView.setTitle("一发入魂");
                break;
            case 2:
                mView.setTitle("欧气二连");
                break;
            case 3:
                mView.setTitle("畅快三连");
                break;
            case 4:
                mView.setTitle("畅快四连");
                break;
            case 5:
                mView.setTitle("霸气五连");
                break;
            case 6:
                mView.setTitle("霸气六连");
                break;
            case 7:
                mView.setTitle("霸气七连");
                break;
            case 8:
                mView.setTitle("霸气八连");
                break;
            case 9:
                mView.setTitle("霸气九连");
                break;
            case 10:
                mView.setTitle("绝世十连");
                break;
            default:
                mView.setTitle("终极连抽");
        }
    }

    @Override
    public void getCardBoxId(String boxId) {
        // boxId is stored before the request, so repeatOpenBox and getTargetBox use this box even
        // if the card lookup returns nothing. The query always marks the open as a multi-open.
        this.boxId = boxId;
        Map<String, String> map = getMap();
        map.put("boxId", boxId);
        map.put("isMultiOpen", "true");
        addObservable(dataManager.getCardBoxId(map),
                new DefaultObserver<List<CardBoxIdEntity>>() {
                    @Override
                    protected void onSuccess(List<CardBoxIdEntity> data) {
                        // With a null or empty list, or with no view attached, carData keeps its
                        // previous value, and the re-open button is not shown.
                        if (data==null) return;
                        if (data.size() > 0 && mView!=null) {
                            carData = data.get(0);
                            mView.showReBtn();
                        }
                    }
                });
    }

    @Override
    public void repeatOpenBox(ArrayList<Integer> goodsIds, String cancelCardId, boolean isNew) {
        // Without a card from getCardBoxId there is no cardId to send. The view gets an error
        // string instead and no request is made.
        if (carData==null){
            if (mView!=null) mView.onError("数据错误，请重开！");
            return;
        }
        // A HashMap with Object values is used rather than getMap's string map, because
        // goodsIdList is a list and isMultiOpen a boolean. cancelCardId is added only when
        // non-empty, so both null and "" leave it out.
        HashMap<String, Object>map = new HashMap<>();
        map.put("boxId", boxId);
        map.put("cardId", carData.getCardId());
        map.put("goodsIdList", goodsIds);
        map.put("isMultiOpen", true);
        if (!TextUtils.isEmpty(cancelCardId)) map.put("cancelCardId", cancelCardId);
        addObservable(dataManager.postRepeatOpenBox(map, isNew),
                new DefaultObserver<List<OrderBoxEntity>>(mView, true) {

                    @Override
                    protected void onSuccess(List<OrderBoxEntity> data) {
                        if (mView!=null) {
                            mView.openBox(data, true);
                            // After a successful re-open, both sound effects are stopped, but only
                            // while a view is attached. Each stop method also recreates its
                            // player, so the next openGoods or openCheer can start it again.
                            stopCheer();
                            stopGoods();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView!=null) mView.onError(e.getMessage());
                    }
                });
    }

    /**
     * Reads a text asset line by line and joins the lines with no separator, so line breaks are
     * dropped. On IOException the stack trace is printed and whatever was read so far is returned.
     * That is the empty string if the asset could not be opened.
     */
    public static String getJson(String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = App.getInstance().getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    @Override
    public void openGoods() {
        // MediaPlayer.create returns null when the player cannot be built, so the second check
        // guards start. seekTo(0) makes a repeated call replay the sound from its beginning.
        if (open_goods==null) open_goods = MediaPlayer.create(App.getInstance(), R.raw.open_goods);
        if (open_goods!=null) {
            open_goods.seekTo(0);
            open_goods.start();
        }
    }

    @Override
    public void stopGoods() {
        if (open_goods!=null) {
            open_goods.stop();
            // A stopped MediaPlayer cannot be started again without preparing it, so a fresh one
            // from create takes its place.
            open_goods = MediaPlayer.create(App.getInstance(), R.raw.open_goods);
        }
    }

    @Override
    public void openCheer() {
        if (cheer==null) cheer = MediaPlayer.create(App.getInstance(), R.raw.cheer);
        if (cheer!=null) {
            cheer.seekTo(0);
            cheer.start();
        }
    }

    @Override
    public void stopCheer() {
        if (cheer!=null) {
            cheer.stop();
            cheer = MediaPlayer.create(App.getInstance(), R.raw.cheer);
        }
    }

    @Override
    public void onDestroy() {
        // The players are released and their references dropped here.
        if (open_goods!=null) open_goods.release();
        if (cheer!=null) cheer.release();
        // Clearing the fields makes a later openGoods or openCheer create a new player rather than
        // use a released one.
        open_goods = null;
        cheer = null;
    }
}
