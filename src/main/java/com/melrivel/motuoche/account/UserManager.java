/*
 * Holds the logged-in User for the whole process. It keeps the user in memory in currentUser and
 * as JSON under "user" in the "userShared" preferences. loadUser reads the saved user at startup
 * and can start restoreVipState, which re-logs in or retries a failed VIP activation on the
 * server, then saves the result through updateUser. The VIP queries read the user's vipType and
 * the accType and isVip fields of its vipInfoList. Saving or loading a VIP user turns
 * AdConfig.adEnabled off; only logout turns it back on.
 */
package com.melrivel.motuoche.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melrivel.motuoche.App;
import com.melrivel.motuoche.ad.AdConfig;
import com.melrivel.motuoche.entity.event.EventBusBean;
import com.melrivel.motuoche.loginAndVip.model.ApiModel;
import com.melrivel.motuoche.loginAndVip.model.User;
import com.melrivel.motuoche.loginAndVip.model.UserEvent;
import com.melrivel.motuoche.loginAndVip.model.UserRefreshEvent;
import com.melrivel.motuoche.loginAndVip.model.VipInfoModel;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Triple;

import org.greenrobot.eventbus.EventBus;
import com.melrivel.motuoche.R;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class UserManager {
    /**
     * null means logged out; every query reads only this field.
     */
    private User currentUser;

    private UserManager() {
    }

    public static UserManager getInstance() {
        return UserManagerHolder.INSTANCE;
    }

    /**
     * Ignores null. It updates memory before writing, and apply saves the data in the background.
     * A failure is printed and the in-memory user still changes.
     */
    private void persistUser(User user, boolean notify) {
        if (user == null) {
            return;
        }
        try {
            SharedPreferences sp = App.getInstance().getSharedPreferences("userShared", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            currentUser = user;
            // Only switches ads off; saving a non-VIP user does not switch them back on.
            if (user.getIsVip() == 1) {
                AdConfig.adEnabled = false;
            }
            editor.putString("user", new Gson().toJson(user));
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // downgradeVip passes false and posts its own event instead of UserEvent.
        if (notify) {
            EventBus.getDefault().post(new UserEvent());
        }
    }

    /**
     * Requires a logged-in user, because getUser returns null otherwise. It clears isVip, saves
     * without a UserEvent, then posts EventBusBean with code 99999.
     */
    public void downgradeVip() {
        User user = getUser();
        user.setIsVip(0);

        persistUser(user, false);
        EventBus.getDefault().post(new EventBusBean(99999));
    }

    /**
     * Deadline of the first accType 4 entry, whether or not it is active. Returns "" with no user,
     * no list or no such entry.
     */
    public String getVipDeadline() {
        if (currentUser == null) {
            return "";
        }
        if (currentUser.getVipInfoList() == null || currentUser.getVipInfoList().isEmpty()) {
            return "";
        }
        for (VipInfoModel vipInfoModel : currentUser.getVipInfoList()) {
            if (vipInfoModel.getAccType() == 4) {
                return vipInfoModel.getVipDeadline();
            }
        }
        return "";
    }

    public User getUser() {
        return currentUser;
    }

    /**
     * Falls back to "1" when there is no user or the id is null.
     */
    public String getUserIdOrDefault() {
        if (currentUser == null || currentUser.getId() == null) {
            return "1";
        }
        return currentUser.getId();
    }

    /**
     * For accType 1 or 3, the first active entry of that type or of type 5 wins, in list order.
     * For example, with [type 5 active, type 1 active], asking for 1 returns the type 5 deadline.
     * For other types, the first entry of that type is used whether or not it is active.
     */
    public String getVipDeadline(int accType) {
        if (currentUser == null) {
            return "";
        }
        if (currentUser.getVipInfoList() == null || currentUser.getVipInfoList().isEmpty()) {
            return "";
        }
        for (VipInfoModel vipInfoModel : currentUser.getVipInfoList()) {
            if (accType == 1 || accType == 3) {
                if (vipInfoModel.getAccType() == accType && vipInfoModel.isVip() == 1) {
                    return vipInfoModel.getVipDeadline();
                }
                if (vipInfoModel.getAccType() == 5 && vipInfoModel.isVip() == 1) {
                    return vipInfoModel.getVipDeadline();
                }
            } else {
                if (vipInfoModel.getAccType() == accType) {
                    return vipInfoModel.getVipDeadline();
                }
            }
        }
        return "";
    }

    /**
     * Unlike getUserIdOrDefault, this can return null when the user has no id.
     */
    public String getUserId() {
        if (currentUser == null) {
            return "";
        }
        return currentUser.getId();
    }

    /**
     * Returns (label, expiry text, kind): kind 0 is lifetime, 1 is timed, 2 is per-subject, and
     * ("", "", -1) means nothing to show. vipType "99" is not in VipTypes, so isVipValid(false) is
     * false for it and it reaches the per-subject branch.
     */
    public Triple<String, String, Integer> getVipTypeInfo() {
        Triple<String, String, Integer> triple = null;
        if (isVipValid(false)) {
            String vipType = currentUser.getVipType();
            if ("0".equals(vipType)) {
                triple = new Triple<>("永久会员", "永久有效", 0);
            } else {
                String vipDay = currentUser.getVipDay();
                if (TextUtils.isEmpty(vipDay)) {
                    vipDay = "0";
                }

                // A non-numeric vipDay throws NumberFormatException; an empty one counts as 0 and
                // gives no label.
                long vipDays = Integer.parseInt(vipDay);
                if (vipDays > 0) {
                    // vipDays is a long, so 30 days = 2592000000 ms does not overflow as int
                    // arithmetic would. The date shown is now plus vipDays.
                    Date date = new Date(System.currentTimeMillis() + vipDays * 24 * 60 * 60 * 1000);
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月d日", Locale.getDefault());
                    triple = new Triple<>(VipTypes.getVipTypeName(vipType), dateFormat.format(date), 1);
                }
            }
        } else {
            // Per-subject users: full-subject users get one label; otherwise the label is built
            // from whichever subjects are active.
            if (currentUser != null && "99".equals(currentUser.getVipType())) {
                if (isFullSubjectVip()) {
                    triple = new Triple<>("全科会员", getVipDeadline(), 2);
                } else {
                    String deadline = "";
                    String subject = "";
                    // The deadline shown is the one for the last active subject found. For
                    // example, subjects 1 and 3 give "科一、四会员" with subject 3's deadline. An active
                    // type 5 entry makes both hasVip(1) and hasVip(3) true.
                    if (hasVip(1)) {
                        subject = "科一";//"Subject 1"
                        deadline = UserManager.getInstance().getVipDeadline(1);
                    }
                    if (hasVip(2)) {
                        if (subject.isEmpty()) {
                            subject = "科二、三";
                        } else {
                            subject += "、二、三";
                        }
                        deadline = getVipDeadline(2);
                    }
                    if (hasVip(3)) {
                        if (subject.isEmpty()) {
                            subject = "科四";
                        } else {
                            subject += "、四";
                        }
                        deadline = getVipDeadline(3);
                    }

                    if (subject.length() > 0) {
                        subject += "会员";
                        triple = new Triple<>(subject, deadline, 2);
                    }
                }
            }
        }
        if (triple == null) {
            triple = new Triple<>("", "", -1);
        }
        return triple;
    }

    public void restoreUser() {
        loadUser(true);
    }

    /**
     * A missing key gives "", which Gson turns into null, so the user counts as logged out; logout
     * stores "" for this reason.
     */
    public void loadUser(boolean needRestore) {
        SharedPreferences sp = App.getInstance().getSharedPreferences("userShared", Context.MODE_PRIVATE);
        String userString = sp.getString("user", "");
        try {
            currentUser = new Gson().fromJson(userString, User.class);
            if (currentUser != null && currentUser.getIsVip() == 1) {
                AdConfig.adEnabled = false;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        if (needRestore) {
            restoreVipState();
        }
    }

    /**
     * The first accType 4 entry decides; later entries of that type are ignored.
     */
    public boolean isFullSubjectVip() {
        if (currentUser == null) {
            return false;
        }

        if (currentUser.getVipInfoList() == null || currentUser.getVipInfoList().isEmpty()) {
            return false;
        }

        for (VipInfoModel vipInfoModel : currentUser.getVipInfoList()) {
            if (vipInfoModel.getAccType() == 4) {
                return vipInfoModel.isVip() == 1;
            }
        }
        return false;
    }

    public boolean isLoggedIn() {
        return currentUser != null;
    }

    /**
     * Types 1 and 3 also accept any active type 5 entry. Other types are decided by the first
     * entry of that type, even if a later one is active.
     */
    public boolean hasVip(int accType) {
        if (currentUser == null) {
            return false;
        }

        if (currentUser.getVipInfoList() == null || currentUser.getVipInfoList().isEmpty()) {
            return false;
        }

        for (VipInfoModel vipInfoModel : currentUser.getVipInfoList()) {
            if (accType == 1 || accType == 3) {
                if (vipInfoModel.getAccType() == accType && vipInfoModel.isVip() == 1) {
                    return true;
                }
                if (vipInfoModel.getAccType() == 5 && vipInfoModel.isVip() == 1) {
                    return true;
                }
            } else {
                if (vipInfoModel.getAccType() == accType) {
                    return vipInfoModel.isVip() == 1;
                }
            }
        }
        return false;
    }

    public boolean isVipNow() {
        return isVipValid(true);
    }

    public boolean isVipOrHasSubject(int subject) {
        return isVipValid(true) || hasVip(subject);
    }

    /**
     * With needCheckSubject, a "99" user counts only when full-subject. Otherwise vipType must be
     * one of "0" to "8" and isVip must be 1.
     */
    public boolean isVipValid(boolean needCheckSubject) {
        if (currentUser == null) {
            return false;
        }
        if ("99".equals(currentUser.getVipType()) && needCheckSubject) {
            return isFullSubjectVip();
        }

        return VipTypes.getVipTypes().contains(currentUser.getVipType()) && currentUser.getIsVip() == 1;
    }

    /**
     * Clears memory first, then the stored JSON, notifies listeners and finally drops the
     * quick-login prefetch cache.
     */
    public void logout() {
        AdConfig.adEnabled = true;
        currentUser = null;
        SharedPreferences sp = App.getInstance().getSharedPreferences("userShared", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("user", "");
        editor.apply();
        EventBus.getDefault().post(new UserEvent());
        QuickLoginManager.getInstance().clearCache();
    }

    /**
     * Needs a stored password. A pending failed VIP activation with a type and order number is
     * retried through updateVip; otherwise the saved credentials are used to log in again.
     */
    private void restoreVipState() {
        if (currentUser == null || TextUtils.isEmpty(currentUser.getPassword())) {
            return;
        }
        if (currentUser.isOpenVipFaild() && !TextUtils.isEmpty(currentUser.getVipType()) && !TextUtils.isEmpty(currentUser.getOrderNo())) {
            RxHttpFormParam request = RxHttp.postForm("api/updateVip");
            request.add("appid", "YOUR_APP_ID");
            request.add("username", currentUser.getUsername());
            request.add("psw", currentUser.getPassword());
            request.add("vipType", currentUser.getVipType());
            request.add("orderNo", currentUser.getOrderNo());
            request.asClass(ApiModel.class)
                    .doFinally(() -> {
                        EventBus.getDefault().post(new UserRefreshEvent());
                    })
                    .subscribe(new DisposableObserver<ApiModel>() {
                        @Override
                        public void onError(Throwable throwable) {

                        }

                        @Override
                        public void onNext(ApiModel apiModel) {
                            if (apiModel.getCode() == 200) {
                                User user = apiModel.getObj();
                                // The stored password is copied onto the returned user so the next
                                // restoreVipState can still run.
                                user.setPassword(currentUser.getPassword());
                                UserManager.getInstance().updateUser(user);
                            } else if (apiModel.getCode() == -1) {
                                UserManager.getInstance().downgradeVip();
                            }
                        }

                        @Override
                        public void onComplete() {
                            EventBus.getDefault().post(new UserRefreshEvent());
                        }
                    });
        } else {
            RxHttpFormParam request = RxHttp.postForm("api/doLoginOnNew");
            request.add("appid", "YOUR_APP_ID");
            request.add("username", currentUser.getUsername());
            request.add("pwd", currentUser.getPassword());
            request.add("loginType", currentUser.getLoginType());
            request.add("appname", App.getInstance().getString(R.string.app_name));
            request.add("packageName", App.getInstance().getPackageName());
            request.asClass(ApiModel.class)
                    .doFinally(() -> {
                        EventBus.getDefault().post(new UserRefreshEvent());
                    })
                    .subscribe(new DisposableObserver<ApiModel>() {
                        @Override
                        public void onError(Throwable throwable) {

                        }

                        @Override
                        public void onNext(ApiModel apiModel) {
                            // Non-200 replies are ignored and the stored user is kept.
                            if (apiModel.getCode() == 200) {
                                User user = apiModel.getObj();
                                user.setPassword(currentUser.getPassword());
                                UserManager.getInstance().updateUser(user);
                            }
                        }

                        @Override
                        public void onComplete() {
                            EventBus.getDefault().post(new UserRefreshEvent());
                        }
                    });
        }
    }

    /**
     * Saves the user and posts UserEvent.
     */
    public void updateUser(User user) {
        persistUser(user, true);
    }

    /**
     * Created once, when getInstance first touches the holder.
     */
    private static final class UserManagerHolder {
        private static final UserManager INSTANCE = new UserManager();
    }
}
