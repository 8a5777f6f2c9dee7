/*
 * Runs a phone-number and SMS-code login screen. The code button checks the number, asks the
 * presenter to send a code and starts a 60-second countdown on that button; the login button,
 * enabled only while both fields hold text, checks the number and a 6-character code before
 * sending the login request. All presenter requests report to one StringCallback, which routes
 * each response by its request id: a successful login stores the token, then requests the user
 * profile and the CMS member login, and the profile response saves the user fields and closes the
 * screen, with the next step chosen by the static activityType that start() sets.
 */
package com.solmelio.studio.newmedia.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apkfuns.xprogressdialog.XProgressDialog;
import com.solmelio.studio.newmedia.R;
import com.solmelio.studio.newmedia.event.textsizeEventBus;
import com.solmelio.studio.newmedia.ui.activity.ProtocolActivity;
import com.solmelio.studio.newmedia.ui.activity.base.ToolBarActivity;
import com.solmelio.studio.newmedia.ui.setting.HistoryCollectActivity;
import com.solmelio.studio.newmedia.utils.LogUtils;
import com.solmelio.studio.newmedia.utils.ShareUtils;
import com.solmelio.studio.newmedia.utils.StreamUtils;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends ToolBarActivity implements TextWatcher {
    /**
     * Static, so it belongs to the class, not one screen; start() sets it and userResult() reads
     * it only when a profile arrives, where only 2 has its own branch.
     */
    private static int activityType = 1; // 当前登陆界面的作用（根据这个位标判断登陆成功之后要干嘛）
    private static final String TAG = "LoginActivity";
    @BindView(R.id.et_login_username)
    MaterialEditText mUsernameEditText;
    @BindView(R.id.et_login_password)
    MaterialEditText mCodeEditText;
    @BindView(R.id.iv_login_showpassword)
    TextView btnGetCode;
    @BindView(R.id.btn_login_login)
    Button btnLoginLogin;// 登陆
    @BindView(R.id.btn_protocol)
    TextView btnProtocol;   // 协议按钮

    /**
     * Set in check() and reused for the token, profile and member-login requests that follow a
     * successful login.
     */
    private String userPhone;
    /**
     * Both are first assigned in loginResult(); userResult() writes through editor, so a profile
     * response must come after a successful login response.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences preferences;
    @BindString(R.string.app_name)
    String appName;
    private XProgressDialog dialog;
    private LoginPresenter presenter;

    /**
     * One callback serves every request the screen makes; the id argument is the LOGINTAG value
     * the presenter attached to the request.
     */
    private StringCallback callback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.d(TAG, "call:" + e.toString());
            Toast.makeText(LoginActivity.this, "登陆失败", Toast.LENGTH_SHORT).show();
            // Any failed request, including a code request, dismisses the loading dialog.
            dialog.dismiss();
        }


        @Override
        public void onResponse(String response, int id) {
            LogUtils.d(TAG, "response:" + id + response);
            // Ids with no case here, such as the member-login response (6), are only logged.
            switch (id) {
                case LoginPresenter.LOGINTAG.getEmailOrPhoneByLoginid:
                    userResult(response);
                    dialog.dismiss();
                    break;
                case LoginPresenter.LOGINTAG.showPhonePassword:
                    Toast.makeText(LoginActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
                    break;
                case LoginPresenter.LOGINTAG.login:
                    // A status other than "ok" (a wrong code) ends the login here.
                    if (!loginResult(response)) {
                        break;
                    }
                    // Reads the token loginResult() has just stored; the "NO" default applies only
                    // if the key is absent.
                    String token = preferences.getString("token", "NO");
                    // Passes this callback itself, so the profile response returns here under
                    // getEmailOrPhoneByLoginid and goes to userResult().
                    presenter.getEmailOrPhoneByLoginid(this, userPhone);
                    presenter.sendAppMemberLogin(this, token, userPhone);
                    ShareUtils.onLogin(userPhone);
                    break;
                case LoginPresenter.LOGINTAG.basiclast:
                    LogUtils.d("2222222222222222222222222222222222222222", response);
                    break;
            }
        }

        /**
         * 处理登陆返回结果; false when the login failed
         */
        private boolean loginResult(String response) {
            preferences = getSharedPreferences("login", MODE_PRIVATE);
            editor = preferences.edit();
            // The response is parsed as a ResultBean.LoginResultBean whose data holds the status
            // and token; an "ok" status is saved under "statue" as "OK".
            LoginBean data = com.alibaba.fastjson.JSON.parseObject(response, ResultBean.LoginResultBean.class).getData();
            // Only the "ok" status stores the token; on any other status nothing is stored.
            if (data.getStatues().equals("ok")) {
                editor.putString("statue", "OK");
                editor.putString("token", data.getToken());
                editor.apply();
                data.setPhone(userPhone);
                // Besides the preferences, the token is written to a file named from UserBean plus
                // "token", and the whole LoginBean, now carrying the phone, as JSON under the
                // LoginBean name.
                StreamUtils.writeStringToFile(UserBean.class.getSimpleName() + "token", data.getToken());
                StreamUtils.writeStringToFile(LoginBean.class.getSimpleName(), com.alibaba.fastjson.JSON.toJSONString(data));
                return true;
            }
            Toast.makeText(LoginActivity.this, "登陆失败", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
            return false;
        }

        /**
         * 处理用户信息返回结果
         */
        private void userResult(String response) {
            UserBean data = com.alibaba.fastjson.JSON.parseObject(response, ResultBean.UserResultBean.class).getData();
            // With no data the screen stays open with no toast; the dialog is still dismissed by
            // onResponse after this returns.
            if (data == null) return;
            String nickname = data.getNickname();
            Toast.makeText(LoginActivity.this, "登陆成功！", Toast.LENGTH_SHORT).show();
            editor.putString("nickname", nickname);
            editor.putString("career", data.getCareer());
            // The head picture path is kept twice: prefixed with the server address under
            // headpicpath and as received under portrait_url.
            editor.putString("headpicpath", "http://auth-server.example/" + data.getHeadpicpath());
            editor.putString("portrait_url", data.getHeadpicpath());
            editor.putString("loginkey", userPhone);
            editor.apply();
            hideInput();
            // 根据登陆页面的作用标记决定登陆成功后的跳转
            switch (activityType) {
                case 2:
                    HistoryCollectActivity.start(LoginActivity.this);
                    break;
            }
            // Any activityType other than 2 only closes the screen.
            finish();
            // Posted after finish() is requested, for screens subscribed to textsizeEventBus; the
            // event carries 22.
            EventBus.getDefault().post(new textsizeEventBus(22));

        }

        private void hideInput() {
            // 隐藏软键盘
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(mCodeEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    };

    /**
     * Accepts exactly 11 digits starting with 13, 14, 15, 17 or 18: "13812345678" matches as 138
     * plus eight digits, while "16812345678" or a 10-digit number fails.
     */
    public static boolean isPhone(String phone) {
        String reg = "^((14[0-9])|(13[0-9])|(15[0-9])|(18[0-9])|(17[0-9]))\\d{8}$";
        Pattern pattern = Pattern.compile(reg);
        final Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }

    /**
     * The flag is set before the activity launches and read only at login success, so a later
     * start() call with another type changes where that login goes.
     */
    public static void start(Activity activity, int type) {
        // 设定登陆页面的作用标记位
        activityType = type;
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.overridePendingTransition(R.anim.column_show, R.anim.column_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initToolbar();
        // Sets the initial enabled state, since the text watcher only runs after a field changes.
        loginButtonStateChange();
        mUsernameEditText.addTextChangedListener(this);
        mCodeEditText.addTextChangedListener(this);
        presenter = new LoginPresenter();
        btnProtocol.setText(Html.fromHtml("我已阅读并同意 <u><font color='#FFA9A9'>《用户许可协议》</font></u>"));
        /**
         * 登陆时显示的加载框
         */
        dialog = new XProgressDialog(LoginActivity.this, "正在登陆", 1);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        loginButtonStateChange();
    }

    /**
     * Only checks for emptiness, so a single space enables the button; the format is checked in
     * check().
     */
    private void loginButtonStateChange() {
        if (!TextUtils.isEmpty(mUsernameEditText.getText().toString())
                && !TextUtils.isEmpty(mCodeEditText.getText().toString())
                ) {
            btnLoginLogin.setEnabled(true);
        } else {
            btnLoginLogin.setEnabled(false);
        }
    }

    @OnClick({R.id.btn_login_login, R.id.btn_protocol, R.id.iv_login_showpassword})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login_login:
                check();
                break;
            case R.id.btn_protocol:
                ProtocolActivity.start(LoginActivity.this);
                break;
            // The 60-second timer starts at the same time as the code request, not after it
            // succeeds.
            case R.id.iv_login_showpassword:
                String phones = mUsernameEditText.getText().toString();
                if (isPhone(phones)) {
                    presenter.showPhonePassword(phones, callback);
                    // A new timer is made for each accepted press; the button stays unclickable
                    // while it ticks, which blocks further presses until onFinish.
                    CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(btnGetCode, 60000, 1000);
                    countDownTimerUtils.start();
                } else {
                    Toast.makeText(LoginActivity.this, "请您输入正确的手机号", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void check() {
        userPhone = mUsernameEditText.getText().toString();
        String code = mCodeEditText.getText().toString();
        // The code field holds the 6-character SMS code; any other length is rejected without a
        // request.
        if (isPhone(userPhone) && code.length() == 6) {
            dialog.show();
            // The device id sent is the value stored under the ANDROID_ID setting key.
            presenter.login(userPhone, code, Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID), callback);
        } else
            Toast.makeText(LoginActivity.this, "手机号或验证码输入错误！", Toast.LENGTH_SHORT).show();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
