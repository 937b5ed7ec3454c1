package com.huawei.hmf.tasks;

/** Stand-in for the account kit's success callback. */
public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
