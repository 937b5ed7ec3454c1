/*
 * Drives the profile tab: it shows the user name or a login prompt, a personalized-recommendation
 * toggle and an unread-message badge, and sends each tapped row to its screen. The badge comes
 * from a Handler on the main looper that reschedules itself every 3 seconds from initData until
 * onDestroyView. A logged-in tap on qib_me_disk starts NoticeManager and sets pollingNotice, and
 * from then on each tick asks NoticeManager for the unread count. Several rows check UserManager
 * first and send a logged-out user to LoginMiddleActivity instead.
 */
package com.melrivel.motuoche.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.melrivel.motuoche.R;
import com.melrivel.motuoche.activty.AboutUsActivity;
import com.melrivel.motuoche.activty.DatiActivity;
import com.melrivel.motuoche.activty.PrivacyActivity;
import com.melrivel.motuoche.ad.SettingsHelper;
import com.melrivel.motuoche.base.BaseFragment;
import com.melrivel.motuoche.loginAndVip.ui.LoginMiddleActivity;
import com.melrivel.motuoche.loginAndVip.ui.UserActivity;
import com.melrivel.motuoche.loginAndVip.ui.VipActivity;
import com.melrivel.motuoche.notice.NoticeManager;
import com.melrivel.motuoche.user.UserManager;

@SuppressLint("NonConstantResourceId")
public class MeFragment extends BaseFragment {
    @BindView(2131231804)
    TextView username;

    @BindView(2131231431)
    ImageView qib_user_notice;

    @BindView(2131231214)
    LinearLayout layoutNotice;

    @BindView(2131231757)
    TextView msg;

    /**
     * Only the qib_me_disk branch sets this, and the shown code never resets it, so polling goes
     * on for the life of this fragment instance.
     */
    private boolean pollingNotice = false;
    /**
     * The message repeats every 3 seconds for as long as the fragment's view is alive, but it
     * fetches only once pollingNotice has been turned on.
     */
    private final Handler noticeHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (pollingNotice) {
                NoticeManager.getInstance().fetchUnreadCount(count -> updateMessageCount(count));
            }
            // The message is rescheduled every time, even when nothing is fetched, so the loop
            // stops only when onDestroyView removes it.
            sendEmptyMessageDelayed(258, 3000);
        }

        // Shows the count in msg when it is positive, capping the text so that 120 shows "99+" and
        // 7 shows "7". It hides the badge for zero or negative counts.
        private void updateMessageCount(int count) {
            if (count > 0) {
                MeFragment.this.msg.setVisibility(View.VISIBLE);
                MeFragment.this.msg.setText(count > 99 ? "99+" : "" + count);
            } else {
                MeFragment.this.msg.setVisibility(View.GONE);
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return 2131427405;
    }

    @Override
    protected void initData() {
        updateUsername();
        // The notice row is only ever made visible here, never hidden.
        if (SettingsHelper.isPersonalizedSwitchVisible()) {
            layoutNotice.setVisibility(View.VISIBLE);
        }
        // The icon mirrors the stored personalized setting, and the toggle case in onViewClick
        // swaps between the same two images.
        if (SettingsHelper.isPersonalizedEnabled()) {
            qib_user_notice.setImageResource(2131558427);
        } else {
            qib_user_notice.setImageResource(2131558426);
        }
        // Starts the polling loop, one at a time; the fetch stays idle until the disk entry sets
        // pollingNotice.
        noticeHandler.removeMessages(258);
        noticeHandler.sendEmptyMessageDelayed(258, 3000);
    }

    @Override
    public void onDestroyView() {
        noticeHandler.removeMessages(258);
        super.onDestroyView();
    }

    /**
     * Refreshing on resume makes the name follow any login or logout made while another screen was
     * in front.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateUsername();
    }

    private void updateUsername() {
        if (UserManager.getInstance().isLoggedIn()) {
            // Login type "2" shows the nickname, and any other type shows the username.
            if ("2".equals(UserManager.getInstance().getUser().getLoginType())) {
                username.setText(UserManager.getInstance().getUser().getNickName());
            } else {
                username.setText(UserManager.getInstance().getUser().getUsername());
            }
        } else {
            username.setText("登录注册");
        }
    }

    @OnClick
    public void onViewClick(View v) {
        switch (v.getId()) {
            // Head and name both open the profile when logged in; otherwise they open login with
            // false.
            case R.id.me_user_head:
            case R.id.me_user_name:
                if (UserManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(getActivity(), UserActivity.class));
                } else {
                    LoginMiddleActivity.start(getActivity(), false);
                }
                break;
            case R.id.qib_me_about_us:
                activity.startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
            // A logged-out tap opens login without starting NoticeManager or polling.
            case R.id.qib_me_disk:
                if (UserManager.getInstance().isLoggedIn()) {
                    NoticeManager.getInstance().start();
                    pollingNotice = true;
                } else {
                    LoginMiddleActivity.start(context, false);
                }
                break;
            // Flips the stored personalized setting, keeps the icon in step with it and shows a
            // toast with the new state.
            case R.id.qib_me_buy_record:
                if (SettingsHelper.isPersonalizedEnabled()) {
                    qib_user_notice.setImageResource(2131558426);
                    SettingsHelper.setPersonalizedEnabled(false);
                    Toast.makeText(getActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(2131558427);
                    SettingsHelper.setPersonalizedEnabled(true);
                    Toast.makeText(getActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                }
                break;
            // Unlike the profile branch, a logged-out user is sent to login with true here.
            case R.id.me_apply_vip:
                if (UserManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(getActivity(), VipActivity.class));
                } else {
                    LoginMiddleActivity.start(getActivity(), true);
                }
                break;
            case R.id.qib_me_wrong_title:
                PrivacyActivity.start(context, 0);
                break;
            case R.id.qib_me_collect:
                DatiActivity.startCollectionReview(getActivity(), "收藏夹");
                break;
            case R.id.qib_me_exam_history:
                DatiActivity.startMistakeReview(getActivity(), "错题本");
                break;
        }
    }
}
