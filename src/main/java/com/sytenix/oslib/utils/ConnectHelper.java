/*
 * Keeps one shared helper that tracks whether the IM client is connected and drives visitor
 * authentication. It gets a token through OnlineServiceClient and then opens a TIMClient
 * connection with it, or reuses the live connection when the same visitor asks again. The
 * connected flag is written only by the status listener, which is registered when the singleton is
 * built, and by disConnect. The authentication methods read that flag to choose between reusing
 * the connection, switching user, or fetching a fresh token. The authPending flag is shared by all
 * callbacks of an attempt, so the first outcome that reaches the caller clears it and later
 * outcomes are dropped.
 */
package com.sytenix.oslib.utils;

import android.text.TextUtils;

import com.sytenix.oslib.OnlineServiceClient;
import com.sytenix.oslib.listener.GetTokenListener;
import com.sytenix.oslib.listener.OnlineConnectResultCallback;
import com.sytenix.oslib.listener.OnlineConnectStatusListener;
import com.sytenix.oslib.listener.OnlineDisconnectListener;
import com.sytenix.oslib.model.bean.TokenInfo;
import com.sytenix.oslib.model.bean.UserInfo;
import com.sytenix.threepart.tools.TSPUtils;
import com.sytenix.timclientlib.TIMClient;
import com.sytenix.timclientlib.callback.TConnectResultCallback;
import com.sytenix.timclientlib.manager.TIMBaseManager;
import com.sytenix.timclientlib.model.options.TIMConnectOption;
import com.sytenix.timclientlib.utils.TLogUtils;
import com.sytenix.timclientlib.utils.TNtpUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ConnectHelper {

    /**
     * Built lazily by getConnectHelper and cleared by disConnect when isFinish is true.
     */
    private static ConnectHelper instance;
    /**
     * Set at the start of every authentication call and cleared by whichever caller callback fires
     * first. Each result path checks it, so one attempt reports to the caller at most once.
     */
    boolean authPending;

    private ConnectHelper() {
    }

    public static ConnectHelper getConnectHelper() {
        if (instance == null) {
            synchronized (ConnectHelper.class) {
                if (instance == null) {
                    instance = new ConnectHelper();
                    // The listener is registered only here, when a new instance is built. A
                    // finishing disConnect removes the listener and drops the instance, so the
                    // next call builds and registers a fresh helper.
                    instance.addStatusListener();
                }
            }
        }

        return instance;
    }

    /**
     * 信息鉴权：若已连接，查询当前连接的用户id、昵称、头像是否一致，一致则不需要重新初始化，不一致的话需要断开连接重新初始化，
     * 若未连接再获取token重新初始化
     */
    public void authentication(String userId, final String nickName, final String headerUrl, final String extraInfo,
                               Map<String, Object> params, final OnlineConnectResultCallback callback) {
        // A null or empty id is replaced by a random UUID with its dashes removed (32 hex
        // characters). An anonymous visitor therefore still gets a distinct id, and that id is
        // what the same-user check compares.
        if (TextUtils.isEmpty(userId)) {
            userId = UUID.randomUUID().toString().replace("-", "");
        }

        if (params == null) {
            params = new HashMap<>();
        }
        // The OS release, model, brand and SDK version string are written into the caller's own
        // map, or a new one, overwriting those keys. The map then goes with the token request.
        params.put("手机系统版本", android.os.Build.VERSION.RELEASE);
        params.put("手机型号", android.os.Build.MODEL);
        params.put("手机类型", android.os.Build.BRAND);
        params.put("SDK版本", "1.7.0.2");

        // These are final copies so the listeners below can capture them and retry with exactly
        // the same values.
        final String oldUserId = userId;
        final Map<String, Object> newParams = params;
        TLogUtils.i("开始调用 authentication");
        authPending = true;
        // There are three paths. Connected as the same visitor reports success at once. Connected
        // as someone else disconnects and retries. Not connected fetches a token and connects.
        // isSameText lets a null nickname or header match a null stored value.
        if (connected) {
            UserInfo currentUser = OnlineServiceClient.getCurrentUserInfo();
            // 已连接
            if (oldUserId.equals(currentUser.getVisitorId()) && isSameText(nickName, currentUser.getVisitorName()) && isSameText(headerUrl, currentUser.getHeaderUrl())) {
                // 同一个用户不需要重复进行信息鉴权
                TLogUtils.d("同一个用户不需要重复进行信息鉴权");
                if (callback != null && authPending) {
                    callback.onSuccess();
                    authPending = false;
                }
            } else {
                // 需要重新断开连接，再用新的用户信息get token进行连接
                TLogUtils.d("信息鉴权:切换用户,老用户为：userId=" + currentUser.getVisitorId()
                        + ",nickname=" + currentUser.getVisitorName() + ",headerUrl=" + currentUser.getHeaderUrl()
                        + ",新用户为：userId=" + oldUserId + ",nickname=" + nickName + ",headerUrl=" + headerUrl);
                // keepPushAlive is true so push stays up during the switch, and isFinish is false
                // so this helper and its listener survive. disConnect has already set connected to
                // false, which steers the retry into the token branch.
                disConnect(true, false, new OnlineDisconnectListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (callback != null && authPending) {
                            callback.onError(-1, e.toString());
                            authPending = false;
                        }
                    }

                    @Override
                    public void onSuccess() {
                        authentication(oldUserId, nickName, headerUrl, extraInfo, newParams, callback);
                    }
                });
            }
        } else {
            TLogUtils.i("开始获取token");
            // 未连接，get token进行连接
            OnlineServiceClient.getToken(oldUserId, nickName, headerUrl, extraInfo, params, new GetTokenListener() {
                @Override
                public void onError(Exception e) {
                    if (callback != null && authPending) {
                        callback.onError(-1, e.toString());
                        authPending = false;
                    }
                }

                @Override
                public void onSuccess(TokenInfo tokenInfo) {
                    TLogUtils.i("getToken 成功");
                    // isAuth is true, so connect reports success through onAuthentication with the
                    // auth string, not through onSuccess.
                    connect(tokenInfo, true, new OnlineConnectResultCallback() {
                        @Override
                        public void onSuccess() {
                            TLogUtils.i("连接成功");
                            if (callback != null && authPending) {
                                callback.onSuccess();
                                authPending = false;
                                // NTP time sync starts only when this success actually reaches the
                                // caller.
                                TNtpUtils.startGetNtpTimeAndSyncLocal();
                            }
                        }

                        @Override
                        public void onAuthentication(String auth) {
                            super.onAuthentication(auth);
                            // The auth string and the NTP-corrected time it arrived are stored
                            // through TSPUtils under the two sytenix_authentication keys before
                            // the caller is told of success.
                            TSPUtils.getInstance(TIMBaseManager.getInstance().getContext()).putLong("sytenix_authentication_time", TNtpUtils.getRealTimeMillis());
                            TSPUtils.getInstance(TIMBaseManager.getInstance().getContext()).putString("sytenix_authentication", auth);
                            if (callback != null && authPending) {
                                callback.onSuccess();
                                authPending = false;
                            }
                        }

                        @Override
                        public void onError(int code, String description) {
                            if (callback != null && authPending) {
                                callback.onError(-1, description);
                                authPending = false;
                            }
                        }
                    });
                }
            });
        }

    }

    /**
     * Follows the same flow as authentication, but the not-connected branch stops after the token
     * request. A token success is reported to the caller without opening a connection, and the
     * switch-user branch retries through this method.
     */
    public void authenticationNotConnect(String userId, final String nickName, final String headerUrl, final String extraInfo,
                               Map<String, Object> params, final OnlineConnectResultCallback callback) {
        if (TextUtils.isEmpty(userId)) {
            userId = UUID.randomUUID().toString().replace("-", "");
        }

        if (params == null) {
            params = new HashMap<>();
        }
        params.put("手机系统版本", android.os.Build.VERSION.RELEASE);
        params.put("手机型号", android.os.Build.MODEL);
        params.put("手机类型", android.os.Build.BRAND);
        params.put("SDK版本", "1.7.0.2");

        final String oldUserId = userId;
        final Map<String, Object> newParams = params;
        TLogUtils.i("开始调用 authentication");
        authPending = true;
        if (connected) {
            UserInfo currentUser = OnlineServiceClient.getCurrentUserInfo();
            // 已连接
            if (oldUserId.equals(currentUser.getVisitorId()) && isSameText(nickName, currentUser.getVisitorName()) && isSameText(headerUrl, currentUser.getHeaderUrl())) {
                // 同一个用户不需要重复进行信息鉴权
                TLogUtils.d("同一个用户不需要重复进行信息鉴权");
                if (callback != null && authPending) {
                    callback.onSuccess();
                    authPending = false;
                }
            } else {
                // 需要重新断开连接，再用新的用户信息get token
                TLogUtils.d("信息鉴权:切换用户,老用户为：userId=" + currentUser.getVisitorId()
                        + ",nickname=" + currentUser.getVisitorName() + ",headerUrl=" + currentUser.getHeaderUrl()
                        + ",新用户为：userId=" + oldUserId + ",nickname=" + nickName + ",headerUrl=" + headerUrl);
                disConnect(true, false, new OnlineDisconnectListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (callback != null && authPending) {
                            callback.onError(-1, e.toString());
                            authPending = false;
                        }
                    }

                    @Override
                    public void onSuccess() {
                        authenticationNotConnect(oldUserId, nickName, headerUrl, extraInfo, newParams, callback);
                    }
                });
            }
        } else {
            TLogUtils.i("开始获取token");
            // 未连接，只get token，不进行连接
            OnlineServiceClient.getToken(oldUserId, nickName, headerUrl, extraInfo, params, new GetTokenListener() {
                @Override
                public void onError(Exception e) {
                    if (callback != null && authPending) {
                        callback.onError(-1, e.toString());
                        authPending = false;
                    }
                }

                @Override
                public void onSuccess(TokenInfo tokenInfo) {
                    // tokenInfo is not used here; success only means the token request succeeded.
                    if (callback != null && authPending) {
                        callback.onSuccess();
                        authPending = false;
                        TNtpUtils.startGetNtpTimeAndSyncLocal();

                    }
                }
            });
        }

    }

    /**
     * 断开连接
     */
    public void disConnect(boolean keepPushAlive, final boolean isFinish, final OnlineDisconnectListener disconnectListener) {
        TLogUtils.d("访客主动断开连接，推送服务保留：" + keepPushAlive);
        // This is cleared before the client call, so authentication treats the helper as
        // disconnected while the disconnect is in progress, and also after a failed one.
        connected = false;
        TIMClient.disconnect(keepPushAlive, new OnlineDisconnectListener() {
            @Override
            public void onFailure(Exception e) {
                if (disconnectListener != null) {
                    disconnectListener.onFailure(e);
                }
            }

            @Override
            public void onSuccess() {
                if (disconnectListener != null) {
                    disconnectListener.onSuccess();
                }
                // With isFinish, a successful disconnect tears the helper down after the caller's
                // listener has been told. The static instance is cleared and the status listener
                // removed.
                if (isFinish) {
                    instance = null;
                    OnlineServiceClient.removeOnlineConnectStatusListener(connectStatusListener);
                }
            }
        });
    }

    /**
     * True only between a connected or reconnected event and the next reconnecting, connecting,
     * disconnected or kick-out event, or a disConnect call.
     */
    private boolean connected = false;

    private OnlineConnectStatusListener connectStatusListener = new OnlineConnectStatusListener() {
        @Override
        public void onReConnecting() {
            connected = false;
        }

        @Override
        public void onReconnected() {
            connected = true;

        }

        @Override
        public void onConnected() {
            connected = true;

        }

        @Override
        public void onKickOut() {
            connected = false;
            // On kick-out the helper disconnects itself without keeping push alive, and without
            // tearing down the singleton.
            disConnect(false, false, null);
        }

        @Override
        public void onDisconnected() {
            connected = false;

        }

        @Override
        public void onConnecting() {
            connected = false;

        }
    };

    private void addStatusListener() {
        OnlineServiceClient.addOnlineConntectStatusListener(connectStatusListener);
    }

    /**
     * Compares with null handling: two nulls match, but a null and any string do not. For example,
     * isSameText(null, "") is false.
     */
    private boolean isSameText(String text1, String text2) {
        if (text1 == null) {
            return text2 == null;
        } else {
            return text1.equals(text2);
        }
    }

    /**
     * Builds connect options from the token: access token, app id, user id, and the endpoint id as
     * the endpointId tag.
     */
    final void connect(TokenInfo tokenInfo, final boolean isAuth, final OnlineConnectResultCallback callback) {
        TIMConnectOption option = new TIMConnectOption();
        option.setAccessToken(tokenInfo.getAccessToken());
        option.setAppId(tokenInfo.getAppId());
        option.setUserId(tokenInfo.getUserId());
        option.setTag("endpointId", tokenInfo.getEndpointId());
        TIMClient.connect(option, isAuth, new TConnectResultCallback() {
            @Override
            public void onSuccess(String auth) {
                // isAuth chooses how success is reported: onAuthentication with the auth string
                // when true, plain onSuccess when false. Errors pass their code and description
                // through unchanged.
                if (isAuth) {
                    if (callback != null) {
                        callback.onAuthentication(auth);
                    }
                } else {
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            }

            @Override
            public void onError(int code, String description) {
                if (callback != null) {
                    callback.onError(code, description);
                }
            }
        });
    }
}
