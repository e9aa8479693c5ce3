/*
 * Test login screen: tapping the login button shows the entered account and password in a simulate
 * dialog of type 2, whose confirm button finishes this activity.
 */
package com.meltevia.achive.simulateactivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.meltevia.achive.SimulateSDK;

public class SimulateLoginActivity extends Activity {

	private EditText accountInput;
	
	private EditText passwordInput;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout and view ids are looked up by name at runtime with getIdentifier, which
		// returns 0 when the package has no resource of that name.
		setContentView(getResources().getIdentifier("activity_test_login", "layout", getPackageName()));
		accountInput = findViewById(getResources().getIdentifier("account_test", "id", getPackageName()));
		
		passwordInput = findViewById(getResources().getIdentifier("password_test", "id", getPackageName()));
		
		findViewById(getResources().getIdentifier("login_test", "id", getPackageName())).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String account = accountInput.getText().toString();
				String password = passwordInput.getText().toString();
				SimulateSDK.getInstance().showSimulateDialog(SimulateLoginActivity.this,"登录模拟","账号："+account+"  密码："+password,2);
			}
		});
	}

}
