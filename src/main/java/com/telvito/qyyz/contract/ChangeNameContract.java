/*
 * The view's setName and setHeaderUrl take plain strings, while postHeaderUrl takes the LocalMedia
 * picked with the picture library rather than a url.
 */
package com.telvito.qyyz.contract;

import com.telvito.qyyz.base.mvp.BaseContract;
import com.luck.picture.lib.entity.LocalMedia;

/**
 * Contract for changing the user's nickname and avatar.
 */
public interface ChangeNameContract {

    interface View extends BaseContract.BaseView {
        void setName(String name);

        void setHeaderUrl(String headerUrl);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void postName(String name);

        /**
         * Uploads the picked image and then saves its url as the avatar.
         */
        void postHeaderUrl(LocalMedia headerUrl);
    }
}
