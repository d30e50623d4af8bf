/*
 * The web screen's presenter fetches play instructions, config, a starry notice or one notice's
 * details by ids. The view has callbacks for instructions, config and notice details, but none
 * named for the starry notice.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.telvito.qyyz.entity.NoticeDetailsEntity;
import com.telvito.qyyz.entity.response.ConfigEntity;

/**
 * Contract for the web/text screen: play instructions, notices and config links.
 */
public interface WebContract {

    interface View extends BaseContract.BaseView {
        /**
         * body is html text.
         */
        void loadPlayInstructions(String body);

        void loadConfig(ConfigEntity mConfig);

        void setNoticeDetails(NoticeDetailsEntity data);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getPlayInstructions();

        void getConfig();

        void getStarryNotice();

        void getNoticeDetails(String ids);
    }
}
