/*
 * Single-method callback for one asynchronous result. OssClient passes null to it when a request
 * fails.
 */
package com.melrivel.motuoche.util.oss;

public interface ResultCallback<T> {
    void onResult(T t);
}
