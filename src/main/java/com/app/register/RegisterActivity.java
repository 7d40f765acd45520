/*
 * Collects an account, a password twice, a verification code and an ID number, checks them, and
 * sends them to the registration service. onCreate binds the views and creates the Handler, then
 * setupListeners attaches the text watchers, the two buttons and the agreement links. The watchers
 * share that Handler to show an error three seconds after typing stops. The submit button passes
 * through an agreement check to submitRegistration, which validates the fields, shows a progress
 * dialog and, on status zero, stores the account through PrefStore and closes the screen.
 */
package com.app.register;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fy.tjxd.mi.R;

import app.asset.cache.StringDecoder;
import app.asset.cache.TextDecoder;
import app.core.ui.PrefStore;
import app.core.ui.ToastActivity;
import app.deeplink.lifecycle.GameManager;
import sdk.platform.core.ui.AppContextHolder;

public class RegisterActivity extends ToastActivity {

	/**
	 * Tag for the Log call in the account watcher; it is decoded when the activity is constructed
	 * and exposed by getLogTag.
	 */
	public String logTag = StringDecoder.decode(new byte[] {
	}, 239);
	public CheckBox agreeCheckBox;
	public EditText accountInput;
	public EditText passwordInput;
	public EditText confirmPasswordInput;
	public EditText verifyCodeInput;
	public EditText realNameInput;
	public ImageView realNameButton;
	public TextView agreementText;
	public ImageView closeButton;
	/**
	 * Every delayed check and both post-registration delays are posted on this one Handler.
	 */
	public Handler handler;
	/** The ID-number check's message for the real-name field ("" when the number is valid). */
	public String idNumberError = "";
	public ProgressDialog progressDialog;
	/**
	 * Each check is a single kept instance so removeCallbacks can cancel it. Each watcher cancels
	 * its own runnable before it may post it again, so only an edit followed by three quiet
	 * seconds shows the error.
	 */
	public final Runnable checkAccountRunnable = new Runnable() {
		@Override
		public void run() {
			showError("账号格式不正确");
		}
	};
	public final Runnable checkPasswordRunnable = new Runnable() {
		@Override
		public void run() {
			showError("两次输入的密码不一致");
		}
	};
	public final Runnable checkRealNameRunnable = new Runnable() {
		@Override
		public void run() {
			// Reads idNumberError when it runs, not when it is posted, so it shows the message
			// from the latest validation.
			showError(idNumberError);
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ipd);
		closeButton = (ImageView) findViewById(R.id.jgj);
        accountInput = (EditText) findViewById(R.id.s1k);
		passwordInput = (EditText) findViewById(R.id.knx);
		confirmPasswordInput = (EditText) findViewById(R.id.sbk);
		verifyCodeInput = (EditText) findViewById(R.id.t_h);
		realNameInput = (EditText) findViewById(R.id.ste);
		realNameButton = (ImageView) findViewById(R.id.tv_realname_register);
		agreementText = (TextView) findViewById(R.id.tv_agreement);
		agreeCheckBox = (CheckBox) findViewById(R.id.bfe);
        // Created before setupListeners, because the watchers and buttons set up there use the
        // handler and every bound view.
        handler = new Handler();
		setupListeners();
	}

	/**
	 * 设置隐私政策和用户协议的点击事件
	 */
	public final void setupAgreementLinks() {
		// Copies the label's current characters as plain text, so the spans below index into that
		// exact string.
		SpannableStringBuilder builder = new SpannableStringBuilder(agreementText.getText().toString());
		
		// 隐私政策点击事件
		ClickableSpan privacySpan = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				GameManager.getInstance().openPrivacyPolicy();
			}
			
			@Override
			public void updateDrawState(TextPaint ds) {
				// Paints the link text opaque red.
				ds.setColor(0xFFFF0000);
			}
		};
		
		// 用户协议点击事件
		ClickableSpan agreementSpan = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				GameManager.getInstance().openUserAgreement();
			}
			
			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setColor(0xFFFF0000);
			}
		};

		// The offsets are fixed: characters 6 to 9 become the privacy link and 11 to 14 the
		// agreement link, so they must match the label's wording. A label shorter than 15
		// characters makes setSpan throw.
		builder.setSpan(privacySpan, 6, 10, android.text.Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		builder.setSpan(agreementSpan, 11, 15, android.text.Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

		// Without LinkMovementMethod the ClickableSpans would not respond to taps.
		agreementText.setMovementMethod(LinkMovementMethod.getInstance());
		agreementText.setText(builder);
	}

	public final void setupListeners() {
		accountInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			@Override
			public void afterTextChanged(Editable s) {
				// Logs the trimmed account after every edit, with a decoded prefix.
				Log.i(logTag, TextDecoder.decode(new byte[] {
				}, 144) + s.toString().trim());
				
				handler.removeCallbacks(checkAccountRunnable);
				// Posts the format error only when the trimmed text lacks a decoded substring.
				// Text that contains it leaves no error pending, because the earlier post was
				// already removed.
				if (!s.toString().trim().contains(TextDecoder.decode(new byte[] {
				}, 3))) {
					handler.postDelayed(checkAccountRunnable, 3000L);
				}
			}
		});

		confirmPasswordInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			@Override
			public void afterTextChanged(Editable s) {
				handler.removeCallbacks(checkPasswordRunnable);
				// Compares untrimmed text against the password field as it stands. Editing only
				// the first password field does not reschedule this check.
				if (!getPasswordInput(RegisterActivity.this).getText().toString().equals(s.toString())) {
					handler.postDelayed(checkPasswordRunnable, 3000L);
				}
			}
		});

		realNameInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			@Override
			public void afterTextChanged(Editable s) {
				handler.removeCallbacks(checkRealNameRunnable);
				// Keeps the validator's message for both the delayed runnable and
				// submitRegistration.
				idNumberError = app.core.app.ui.StringDecoder.validateIdNumber(s.toString().trim());
				// Schedules the error only when the message differs from a decoded reference
				// string.
				if (!idNumberError.equals(StringDecoder.decode(new byte[] {
				}, 5))) {
					handler.postDelayed(checkRealNameRunnable, 3000L);
				}
			}
		});

		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Fades the tapped button from transparent to opaque over 300 ms as tap feedback.
				ObjectAnimator.ofFloat(v, View.ALPHA, 0.0f, 1.0f).setDuration(300L).start();
				
				// With the box unchecked, a dialog appears that cannot be dismissed by back or an
				// outside tap. "同意" ticks the box and finishes the activity, while "取消" only
				// closes the dialog. With the box checked, the activity finishes at once.
				if (!getAgreeCheckBox(RegisterActivity.this).isChecked()) {
					new AlertDialog.Builder(RegisterActivity.this)
						.setTitle("提示")
						.setMessage("请先阅读并同意隐私政策和用户协议")
						.setCancelable(false)
						.setNeutralButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton("同意", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								getAgreeCheckBox(RegisterActivity.this).setChecked(true);
								dialog.dismiss();
								finish();
							}
						})
						.create()
						.show();
				} else {
					finish();
				}
			}
		});

		realNameButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ObjectAnimator.ofFloat(v, View.ALPHA, 0.0f, 1.0f).setDuration(300L).start();
				
				// Uses the same agreement gate as the close button, but here agreeing ticks the
				// box and submits.
				if (!getAgreeCheckBox(RegisterActivity.this).isChecked()) {
					new AlertDialog.Builder(RegisterActivity.this)
						.setTitle("提示")
						.setMessage("请先阅读并同意隐私政策和用户协议")
						.setCancelable(false)
						.setNeutralButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.setPositiveButton("同意", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								getAgreeCheckBox(RegisterActivity.this).setChecked(true);
								dialog.dismiss();
								triggerSubmit(RegisterActivity.this);
							}
						})
						.create()
						.show();
				} else {
					triggerSubmit(RegisterActivity.this);
				}
			}
		});

		setupAgreementLinks();
	}
	
	/**
	 * Validation stops at the first failure and shows one message. It checks the empty fields in
	 * form order, then the account substring, then the password match, then the stored ID-number
	 * message. For example, with a valid account, passwords "abc" and "abd" and a bad ID number,
	 * only the mismatch is reported.
	 */
	public final void submitRegistration() {
		final String account = accountInput.getText().toString().trim();
		if (account.length() == 0) {
			showError("请输入账号");
			return;
		}
		
		final String password = passwordInput.getText().toString().trim();
		if (password.length() == 0) {
			showError("请输入密码");
			return;
		}
		
		final String confirmPassword = confirmPasswordInput.getText().toString().trim();
		if (confirmPassword.length() == 0) {
			showError("请再次输入密码");
			return;
		}
		
		final String verifyCode = verifyCodeInput.getText().toString().trim();
		if (verifyCode.length() == 0) {
			showError("请输入验证码");
			return;
		}
		
		final String realName = realNameInput.getText().toString().trim();
		if (realName.length() == 0) {
			showError("请输入身份证号");
			return;
		}
		
		if (!account.contains(StringDecoder.decode(new byte[] {
		}, 146))) {
			showError("账号格式不正确");
			return;
		}
		
		if (!password.equals(confirmPassword)) {
			showError("两次输入的密码不一致");
			return;
		}
		
		// Relies on the message stored by the real-name watcher rather than validating realName
		// again here.
		if (!idNumberError.equals(TextDecoder.decode(new byte[] {
		}, 224))) {
			showError(idNumberError);
			return;
		}

		// Keeps the form covered while the request runs; the callback dismisses it.
		progressDialog = ProgressDialog.show(this, "", "正在注册…");
		
		AppContextHolder.getRegistrationService()
			.register(account, password, verifyCode, realName, new AppContextHolder.RegisterCallback() {
				@Override
				public void onResult(int status, String message, int errorCode) {
					// Dismissed first, so the dialog closes whatever the outcome.
					progressDialog.dismiss();
					
					// The result is shown one second after the callback. On success the alias is
					// saved and the activity finishes a second later, about two seconds after the
					// reply.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							if (status == 0) {
								showError("注册成功");
								handler.postDelayed(new Runnable() {
									@Override
									public void run() {
										// Saves the trimmed account that was sent with the
										// request.
										PrefStore.getInstance(RegisterActivity.this).setAlias(account);
										RegisterActivity.this.finish();
									}
								}, 1000L);
							} else {
								showError("注册失败：" + message);
							}
						}
					}, 1000L);
				}
			});
	}

	/**
	 * Static accessors let the anonymous listeners reach the activity's fields and its submit
	 * method.
	 */
	public static EditText getPasswordInput(RegisterActivity activity) {
		return activity.passwordInput;
	}

	public static void triggerSubmit(RegisterActivity activity) {
		activity.submitRegistration();
	}

	public static String getLogTag(RegisterActivity activity) {
		return activity.logTag;
	}

	public static CheckBox getAgreeCheckBox(RegisterActivity activity) {
		return activity.agreeCheckBox;
	}
}
