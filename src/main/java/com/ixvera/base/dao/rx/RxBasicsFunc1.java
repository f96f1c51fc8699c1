/*
 * RxJava flatMap step that passes a response on when its code is at least the success code 1.
 * Otherwise it emits an ApiException that carries the response's code and message.
 */
package com.ixvera.base.dao.rx;

import com.ixvera.base.config.BasicsConfig;
import com.ixvera.base.dao.exception.ApiException;
import com.ixvera.base.dao.po.BasicsResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * 拦截http返回的错误信息，详细data的数据
 */
public class RxBasicsFunc1<T> implements Function<BasicsResponse<T>, Observable<BasicsResponse<T>>> {

    @Override
    public Observable<BasicsResponse<T>> apply(BasicsResponse<T> response) throws Exception {
        // BASICS_CONFIG_ERROR_CODE is 0, so codes 1 and 2 pass, while 0 and -201 become errors.
        if (response.getCode() >= BasicsConfig.BASICS_CONFIG_ERROR_CODE + 1) {
            return Observable.just(response);
        }
        return Observable.error(new ApiException(response.getCode(), response.getMsg()));
    }
}
