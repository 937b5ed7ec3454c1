/*
 * Keeps one MQTT session over TLS to the IM server, built from connect parameters, and turns its
 * events into status changes, listener calls and dispatched messages. initMqtt must run first: it
 * stores the topics and the publish topic, parses the credentials, creates the client and
 * connects. A completed connect subscribes the topics, and a successful subscribe starts the
 * one-minute ping and reports success to the caller. Lost connections, failed connects and
 * publishes made while offline all lead to startReconnectChecking, whose runnable retries on the
 * shared Handler with a rotated client id. The static connectStatus is shared by the callbacks,
 * the runnables and the query methods.
 */
package com.sytenix.timclientlib.manager;

import android.os.Handler;
import android.util.Log;

import com.sytenix.timclientlib.callback.TConnectResultCallback;
import com.sytenix.timclientlib.common.enums.TResultCode;
import com.sytenix.timclientlib.model.options.TIMConnectOption;
import com.sytenix.timclientlib.utils.TCommonUtils;
import com.sytenix.timclientlib.utils.TGetDeviceId;
import com.sytenix.timclientlib.utils.TLogUtils;
import com.sytenix.timclientlib.utils.TNetWorkUtil;
import com.sytenix.timclientlib.utils.TNtpUtils;
import com.sytenix.timclientlib.utils.TOperatorLog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import org.eclipse.paho.client.mqttv3.DisconnectedBufferOptions;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttMessageListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class TIMMqttManager {
    /**
     * Delay in milliseconds before the first reconnect check, and between repeated checks while
     * the status stays -1.
     */
    private int reconnectIntervalMillis = 2020;
    // 0: 已断开, 1: 已连接, -1: 需要重连, -2: 重连中
    private static int connectStatus;
    /**
     * The clientId from the connect parameters, before the rotating suffix is appended.
     */
    private String baseClientId;
    private String clientId;
    private String serverUri;
    private String username;
    private char[] password;
    private String[] topics;
    private String publishTopic;
    private TConnectResultCallback resultCallback;
    /**
     * Gates both the ping loop and disconnectMqtt; it starts true, so a disconnect made before any
     * ping still runs.
     */
    private boolean pingRunning = true;
    /**
     * Built by parseConnectParams; it is null until then, so startReconnect needs initMqtt to have
     * parsed the parameters.
     */
    private Map<String, String> retryKeyMap;
    /**
     * The suffix used in the current clientId; each startReconnect that gets past its checks moves
     * it one step along retryKeyMap.
     */
    private String currentRetryKey = "55080";
    /**
     * Built by startSendPing and read by pingRunnable on every tick.
     */
    private String pingMessage;

    /**
     * Replaced by createClient on each reconnect; the callbacks and listeners below always act on
     * whichever client is current.
     */
    MqttAsyncClient mqttClient;

    public static TIMMqttManager getInstance() {
        return TIMMqttManager.SingletonHolder.instance;
    }

    /**
     * The holder class is loaded on the first getInstance call, so the shared instance and its
     * Handler are created on that call's thread.
     */
    static class SingletonHolder {
        static TIMMqttManager instance = new TIMMqttManager();
    }

    private MqttCallbackExtended mqttCallback = new MqttCallbackExtended() {

        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            // Subscribing comes first; its success callback starts the ping and reports success to
            // the caller of initMqtt.
            subscribeTopics();
            TLogUtils.i("Connected to: " + serverURI + "  reconnect=" + reconnect);
            // Only startReconnect sets -2, so this check tells a reconnect apart from a first
            // connect.
            if (connectStatus == -2) {
                connectStatus = 1;
                if (TIMBaseManager.getInstance().getConnectStatusListener() != null) {
                    TIMBaseManager.getInstance().getConnectStatusListener().onReconnected();
                }
            } else {
                connectStatus = 1;
                if (TIMBaseManager.getInstance().getConnectStatusListener() != null) {
                    TIMBaseManager.getInstance().getConnectStatusListener().onConnected();
                }
            }
        }

        @Override
        public void connectionLost(Throwable cause) {
            connectStatus = -1;
            if (TIMBaseManager.getInstance().getConnectStatusListener() != null) {
                TIMBaseManager.getInstance().getConnectStatusListener().onDisconnected();
            }
            // Only a loss that has a cause schedules a retry; the status becomes -1 either way, so
            // a later publish or ping can still trigger one.
            if (cause != null) {
                cause.printStackTrace();
                TLogUtils.i("The Connection was lost:" + cause.toString());
                TLogUtils.e(" connectionLost error 异常断开 尝试重连 ：" + cause.toString());
                startReconnectChecking();
            }
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) {
            if (message != null && message.getPayload() != null) {
                // The payload is decoded with the platform default charset.
                String result = new String(message.getPayload());
                TLogUtils.i("Message Arrived: \n topic:" + topic + " \nmessage: \n" + result);
                TIMMessageDispatcher.getInstance().dispatchMessage(result);
            }
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
        }

    };

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the instance, so that
     * thread must have one, such as the main thread.
     */
    private Handler handler = new Handler();


    Runnable pingRunnable = new Runnable() {
        @Override
        public void run() {
            // Clearing pingRunning stops the loop at its next tick even if the callback was not
            // removed; otherwise it publishes and re-posts itself every 60000 ms.
            if (pingRunning) {
                publishPingMessage(pingMessage);
                handler.postDelayed(this, 1 * 60 * 1000);
            }
        }
    };

    Runnable reconnectRunnable = new Runnable() {

        @Override
        public void run() {
            // Runs only while the status is -1. A startReconnect that gets to reconnect sets -2,
            // so the loop ends. One held back by background or offline state leaves -1, so the
            // loop checks again every 2020 ms until both checks pass.
            if (connectStatus == -1) {
                startReconnect();
                handler.postDelayed(this, reconnectIntervalMillis);
            }
        }
    };

    public TIMMqttManager() {
    }

    public void disconnectMqtt() {
        // Acts only while pingRunning is true, so a second call does nothing until startSendPing
        // runs again, or until a failed unsubscribe or disconnect leaves it set for a retry. A
        // pending reconnect check is dropped. The null client is set only if the client reported
        // connected and both calls succeeded; a client that was not connected gets status 0 too.
        if (pingRunning) {
            pingRunning = false;

            if (pingRunnable != null && handler != null) {
                handler.removeCallbacks(pingRunnable);
                handler.removeCallbacks(reconnectRunnable);
            }

            if (mqttClient != null && mqttClient.isConnected()) {

                try {
                    // These MqttAsyncClient calls return without waiting for completion, so only
                    // an exception thrown here counts as a failure.
                    mqttClient.unsubscribe(topics);
                    mqttClient.disconnect();
                    mqttClient = null;
                    connectStatus = 0;
                    TLogUtils.i("已断开IM服务");

                } catch (MqttException e) {
                    pingRunning = true;
                    TLogUtils.e(e.toString());
                    e.printStackTrace();
                }
            } else {
                connectStatus = 0;
            }
        }
    }

    /**
     * Order matters: the parameters must be parsed before createClient reads serverUri and
     * clientId. A client that cannot be built throws a RuntimeException out of this method.
     */
    public void initMqtt(String[] topics, String publishTopic, JSONObject connectParams, TConnectResultCallback callback) {
        this.topics = topics;
        this.publishTopic = publishTopic;
        this.resultCallback = callback;
        parseConnectParams(connectParams);
        createClient();
        connect();
    }

    public boolean isConnectStatus() {
        return connectStatus == 1;
    }

    public boolean isConnectingStatus() {
        return connectStatus == -2;
    }

    public  boolean isNeedToReconnect(){
       return connectStatus == -1;
    }
    public void publishMessage(String message) {
        MqttMessage mes = new MqttMessage();
        // message must be non-null, because getBytes runs before any client check.
        mes.setPayload(message.getBytes());
        if (mqttClient == null) {
            TLogUtils.e("mqttAndroidClient is null ");
            return;
        }
        // While not connected, the message is neither sent nor queued here; only a reconnect check
        // is scheduled.
        if (mqttClient.isConnected()) {
            TLogUtils.i("mPubTopic:" + publishTopic + "\npublishMessage:" + "\n" + message);
            try {
                mqttClient.publish(publishTopic, mes);
            } catch (MqttException e) {
                e.printStackTrace();
            }
        } else {
            TLogUtils.e(" messages publish error 尝试重连");
            // 发布失败尝试重连
            startReconnectChecking();
        }
    }

    public void startReconnect() {
        // If either check fails, nothing changes and the status stays as it was.
        if (TCommonUtils.isForeground(TIMBaseManager.getInstance().getContext()) && TNetWorkUtil.isNetworkConnected(TIMBaseManager.getInstance().getContext().getApplicationContext())) {
            TLogUtils.i("mqtt服务重连中...");
            connectStatus = -2;
            // 重连时 更新操作日志上报缓存
            TIMConnectOption connectOption = TIMBaseManager.getInstance().getConnectOption();
            if (connectOption != null) {
                // Stamps the option with the NTP-adjusted time before it goes into the operation
                // log.
                connectOption.setTag("TIM_KEY_TIME_MILLIS", String.valueOf(TNtpUtils.getRealTimeMillis()));
                HashMap<String, Object> map = new HashMap<>();
                map.put("KEY_TAG", connectOption);
                map.put("KEY_OPERATION", "OPERATION_CONNECT");
                map.put("KEY_STEP", "服务重接");
                map.put("KEY_CONTENT", connectOption);
                TOperatorLog.upload(map);
            }

            if (TIMBaseManager.getInstance().getConnectStatusListener() != null) {
                TIMBaseManager.getInstance().getConnectStatusListener().onReConnecting();
            }
            // With base id "dev" and key "55080", this gives "dev55081" and moves the key to
            // "55081"; later retries give "dev55082", then "dev55080".
            clientId = baseClientId + retryKeyMap.get(currentRetryKey);
            currentRetryKey = retryKeyMap.get(currentRetryKey);
            // Ids longer than 64 characters are cut to their first 63.
            if (clientId.length() > 64) {
                clientId = clientId.substring(0, 63);
            }
            // A fresh client is built for the new id, and connect then reports through the same
            // shared callback.
            createClient();
            connect();
        } else {
            Log.i("---ImClient---", "应用处于后台或网络异常，暂时无法重连");
        }
    }

    public void startReconnectChecking() {
        // Removing first keeps a single pending check, and each call restarts the delay.
        handler.removeCallbacks(reconnectRunnable);
        handler.postDelayed(reconnectRunnable, reconnectIntervalMillis);
    }

    public void startSendPing() {
        pingRunning = true;
        // Needs a non-null connect option; the payload is [PING]|appId|userId|deviceId. On the
        // subscribe success path, an exception thrown here is caught there and reported as an
        // error.
        pingMessage = "[PING]|" + TIMBaseManager.getInstance().getConnectOption().getAppId() + "|" + TIMBaseManager.getInstance().getConnectOption().getUserId() + "|" + TGetDeviceId.getDeviceId(TIMBaseManager.getInstance().getContext());
        handler.removeCallbacks(pingRunnable);
        // The first ping goes out at once, and pingRunnable repeats it after that.
        handler.post(pingRunnable);
    }

    private void connect() {
        TLogUtils.i("mqtt start connect:");
        if (TIMBaseManager.getInstance().getConnectStatusListener() != null) {
            TIMBaseManager.getInstance().getConnectStatusListener().onConnecting();
        }
        // 连接选项
        MqttConnectOptions mqttConnectOptions = new MqttConnectOptions();
        // Paho's own reconnect is off, so reconnectRunnable drives reconnection instead.
        mqttConnectOptions.setAutomaticReconnect(false);
        // With a clean session the broker drops subscriptions between sessions, so they are set
        // again on each connectComplete.
        mqttConnectOptions.setCleanSession(true);
        mqttConnectOptions.u(2);
        mqttConnectOptions.setUserName(username);
        mqttConnectOptions.setPassword(password);
        // A null client ends here after onConnecting has already been sent.
        if (mqttClient == null) {
            TLogUtils.e("mqttAndroidClient is null ");
            return;
        }
        // If already connected, success is reported at once and no new connect is made.
        if (mqttClient.isConnected()) {
            // 服务已经连接成功
            resultCallback.onSuccessHandler(TIMBaseManager.getInstance().getConnectOption().getUserId());
            return;
        }
        try {
            TLogUtils.i("mqtt服务连接中...:" + connectStatus);
            mqttClient.connect(mqttConnectOptions, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    // Applied after each successful connect.
                    DisconnectedBufferOptions disconnectedBufferOptions = new DisconnectedBufferOptions();
                    disconnectedBufferOptions.setBufferEnabled(true);
                    disconnectedBufferOptions.setBufferSize(100);
                    disconnectedBufferOptions.setDeleteOldestMessages(false);
                    disconnectedBufferOptions.setPersistBuffer(false);

                    if (mqttClient != null) {
                        mqttClient.setBufferOpts(disconnectedBufferOptions);
                    }
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    // A failed connect, whether first or a reconnect, goes to -1 and schedules the
                    // retry loop.
                    connectStatus = -1;
                    exception.printStackTrace();
                    TLogUtils.e("Failed to connect to 尝试重连: \n" + exception.toString());

                    startReconnectChecking();
                }
            });
        } catch (MqttException e) {
            // A reconnect attempt that throws goes back to -1, so the reconnect loop tries again.
            if (connectStatus == -2) {
                connectStatus = -1;
            }
            TLogUtils.e("mqtt connect error:" + e.toString());
            // The caller is told of the failure here, even during a reconnect.
            resultCallback.onErrorHandler(TResultCode.FAILED.getCode(), String
                    .format(TResultCode.FAILED.getDescription(), "连接失败，请重新登录"));

            e.printStackTrace();
        }
    }

    private void createClient() {
        try {
            if (mqttClient != null) {
                // The replaced client must not keep firing the shared callback.
                mqttClient.setCallback(null);
                mqttClient = null;
            }
            mqttClient = new MqttAsyncClient(
                    serverUri, clientId, null);
        } catch (MqttException e) {
            // A client that cannot be built aborts initMqtt or startReconnect with this unchecked
            // exception.
            throw new RuntimeException(e);
        }
        // Attached after the try, so only a client that was built gets it.
        mqttClient.setCallback(mqttCallback);
    }

    private void subscribeTopics() {

        // topics must already be set by initMqtt; each topic gets a QoS 2 entry.
        int[] qos = new int[topics.length];
        Arrays.fill(qos, 2);

        if (mqttClient == null) {
            TLogUtils.e("subscribeToTopic error : mqttAndroidClient is null ");
            resultCallback.onErrorHandler(TResultCode.FAILED.getCode(), String
                    .format(TResultCode.FAILED.getDescription(), "连接失败，请重新登录"));
            return;
        }
        try {
            // Drops any earlier subscription to the same topics before subscribing again.
            mqttClient.unsubscribe(topics);
            mqttClient.subscribe(topics, qos, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                    TLogUtils.i("Subscribed" + ":" + Arrays.toString(asyncActionToken.getTopics()));
                    try {
                        startSendPing();
                        resultCallback.onSuccessHandler(TIMBaseManager.getInstance().getConnectOption().getUserId());
                    } catch (Exception e1) {
                        TLogUtils.e("subscribe error:" + e1.toString());
                        resultCallback.onErrorHandler(TResultCode.FAILED.getCode(), String
                                .format(TResultCode.FAILED.getDescription(), "连接失败，请重新登录"));
                    }
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    TLogUtils.i("Failed to subscribe topics:" + Arrays.toString(asyncActionToken.getTopics()));
                    // An error is reported only when an exception is given, but a retry check is
                    // scheduled either way.
                    if (exception != null) {
                        TLogUtils.i("Failed to subscribe" + exception.toString());
                        resultCallback.onErrorHandler(TResultCode.FAILED.getCode(), String
                                .format(TResultCode.FAILED.getDescription(), "连接失败，请重新登录"));
                    }

                    startReconnectChecking();
                }
            });

            // A second subscribe attaches a message listener that decodes and dispatches payloads
            // the same way as mqttCallback.messageArrived.
            mqttClient.subscribe(topics, qos, new IMqttMessageListener[]{new IMqttMessageListener() {
                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    if (message != null && message.getPayload() != null) {
                        String result = new String(message.getPayload());
                        TLogUtils.i("Message Arrived: \n topic:" + topic + " \nmessage: \n" + result);
                        TIMMessageDispatcher.getInstance().dispatchMessage(result);
                    }
                }
            }});

        } catch (MqttException e) {
            TLogUtils.e("mqtt subscribe error:" + e.toString());
            resultCallback.onErrorHandler(TResultCode.FAILED.getCode(), String
                    .format(TResultCode.FAILED.getDescription(), "连接失败，请重新登录"));
            e.printStackTrace();
        }
    }

    private void parseConnectParams(JSONObject connectParam) {
        try {
            // A missing key throws JSONException, which is only printed, leaving this field and
            // the later ones as they were.
            baseClientId = connectParam.getString("clientId");
            clientId = baseClientId + currentRetryKey;
            if (clientId.length() > 64) {
                clientId = clientId.substring(0, 63);
            }

            // The endpoint gets the ssl scheme and port 8883, the usual MQTT-over-TLS port.
            serverUri = "ssl://" + connectParam.getString("clientEndPoint") + ":8883";
            username = connectParam.getString("username");

            String pws = connectParam.getString("password");
            password = pws.toCharArray();

            // Three suffixes in a cycle: 55080 to 55081, 55081 to 55082, and 55082 back to 55080.
            retryKeyMap = new HashMap<>();
            retryKeyMap.put("55080", "55081");
            retryKeyMap.put("55081", "55082");
            retryKeyMap.put("55082", "55080");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void publishPingMessage(String message) {
        MqttMessage mes = new MqttMessage();
        mes.setPayload(message.getBytes());
        if (mqttClient == null) {
            TLogUtils.e("mqttAndroidClient is null ");
            return;
        }
        if (mqttClient.isConnected()) {
            Log.i("---ImClient---", TCommonUtils.getDate( TNtpUtils.getRealTimeMillis()) + ":" + message);
            try {
                // The ping goes at QoS 1, not retained, with the context as user context and no
                // listener.
                mqttClient.publish(publishTopic, message.getBytes(), 1, false, TIMBaseManager.getInstance().getContext(), null);
            } catch (MqttException e) {
                e.printStackTrace();
            }
        } else {
            // A ping tick while offline schedules a reconnect check, and the ping loop keeps
            // going.
            startReconnectChecking();
        }
    }

}
