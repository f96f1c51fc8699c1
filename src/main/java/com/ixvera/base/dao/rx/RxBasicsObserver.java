/*
 * Base RxJava observer for API calls. Each emitted value goes to the subclass's success, and every
 * error is reduced to a single error(code, msg) call. Timeouts, connection failures, unknown
 * hosts, JSON parse failures and any other non-API exception report code 0 with the exception's
 * message. An ApiException keeps its own code and message.
 */
package com.ixvera.base.dao.rx;

import com.ixvera.base.config.BasicsConfig;
import com.ixvera.base.dao.exception.ApiException;
import com.ixvera.base.utils.UIUtils;
import com.google.gson.JsonSyntaxException;
import com.hwangjr.rxbus.RxBus;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public abstract class RxBasicsObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
        success(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof TimeoutException) {
            error(BasicsConfig.BASICS_CONFIG_ERROR_CODE, e.getMessage());
        } else if (e instanceof SocketTimeoutException) {
            error(BasicsConfig.BASICS_CONFIG_ERROR_CODE, e.getMessage());
        } else if (e instanceof ConnectException) {
            error(BasicsConfig.BASICS_CONFIG_ERROR_CODE, e.getMessage());
        } else if (e instanceof UnknownHostException) {
            error(BasicsConfig.BASICS_CONFIG_ERROR_CODE, e.getMessage());
        } else if (e instanceof JsonSyntaxException) {
            error(BasicsConfig.BASICS_CONFIG_ERROR_CODE, e.getMessage());
        } else if (e instanceof ApiException) {
            ApiException exception = (ApiException) e;
            // Codes -201, -202 and -203 first post the token-expired RxBus event, which carries
            // the string "null", and then report the error like any other ApiException.
            if (exception.getCode() == -201 || exception.getCode() == -202 || exception.getCode() == -203) {
                RxBus.get().post(BasicsConfig.EventConfig.EVENT_CONFIG_TOKEN_BE_OVERDUE, "null");
                error(exception.getCode(), exception.getMsg());
            } else {
                error(exception.getCode(), exception.getMsg());
            }
        } else {
            error(BasicsConfig.BASICS_CONFIG_ERROR_CODE, e.getMessage());
        }
    }

    @Override
    public void onComplete() {

    }

    protected abstract void success(T t);

    /**
     * Subclasses may override this. By default it shows the message as a toast; because of "" +
     * msg, a null message appears as the text "null".
     */
    protected void error(int code, String msg) {
        UIUtils.showToast("" + msg);
    }
}
