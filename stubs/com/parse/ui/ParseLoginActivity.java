/*
 * Stand-in for ParseUI's sign-in screen (ParseUI is not served by a package registry): a plain
 * form that really signs in, or signs up with username, password and name, through ParseUser
 * against the backend, and answers RESULT_OK; backing out answers RESULT_CANCELED.
 */
package com.parse.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.parse.SignUpCallback;

public class ParseLoginActivity extends Activity {
	public EditText usernameInput, passwordInput, nameInput;
	public Button loginButton, signupButton;
	public TextView messageText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		LinearLayout form = new LinearLayout(this);
		form.setOrientation(LinearLayout.VERTICAL);
		usernameInput = field(form, "Username", InputType.TYPE_CLASS_TEXT);
		passwordInput = field(form, "Password", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		nameInput = field(form, "Name (to sign up)", InputType.TYPE_CLASS_TEXT);
		loginButton = button(form, "Log in", new View.OnClickListener() {
			public void onClick(View v) {
				ParseUser.logInInBackground(text(usernameInput), text(passwordInput), new LogInCallback() {
					public void done(ParseUser user, ParseException e) {
						finishWith(e);
					}
				});
			}
		});
		// Signs up from the same form with the same fields; ParseUI opens a separate sign-up form
		// instead.
		signupButton = button(form, "Sign up", new View.OnClickListener() {
			public void onClick(View v) {
				ParseUser user = new ParseUser();
				user.setUsername(text(usernameInput));
				user.setPassword(text(passwordInput));
				user.put("name", text(nameInput));
				user.signUpInBackground(new SignUpCallback() {
					public void done(ParseException e) {
						finishWith(e);
					}
				});
			}
		});
		messageText = new TextView(this);
		form.addView(messageText);
		setContentView(form);
	}

	void finishWith(ParseException e) {
		if (e == null) {
			setResult(RESULT_OK);
			finish();
		} else {
			messageText.setText(e.getMessage());
		}
	}

	EditText field(LinearLayout form, String hint, int type) {
		EditText edit = new EditText(this);
		edit.setHint(hint);
		edit.setInputType(type);
		form.addView(edit);
		return edit;
	}

	Button button(LinearLayout form, String label, View.OnClickListener listener) {
		Button button = new Button(this);
		button.setText(label);
		button.setOnClickListener(listener);
		form.addView(button);
		return button;
	}

	static String text(EditText edit) {
		return edit.getText().toString().trim();
	}
}
