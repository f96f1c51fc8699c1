/*
 * Retrofit response converter that reads the whole body as text, removes JSON fields whose value
 * is an empty array, and passes the remaining text to the Gson TypeAdapter.
 */
package com.ixvera.base.dao.filter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 自定义Gson转换过滤器
 */
public class CustomGsonResponseConverter<T> implements Converter<ResponseBody, T> {

    private final TypeAdapter<T> adapter;

    CustomGsonResponseConverter(Gson gson, TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody body) throws IOException {
        //后台对空对象会返回空集合"[]"，解析前去掉这些值为"[]"的字段
        String res = body.string();
        // The three patterns match such a field when it comes first, last or in the middle of an
        // object, written without spaces: {"a":[],"b":1} becomes {"b":1}, and {"b":1,"a":[]}
        // becomes {"b":1}.
        String result = res.replaceAll("\\{\"([a-zA-Z0-9_]*)\":\\[\\],", "{")
                .replaceAll(",\"([a-zA-Z0-9_]*)\":\\[\\]\\}", "}")
                .replaceAll(",\"([a-zA-Z0-9_]*)\":\\[\\],", ",");


        return adapter.fromJson(result);
    }
}
