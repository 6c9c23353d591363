/*
 * Presenters implement this and pass themselves to a model call, which answers through exactly one
 * of the two methods.
 */
package com.garbera.polymer.callback;

import com.garbera.polymer.model.bean.Result;

/**
 * Answer of a server request: the whole Result, or only that it failed.
 */
public interface Callback<T> {
    void onSuccess(Result<T> result);

    void onError();
}
