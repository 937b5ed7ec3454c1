/*
 * Checks AdActivity.runWithVip through GatedActivity, which counts calls to onVipGranted. Without
 * a user, or with a user whose isVip is 0, nothing is granted; a user with isVip 1 is granted; a
 * user with a VIP entry in vipInfoList is granted for one argument and refused for another. The
 * user is logged out after each test because UserManager's state is shared across tests.
 */
package com.melrivel.motuoche.ad;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.melrivel.motuoche.account.UserManager;
import com.melrivel.motuoche.loginAndVip.model.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** runWithVip grants only to a VIP user known to UserManager. */
@RunWith(RobolectricTestRunner.class)
public class RunWithVipTest {

    /**
     * Smallest AdActivity that can be built: a platform layout, and a counter of grants that
     * AccountTest also reads.
     */
    public static class GatedActivity extends AdActivity {
        public int granted;

        @Override
        protected int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void onVipGranted() {
            granted++;
        }
    }

    @After
    public void logout() {
        UserManager.getInstance().logout();
    }

    @Test
    public void noVipNoGrant() {
        GatedActivity activity = Robolectric.buildActivity(GatedActivity.class).setup().get();
        // With no user at all, runWithVip(1) grants nothing; the non-VIP user installed next is
        // refused too.
        activity.runWithVip(1);
        assertEquals(0, activity.granted);

        User plain = new Gson().fromJson("{\"id\":\"7\",\"username\":\"13800000000\",\"isVip\":0,\"vipType\":\"\"}", User.class);
        UserManager.getInstance().updateUser(plain);
        activity.runWithVip(1);
        assertEquals(0, activity.granted);
    }

    @Test
    public void vipUserIsGranted() {
        User vip = new Gson().fromJson("{\"id\":\"7\",\"username\":\"13800000000\",\"isVip\":1,\"vipType\":\"4\",\"vipDay\":\"30\"}", User.class);
        UserManager.getInstance().updateUser(vip);
        GatedActivity activity = Robolectric.buildActivity(GatedActivity.class).setup().get();
        activity.runWithVip(3);
        assertEquals(1, activity.granted);
    }

    @Test
    public void subjectVipIsGrantedOnlyItsSubject() {
        // The top-level isVip is 0, but a vipInfoList entry has isVip 1 and accType 1:
        // runWithVip(3) is refused and runWithVip(1) is granted.
        User subject = new Gson().fromJson("{\"id\":\"7\",\"username\":\"13800000000\",\"isVip\":0,\"vipType\":\"99\","
                + "\"vipInfoList\":[{\"isVip\":1,\"accType\":1,\"vipDeadline\":\"2027-01-01\"}]}", User.class);
        UserManager.getInstance().updateUser(subject);
        GatedActivity activity = Robolectric.buildActivity(GatedActivity.class).setup().get();
        activity.runWithVip(3);
        assertEquals(0, activity.granted);
        activity.runWithVip(1);
        assertEquals(1, activity.granted);
    }
}
