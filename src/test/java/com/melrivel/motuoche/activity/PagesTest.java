/*
 * Checks the screens built on a WebView under a QMUI top bar, and the consent dialog. Screens are
 * opened through their own launch helpers or with a hand-built intent. Page behaviour is read from
 * Robolectric's ShadowWebView as the last loaded URL and the last evaluated script. Script
 * injection is triggered by the tests calling onPageFinished on the page's client themselves.
 */
package com.melrivel.motuoche.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.melrivel.motuoche.R;
import com.melrivel.motuoche.view.PrivacyDialog;
import com.melrivel.standin.StandInServer;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/** The information pages: bundled web pages, policy and agreement, about us, the consent dialog. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    /**
     * Reads a whole asset as UTF-8 text; try-with-resources closes the stream even when reading
     * fails.
     */
    static String asset(String path) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * The title is read from the title view of the QMUITopBarLayout with id topBar, so every page
     * tested here must use that layout.
     */
    static String title(android.app.Activity activity) {
        QMUITopBarLayout topBar = activity.findViewById(R.id.topBar);
        return topBar.getTopBar().getTitleView().getText().toString();
    }

    /** Runs the main looper until the web view has loaded something, the network answering on io. */
    static String awaitLoadedUrl(WebView webView) throws InterruptedException {
        // Sleeps 20 ms and idles the main looper up to 250 times, about five seconds in all.
        // Returns null if nothing loaded, so a caller's assertEquals then fails on null.
        ShadowWebView shadow = shadowOf(webView);
        for (int i = 0; i < 250 && shadow.getLastLoadedUrl() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadow.getLastLoadedUrl();
    }

    @Test
    public void webActivityShowsABundledPageWithItsTitle() throws Exception {
        // The starter puts the path and title into an intent, which is then taken from
        // Robolectric's queue to build the screen.
        WebActivity.Starter.start(RuntimeEnvironment.getApplication(), "file:///android_asset/web/enroll_news1.html", "常见问题");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        assertEquals("常见问题", title(activity));
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("file:///android_asset/web/enroll_news1.html", shadowOf(webView).getLastLoadedUrl());
        // The bundled page defines setAppName, and finishing a bundled page calls it with the app
        // name as a quoted argument.
        assertTrue(asset("web/enroll_news1.html").contains("function setAppName"));
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "file:///android_asset/web/enroll_news1.html");
        assertEquals("setAppName('摩托车驾照考试')", shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void webActivityWithoutAPathCloses() {
        // An intent without a path makes WebActivity finish straight away.
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, new Intent()).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyPolicyComesFromTheBackend() throws Exception {
        String address = RuntimeEnvironment.getApplication().getString(R.string.server_address);
        // The policy URL is the server address followed by the page's path, so the server must run
        // on the app's own address.
        StandInServer server = StandInServer.start(address);
        try {
            PrivacyActivity.launch(RuntimeEnvironment.getApplication(), 0);
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
            assertEquals("隐私政策", title(activity));
            WebView webView = activity.findViewById(R.id.webView);
            String url = awaitLoadedUrl(webView);
            assertEquals(address + "m/privacy_policy.html", url);
            // A separate OkHttp request fetches the same URL to show that the server really serves
            // the page with status 200.
            okhttp3.Response page = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute();
            assertEquals(200, page.code());
            // a remote page gets no injected text
            shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
            // Nothing is evaluated for a remote URL, so the last evaluated script stays null.
            assertNull(shadowOf(webView).getLastEvaluatedJavascript());
        } finally {
            server.stop();
        }
    }

    @Test
    public void privacyPolicyFallsBackToTheBundledPageAndFillsIt() throws Exception {
        // No server is started in this test, so the activity ends up on the bundled policy page
        // instead of the backend one.
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class,
                new Intent().putExtra("type", 0)).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("file:///android_asset/privacy_policy.html", awaitLoadedUrl(webView));
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "file:///android_asset/privacy_policy.html");
        // Only the start of the injected notice call is compared; the rest of its text is not
        // checked.
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().startsWith("setNotice('6.若您不想接受个性化广告服务"));
        String page = asset("privacy_policy.html");
        // The bundled policy page must define every function named here, or the injected calls
        // would find nothing to run.
        for (String function : new String[]{"setCompany", "textModify", "setVipContent", "setNotice", "setQQ"}) {
            assertTrue(function, page.contains("function " + function));
        }
    }

    @Test
    public void agreementAndPurchaseNotesAreBundled() {
        // Types 1 and 2 load their bundled pages directly, so the URL is checked at once, without
        // awaitLoadedUrl.
        PrivacyActivity agreement = Robolectric.buildActivity(PrivacyActivity.class, new Intent().putExtra("type", 1)).setup().get();
        assertEquals("用户协议", title(agreement));
        assertEquals("file:///android_asset/user_agreement.html", shadowOf((WebView) agreement.findViewById(R.id.webView)).getLastLoadedUrl());
        PrivacyActivity vip = Robolectric.buildActivity(PrivacyActivity.class, new Intent().putExtra("type", 2)).setup().get();
        assertEquals("购买须知", title(vip));
        assertEquals("file:///android_asset/vip.html", shadowOf((WebView) vip.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void aboutUsShowsVersionAndContact() {
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("关于我们", title(activity));
        assertEquals("V1.3.6", ((TextView) activity.findViewById(R.id.tv_app_version)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tv_customer_service)).getText().toString().startsWith("客服QQ: "));
    }

    @Test
    public void consentIsAskedUntilAgreed() {
        AboutUsActivity host = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The counters are AtomicIntegers so the anonymous listener can change them while the
        // locals stay effectively final.
        AtomicInteger agreed = new AtomicInteger();
        AtomicInteger refused = new AtomicInteger();
        PrivacyDialog.OnClickBottomListener listener = new PrivacyDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                agreed.incrementAndGet();
            }

            @Override
            public void onNegtiveClick() {
                refused.incrementAndGet();
            }
        };

        // showPrivacy returns true each time it shows the dialog. It keeps doing so after a
        // refusal and returns false once consent has been given.
        assertTrue(PrivacyDialog.showPrivacy(host, listener));
        PrivacyDialog dialog = (PrivacyDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(R.id.message);
        // The message carries four clickable spans; the third one, at index 2, opens
        // PrivacyActivity with type 1, the agreement page.
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        assertEquals(4, links.length);
        links[2].onClick(message);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("type", -1));

        // Refusing calls the listener once and dismisses the dialog, and the next showPrivacy call
        // asks again.
        dialog.findViewById(R.id.negative).performClick();
        assertEquals(1, refused.get());
        assertFalse(dialog.isShowing());
        assertTrue(PrivacyDialog.showPrivacy(host, listener));

        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        assertEquals(1, agreed.get());
        assertFalse(PrivacyDialog.showPrivacy(host, listener));
        // Agreeing stores a version in "LuckyPrivacy", the same key StartActivity's consent check
        // reads.
        assertNotNull(host.getSharedPreferences("LuckyPrivacy", 0).getString("version", null));
    }
}
