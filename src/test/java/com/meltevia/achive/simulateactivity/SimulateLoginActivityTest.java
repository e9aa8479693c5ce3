/*
 * Drives SimulateLoginActivity under Robolectric. It types into the account and password fields,
 * clicks login and checks the simulated dialog. It then confirms the dialog and expects the
 * switch-success toast and the activity finishing.
 */
package com.meltevia.achive.simulateactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.meltevia.integrate.TestSupport;
import com.meltevia.integrate.util.ResourceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SimulateLoginActivityTest {

	@Test
	public void loginShowsAccountAndPasswordThenSwitchesAndFinishes() {
		SimulateLoginActivity activity = Robolectric.buildActivity(SimulateLoginActivity.class).setup().get();
		((EditText) activity.findViewById(ResourceUtil.getId(activity, "account_test"))).setText("tester");
		((EditText) activity.findViewById(ResourceUtil.getId(activity, "password_test"))).setText("secret");
		activity.findViewById(ResourceUtil.getId(activity, "login_test")).performClick();
		TestSupport.idle();

		assertEquals("登录模拟", shadowOf(TestSupport.latestDialog()).getTitle().toString());
		// The password appears here in plain text, joined to the account with two spaces.
		assertEquals("账号：tester  密码：secret", TestSupport.latestDialogMessage());
		TestSupport.confirmLatestDialog();
		// Confirming the dialog is what triggers both the toast and the finish.
		assertEquals("切换账号成功！回调游戏端", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}
}
