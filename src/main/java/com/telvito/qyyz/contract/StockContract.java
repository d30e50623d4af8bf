/*
 * The stock screen's presenter asks for one page of the box list or the goods list, sells goods
 * and checks free extraction, and the view gets pages, list totals, errors and results back. Both
 * lists use StockEntity.DataBean, so a single dialog callback serves them, told apart by index.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.FreeExtractEntity;
import com.telvito.qyyz.entity.StockEntity;
import com.telvito.qyyz.entity.response.CaseEntity;

import java.util.List;

/**
 * Contract for the stock (box cabinet) lists of boxes and goods.
 */
public interface StockContract {

    interface View extends BaseContract.BaseView {
        void setBoxPage(List<StockEntity.DataBean> data);

        void setGoodsPage(List<StockEntity.DataBean> data);

        void onErrors(String msg);

        void onErrors();

        void loadTargetBox(CaseEntity data);

        /**
         * Takes the same position and number as sellGoods, so the view can match a finished sale
         * to the row it started from.
         */
        void onSellGoodsOk(int position, String number);

        /**
         * index is 0 for the box list and 1 for the goods list.
         */
        void onShowDialog(StockEntity.DataBean dataBean, int index);

        void setCanFreeExtract(StockEntity.DataBean dataBean, FreeExtractEntity item);

        /**
         * count is the total of the box list.
         */
        void setLeftText(int count);

        /**
         * count is the total of the goods list.
         */
        void setRightText(int count);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getBoxPage(String page);

        void getGoodsPage(String page);

        void sellGoods(String ids, String number, int position, String boxId);

        void getCanFreeExtract(StockEntity.DataBean dataBean);
    }
}
