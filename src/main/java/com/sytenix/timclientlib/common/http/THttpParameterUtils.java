/*
 * Builds query strings and signed parameter maps for HTTP requests. formatUrlMapGetLoginParameter
 * sorts entries by key and joins them as key=value pairs with "&". The generatorSignature
 * overloads fill a map with appId, userId, a timestamp in seconds, a six-digit nonce and a
 * signature. The signature is the SHA-256 hex of
 * appId+userId+timestamp+nonce+SHA-256(accessToken). The context overloads also add device and
 * system fields.
 */
package com.sytenix.timclientlib.common.http;

import android.content.Context;
import android.text.TextUtils;

import com.sytenix.timclientlib.manager.TIMBaseManager;
import com.sytenix.timclientlib.model.options.TIMConnectOption;
import com.sytenix.timclientlib.utils.TCommonUtils;
import com.sytenix.timclientlib.utils.TGetDeviceId;
import com.sytenix.timclientlib.utils.TLogUtils;
import com.sytenix.timclientlib.utils.TNtpUtils;
import com.sytenix.timclientlib.utils.TStringUtils;
import com.sytenix.timclientlib.utils.TSystemUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class THttpParameterUtils {

    /**
     * 拼接http请求参数(get请求使用)
     *
     * @param paramMap
     * @param isEncoder
     * @param isLowerCaseKey 是否转小写
     * @return
     */
    public static String formatUrlMapGetLoginParameter(Map<String, String> paramMap, boolean isEncoder, final boolean isLowerCaseKey) {
        String urlParamStr = "";
        try {
            // Entries are copied into a list so they can be sorted without changing the map.
            // String.compareTo is case-sensitive, so "Zeta" sorts before "alpha".
            List<Map.Entry<String, String>> infoIds = new ArrayList<>(paramMap.entrySet());
            // 对所有传入参数按照字段名从小到大排序（字典序）
            Collections.sort(infoIds, new Comparator<Map.Entry<String, String>>() {
                @Override
                public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                    return o1.getKey().toString().compareTo(o2.getKey());
                }
            });
            StringBuilder stringBuilder = new StringBuilder();
            for (Map.Entry<String, String> item : infoIds) {
                if (!TextUtils.isEmpty(item.getKey())) {
                    String temp = item.getKey();
                    String value = item.getValue();
                    //使用URLEncoder.encode对value进行编码
                    if (isEncoder) {
                        // URLEncoder uses form encoding, so a space becomes "+" and "a&b" becomes
                        // "a%26b".
                        value = URLEncoder.encode(value, "utf-8");
                    }
                    // Keys are lowercased after sorting, so order follows the original keys: "B"
                    // and "a" sort as "B", "a" and come out as "b=..&a=..".
                    if (isLowerCaseKey) {
                        stringBuilder.append(temp.toLowerCase() + "=" + value);
                    } else {
                        stringBuilder.append(temp + "=" + value);
                    }
                    stringBuilder.append("&");
                }
            }
            urlParamStr = stringBuilder.toString();
            // Removes the trailing "&", so "a=1&b=2&" becomes "a=1&b=2". An empty map gives "".
            if (!urlParamStr.isEmpty()) {
                urlParamStr = urlParamStr.substring(0, urlParamStr.length() - 1);
            }
        } catch (Exception e) {
            TLogUtils.e("formatUrlMapGetLoginParameter 请求参数格式化异常: " + e.toString());
            return null;
        }
        return urlParamStr;
    }


    /**
     * 获取signature及其它参数
     */
    public static Map<String, String> generatorSignature(Context context, TIMConnectOption options) {
        // A new LinkedHashMap keeps the parameters in insertion order.
        return generatorSignature(context, new LinkedHashMap<>(), options);
    }

    /**
     * 生成六位随机数
     */
    public static String getRand() {
        // Math.random() is in [0,1), so (r*9+1)*100000 is in [100000,1000000) and truncates to six
        // digits. For example, 0.5 gives 5.5*100000 = 550000.
        Double d = (Math.random() * 9 + 1) * 100000;
        return String.valueOf(d.intValue());
    }

    /**
     * SHA256加密实现 传入文本内容，返回 SHA256 字串
     */
    public static String getSHA256StrJava(String str) {
        MessageDigest messageDigest;
        String encodeStr = "";
        try {
            messageDigest = MessageDigest.getInstance("SHA-256");
            // If the algorithm or charset is unavailable, the result stays "".
            messageDigest.update(str.getBytes("UTF-8"));
            encodeStr = bytesToHex(messageDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encodeStr;
    }


    /**
     * 字节数组转16进制字符串
     *
     * @param bytes 输入
     * @return 转换后的结果
     */
    private static String bytesToHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();
        // 把数组每一字节换成16进制连成字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];

            // Java bytes are signed, so 256 is added to map -1 to 255. Values below 16 get a
            // leading "0" so each byte gives two hex characters, and a 32-byte digest gives 64.
            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        return md5str.toString();
    }


    /**
     * 获取signature及其它参数
     */
    public static Map<String, String> generatorSignature(Context context, Map<String, String> urlParamMap, TIMConnectOption options) {
        // A map passed in is changed and returned, and any same-named keys in it are overwritten.
        if (urlParamMap == null) {
            urlParamMap = new LinkedHashMap<>();
        }
        // The same times and rand go into both the map and the signature, so the receiver can
        // recompute the signature from the sent fields.
        long times = TNtpUtils.getRealTimeMillis() / 1000;
        String rand = TCommonUtils.getRand(); // 随机数
        if (options == null) {
            options = TIMBaseManager.getInstance().getConnectOption();
        }
        // With no option available, appId, userId and signature are left out, but the remaining
        // fields are still added.
        if (options != null) {
            urlParamMap.put("appId", options.getAppId());
            urlParamMap.put("userId", options.getUserId());
            // For example, appId "A", userId "U", times 1000 and rand 123456 hash "AU1000123456"
            // followed by the hex hash of the token.
            String signature = TStringUtils.getSHA256StrJava(options.getAppId() + options.getUserId() + times + rand + TStringUtils.getSHA256StrJava(options.getAccessToken()));
            urlParamMap.put("signature", signature);
        }
        urlParamMap.put("timestamp", String.valueOf(times));
        urlParamMap.put("nonce", rand);  //nonce 随机产生
        urlParamMap.put("deviceId", TGetDeviceId.getDeviceId(context));
        urlParamMap.put("sdkVersion", "1.7.0.2"); // sdk版本
        urlParamMap.put("osVersion", TSystemUtil.getSystemVersion()); // 系统版本
        urlParamMap.put("vendor", "Android"); // 固定Android
        // Sent as brand and model joined by "_".
        urlParamMap.put("model", TSystemUtil.getDeviceBrand() + "_" + TSystemUtil.getSystemModel()); // 手机型号
        return urlParamMap;

    }


    /**
     * 获取signature及其它参数
     */
    public static Map<String, String> generatorSignature(Map<String, String> urlParamMap) {
        long times = TNtpUtils.getRealTimeMillis() / 1000;
        String rand = TCommonUtils.getRand(); // 随机数
        TIMConnectOption options = TIMBaseManager.getInstance().getConnectOption();
        // Returns before any put, so the caller's map stays unchanged. This overload adds no
        // system or model fields and takes the context from the manager.
        if (options == null) {
            return null;
        }
        urlParamMap.put("appId", options.getAppId());
        urlParamMap.put("userId", options.getUserId());
        urlParamMap.put("deviceId", TGetDeviceId.getDeviceId(TIMBaseManager.getInstance().getContext()));
        urlParamMap.put("timestamp", String.valueOf(times));
        urlParamMap.put("nonce", rand);  //nonce 随机产生
        String signature = TStringUtils.getSHA256StrJava(options.getAppId() + options.getUserId() + times + rand + TStringUtils.getSHA256StrJava(options.getAccessToken()));
        urlParamMap.put("signature", signature);
        return urlParamMap;

    }


}
