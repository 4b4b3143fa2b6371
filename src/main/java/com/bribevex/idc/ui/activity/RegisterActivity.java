/*
 * Registration screen where one input field takes either a phone number or an email, along with a
 * nickname, a verification code and a password. Tapping yzmTv first asks the server through
 * checkExist whether the account exists, and only then sends a code by SMS or email and starts a
 * countdown that keeps yzmTv disabled. Tapping registerUserBt validates the inputs and calls the
 * matching register request; on success the credentials go back to the calling activity through
 * setResult before finish. nationCode is shared state: only checkExist's SMS branch sets it, from
 * the contry_code label, and getYzm and registerUser then read it.
 */
package com.bribevex.idc.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bribevex.android.jwlandroidlib.ResponseBean.BaseBean;
import com.bribevex.android.jwlandroidlib.use.ErrorCode;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.use.HttpManager;
import com.bribevex.idc.R;
import com.bribevex.idc.ui.view.ToastL;
import com.bribevex.idc.util.CountDownCallBack;
import com.bribevex.idc.util.CountDownTimeUtils;
import com.bribevex.idc.util.LogHelper;
import com.bribevex.idc.util.Utils;
import com.sahooz.library.Country;
import com.sahooz.library.PickActivity;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {
	private String Tag = RegisterActivity.class.getSimpleName();
	@Bind(R.id.titleBackTv)
	TextView titleBackTv;
	@Bind(R.id.titleContentTv)
	TextView titleContentTv;
	@Bind(R.id.titleMoreTv)
	TextView titleMoreTv;
	@Bind(R.id.inputPhoneNumberEt)
	EditText inputPhoneNumberEt;

	@Bind(R.id.inputNikeNameEt)
	EditText inputNikeNameEt;

	@Bind(R.id.inputYzmEt)
	EditText inputYzmEt;
	@Bind(R.id.yzmTv)
	TextView yzmTv;
	@Bind(R.id.inputPwdEt)
	EditText inputPwdEt;
	@Bind(R.id.registerUserBt)
	TextView registerUserBt;
	@Bind(R.id.choose_con)
	TextView choose_con;
	@Bind(R.id.contry_code)
	TextView contry_code;
	private CountDownTimeUtils countDownTime;
	/**
	 * Kept so finish can pass the same callback when closing the countdown; it is replaced on each
	 * successful code request.
	 */
	private CountDownCallBack callBack;
	/**
	 * Digits of the dialling code without the leading plus, for example "86" from a "+86" label;
	 * it stays null until an SMS code has been requested.
	 */
	private String nationCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		// This call is what fills the bound fields, so every use of those views must come after it
		// and after setContentView.
		ButterKnife.bind(this);
		titleBackTv.setBackgroundResource(R.drawable.title_back_selecter);
		titleContentTv.setText(getString(R.string.register));
		// ADJUST_PAN shifts the window instead of resizing it when the keyboard opens, and
		// STATE_HIDDEN keeps the keyboard closed when the screen first appears.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// 清除输入框内容
		inputPhoneNumberEt.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Index 2 of getCompoundDrawables is the right-hand drawable, which acts here as a
				// clear button.
				Drawable drawable = inputPhoneNumberEt.getCompoundDrawables()[2];
				//如果右边没有图片，不再处理
				if (drawable == null)
					return false;
				//如果不是抬起事件，不再处理
				if (event.getAction() != MotionEvent.ACTION_UP)
					return false;
				// Hit test for the icon area: with a width of 600, right padding of 20 and a
				// 40-pixel icon, a finger lifted at any x above 540 clears the text.
				if (event.getX() > inputPhoneNumberEt.getWidth()
						- inputPhoneNumberEt.getPaddingRight()
						- drawable.getIntrinsicWidth()) {
					inputPhoneNumberEt.setText("");
				}
				// Returning false even after clearing lets the EditText handle the touch as well,
				// so focus and cursor placement keep working.
				return false;
			}
		});

		inputYzmEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	void ToConfirm() {
		Utils.NetWork(this);
		String phone = inputPhoneNumberEt.getText().toString().trim();
		String yzm = inputYzmEt.getText().toString().trim();
		// The shared input decides the endpoint: an email is verified with checkmail, anything
		// else with checkSmsCode.
		if (Utils.isEmail(phone)) {
			HttpManager.getInstance(this).checkmail(phone, yzm, "winners", new HttpDataCallBack<BaseBean>() {

				@Override
				public void httpDateCallback(BaseBean data) {
					if (data.getResponse().getCode() == ErrorCode.Error_200) {
						//验证成功
					} else {
						ToastL.show(RegisterActivity.this, getString(R.string.yanm));
						// A rejected code re-enables yzmTv so the user can ask for another one.
						yzmTv.setEnabled(true);
					}
				}

				@Override
				public void complet() {
				}

				@Override
				public void httpException(ExceptionHandle.ResponeThrowable responeThrowable) {

				}
			});

		} else {


			HttpManager.getInstance(this).checkSmsCode(phone, yzm, "winners", new HttpDataCallBack<BaseBean>() {

				@Override
				public void httpDateCallback(BaseBean data) {
					if (data.getResponse().getCode() == ErrorCode.Error_200) {
						//验证成功
					} else {
						ToastL.show(RegisterActivity.this, data.getResponse().getMessage());
						yzmTv.setEnabled(true);
					}
				}

				@Override
				public void complet() {
				}

				@Override
				public void httpException(ExceptionHandle.ResponeThrowable responeThrowable) {

				}
			});
		}
	}

	/**
	 * 获得验证码
	 */
	void getYzm(String phone) {
		Utils.NetWork(this);
		// The dialog is inherited from BaseActivity; the response and exception callbacks both
		// dismiss it, while complet leaves it alone.
		dialog.show();
		// sendSms receives nationCode, which checkExist sets just before calling this method.
		HttpManager.getInstance(this).sendSms(phone, "winners", nationCode, new HttpDataCallBack<BaseBean>() {

			@Override
			public void httpDateCallback(BaseBean data) {
				dialog.dismiss();
				if (data.getResponse().getCode() == ErrorCode.Error_200) {

					ToastL.show(RegisterActivity.this, getString(R.string.sanbaisan));
					// Disabled and grayed until the countdown's timeOver turns it red and enables
					// it again.
					yzmTv.setEnabled(false);
					yzmTv.setTextColor(getResources().getColor(R.color.gray));

					callBack = new CountDownCallBack() {
						@Override
						public void timeOver() {
							yzmTv.setTextColor(getResources().getColor(R.color.red));
							yzmTv.setEnabled(true);
						}
					};
					// The countdown starts with 2 * 60 = 120, and yzmTv is attached as its text
					// view; callBack is stored in the field so finish can close the same
					// countdown.
					CountDownTimeUtils.getInstance(callBack).start(2 * 60);
					CountDownTimeUtils.getInstance(callBack).setTextView(yzmTv);
				} else {
					ToastL.show(RegisterActivity.this, data.getResponse().getMessage());
				}
			}

			@Override
			public void complet() {

			}

			@Override
			public void httpException(ExceptionHandle.ResponeThrowable responeThrowable) {
				dialog.dismiss();
				ToastL.show(RegisterActivity.this, responeThrowable.message);
			}
		});

	}

	/**
	 * 获得验证码
	 */
	void getYzmByEmail(String email) {
		Utils.NetWork(this);
		dialog.show();
		// Same flow as getYzm but without a nation code; the countdown and yzmTv handling after a
		// 200 answer are identical.
		HttpManager.getInstance(this).send(email, "winners", new HttpDataCallBack<BaseBean>() {

			@Override
			public void httpDateCallback(BaseBean data) {
				dialog.dismiss();
				if (data.getResponse().getCode() == ErrorCode.Error_200) {

					ToastL.show(RegisterActivity.this, getString(R.string.sanbaisan));
					yzmTv.setEnabled(false);
					yzmTv.setTextColor(getResources().getColor(R.color.gray));

					callBack = new CountDownCallBack() {
						@Override
						public void timeOver() {
							yzmTv.setTextColor(getResources().getColor(R.color.red));
							yzmTv.setEnabled(true);
						}
					};
					CountDownTimeUtils.getInstance(callBack).start(2 * 60);
					CountDownTimeUtils.getInstance(callBack).setTextView(yzmTv);
				} else {
					ToastL.show(RegisterActivity.this, data.getResponse().getMessage());
				}
			}

			@Override
			public void complet() {

			}

			@Override
			public void httpException(ExceptionHandle.ResponeThrowable responeThrowable) {
				dialog.dismiss();
				ToastL.show(RegisterActivity.this, responeThrowable.message);
			}
		});

	}

	@OnClick({R.id.titleBackTv, R.id.yzmTv, R.id.registerUserBt, R.id.choose_con})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.titleBackTv:
				finish();
				break;
			case R.id.yzmTv:
				String phone = inputPhoneNumberEt.getText().toString().trim();

				// An email is tried first; TextUtils.isEmpty keeps an empty field out of the email
				// check and sends it on to checkPhoneNumber instead.
				if (!TextUtils.isEmpty(phone) && Utils.isEmail(phone)) {
					checkExist(phone);
					return;
				}
				if (Utils.checkPhoneNumber(phone, this)) {
					checkExist(phone);
					return;
				}
				// Reached only when the input is neither an email nor a number that
				// checkPhoneNumber accepts.
				ToastL.show(RegisterActivity.this, getString(R.string.phonenumber_not_null));
				break;
			case R.id.registerUserBt:

				String phone0 = inputPhoneNumberEt.getText().toString().trim();
				String pwd0 = inputPwdEt.getText().toString().trim();
				String yzm0 = inputYzmEt.getText().toString().trim();
				String nickName = inputNikeNameEt.getText().toString().trim();
				// Email registration needs a code of exactly 7 characters plus a valid password
				// and nickname; if any of these fails, the phone branch runs its own checks on the
				// same text, so an email with a 6-character code, for example, is then tested by
				// checkPhoneNumber.
				if (!TextUtils.isEmpty(phone0) && Utils.isEmail(phone0) && yzm0.length() == 7
						&& Utils.checkPwd(pwd0, this) && Utils.checkNickName(nickName, this)) {
					registerUserByEmail(phone0, pwd0, yzm0, nickName);
				} else if (Utils.checkPhoneNumber(phone0, this) && Utils.checkYzm(yzm0, this)
						&& Utils.checkPwd(pwd0, this) && Utils.checkNickName(nickName, this)) {
					registerUser(phone0, pwd0, yzm0, nickName);
				}
				break;

			case R.id.choose_con:

				Intent intent = new Intent(
						getApplicationContext(),
						PickActivity.class);
				// Request code 111 is the value onActivityResult checks before it reads the picked
				// country.
				startActivityForResult(intent, 111);
				break;

		}


	}

	/**
	 * A code is sent only when the server answers 300. A 200 answer shows record_nodata_account
	 * and sends nothing. Any other answer does nothing visible; an exception is shown.
	 */
	private void checkExist(final String phone0) {
		HttpManager.getInstance(this).checkExist(phone0, "winners", new HttpDataCallBack<BaseBean>() {

			@Override
			public void httpDateCallback(BaseBean data) {
				LogHelper.print("", "httpDateCallback-----");
				if (data.getResponse().getCode() == ErrorCode.Error_200) {

					ToastL.show(RegisterActivity.this, getString(R.string.record_nodata_account));
				} else if (data.getResponse().getCode() == 300) {
					if (Utils.isEmail(phone0))
						getYzmByEmail(phone0);
					else {
						// After a pick the label looks like "+86", so dropping the first character
						// leaves "86" for sendSms and register.
						nationCode = contry_code.getText().toString();
						nationCode = nationCode.substring(1, nationCode.length());
						getYzm(phone0);
					}

				}
			}

			@Override
			public void complet() {
			}

			@Override
			public void httpException(ExceptionHandle.ResponeThrowable responeThrowable) {
				LogHelper.print("", "httpException-----");
				ToastL.show(RegisterActivity.this, responeThrowable.message);
			}
		});
	}

	private void registerUser(final String phoneNumber, final String pwdStr, String yzmStr, String nickName) {
		Utils.NetWork(this);
		dialog.show();
		// nationCode here is the value from the latest SMS code request, not the label as it reads
		// at the moment of registering.
		HttpManager.getInstance(this).register(phoneNumber, yzmStr, pwdStr, nickName, "winners", nationCode, new HttpDataCallBack<BaseBean>() {
			@Override
			public void httpDateCallback(BaseBean data) {
				dialog.dismiss();
				if (data.getResponse().getCode() == ErrorCode.Error_200) {
					ToastL.show(RegisterActivity.this, getString(R.string.register_success));
					// The intent only carries the result: setResult hands its extras to the
					// activity that started this one for a result, and nothing starts
					// LoginActivity here.
					Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
					intent.putExtra("phoneNumber", phoneNumber);
					intent.putExtra("pwd", pwdStr);
					intent.putExtra("nationCode", nationCode);
					intent.putExtra("nationName", choose_con.getText().toString());
					// setResult has to come before finish, or the caller would not receive these
					// extras.
					RegisterActivity.this.setResult(RESULT_OK, intent);
					finish();
				} else {
					ToastL.show(RegisterActivity.this, data.getResponse().getMessage());
				}
			}

			@Override
			public void complet() {

			}

			@Override
			public void httpException(ExceptionHandle.ResponeThrowable responeThrowable) {
				dialog.dismiss();
				ToastL.show(RegisterActivity.this, responeThrowable.message);
			}
		});

	}

	/**
	 * Unlike registerUser, this dismisses the dialog in complet(). The result carries the country
	 * shown on screen, as registerUser's does.
	 */
	private void registerUserByEmail(final String phoneNumber, final String pwdStr, String yzmStr, String nickName) {
		Utils.NetWork(this);
		dialog.show();
		HttpManager.getInstance(this).mail(phoneNumber, yzmStr, pwdStr, nickName, "winners", new HttpDataCallBack<BaseBean>() {
			@Override
			public void httpDateCallback(BaseBean data) {
				if (data.getResponse().getCode() == ErrorCode.Error_200) {
					Utils.showToast(RegisterActivity.this, getString(R.string.register_success));
					Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
					intent.putExtra("phoneNumber", phoneNumber);
					intent.putExtra("pwd", pwdStr);
					// The leading plus is stripped from the label, as checkExist does for SMS, so
					// both paths return the same digits-only form.
					intent.putExtra("nationCode", contry_code.getText().toString().substring(1));
					intent.putExtra("nationName", choose_con.getText().toString());
					RegisterActivity.this.setResult(RESULT_OK, intent);
					finish();
				} else {
					ToastL.show(RegisterActivity.this, data.getResponse().getMessage());
				}
			}

			@Override
			public void complet() {
				dialog.dismiss();
			}

			@Override
			public void httpException(ExceptionHandle.ResponeThrowable responeThrowable) {
				dialog.dismiss();
				ToastL.show(RegisterActivity.this, responeThrowable.message);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A picker closed without a result can deliver null data, so that is checked before the
		// request code.
		if (data == null)
			return;
		if (requestCode == 111 && resultCode == RESULT_OK) {

			String json = data.getStringExtra("country");
			Country country = Country.fromJson(json);
			String chineaseName = country.name;
			// The country name replaces the label only when the entry has a nonzero flag, while
			// the code label is always updated; code 86, for instance, becomes "+86", the form
			// that checkExist and registerUserByEmail later strip.
			if (country.flag != 0) {

				choose_con.setText(chineaseName);
			}
			contry_code.setText("+" + country.code);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps a dialog that is still showing from outliving its window when the
		// activity is destroyed in the middle of a request.
		if (dialog != null)
			dialog.dismiss();
	}

	@Override
	public void finish() {
		super.finish();
		// Closes the countdown obtained through getInstance with the stored callBack, so it stops
		// whenever this screen finishes.
		CountDownTimeUtils.getInstance(callBack).close();
	}
}
