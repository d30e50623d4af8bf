/*
 * Pairs the home tab's View with a Presenter that is bound to it through
 * BaseContract.BasePresenter<View>, so a presenter implementation talks only to this View type.
 * The Presenter side takes request arguments such as box ids, coupon ids and media codes. The View
 * side receives the entities, lists and counts. Some arguments come back unchanged beside a
 * result, so the View can tell which request the result belongs to.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.BoxEntity;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.HomeBoxParamsEntity;
import com.telvito.qyyz.entity.response.CaseEntity;
import com.telvito.qyyz.entity.response.ClockEntity;
import com.telvito.qyyz.entity.response.ConfigEntity;
import com.telvito.qyyz.entity.response.LanternEntity;
import com.telvito.qyyz.entity.response.PointEntity;
import com.telvito.qyyz.entity.response.TreasureEntity;

import java.util.List;

/**
 * Contract for the (old) home tab; the home popups also call getTargetBox on the presenter.
 */
public interface HomeContract {

    interface View extends BaseContract.BaseView {
        void loadBoxList(List<BoxEntity> data);

        void loadLanternData(List<LanternEntity> data);

        void loadCouponCount(int count);

        void loadCardCount(int count);

        void loadConfig(ConfigEntity data);

        void loadBoxParams(BoxEntity data, List<HomeBoxParamsEntity> params);

        /**
         * isHasIn and couponId are handed back as they were passed to getTargetBox.
         */
        void loadTargetBox(CaseEntity caseEntity, boolean isHasIn, int couponId);

        /**
         * Takes both the full box list and one target box, so the View gets the list and the box
         * to pick out of it in a single call.
         */
        void loadAllBoxList(List<BoxEntity> data, BoxEntity targetBox);

        void loadUserTreasure(TreasureEntity data);

        void loadPointData(List<PointEntity> data);

        /**
         * type is the media code that was asked for, msg the media url.
         */
        void loadMediaData(String type, String msg);

        void setFirstLevel(FreeExtractEntity dataEntity);

        void setLabel(ClockEntity clockEntity);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * isIndex is a String rather than a boolean, and getAllBox takes the same kind of value.
         */
        void getBox(String isIndex);

        void getLanternData();

        void getCouponCount();

        void getCardCount();

        void getConfig();

        void getBoxParams(BoxEntity box);

        /**
         * flag and couponId are the values that loadTargetBox hands back as isHasIn and couponId,
         * and boxId selects the box.
         */
        void getTargetBox(boolean flag, int boxId, int couponId);

        void getAllBox(String isIndex, BoxEntity targetBox);

        @Deprecated
        void isNewUser();

        void getUserTreasure();

        void getPointData();

        /**
         * code is the value that loadMediaData hands back as type.
         */
        void getMediaData(String code);

        void getFirstLevel();

        void getPunchClockData();
    }
}
