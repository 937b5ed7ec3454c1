package com.melrivel.standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The sign-in and billing part of the stand-in server. It keeps the users it is given (register,
 * log in, change password, delete), sends SMS codes, turns one-tap tokens back into numbers and
 * WeChat codes into accounts, and takes VIP orders. No order is ever paid here: the VIP re-check
 * answers -1 unless a test's own call of {@link #setPaid} made the user paid.
 */
final class Accounts {
    private static final Map<String, Map<String, Object>> USERS = new ConcurrentHashMap<>();
    private static final Map<String, String[]> ORDERS = new ConcurrentHashMap<>();
    private static final Map<String, String> WECHAT_TOKENS = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Gson GSON = new Gson();
    private static final String[] PATHS = {"/api/doRegisterOnNew", "/api/doLoginOnNew", "/api/delAccount",
            "/api/updatePassword", "/api/updateVip", "/api/vip/createOrder", "/sms/sendcode.action",
            "/v1/oneclick/check", "/sns/oauth2/access_token", "/sns/userinfo"};

    private Accounts() {
    }

    static boolean handles(String path) {
        for (String p : PATHS) {
            if (p.equals(path)) {
                return true;
            }
        }
        return false;
    }

    /** A test's own call: the user's VIP of this type is paid from now on. */
    static void setPaid(String username, String vipType) {
        Map<String, Object> user = USERS.get(username);
        user.put("isVip", 1);
        user.put("vipType", vipType);
        user.put("vipDay", "365");
        user.put("openVipFaild", false);
    }

    static void clear() {
        USERS.clear();
        ORDERS.clear();
        WECHAT_TOKENS.clear();
    }

    static void handle(HttpExchange exchange, String path, Map<String, String> form) throws IOException {
        Map<String, Object> answer;
        switch (path) {
            case "/api/doRegisterOnNew":
                answer = register(form);
                break;
            case "/api/doLoginOnNew":
                answer = signedIn(form.get("username"), form.get("pwd"), "账号或密码错误");
                break;
            case "/api/delAccount":
                answer = signedIn(form.get("username"), form.get("password"), "账号或密码错误");
                if ((int) answer.get("code") == 200) {
                    USERS.remove(form.get("username"));
                }
                break;
            case "/api/updatePassword":
                answer = signedIn(form.get("username"), form.get("pwd"), "原密码错误");
                if ((int) answer.get("code") == 200) {
                    USERS.get(form.get("username")).put("password", form.get("newPwd"));
                }
                break;
            case "/api/updateVip":
                answer = checkOrder(form);
                break;
            case "/api/vip/createOrder":
                answer = createOrder(exchange, form);
                break;
            case "/sms/sendcode.action":
                answer = sendCode(exchange, form);
                break;
            case "/v1/oneclick/check":
                answer = checkOneClick(form);
                break;
            case "/sns/oauth2/access_token":
                answer = wechatToken(form);
                break;
            default:
                answer = wechatUser(form);
        }
        StandInServer.send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, Object> answer(int code, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        return answer;
    }

    private static Map<String, Object> withUser(int code, String msg, Map<String, Object> user) {
        Map<String, Object> answer = answer(code, msg);
        Map<String, Object> obj = new LinkedHashMap<>(user);
        obj.remove("password");
        answer.put("obj", obj);
        return answer;
    }

    private static Map<String, Object> register(Map<String, String> form) {
        String username = form.get("username");
        if (isEmpty(username) || isEmpty(form.get("pwd"))) {
            return answer(0, "参数错误");
        }
        if (USERS.containsKey(username)) {
            return answer(1, "用户已存在");
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", String.valueOf(USERS.size() + 1000));
        user.put("username", username);
        user.put("password", form.get("pwd"));
        user.put("nickName", form.get("nickName"));
        user.put("loginType", form.get("loginType"));
        user.put("isVip", 0);
        user.put("vipType", "");
        user.put("vipDay", "0");
        user.put("vipInfoList", new ArrayList<>());
        USERS.put(username, user);
        return withUser(200, "注册成功", user);
    }

    private static Map<String, Object> signedIn(String username, String pwd, String refusal) {
        Map<String, Object> user = username == null ? null : USERS.get(username);
        if (user == null || !user.get("password").equals(pwd)) {
            return answer(0, refusal);
        }
        return withUser(200, "成功", user);
    }

    private static Map<String, Object> createOrder(HttpExchange exchange, Map<String, String> form) {
        if (!USERS.containsKey(String.valueOf(form.get("username"))) || isEmpty(form.get("vipType"))) {
            return answer(0, "请先登录");
        }
        String orderNo = "NO" + System.currentTimeMillis() + RANDOM.nextInt(1000);
        ORDERS.put(orderNo, new String[]{form.get("username"), form.get("vipType")});
        Map<String, Object> answer = answer(200, "成功");
        answer.put("orderNo", orderNo);
        answer.put("orderUrl", StandInServer.address(exchange) + "m/pay.html?orderNo=" + orderNo);
        return answer;
    }

    private static Map<String, Object> checkOrder(Map<String, String> form) {
        Map<String, Object> user = signedIn(form.get("username"), form.get("psw"), "账号或密码错误");
        String[] order = ORDERS.get(String.valueOf(form.get("orderNo")));
        if ((int) user.get("code") != 200 || order == null || !order[0].equals(form.get("username"))) {
            return answer(0, "订单不存在");
        }
        Map<String, Object> stored = USERS.get(form.get("username"));
        if (!Integer.valueOf(1).equals(stored.get("isVip"))) {
            return answer(-1, "订单未支付");
        }
        return withUser(200, "会员已开通", stored);
    }

    private static Map<String, Object> sendCode(HttpExchange exchange, Map<String, String> form) {
        String mobile = form.get("mobile");
        // Only the presence of a CheckSum header is tested and no message is sent, while a real
        // SMS code service checks CheckSum against its other headers and the app's secret before
        // texting the code.
        if (isEmpty(exchange.getRequestHeaders().getFirst("CheckSum")) || mobile == null || !mobile.matches("\\d{11}")) {
            return answer(414, "参数错误");
        }
        int length = form.get("codeLen") == null ? 4 : Integer.parseInt(form.get("codeLen"));
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) {
            code.append(RANDOM.nextInt(10));
        }
        Map<String, Object> answer = answer(200, "");
        answer.put("obj", code.toString());
        return answer;
    }

    /** The one-tap stand-in's tokens are "yd-" and the SIM's number. */
    private static Map<String, Object> checkOneClick(Map<String, String> form) {
        String token = String.valueOf(form.get("token"));
        if (!token.matches("yd-\\d{11}") || isEmpty(form.get("signature"))) {
            return answer(400, "token无效");
        }
        Map<String, Object> answer = answer(200, "ok");
        Map<String, String> data = new HashMap<>();
        data.put("phone", token.substring(3));
        answer.put("data", data);
        return answer;
    }

    /** Each WeChat code stands for one WeChat user, whose openid is derived from it. */
    private static Map<String, Object> wechatToken(Map<String, String> form) {
        Map<String, Object> answer = new LinkedHashMap<>();
        // Unlike WeChat, where a code can be exchanged only once and appid, secret and grant_type
        // must match the app, this stub reads nothing but code and lets the same code be exchanged
        // again, each time giving the same openid; its answer also lacks WeChat's expires_in,
        // refresh_token and scope.
        String code = form.get("code");
        if (isEmpty(code)) {
            answer.put("errcode", 40029);
            answer.put("errmsg", "invalid code");
            return answer;
        }
        String openid = "o" + sha1(code).substring(0, 27);
        String accessToken = UUID.randomUUID().toString().replace("-", "");
        WECHAT_TOKENS.put(accessToken, openid);
        answer.put("access_token", accessToken);
        answer.put("openid", openid);
        return answer;
    }

    private static Map<String, Object> wechatUser(Map<String, String> form) {
        Map<String, Object> answer = new LinkedHashMap<>();
        String openid = WECHAT_TOKENS.get(String.valueOf(form.get("access_token")));
        // Tokens here never expire and are dropped only by clear, whereas WeChat's expire after
        // two hours; WeChat gives errcode 40014 as a number where this stub gives the string
        // "40014", and a good answer here holds only openid and nickname, without WeChat's sex,
        // headimgurl and other profile fields.
        if (openid == null || !openid.equals(form.get("openid"))) {
            answer.put("errcode", "40014");
            return answer;
        }
        answer.put("openid", openid);
        answer.put("nickname", "微信用户" + openid.substring(openid.length() - 4));
        return answer;
    }

    private static String sha1(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
