/*
 * Tests sign-in, the user page, the VIP purchase and the start-up checks against a StandInServer
 * at the app's server address. post talks to that server directly, to set up accounts and orders
 * or check what it now accepts, while signedUp registers an account and installs it in UserManager
 * as after a login. signedIn polls until a login flow running in the background has stored a user.
 * After each test the user is logged out, the SIM number given to QuickLogin is cleared and the
 * server is stopped, because all three are shared across tests.
 */
package com.melrivel.motuoche.loginAndVip.ui;

import static com.melrivel.motuoche.Screens.await;
import static com.melrivel.motuoche.Screens.dialogText;
import static com.melrivel.motuoche.Screens.launched;
import static com.melrivel.motuoche.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.melrivel.motuoche.R;
import com.melrivel.motuoche.account.HashUtils;
import com.melrivel.motuoche.account.QuickLoginManager;
import com.melrivel.motuoche.account.UserManager;
import com.melrivel.motuoche.activity.PrivacyActivity;
import com.melrivel.motuoche.ad.RunWithVipTest;
import com.melrivel.motuoche.loginAndVip.model.User;
import com.melrivel.motuoche.util.CheckVersionUtils;
import com.melrivel.motuoche.util.SpUtils;
import com.melrivel.motuoche.wxapi.WXEntryActivity;
import com.melrivel.standin.StandInServer;
import com.netease.nis.quicklogin.QuickLogin;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import update.UpdateAppActivity;

/** Sign-in, the user page, the VIP purchase and the start-up checks, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private StandInServer server;
    private String address;

    @Before
    public void startServer() throws Exception {
        // The address is kept for post and for checking where the update's APK URL points.
        address = RuntimeEnvironment.getApplication().getString(R.string.server_address);
        server = StandInServer.start(address);
    }

    @After
    public void stopServer() {
        // Both UserManager and QuickLogin.simMobileNumber are static state, set by some tests,
        // that would leak into later ones.
        UserManager.getInstance().logout();
        QuickLogin.simMobileNumber = null;
        server.stop();
    }

    /**
     * form holds alternating names and values: post("p", "a", "1", "b", "2") sends a=1 and b=2,
     * and an odd count fails at form[i + 1]. The response is closed once its body has been read as
     * a string.
     */
    private String post(String path, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(address + path).post(body.build()).build()).execute()) {
            return response.body().string();
        }
    }

    /** A user registered on the stand-in and kept by UserManager, as after a login. */
    private User signedUp(String username, String password, String loginType) throws Exception {
        // Registers with the password as uppercase MD5 and the username as nickname.
        String answer = post("api/doRegisterOnNew", "username", username, "pwd", HashUtils.md5Uppercase(password), "loginType", loginType, "nickName", username);
        // The answer parses as ApiModel, whose getObj is the registered User.
        User user = new Gson().fromJson(answer, com.melrivel.motuoche.loginAndVip.model.ApiModel.class).getObj();
        // The hashed password is put on the User before storing it, as the SMS test expects of a
        // logged-in user.
        user.setPassword(HashUtils.md5Uppercase(password));
        UserManager.getInstance().updateUser(user);
        return user;
    }

    private User signedIn() throws InterruptedException {
        // Logins finish in the background, so this polls until UserManager holds a user.
        await(() -> UserManager.getInstance().getUser() != null);
        return UserManager.getInstance().getUser();
    }

    /**
     * Builds LoginOtherActivity directly, with isPassword choosing the password form or the SMS
     * code form; the cast to T is unchecked.
     */
    private static <T extends Activity> T otherLogin(boolean password) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginOtherActivity.class).putExtra("isPassword", password);
        return (T) Robolectric.buildActivity(LoginOtherActivity.class, intent).setup().get();
    }

    /**
     * Any running activity can be the caller that LoginIndexActivity.start starts from;
     * GatedActivity is the smallest.
     */
    private static Activity caller() {
        return Robolectric.buildActivity(RunWithVipTest.GatedActivity.class).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void hubOffersTheWaysOfTheCode() throws Exception {
        // The true flag passed here comes back out as isBuy on the intent to LoginOtherActivity.
        LoginIndexActivity.start(caller(), true);
        LoginIndexActivity hub = launched(LoginIndexActivity.class);
        assertEquals(View.VISIBLE, hub.findViewById(R.id.wechat_login_iv).getVisibility());
        // The WeChat login is offered and the Huawei login is hidden.
        assertEquals(View.GONE, hub.findViewById(R.id.huawei_login_iv).getVisibility());

        tap(hub.findViewById(R.id.user_agreement_tv));
        Intent agreement = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), agreement.getComponent().getClassName());
        // The user agreement opens PrivacyActivity with type 1.
        assertEquals(1, agreement.getIntExtra("type", -1));

        tap(hub.findViewById(R.id.login_turn_password));
        // The hub starts LoginOtherActivity itself, so the intent is read from the hub's shadow.
        Intent other = shadowOf(hub).getNextStartedActivity();
        assertEquals(LoginOtherActivity.class.getName(), other.getComponent().getClassName());
        assertTrue(other.getBooleanExtra("isPassword", false));
        assertTrue(other.getBooleanExtra("isBuy", false));
    }

    @Test
    public void smsCodeRegistersThenLogsIn() throws Exception {
        // Two rounds with the same number: the first registers the account and the second logs
        // into it.
        for (int round = 0; round < 2; round++) {
            LoginOtherActivity screen = otherLogin(false);
            tap(screen.findViewById(R.id.login_policy_agree));
            type(screen, R.id.login_phone, "13800000001");
            tap(screen.findViewById(R.id.login_code_get));
            // The code the app received is read from its "LoginCodeW" preferences under "code",
            // once it has 6 characters.
            SpUtils prefs = new SpUtils(screen, "LoginCodeW");
            await(() -> prefs.getString("code", "").length() == 6);
            String code = prefs.getString("code", "");

            // The wrong code always differs from the real one: 000000, or 111111 when the real
            // code is 000000.
            type(screen, R.id.login_code, code.equals("000000") ? "111111" : "000000");
            tap(screen.findViewById(R.id.login));
            assertTrue(dialogText().contains("验证码错误"));
            assertNull(UserManager.getInstance().getUser());

            type(screen, R.id.login_code, code);
            tap(screen.findViewById(R.id.login));
            User user = signedIn();
            assertEquals("13800000001", user.getUsername());
            // An SMS login has login type "6" and the MD5 of the phone number as its password.
            assertEquals("6", user.getLoginType());
            assertEquals(HashUtils.md5Uppercase("13800000001"), user.getPassword());
            assertTrue(screen.isFinishing());
            UserManager.getInstance().logout();
        }
    }

    @Test
    public void passwordLoginRefusesAWrongPassword() throws Exception {
        // The account is registered on the server directly with login type 1, so only the password
        // screen's check is under test.
        post("api/doRegisterOnNew", "username", "rider", "pwd", HashUtils.md5Uppercase("secret"), "loginType", "1", "nickName", "rider");
        LoginOtherActivity screen = otherLogin(true);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.login_account).getVisibility());
        tap(screen.findViewById(R.id.login_policy_agree));
        type(screen, R.id.login_account, "rider");
        type(screen, R.id.login_password, "wrong");
        tap(screen.findViewById(R.id.login));
        // The wrong-password dialog is awaited because the check runs in the background, and no
        // user has been stored.
        await(() -> dialogText().contains("账号或密码错误"));
        assertNull(UserManager.getInstance().getUser());

        type(screen, R.id.login_password, "secret");
        tap(screen.findViewById(R.id.login));
        assertEquals("rider", signedIn().getUsername());
    }

    @Test
    public void oneTapLoginWithTheSimNumber() throws Exception {
        // One-tap login takes the number from QuickLogin.simMobileNumber, which @After clears; its
        // login type is "5".
        QuickLogin.simMobileNumber = "13900000002";
        QuickLoginManager.getInstance().clearCache();
        LoginIndexActivity.start(caller(), false);
        LoginIndexActivity hub = launched(LoginIndexActivity.class);
        tap(hub.findViewById(R.id.login_policy_agree));
        tap(hub.findViewById(R.id.other_login_tv));
        User user = signedIn();
        assertEquals("13900000002", user.getUsername());
        assertEquals("5", user.getLoginType());
    }

    @Test
    public void wechatAnswerThroughTheEntryActivityRegisters() throws Exception {
        LoginIndexActivity.start(caller(), false);
        LoginIndexActivity hub = launched(LoginIndexActivity.class);
        tap(hub.findViewById(R.id.wechat_login_iv));
        // Before the policy is agreed, the WeChat tap only shows the agreement prompt.
        assertTrue(dialogText().contains("请阅读并同意"));
        tap(hub.findViewById(R.id.login_policy_agree));
        tap(hub.findViewById(R.id.wechat_login_iv));

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "auth-code-1";
        // WeChat's answer is delivered by calling WXEntryActivity.onResp with errCode 0 and an
        // auth code; the resulting account has login type "2" and a default nickname.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        User user = signedIn();
        assertEquals("2", user.getLoginType());
        assertTrue(user.getNickName().startsWith("微信用户"));
    }

    @Test
    public void userPageChangesPasswordLogsOutAndDeletes() throws Exception {
        User user = signedUp("rider", "secret", "1");

        // The user page shows the signed-up name and offers a password change to this password
        // account.
        UserActivity page = Robolectric.buildActivity(UserActivity.class).setup().get();
        assertEquals("rider", com.melrivel.motuoche.Screens.text(page, R.id.username));
        assertEquals(View.VISIBLE, page.findViewById(R.id.changePassword).getVisibility());
        Thread.sleep(510);
        // The test waits over half a second before each userBtnClick and calls it with the
        // button's view.
        page.userBtnClick(page.findViewById(R.id.changePassword));
        ChangePasswordActivity change = launched(ChangePasswordActivity.class);
        type(change, R.id.password, "secret");
        type(change, R.id.password1, "newer");
        type(change, R.id.password2, "newer");
        tap(change.findViewById(R.id.cancel));
        await(change::isFinishing);
        // Both the cached hash and the server now accept "newer".
        assertEquals(HashUtils.md5Uppercase("newer"), UserManager.getInstance().getUser().getPassword());
        assertTrue(post("api/doLoginOnNew", "username", "rider", "pwd", HashUtils.md5Uppercase("newer")).contains("\"code\":200"));

        Thread.sleep(510);
        page.userBtnClick(page.findViewById(R.id.delAccount));
        // Deleting the account first asks for confirmation in a dialog; its "注销" action is found
        // by text in the latest QMUIDialog.
        assertTrue(dialogText().contains("注销账号不是退出登录"));
        Thread.sleep(510);
        com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog = (com.qmuiteam.qmui.widget.dialog.QMUIDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        clickText(dialog.getWindow().getDecorView(), "注销");
        await(page::isFinishing);
        assertNull(UserManager.getInstance().getUser());
        // After deletion the server refuses the new password with code 0, and the local user is
        // gone.
        assertTrue(post("api/doLoginOnNew", "username", "rider", "pwd", HashUtils.md5Uppercase("newer")).contains("\"code\":0"));

        // The old User is put back only to test logout on a fresh user page; logging out clears
        // the user and finishes the page.
        UserManager.getInstance().updateUser(user);
        UserActivity again = Robolectric.buildActivity(UserActivity.class).setup().get();
        Thread.sleep(510);
        again.userBtnClick(again.findViewById(R.id.loginOut));
        assertNull(UserManager.getInstance().getUser());
        assertTrue(again.isFinishing());
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string. The click goes
     * to the nearest ancestor with a click listener, as the label itself may not have one; if none
     * does, the topmost View is clicked. Returns true at the first match, ending the search.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            View clickable = view;
            while (!clickable.hasOnClickListeners() && clickable.getParent() instanceof View) {
                clickable = (View) clickable.getParent();
            }
            clickable.performClick();
            // Idles so the click's effects have run before the caller checks them.
            com.melrivel.motuoche.Screens.idle();
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (clickText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void purchaseLeavesTheUserUnpaid() throws Exception {
        // An account shaped like an SMS login: type "6", password equal to the number.
        signedUp("13800000003", "13800000003", "6");

        RunWithVipTest.GatedActivity gated = Robolectric.buildActivity(RunWithVipTest.GatedActivity.class).setup().get();
        // Without VIP, runWithVip opens VipActivity.
        gated.runWithVip(1);
        VipActivity vip = launched(VipActivity.class);
        androidx.recyclerview.widget.RecyclerView goods = vip.findViewById(R.id.recycler_vip);
        // The goods load asynchronously; row 1 of 3 is chosen, and opening it stores vipType "4"
        // on the user before any payment.
        await(() -> goods.getAdapter().getItemCount() == 3);
        tap(com.melrivel.motuoche.Screens.row(goods, 1));
        tap(vip.findViewById(R.id.qtv_vip_open));
        // Payment is started for a result, so the test waits until that request appears.
        await(() -> shadowOf(vip).peekNextStartedActivityForResult() != null);
        Intent pay = shadowOf(vip).getNextStartedActivityForResult().intent;
        assertEquals(AliPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("4", UserManager.getInstance().getUser().getVipType());

        // Returning RESULT_OK while the server still holds the order as unpaid brings the
        // unpaid-order dialog; the user is not VIP and nothing is granted.
        shadowOf(vip).receiveResult(pay, Activity.RESULT_OK, null);
        await(() -> dialogText().contains("订单未支付"));
        assertFalse(UserManager.getInstance().isVipNow());
        assertEquals(0, gated.granted);
    }

    @Test
    public void restoreDowngradesAnUnpaidOrderAndKeepsAPaidUser() throws Exception {
        // Registers "rider" with password "PWD" and creates a vipType 4 order for it directly on
        // the server.
        post("api/doRegisterOnNew", "username", "rider", "pwd", "PWD", "loginType", "1", "nickName", "rider");
        String order = post("api/vip/createOrder", "username", "rider", "vipType", "4");
        String orderNo = new Gson().fromJson(order, com.melrivel.motuoche.loginAndVip.model.VipOrderModel.class).getOrderNo();
        // The cached user claims VIP, with openVipFaild set and the unpaid order's number, so it
        // counts as VIP locally until restored.
        User cached = new Gson().fromJson("{\"id\":\"1000\",\"username\":\"rider\",\"password\":\"PWD\",\"loginType\":\"1\",\"isVip\":1,"
                + "\"vipType\":\"4\",\"openVipFaild\":true,\"orderNo\":\"" + orderNo + "\"}", User.class);
        UserManager.getInstance().updateUser(cached);
        assertTrue(UserManager.getInstance().isVipNow());
        // restoreUser checks with the server; while the order is unpaid, the VIP flag is dropped.
        UserManager.getInstance().restoreUser();
        await(() -> !UserManager.getInstance().isVipNow());
        assertFalse(UserManager.getInstance().isVipNow());

        // Once the server records the payment, a second restore keeps the user VIP and runWithVip
        // grants.
        StandInServer.setPaid("rider", "4");
        UserManager.getInstance().restoreUser();
        await(() -> UserManager.getInstance().isVipNow());
        RunWithVipTest.GatedActivity gated = Robolectric.buildActivity(RunWithVipTest.GatedActivity.class).setup().get();
        gated.runWithVip(1);
        assertEquals(1, gated.granted);
    }

    @Test
    public void updateCheckShowsTheNewVersion() throws Exception {
        AtomicInteger code = new AtomicInteger();
        // The callback is a Kotlin function and so must return Unit; it receives the answer's
        // code.
        CheckVersionUtils.INSTANCE.checkAppVersion(c -> {
            code.set(c);
            return kotlin.Unit.INSTANCE;
        });
        // The code starts at 0, so a non-zero value means the check has answered.
        await(() -> code.get() != 0);
        assertEquals(200, code.get());
        Intent update = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UpdateAppActivity.class.getName(), update.getComponent().getClassName());
        // The update screen shows text containing 1.3.7, and its APK URL points to the same
        // server, which serves it with status 200.
        assertTrue(update.getStringExtra("content").contains("1.3.7"));
        String apkUrl = update.getStringExtra("apkUrl");
        assertTrue(apkUrl, apkUrl.startsWith(address));
        try (Response apk = new OkHttpClient().newCall(new Request.Builder().url(apkUrl).build()).execute()) {
            assertEquals(200, apk.code());
        }
    }
}
