package com.solmelio.studio.newmedia.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.solmelio.studio.newmedia.app.App;
import com.solmelio.studio.newmedia.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Profile of the logged-in user, as the auth server returns it.
 */
public class UserBean {
    private static final String TAG = "UserBean";

    private String nickname;
    private String career;
    private String headpicpath;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCareer() {
        return career;
    }

    public void setCareer(String career) {
        this.career = career;
    }

    public String getHeadpicpath() {
        return headpicpath;
    }

    public void setHeadpicpath(String headpicpath) {
        this.headpicpath = headpicpath;
    }

    /**
     * When the "login" preferences say logged in, fetches the profile by the stored loginkey and
     * stores it there as the login screen does, then calls listener.onUpdated(). Does nothing when
     * logged out; a failed request or a reply without data leaves the stored profile as it is.
     */
    public static void updateUserInfoFromNetwork(final OnUpdatedUserInfoListener listener) {
        final SharedPreferences preferences = App.app.getSharedPreferences("login", Context.MODE_PRIVATE);
        String loginkey = preferences.getString("loginkey", "");
        if (!"OK".equals(preferences.getString("statue", "")) || loginkey.isEmpty()) {
            return;
        }
        OkHttpUtils.get()
                .url("https://auth-server.example/iup-userservice/userpassword/getEmailOrPhoneByLoginidfast")
                .addParams("loginkey", loginkey)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.d(TAG, "updateUserInfoFromNetwork: " + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        UserBean user;
                        try {
                            JSONObject reply = JSON.parseObject(response);
                            user = reply == null ? null : reply.getObject("data", UserBean.class);
                        } catch (JSONException e) {
                            LogUtils.d(TAG, "updateUserInfoFromNetwork: " + e);
                            return;
                        }
                        if (user == null) {
                            return;
                        }
                        preferences.edit()
                                .putString("nickname", user.getNickname())
                                .putString("career", user.getCareer())
                                .putString("headpicpath", "http://auth-server.example/" + user.getHeadpicpath())
                                .putString("portrait_url", user.getHeadpicpath())
                                .apply();
                        if (listener != null) {
                            listener.onUpdated();
                        }
                    }
                });
    }

    /**
     * Told when a refreshed profile has been stored; override onUpdated to react.
     */
    public static class OnUpdatedUserInfoListener {
        public void onUpdated() {
        }
    }
}
