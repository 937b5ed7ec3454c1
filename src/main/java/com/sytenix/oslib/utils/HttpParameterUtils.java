/*
 * Builds the parameters that online-service HTTP calls share. These are signed credential sets
 * (enterprise id, access id, an optional timestamp and an MD5 sign) given as a query string, a
 * JSON object or a string map, plus device and source fields. Each signer reads its credentials
 * from OnlineServiceClient at call time. The sign covers the string concatenation of enterprise
 * id, access id, the timestamp when present, and the access secret. Two response callbacks parse
 * the body as JSON and route it to onSuccess or onFailure according to its status field.
 */
package com.sytenix.oslib.utils;

import com.sytenix.oslib.OnlineServiceClient;
import com.sytenix.timclientlib.common.http.TCallBackUtil;
import com.sytenix.timclientlib.utils.TLogUtils;
import com.sytenix.timclientlib.utils.TNtpUtils;
import com.sytenix.timclientlib.utils.TcbusFileUtil;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

public class HttpParameterUtils {

    /**
     * Returns the first non-loopback address found while walking the interfaces in enumeration
     * order; this may be an IPv6 address. Any exception, or no such address, yields an empty
     * string.
     */
    private static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();//得到每一个网络接口绑定的所有ip
                for (Enumeration<InetAddress> ads = intf.getInetAddresses(); ads.hasMoreElements();) {
                    InetAddress inetAddress = ads.nextElement();//每一个ip分别解析
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception ex) {
        }
        return "";
    }

    /**
     * 签名
     */
    public static String generatorSignature() {
        long enterprisedId = OnlineServiceClient.getEnterprisedId();
        String accessId = OnlineServiceClient.getAccessId();
        // This timestamp is in milliseconds, as in the JSON signer; only the Map signer uses
        // seconds.
        long timestamp = TNtpUtils.getRealTimeMillis();
        String accessSecret = OnlineServiceClient.getAccessSecret();
        // The long joins the strings by concatenation, not addition. Enterprise id 7, access id
        // "ab", timestamp 1000 and secret "s" are hashed as "7ab1000s".
        String sign = TcbusFileUtil.md5Encode(enterprisedId + accessId + timestamp + accessSecret);
        // The result looks like enterpriseId=7&accessId=ab&timestamp=1000&sign= followed by the
        // hash.
        StringBuilder builder = new StringBuilder();
        builder.append("enterpriseId").append("=").append(enterprisedId).append("&");
        builder.append("accessId").append("=").append(accessId).append("&");
        builder.append("timestamp").append("=").append(timestamp).append("&");
        builder.append("sign").append("=").append(sign);
        return builder.toString();
    }

    /**
     * This variant has no timestamp. The sign covers only the enterprise id, access id and secret,
     * so it stays the same on every call while those values are unchanged.
     */
    public static String generatorSignatureByImage() {
        long enterprisedId = OnlineServiceClient.getEnterprisedId();
        String accessId = OnlineServiceClient.getAccessId();
        String accessSecret = OnlineServiceClient.getAccessSecret();
        String sign = TcbusFileUtil.md5Encode(enterprisedId + accessId + accessSecret);
        StringBuilder builder = new StringBuilder();
        builder.append("enterpriseId").append("=").append(enterprisedId).append("&");
        builder.append("accessId").append("=").append(accessId).append("&");
        builder.append("sign").append("=").append(sign);
        return builder.toString();
    }

    /**
     * 设置系统来源信息
     */
    public static Map<String, String> generatorSystem(Map<String, String> params) {
        // Fills the caller's map, or a new one, with the local IP, the device model as os, a fixed
        // browser value and empty city and province. Existing keys are overwritten, and the same
        // map is returned.
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("ip", getLocalIpAddress());
        params.put("os", android.os.Build.MODEL);
        params.put("city", "");
        params.put("province", "");
        params.put("browser", "Android");
        return params;
    }

    public static JSONObject generatorSystem(JSONObject params) {
        if (params == null) {
            params = new JSONObject();
        }
        // If a JSONException occurs it is ignored, and the object is returned filled as far as it
        // got.
        String ip = getLocalIpAddress();
        try {
            params.put("ip", ip);
            params.put("os", android.os.Build.MODEL);
            params.put("city", "");
            params.put("province", "");
            params.put("browser", "Android");
        } catch (JSONException ignored) {
        }
        return params;
    }

    /**
     * 签名
     */
    public static JSONObject generatorSignature(JSONObject params) {
        // Ids and the millisecond timestamp are stored as JSON numbers, and the sign is stored as
        // a string.
        if (params == null) {
            params = new JSONObject();
        }
        long enterprisedId = OnlineServiceClient.getEnterprisedId();
        String accessId = OnlineServiceClient.getAccessId();
        String accessSecret = OnlineServiceClient.getAccessSecret();
        long timestamp = TNtpUtils.getRealTimeMillis();
        String sign = TcbusFileUtil.md5Encode(enterprisedId + accessId + timestamp + accessSecret);
        try {
            params.put("enterpriseId", enterprisedId);
            params.put("accessId", accessId);
            params.put("timestamp", timestamp);
            params.put("sign", sign);
        } catch (JSONException ignored) {
        }
        return params;
    }

    public static Map<String, String> generatorSignature(Map<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        long enterprisedId = OnlineServiceClient.getEnterprisedId();
        String accessId = OnlineServiceClient.getAccessId();
        String accessSecret = OnlineServiceClient.getAccessSecret();
        // This map signer uses seconds, not milliseconds. For example, 12345678 ms becomes 12345,
        // and that seconds value is both signed and sent.
        long timestamp = TNtpUtils.getRealTimeMillis() / 1000;
        String sign = TcbusFileUtil.md5Encode(enterprisedId + accessId + timestamp + accessSecret);
        // appType is added to the map but is not part of the signed string.
        int appType = 11;
        params.put("enterpriseId", String.valueOf(enterprisedId));
        params.put("accessId", accessId);
        params.put("timestamp", String.valueOf(timestamp));
        params.put("sign", sign);
        params.put("appType", String.valueOf(appType));
        return params;
    }

    /**
     * Callback for replies whose result is an object. The Call is kept from onParseResponse so
     * failure reports can pass it on.
     */
    public static abstract class OnlineCallBackJSONObject extends TCallBackUtil<JSONObject> {
        private static final int SUCCESS_CODE = 200;
        private Call call;

        public OnlineCallBackJSONObject() {
        }

        @Override
        public JSONObject onParseResponse(Call call, Response response) {
            this.call = call;
            try {
                // The body is read once. Any read or parse error returns null, which onResponse
                // turns into a failure with a null Call.
                JSONObject jsonObject = new JSONObject(response.body().string());
                TLogUtils.i("响应" + jsonObject);
                return jsonObject;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public void onResponse(JSONObject jsonObject) {
            if (jsonObject == null) {
                onFailure(null, new JSONException("网络异常"));
                return;
            }
            try {
                // Success requires status 200. A missing status makes getInt throw, and that is
                // reported as a failure.
                if (jsonObject != null && jsonObject.getInt("status") == SUCCESS_CODE) {
                    // hasResult tells the subclass whether it received the result object or, when
                    // the reply has no result key, the whole reply.
                    if(jsonObject.has("result")) {
                        onSuccess(jsonObject.getJSONObject("result"), true);
                    }else {
                        onSuccess(jsonObject, false);
                    }
                } else {
                    // The server's message becomes the exception text; without one, a generic text
                    // is used.
                    if (jsonObject.has("message")) {
                        onFailure(call, new RuntimeException(jsonObject.getString("message")));
                    } else {
                        onFailure(call, new RuntimeException("failure"));
                    }
                }
            } catch (JSONException e) {
                onFailure(call, e);
            }
        }

        /**
         * Does nothing unless overridden; subclasses override this to receive the data.
         */
        public void onSuccess(JSONObject response, Boolean hasResult) {
        }

    }

    /**
     * Same parsing and routing as OnlineCallBackJSONObject, for replies whose result is an array.
     */
    public static abstract class OnlineArrCallBackJSONObject extends TCallBackUtil<JSONObject> {
        private static final int SUCCESS_CODE = 200;
        private Call call;

        public OnlineArrCallBackJSONObject() {
        }

        @Override
        public JSONObject onParseResponse(Call call, Response response) {
            this.call = call;
            try {
                JSONObject jsonObject = new JSONObject(response.body().string());
                TLogUtils.i("响应" + jsonObject);
                return jsonObject;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public void onResponse(JSONObject jsonObject) {
            if (jsonObject == null) {
                onFailure(null, new JSONException("网络异常"));
                return;
            }
            try {
                if (jsonObject != null && jsonObject.getInt("status") == SUCCESS_CODE) {
                    // result must be an array. A missing or non-array result throws JSONException
                    // and goes to onFailure, so hasResult is always true here.
                    onSuccess(jsonObject.getJSONArray("result"), true);
                } else {
                    if (jsonObject.has("message")) {
                        onFailure(call, new RuntimeException(jsonObject.getString("message")));
                    } else {
                        onFailure(call, new RuntimeException("failure"));
                    }
                }
            } catch (JSONException e) {
                onFailure(call, e);
            }
        }

        /**
         * Does nothing unless overridden by a subclass.
         */
        public void onSuccess(JSONArray response, Boolean hasResult) {
        }

    }

}
