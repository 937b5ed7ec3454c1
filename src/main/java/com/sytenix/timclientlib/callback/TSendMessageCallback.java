/*
 * An abstract callback for sending a message. The final *Handler methods can be called from any
 * thread, and each one reposts its event through one static main-looper Handler. That Handler runs
 * the matching abstract onError, onProgress or onSuccess on the main thread. The error path first
 * changes the message itself and only then posts, so onError sees the updated message.
 */
package com.sytenix.timclientlib.callback;

import android.os.Handler;
import android.os.Looper;

import com.sytenix.timclientlib.model.bean.TIMMessage;
import com.sytenix.timclientlib.utils.TNtpUtils;
import com.sytenix.timclientlib.utils.TStringUtils;

/**
 * 发送消息异步回调, 回调在主线程执行 [回调请勿做耗时操作]
 */
public abstract class TSendMessageCallback {
    private static Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * 异常处理
     */
    public final void onErrorHandler(final TIMMessage message, final int errorCode, final String e) {
        if (message != null) {
            //更改消息发送状态
            message.setStatus(-1);
            if (TStringUtils.isEmpty(message.getMsgId())) {
                // A message without an id gets one built from the current corrected time in
                // milliseconds with "-0" appended, for example "123456789-0".
                message.setMsgId(TNtpUtils.getRealTimeMillis() + "-0");
            }
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                onError(message, errorCode, e);
            }
        });
    }


    /**
     * 文件上传进度
     */
    public final void onProgressHandler(final TIMMessage message, final int progress) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                onProgress(message, progress);
            }
        });
    }



    /**
     * 发送成功
     */
    public final void onSuccessHandler(final TIMMessage message) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                onSuccess(message);
            }
        });
    }

    /**
     * 异常回调
     */
    public abstract void onError(TIMMessage message, int errorCode, String e);


    /***
     * 文件上传进度
     */
    public abstract void onProgress(TIMMessage message, int progress);

    /**
     * 发送成功
     */
    public abstract void onSuccess(TIMMessage message);

}
