/*
 * Converts a stream of BaseResponse replies into a stream of their data. Failure codes become
 * ApiException errors, so subscribers deal with plain data and use onError for server failures.
 */
package com.telvito.qyyz.core.http;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableTransformer;

/**
 * Rx helpers for backend replies.
 */
public class RxUtil {

    /**
     * The code of a successful reply. A BaseResponse built in the app (ChangeNamePresenter wraps an
     * upload result in one without setting a code) counts as a success too.
     */
    private static final int SUCCESS_CODE = 0;

    /**
     * Unwraps a reply into its data, or fails the stream with an ApiException carrying the reply's
     * code and message. A successful reply without data completes without a value.
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> transformer() {
        // flatMap maps each reply to zero or one value; for example, code 0 with data "ok" emits
        // "ok", and code 3 ends the stream with ApiException(3, msg).
        return upstream -> upstream.flatMap(response -> {
            if (response.getCode() != SUCCESS_CODE) {
                return Observable.error(new ApiException(response.getCode(), response.getMsg()));
            }
            T data = response.getData();
            // Observable.just rejects null, so null data has to become empty(); subscribers then
            // see onComplete with no onNext.
            return data == null ? Observable.<T>empty() : Observable.just(data);
        });
    }
}
