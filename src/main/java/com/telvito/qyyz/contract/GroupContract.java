/*
 * Two group lists, getGroupListData filtered by type and getMyGroupListData by joinType, are both
 * paged by an index, and the view receives lists of MhGroupActivityVo through setGroupListData.
 * getBoxList takes a box id, and loadBoxList gives the view a CombinationEntity.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.GroupAwardListEntity;
import com.telvito.qyyz.entity.MhGroupActivityVo;
import com.telvito.qyyz.entity.local.CombinationEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract for the group booking lists.
 */
public interface GroupContract {

    interface View extends BaseContract.BaseView {
        void setGroupListData(List<MhGroupActivityVo> data);

        void loadBoxList(CombinationEntity data);

        /**
         * d and types are handed back as they were passed to getAwardList.
         */
        void awardList(ArrayList<GroupAwardListEntity> data, MhGroupActivityVo d, boolean types);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getGroupListData(int index, String type);

        void getMyGroupListData(int index, String joinType);

        void getBoxList(int boxId);

        /**
         * The types flag is a boolean here and comes back unchanged with the award list.
         */
        void getAwardList(MhGroupActivityVo data, boolean types);
    }
}
