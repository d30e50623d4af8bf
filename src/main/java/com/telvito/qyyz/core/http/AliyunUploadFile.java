/*
 * Uploads a picked LocalMedia through DataApi.uploadFile and reports to the AliyunUploadView given
 * at construction: UploadSuccess with the updated media, or Uploaddefeated with the error's
 * message.
 */
package com.telvito.qyyz.core.http;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads a picked image and reports the address it can be read from. The file goes to the
 * backend's uploadFile endpoint (DataApi) in place of the Aliyun OSS bucket.
 */
public class AliyunUploadFile {

    private final AliyunUploadView uploadView;

    public AliyunUploadFile(AliyunUploadView uploadView) {
        this.uploadView = uploadView;
    }

    /**
     * Sends the cropped file when there is one, else the original. On success the media's path is
     * replaced by the uploaded address.
     */
    public void upload(LocalMedia media) {
        // TextUtils.isEmpty treats null and "" alike, so the original path is used whenever there
        // is no crop.
        String path = TextUtils.isEmpty(media.getCutPath()) ? media.getPath() : media.getCutPath();
        File file = new File(path);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(file, MediaType.parse("image/*")));
        RetrofitManager.getInstance().create(DataApi.class).uploadFile(part)
                .compose(RxUtil.transformer())
                .subscribe(url -> {
                    // The caller's LocalMedia is changed in place, so its local path is gone once
                    // the upload succeeds.
                    media.setPath(url);
                    uploadView.UploadSuccess(media);
                }, error -> uploadView.Uploaddefeated(error.getMessage()));
    }

    public interface AliyunUploadView {

        void UploadSuccess(LocalMedia url);

        void Uploaddefeated(String error);
    }
}
