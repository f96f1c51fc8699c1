/*
 * RxJava step that turns a response into true when its code is exactly 1. Any other code ends in
 * an ApiException that carries the response's code and message.
 */
package com.ixvera.base.dao.rx;

import com.ixvera.base.config.BasicsConfig;
import com.ixvera.base.dao.exception.ApiException;
import com.ixvera.base.dao.po.BasicsResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * 拦截http返回的错误信息，只需要反参子空数据
 */
public class RxBasicsFunc2<T> implements Function<BasicsResponse<T>, Observable<Boolean>> {

    @Override
    public Observable<Boolean> apply(BasicsResponse<T> response) throws Exception {
        // Unlike RxBasicsFunc1, this needs an exact match, so code 2 fails here.
        if (response.getCode() == BasicsConfig.BASICS_CONFIG_ERROR_CODE + 1) {
            return Observable.just(true);
        }
        return Observable.error(new ApiException(response.getCode(), response.getMsg()));
    }
}
