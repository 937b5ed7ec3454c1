/*
 * Gives a static front end to an online customer-service chat that runs over an MQTT
 * instant-messaging client, with the visitor, session, credentials and unread-message counters
 * held in shared static fields. The usual order of calls is: init stores the configuration and
 * initialises TIMClient; getToken fetches a token and builds currentUserInfo; connect opens the
 * connection with that token; visitorReady opens a session, which updateSessionInfo stores and
 * maps onto an online-status code. Outgoing OnlineMessage objects pass through sendMessage, which
 * sends image, voice, video and file content to OnlineResourceManager and sends everything else as
 * a TIMMessage to the endpoint id tagged at connect time. Because all state is static, every
 * caller in the process shares one visitor and one session.
 */
package com.sytenix.oslib;

import android.content.Context;
import android.text.TextUtils;

import com.sytenix.oslib.config.TOSInitOption;
import com.sytenix.oslib.listener.GetOnlineClientInfoListener;
import com.sytenix.oslib.listener.GetTokenListener;
import com.sytenix.oslib.listener.OnLastMessageListener;
import com.sytenix.oslib.listener.OnlineConnectResultCallback;
import com.sytenix.oslib.listener.OnlineConnectStatusListener;
import com.sytenix.oslib.listener.OnlineDisconnectListener;
import com.sytenix.oslib.listener.OnlineEventListener;
import com.sytenix.oslib.listener.OnlineMessageHistoryCallback;
import com.sytenix.oslib.listener.OnlineMessageListener;
import com.sytenix.oslib.listener.OnlineSendMessageCallback;
import com.sytenix.oslib.listener.SendResourceListener;
import com.sytenix.oslib.listener.SessionInfoListener;
import com.sytenix.oslib.listener.VisitorReadyListener;
import com.sytenix.oslib.listener.impl.SendResourceListenerImpl;
import com.sytenix.oslib.manager.OnlineConnectManager;
import com.sytenix.oslib.manager.OnlineManager;
import com.sytenix.oslib.manager.OnlineMessageManager;
import com.sytenix.oslib.manager.OnlineResourceManager;
import com.sytenix.oslib.manager.OnlineSessionManager;
import com.sytenix.oslib.model.bean.SessionInfo;
import com.sytenix.oslib.model.bean.TokenInfo;
import com.sytenix.oslib.model.bean.UserInfo;
import com.sytenix.oslib.model.message.OnlineMessage;
import com.sytenix.oslib.model.message.content.ChatLeaveQueueMessage;
import com.sytenix.oslib.model.message.content.ChatOfflineMessage;
import com.sytenix.oslib.model.message.content.ChatOnlineMessage;
import com.sytenix.oslib.model.message.content.FileMessage;
import com.sytenix.oslib.model.message.content.ImageMessage;
import com.sytenix.oslib.model.message.content.OnlineServiceMessage;
import com.sytenix.oslib.model.message.content.VideoMessage;
import com.sytenix.oslib.model.message.content.VoiceMessage;
import com.sytenix.oslib.utils.ConnectHelper;
import com.sytenix.spanhtml.JsoupUtil;
import com.sytenix.timclientlib.TIMClient;
import com.sytenix.timclientlib.callback.TConnectResultCallback;
import com.sytenix.timclientlib.callback.TSendMessageCallback;
import com.sytenix.timclientlib.manager.TIMMqttManager;
import com.sytenix.timclientlib.model.bean.TIMMessage;
import com.sytenix.timclientlib.model.message.TextMessage;
import com.sytenix.timclientlib.model.options.TIMConnectOption;
import com.sytenix.timclientlib.model.options.TIMInitOption;
import com.sytenix.timclientlib.model.options.TIMMessageSendOption;
import com.sytenix.timclientlib.utils.TNtpUtils;
import com.sytenix.timclientlib.utils.TStringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 在线客服接入的主入口类
 *
 */
public class OnlineServiceClient {
    /**
     * Null means no session is open, which is the only test isSessionOpen makes; this field is
     * assigned only through updateSessionInfo.
     */
    private static SessionInfo currentSessionInfo;//会话
    /**
     * Assigned only when getToken succeeds; connect, visitorReady(listener), getMessageHistory and
     * the resource uploads all need it to be non-null first.
     */
    private static UserInfo currentUserInfo;//用户信息
    /**
     * Copied from TOSInitOption by init, like accessId and accessSecret below, and exposed only
     * through getters.
     */
    private static long enterpriseId;
    private static String accessId;
    private static String accessSecret;
    /**
     * Unread total: setLastMessageInfo adds to it, and getLastMessageInfo or a zero count resets
     * it.
     */
    private static int unreadCount;
    private static String lastMessage = "";
    /**
     * Only one listener slot; each getLastMessageInfo call replaces the previous listener.
     */
    private static OnLastMessageListener lastMessageListener;
    private static Context context;
    /**
     * Only one listener slot, filled by getCurrentSessionInfo(listener) and notified by
     * updateSessionInfo while a session is open.
     */
    private static SessionInfoListener sessionInfoListener;

    /**
     * 添加在线聊天连接状态监听类
     * @param l
     */
    public static void addOnlineConntectStatusListener(OnlineConnectStatusListener l) {
        OnlineConnectManager.getConnectManager().addOnlineConnectStatusListener(l);
    }

    /**
     * 添加在线聊天中间件事件监听
     * @param l
     */
    public static void addOnlineEventListener(OnlineEventListener l) {
        OnlineMessageManager.addOnlineEventListener(l);
    }

    /**
     * 添加在线聊天消息监听
     * @param l
     */
    public static void addOnlineMessageListener(OnlineMessageListener l) {
        OnlineMessageManager.addOnlineMessageListener(l);
    }

    /**
     * Stores the session and turns its status into the online-status code kept by
     * OnlineMessageManager. Any status other than 4, 8 or 7 leaves the previous online status as
     * it was.
     */
    private static void updateSessionInfo(SessionInfo sessionInfo) {
        currentSessionInfo = sessionInfo;
        if (sessionInfo != null) {
            // Example: a session with status 4 sets online status 2, status 8 sets 1, and status 7
            // sets 0.
            if (sessionInfo.getStatus() == 4) {//接通人工
                OnlineMessageManager.setCurrentOnlineStatus(2);
            } else if (currentSessionInfo.getStatus() == 8) {//即将接通人工
                OnlineMessageManager.setCurrentOnlineStatus(1);
            } else if (currentSessionInfo.getStatus() == 7) {//正在应答
                OnlineMessageManager.setCurrentOnlineStatus(0);
            }
        }
        // After a null session, isSessionOpen is false, so closing a session never notifies
        // sessionInfoListener.
        if (isSessionOpen()) {
            if (sessionInfoListener != null) {
                sessionInfoListener.sessionInfo(sessionInfo);
            }
        }
    }



    /**
     * With no current user it fails at once through the listener with a RuntimeException;
     * otherwise it uploads the voice file under the visitor id. The listener is dereferenced, so
     * it must not be null.
     */
    private static void sendVoiceResource(String uri, SendResourceListener sendResourceListener) {
        UserInfo userInfo = getCurrentUserInfo();
        if (userInfo == null) {
            sendResourceListener.onFailure(new RuntimeException("current user is null"));
            return;
        }
        OnlineResourceManager.sendVoiceMessage(uri, userInfo.getVisitorId(), sendResourceListener);
    }

    /**
     * 取消排队
     * @param onlineSendMessageCallback
     */
    public static void cancelQueue(OnlineSendMessageCallback onlineSendMessageCallback) {
        // The leave-queue control message goes through the generic sendMessage, so its content's
        // message type decides how it is sent.
        OnlineMessage onlineMessage = OnlineMessage.obtain(ChatLeaveQueueMessage.obtain());
        sendMessage(onlineMessage, onlineSendMessageCallback);
    }

    /**
     * 切换到离线状态
     * @param onlineSendMessageCallback
     */
    public static void chatOffline(OnlineSendMessageCallback onlineSendMessageCallback) {
        // Same path as cancelQueue, but with offline-state content; disConnect uses this before it
        // closes the connection.
        OnlineMessage onlineMessage = OnlineMessage.obtain(ChatOfflineMessage.obtain());
        sendMessage(onlineMessage, onlineSendMessageCallback);
    }

    /**
     * 切换到在线状态
     * @param onlineSendMessageCallback
     */
    public static void chatOnline(OnlineSendMessageCallback onlineSendMessageCallback) {
        // Sent with a null callback by visitorReady once a session is ready.
        OnlineMessage onlineMessage = OnlineMessage.obtain(ChatOnlineMessage.obtain());
        sendMessage(onlineMessage, onlineSendMessageCallback);
    }

    /**
     * 关闭会话
     */
    public static void closeClientSession() {
        // This only clears the local session state; no message is sent, and the online-status code
        // keeps its last value.
        updateSessionInfo(null);
    }

    /**
     * 连接MQTT服务器
     * @param resultCallback
     */
    public static void connect(final OnlineConnectResultCallback resultCallback) {
        // Without a user from getToken this returns without ever calling resultCallback.
        if(currentUserInfo==null){
            return ;
        }
        TIMConnectOption connectOption = new TIMConnectOption();
        // All connection credentials come from the TokenInfo captured by getToken.
        connectOption.setAccessToken(currentUserInfo.getTokenInfo().getAccessToken());
        connectOption.setAppId(currentUserInfo.getTokenInfo().getAppId());
        connectOption.setUserId(currentUserInfo.getTokenInfo().getUserId());
        // The endpointId tag is stored on the connect option; getEndpointId reads it back to
        // address every outgoing TIMMessage.
        connectOption.setTag("endpointId", currentUserInfo.getTokenInfo().getEndpointId());
        // The plain success string from TIMClient is dropped, and errors are passed on with their
        // code and text unchanged.
        TIMClient.connect(connectOption, true, new TConnectResultCallback() {
            @Override
            public void onSuccess(String s) {
                if (resultCallback != null) {
                    resultCallback.onSuccess();
                }

            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                if (resultCallback != null) {
                    resultCallback.onError(errorCode, errorInfo);
                }

            }
        });
    }

    /**
     * 关闭MQTT服务器的连接
     * @param close 在线客服的会话是否关闭
     * @param afterLogoutListener 登出后的监听
     */
    public static void disConnect(final boolean close, final OnlineDisconnectListener afterLogoutListener) {
        // When not connected it returns without calling afterLogoutListener.
        if(!isConnected()){
            return;
        }
        // The offline notice goes out first. Both onSuccess and onError then run the same
        // disconnect, so a failed notice still closes the connection.
        chatOffline(new OnlineSendMessageCallback() {
            @Override
            public void onSuccess(OnlineMessage message) {
                ConnectHelper.getConnectHelper().disConnect(close,false, afterLogoutListener);
            }

            @Override
            public void onError(OnlineMessage message, int errorCode, String errorMsg) {
                ConnectHelper.getConnectHelper().disConnect(close,false, afterLogoutListener);
            }

            @Override
            public void onProgress(OnlineMessage message, int progress) {

            }
        });
        // This is called as soon as chatOffline returns and does not wait for either of its
        // callbacks.
        OnlineResourceManager.clearQueue();
    }

    public static String getAccessId() {
        return accessId;
    }

    public static String getAccessSecret() {
        return accessSecret;
    }

    /**
     *  获取访客端的一些信息
     */
    public static void getClientInfo(String subEnterpriseId, int itemId, GetOnlineClientInfoListener clientInfoListener) {
        OnlineSessionManager.getClientInfo(subEnterpriseId, itemId, clientInfoListener);
    }

    public static Context getContext() {
        return context;
    }

    public static SessionInfo getCurrentSessionInfo() {
        return currentSessionInfo;
    }

    public static UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public static String getEndpointId() {
        // Returns null when the connect option has no endpointId tag; sendMessage(TIMMessage) uses
        // this value as the target id.
        Object endpointId = TIMClient.getConnectOption().getTag("endpointId");
        return endpointId != null ? endpointId.toString() : null;
    }

    public static long getEnterprisedId() {
        return enterpriseId;
    }

    public static String getLastMessage() {
        return lastMessage;
    }

    /**
     * 获取访问人的会话信息
     * @param subEnterpriseId
     * @param onLastMessageListener
     */
    public static void getLastMessageInfo(String subEnterpriseId, OnLastMessageListener onLastMessageListener) {
        // The listener is registered and both counters are reset before the request is made, so
        // later setLastMessageInfo calls count up from zero and reach this listener.
        lastMessageListener = onLastMessageListener;
        unreadCount = 0;
        lastMessage = "";
        // The subEnterpriseId passed here goes to the same OnlineManager.getSessionInfo that
        // visitorReady calls with the visitor id.
        OnlineManager.getSessionInfo(subEnterpriseId);
    }

    /**
     * 获取历史消息
     * @param endTime 时标
     * @param size 消息条数
     * @param onlineMessageHistoryCallback
     */
    public static void getMessageHistory(long endTime, int size, OnlineMessageHistoryCallback onlineMessageHistoryCallback) {
        // With no current user the callback gets error -1 and no request is made; a null callback
        // is allowed on that path.
        UserInfo onlineUserInfo = getCurrentUserInfo();
        if (onlineUserInfo == null) {
            if (onlineMessageHistoryCallback != null) {
                onlineMessageHistoryCallback.onError(-1, "current user is null");
            }
        } else {
            OnlineManager.historyMessage(onlineUserInfo.getVisitorId(), endTime, size, onlineMessageHistoryCallback);
        }
    }

    /**
     * 获取登陆会话的token
     * @param visitorId 唯一的身份ID
     * @param visitorName 身份的名称 比如小弟，小妹
     * @param headerUrl 头像路径
     * @param phoneNumber  手机号
     * @param info  需要携带给后台的信息
     * @param getTokenListener 回调
     */
    public static void getToken(final String visitorId, final String visitorName, final String headerUrl,
                                final String phoneNumber, final Map<String, Object> info, final GetTokenListener getTokenListener) {
        // When the token arrives, a new UserInfo replaces any previous current user. On error,
        // currentUserInfo is left as it was.
        OnlineManager.getToken(visitorId, new GetTokenListener() {
            @Override
            public void onSuccess(TokenInfo token) {
                UserInfo onlineUserInfo = new UserInfo();
                onlineUserInfo.setVisitorId(visitorId);
                onlineUserInfo.setHeaderUrl(headerUrl);
                onlineUserInfo.setVisitorName(visitorName);
                onlineUserInfo.setTokenInfo(token);
                // A null info map is replaced by an empty HashMap so that the phone-number put
                // below always has a map to write to.
                if (info != null) {
                    onlineUserInfo.setExtraInfo(info);
                } else {
                    onlineUserInfo.setExtraInfo(new HashMap<String, Object>());
                }
                // The phone number is added only when it is non-empty, under the key "phoneNumber"
                // in the extra info.
                if (!TextUtils.isEmpty(phoneNumber)) {
                    onlineUserInfo.getExtraInfo().put("phoneNumber", phoneNumber);
                }
                // currentUserInfo is set before the caller's onSuccess runs, so that listener can
                // call connect or visitorReady straight away.
                currentUserInfo = onlineUserInfo;
                if (getTokenListener != null) {
                    getTokenListener.onSuccess(token);
                }
            }

            @Override
            public void onError(Exception exception) {
                if (getTokenListener != null) {
                    getTokenListener.onError(exception);
                }
            }
        });
    }

    /**
     * 获取新消息通知，注意，需要先调用OnlineServiceClient.getLastMessageInfo方法
     * @return
     */
    public static int getUnreadCount() {
        return unreadCount;
    }

    /**
     * This must run before the other calls, because it fills the access fields and initialises
     * TIMClient.
     */
    public static void init(Context appContext, TOSInitOption option) {
        context = appContext;
        accessId = option.getAccessId();
        accessSecret = option.getAccessSecret();
        enterpriseId = option.getEnterpriseId();
        TIMInitOption timInitOption = new TIMInitOption();
        timInitOption.setApiVersion2(option.isApiVersion2());
        timInitOption.setApiUrl(option.getApiUrl());
        timInitOption.setDebug(option.isDebug());
        timInitOption.setAdvanceParams(option.getAdvanceParams());
        // The same online URL becomes the base for both Api and JsoupUtil.
        Api.BASE_URL=option.getOnlineUrl();
        JsoupUtil.BASE_URL=option.getOnlineUrl();
        TIMClient.init(appContext, timInitOption);
        // Starts NTP time sync; the send methods stamp messages with TNtpUtils.getRealTimeMillis.
        TNtpUtils.startGetNtpTimeAndSyncLocal();
    }



    public static boolean isConnected() {
        // Both connection checks ask the TIMMqttManager singleton directly, with no cached local
        // state.
        return TIMMqttManager.getInstance().isConnectStatus();
    }

    public static boolean isConnecting() {
        return TIMMqttManager.getInstance().isConnectingStatus();
    }

    public static boolean isSessionOpen() {
        return currentSessionInfo != null;
    }

    /**
     * 删除监听事件
     * @param l
     */
    public static void removeOnlineConnectStatusListener(OnlineConnectStatusListener l) {
        OnlineConnectManager.getConnectManager().removeOnlineConnectStatusListener(l);
    }

    /**
     * 删除聊天事件监听
     * @param l
     */
    public static void removeOnlineEventListener(OnlineEventListener l) {
        OnlineMessageManager.removeOnlineEventListener(l);
    }

    /**
     *  删除聊天消息监听
     * @param l
     */
    public static void removeOnlineMessageListener(OnlineMessageListener l) {
        OnlineMessageManager.removeOnlineMessageListener(l);
    }

    /**
     * 发送文件
     * 需要Message为FileMessage对象
     * @param message
     * @param onlineSendMessageCallback
     */
    public static void sendFileMessage(OnlineMessage message, OnlineSendMessageCallback onlineSendMessageCallback) {
        // The send time is stamped before the type check, so a rejected message still carries it.
        // This overload accepts video content as well as file content and sends video through the
        // video upload.
        message.setSendTime(TNtpUtils.getRealTimeMillis());
        OnlineServiceMessage onlineServiceMessage = message.getOnlineContent();
        if (onlineServiceMessage instanceof VideoMessage) {
            // SendResourceListenerImpl ties the upload result back to this message and the
            // caller's callback.
            sendVideoResource(((VideoMessage) onlineServiceMessage).getUri(), new SendResourceListenerImpl(message, onlineSendMessageCallback));
        } else if (onlineServiceMessage instanceof FileMessage) {
            sendFileMessage(((FileMessage) onlineServiceMessage).getUri(), new SendResourceListenerImpl(message, onlineSendMessageCallback));
        } else {
            // Any other content type fails with -1 and nothing is uploaded.
            if (onlineSendMessageCallback != null) {
                onlineSendMessageCallback.onError(message, -1, "is not video or file message");
            }
        }
    }

    /**
     * Unlike the image, voice and video helpers this overload is public; with no current user it
     * fails through the listener, which must therefore not be null.
     */
    public static void sendFileMessage(String uri, SendResourceListener sendResourceListener) {
        UserInfo userInfo = getCurrentUserInfo();
        if (userInfo == null) {
            sendResourceListener.onFailure(new RuntimeException("current user is null"));
            return;
        }
        OnlineResourceManager.sendFileMessage(uri, userInfo.getVisitorId(), sendResourceListener);
    }

    /**
     * 发送图像信息
     * 需要Message为ImageMessage对象
     * @param message
     * @param onlineSendMessageCallback
     */
    public static void sendImageMessage(OnlineMessage message, OnlineSendMessageCallback onlineSendMessageCallback) {
        // Only ImageMessage content is accepted; anything else reports -1 through the callback, if
        // one is given.
        message.setSendTime(TNtpUtils.getRealTimeMillis());
        OnlineServiceMessage onlineServiceMessage = message.getOnlineContent();
        if (onlineServiceMessage instanceof ImageMessage) {
            sendImageResource(((ImageMessage) onlineServiceMessage).getUri(), new SendResourceListenerImpl(message, onlineSendMessageCallback));
        } else {
            if (onlineSendMessageCallback != null) {
                onlineSendMessageCallback.onError(message, -1, "is not image message");
            }
        }
    }

    /**
     * 发送MQTT 消息
     * @param timMessage
     * @param sendCallback 消息发送结果的回调
     */
    public static void sendMessage(TIMMessage timMessage, final OnlineSendMessageCallback sendCallback) {
        // Every TIMMessage is addressed to the endpoint id tagged at connect time. Before
        // forwarding, each callback sets the message status: 1 on success, 0 while in progress,
        // and -1 on error.
        TIMMessageSendOption sendOption = new TIMMessageSendOption();
        sendOption.setTargetId(getEndpointId());
        sendOption.setContent(timMessage);
        TIMClient.sendMessage(sendOption, new TSendMessageCallback() {
            @Override
            public void onSuccess(TIMMessage message) {
                message.setStatus(1);
                if (sendCallback != null) {
                    sendCallback.onSuccess(message);
                }
            }

            @Override
            public void onProgress(TIMMessage message, int progress) {
                message.setStatus(0);
                if (sendCallback != null) {
                    sendCallback.onProgress(message,progress);
                }
            }

            @Override
            public void onError(TIMMessage message, int errorCode, String errorInfo) {
                message.setStatus(-1);
                if (sendCallback != null) {
                    sendCallback.onError(message, errorCode, errorInfo);
                }
            }

        });
    }

    /**
     * 发送视频信息
     * 需要Message为VideoMessage对象
     * @param message
     * @param onlineSendMessageCallback
     */
    public static void sendVideoMessage(OnlineMessage message, OnlineSendMessageCallback onlineSendMessageCallback) {
        // Only VideoMessage content is accepted; the send time is stamped first, even when the
        // message is rejected.
        message.setSendTime(TNtpUtils.getRealTimeMillis());
        OnlineServiceMessage onlineServiceMessage = message.getOnlineContent();
        if (onlineServiceMessage instanceof VideoMessage) {
            sendVideoResource(((VideoMessage)onlineServiceMessage).getUri(), new SendResourceListenerImpl(message, onlineSendMessageCallback));
        } else {
            if (onlineSendMessageCallback != null) {
                onlineSendMessageCallback.onError(message, -1, "is not video message");
            }
        }
    }

    /**
     * 发送语音信息
     * @param message
     * @param onlineSendMessageCallback
     */
    public static void sendVoiceMessage(OnlineMessage message, OnlineSendMessageCallback onlineSendMessageCallback) {
        // Only VoiceMessage content is accepted, and it is uploaded through sendVoiceResource
        // under the current visitor id.
        message.setSendTime(TNtpUtils.getRealTimeMillis());
        OnlineServiceMessage onlineServiceMessage = message.getOnlineContent();
        if (onlineServiceMessage instanceof VoiceMessage) {
            sendVoiceResource(((VoiceMessage)onlineServiceMessage).getUri(), new SendResourceListenerImpl(message, onlineSendMessageCallback));
        } else {
            if (onlineSendMessageCallback != null) {
                onlineSendMessageCallback.onError(message, -1, "is not voice message");
            }
        }
    }

    /**
     * 设置最后一条的新消息
     * @param messageCount
     */
    public static void setLastMessageInfo(int messageCount, String message) {
        // A count of zero resets the total; any other count is added to it. Example: with 2
        // unread, a call with 3 gives 5 and a call with 0 gives 0. A negative count lowers the
        // total.
        if (messageCount == 0) {
            unreadCount = 0;
        } else {
            unreadCount = getUnreadCount() + messageCount;
        }
        // The last message is replaced on every call, resets included, and the listener gets the
        // new total.
        lastMessage = message;
        if (lastMessageListener != null) {
            lastMessageListener.onLastMessage(unreadCount, message);
        }
    }

    /**
     * 设置在线聊天消息监听类
     * 已过时
     * @param onlineMessageListener
     */
    @Deprecated
    public static void setOnlineMessageListener(OnlineMessageListener onlineMessageListener) {
        // Passes the single listener straight to OnlineMessageManager.setOnlineMessageListener.
        OnlineMessageManager.setOnlineMessageListener(onlineMessageListener);
    }

    /**
     * 执行退出的结束语句
     */
    public static void visitorLeave(OnlineMessage leaveMessage) {
        // Hands the leave message to OnlineMessageManager.sessionDestory; currentSessionInfo is
        // not cleared here.
        OnlineMessageManager.sessionDestory(leaveMessage);
    }

    /**
     * 获取新的会话
     * @param readyListener 会话监听类
     */
    public static void visitorReady(final VisitorReadyListener readyListener) {
        // Uses the user stored by getToken. The error path dereferences readyListener, so it must
        // be non-null when no user exists.
        if (currentUserInfo != null) {
            visitorReady(currentUserInfo, readyListener);
        } else {
            readyListener.onError(new IllegalArgumentException("user is null"));
        }
    }

    /**
     * 获取当前的会话
     * @param listener
     */
    public static void getCurrentSessionInfo(SessionInfoListener listener) {
        // Replaces any previous session listener, and passing null removes it. If a session is
        // already open it is delivered at once, and later updateSessionInfo calls deliver again.
        sessionInfoListener = listener;
        if (isSessionOpen()) {
            if (sessionInfoListener != null) {
                sessionInfoListener.sessionInfo(getCurrentSessionInfo());
            }
        }
    }



    /**
     * With no current user it fails at once through the listener; otherwise it uploads the image
     * under the visitor id.
     */
    private static void sendImageResource(String uri, SendResourceListener sendResourceListener) {
        UserInfo userInfo = getCurrentUserInfo();
        if (userInfo == null) {
            sendResourceListener.onFailure(new RuntimeException("current user is null"));
            return;
        }
        OnlineResourceManager.sendImageMessage(uri, userInfo.getVisitorId(), sendResourceListener);
    }

    /**
     * 获取新的会话
     * @param userInfo 唯一的用户身份
     * @param readyListener 会话监听
     */
    public static void visitorReady(final UserInfo userInfo, final VisitorReadyListener readyListener) {
        // When the session is ready the steps run in this order: store the session (status mapping
        // and listener notice), call sessionCreate, call the caller's onReady, send chatOnline,
        // send the read receipt, then request session info for the visitor id. On error the stored
        // session is left unchanged.
        OnlineManager.visitorReady(userInfo, new VisitorReadyListener() {
            @Override
            public void onReady(SessionInfo sessionInfo) {
                updateSessionInfo(sessionInfo);
                OnlineMessageManager.sessionCreate();
                if (readyListener != null) {
                    readyListener.onReady(sessionInfo);
                }
                // The null callback is allowed because sendMessage(TIMMessage) checks the callback
                // before each use.
                chatOnline(null);
                OnlineManager.visitorReadReceipt();
                // Uses the userInfo argument, not currentUserInfo, so this overload works without
                // getToken.
                OnlineManager.getSessionInfo(userInfo.getVisitorId());
            }

            @Override
            public void onError(Exception exception) {
                if (readyListener != null) {
                    readyListener.onError(exception);
                }
            }
        });
    }

    /**
     * 发送对象消息
     * @param message
     * @param callback
     */
    public static void sendMessage(OnlineMessage message, OnlineSendMessageCallback callback) {
        // Routes by content type code: 2 is image, 7 is voice, 4 is video, 3 is file. A null code
        // or any other code is sent as a plain TIMMessage.
        OnlineServiceMessage onlineServiceMessage = message.getOnlineContent();
        // With a null type the UUID is copied as it is, even when empty, because the UUID
        // assignment below runs only for typed content.
        if (onlineServiceMessage.getMessageType() == null) {
            // The text sent is always empty; only the extra from the message's TextMessage content
            // is carried over, under the same sender and UUID.
            TextMessage tempT =TextMessage.obtain("");
            tempT.setExtra(((TextMessage) message.getContent()).getExtra());
            TIMMessage te = TIMMessage.obgain(message.getMsgFrom(),tempT);
            te.setMessageUUID(message.getMessageUUID());
            sendMessage(te, callback);
        } else {
            // An existing UUID is kept; an empty one is replaced by a random UUID.
            message.setMessageUUID(TStringUtils.isNotEmpty(message.getMessageUUID()) ? message.getMessageUUID() : UUID.randomUUID().toString());
            if (onlineServiceMessage.getMessageType() == 2) {
                // Each media send gets a fresh random unique id on its content before the upload
                // starts.
                onlineServiceMessage.setMessageUniqueId(UUID.randomUUID().toString());
                OnlineServiceClient.sendImageMessage(message, callback);
            } else if(onlineServiceMessage.getMessageType()==7){
                onlineServiceMessage.setMessageUniqueId(UUID.randomUUID().toString());
                OnlineServiceClient.sendVoiceMessage(message, callback);
            }else if(onlineServiceMessage.getMessageType()==4){
                onlineServiceMessage.setMessageUniqueId(UUID.randomUUID().toString());
                OnlineServiceClient.sendVideoMessage(message, callback);
            }else if(onlineServiceMessage.getMessageType()==3){
                onlineServiceMessage.setMessageUniqueId(UUID.randomUUID().toString());
                OnlineServiceClient.sendFileMessage(message, callback);
            }else {
                // Same rebuild as the null-type branch, but the UUID was assigned above, so the
                // TIMMessage never goes out with an empty one.
                TextMessage tempT =TextMessage.obtain("");
                tempT.setExtra(((TextMessage) message.getContent()).getExtra());
                TIMMessage te = TIMMessage.obgain(message.getMsgFrom(),tempT);
                te.setMessageUUID(message.getMessageUUID());
                sendMessage(te, callback);
            }
        }
    }

    /**
     * With no current user it fails at once through the listener; otherwise it uploads the video
     * under the visitor id.
     */
    private static void sendVideoResource(String uri, SendResourceListener sendResourceListener) {
        UserInfo userInfo = getCurrentUserInfo();
        if (userInfo == null) {
            sendResourceListener.onFailure(new RuntimeException("current user is null"));
            return;
        }
        OnlineResourceManager.sendVideoMessage(uri, userInfo.getVisitorId(), sendResourceListener);
    }

    /**
     * 获取当前SDK的版本号
     * @return
     */
    public static String getSDKVersion() {
        // The version is a fixed literal and does not depend on init or the connection.
        return "1.7.0.2";
    }
}
