package com.huawei.hmf.tasks;

/** Stand-in for the account kit's failure callback. */
public interface OnFailureListener {
    void onFailure(Exception e);
}
