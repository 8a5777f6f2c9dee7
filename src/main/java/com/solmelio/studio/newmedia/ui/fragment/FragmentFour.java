/*
 * Shows the account page: an avatar and nickname header driven by the login state in the "login"
 * SharedPreferences, entries for settings, favorites, a web service page and version info, a cache
 * size label with a clear action, and a logout button. A "statue" value of "OK" is this file's
 * only test for logged in, and it is read again at each click that needs it. Logout writes another
 * value and posts textsizeEventBus(4). onEventMainThread redraws the header for 4, 22 and 25, and
 * for 0, 1 and 2 it toasts a text size in dp.
 */
package com.solmelio.studio.newmedia.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.solmelio.studio.newmedia.R;
import com.solmelio.studio.newmedia.event.textsizeEventBus;
import com.solmelio.studio.newmedia.ui.activity.VersionMessageActivity;
import com.solmelio.studio.newmedia.ui.h5.H5Activity;
import com.solmelio.studio.newmedia.ui.login.LoginActivity;
import com.solmelio.studio.newmedia.ui.login.UserInfoActivity;
import com.solmelio.studio.newmedia.ui.setting.HistoryCollectActivity;
import com.solmelio.studio.newmedia.utils.FileCacheUtils;
import com.solmelio.studio.newmedia.utils.LogUtils;
import com.solmelio.studio.newmedia.utils.ProgressHUD;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentFour extends BaseEventBusFragment {

    @BindView(R.id.setting)
    Button setting;
    @BindView(R.id.phonelog)
    SimpleDraweeView phonelog;
    @BindView(R.id.statename)
    TextView statename;
    @BindView(R.id.versionmess)
    Button versionmess;
    @BindView(R.id.clear)
    Button clear;
    @BindView(R.id.clearnum)
    TextView clearnum;
    @BindView(R.id.btn_user_info_logout)
    Button logout;
    private SharedPreferences preferences;
    /**
     * Bound to the looper of the thread that builds the fragment. It carries only the delayed
     * cache cleanup, and onDestroy empties its queue.
     */
    private Handler handler = new Handler();

    @Nullable
    @Override
    protected View prepareUI(LayoutInflater inflater, @Nullable ViewGroup container) {

        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Fills the @BindView fields and click routing, so it must run before any view field is
        // touched below.
        ButterKnife.bind(this, view);

        // Kept in a field so onViewClicked, clearCache's siblings and onEventMainThread all read
        // the same "login" store without looking it up again.
        preferences = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);

        // An absent key reads as "", which is not "OK", so a store that was never written shows
        // the logged-out header.
        if (preferences.getString("statue", "").equals("OK")) {

            String nickname = preferences.getString("nickname", "");
            String headpicpath = preferences.getString("headpicpath", "");
            LogUtils.d(TAG, "headpicpath 2   :" + headpicpath);
            if (!headpicpath.startsWith("http")) {
                headpicpath = "file://" + headpicpath;
            }
            phonelog.setImageURI(headpicpath);
            statename.setText(nickname);
            logout.setVisibility(View.VISIBLE);
        } else {
            // The logged-out branch sets the default avatar and hides logout but leaves statename
            // with the text from the layout.
            phonelog.setImageResource(R.drawable.login_phone);
            logout.setVisibility(View.GONE);
        }


        return view;
    }

    @Override
    protected void initView() {
    }

    @OnClick({R.id.btn_user_info_logout, R.id.setting, R.id.favorite, R.id.service, R.id.versionmess, R.id
            .clear, R.id.phonelog, R.id.statename})
    public void onViewClicked(View view) {
        // setting, phonelog and statename share one rule: open user info when logged in, otherwise
        // open login with 3.
        switch (view.getId()) {

            case R.id.setting:
                if (preferences.getString("statue", "").equals("OK")) {
                    UserInfoActivity.start(getActivity());
                } else {
                    LoginActivity.start(getActivity(), 3);
                }
                break;

            case R.id.versionmess:
                VersionMessageActivity.start(getActivity());
                break;
            case R.id.service:
                H5Activity.start(getActivity(), "http://media-test.example/sjb/weather/index.html",
                        "生活服务", "http://img.zcool.cn/community/012e9f5542dac90000019ae975aef0.jpg@1280w_1l_2o_100sh" +
                                ".webp");
                break;
            case R.id.clear:
                // The clear button only starts the delayed cleanup; the size label changes when
                // that task finishes.
                clearCache();
                break;
            case R.id.phonelog:
                if (preferences.getString("statue", "").equals("OK")) {

                    UserInfoActivity.start(getActivity());
                } else {
                    LoginActivity.start(getActivity(), 3);
                }
                break;
            case R.id.statename:
                if (preferences.getString("statue", "").equals("OK")) {
                    UserInfoActivity.start(getActivity());
                } else {
                    LoginActivity.start(getActivity(), 3);
                }
                break;
            case R.id.favorite:
                if (preferences.getString("statue", "").equals("OK")) {
                    HistoryCollectActivity.start(getActivity());

                } else {
                    // favorite passes 2 to the login screen where the header entries pass 3.
                    LoginActivity.start(getActivity(), 2);
                }
                break;
            case R.id.btn_user_info_logout:
                showLogoutDialog();
                break;
        }
    }

    private void clearCache() {
        // Shown at once and dismissed only inside the delayed task, after the caches are gone.
        final KProgressHUD hud = ProgressHUD.show(getActivity(), "正在清理...");
        // Cleanup starts 2000 ms later on the main thread so the progress HUD is seen first. It uses
        // getActivity() and getContext(), so onDestroy drops it if the fragment goes before then.
        handler.postDelayed(new Runnable() {
            public void run() {

                //清理Fresco缓存图片
                Fresco.getImagePipeline().clearCaches();
                //清理文件缓存
                FileCacheUtils.clearAllCache(getActivity());
                //清理webview连接数据库
                getContext().deleteDatabase("webview.db");
                getContext().deleteDatabase("webviewCache.db");

                hud.dismiss();
                ProgressHUD.showInfo(getActivity(), "清理缓存完成");

                // Set to a fixed text instead of being measured again; onStart measures the real
                // size on the next start.
                clearnum.setText("0KB");
            }
        }, 2000);

    }

    private void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(true);
        builder.setTitle("您确定要退出登录吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The dialog is closed before logout shows its own HUD message.
                dialogInterface.dismiss();
                logout();
                // The same event that reaches onEventMainThread with 4 resets the header here;
                // logout itself does not touch nickname or avatar.
                EventBus.getDefault().post(new textsizeEventBus(4));

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    private void logout() {
        SharedPreferences preferences = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Any value other than "OK" counts as logged out, so "K" is enough; nickname and
        // headpicpath stay in the store. apply updates the in-memory values at once, so the next
        // getString already sees "K".
        editor.putString("statue", "K");
        editor.apply();
        phonelog.setVisibility(View.VISIBLE);
        ProgressHUD.showInfo(getActivity(), "退出成功");
    }

    @Override
    public void onDestroy() {
        // A null token matches every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Measured at each start so the label catches up with cache that grew while the page was
        // hidden.
        clearnum.setText(FileCacheUtils.getTotalCacheSize(getActivity()));
    }

    //在主线程处理字号变更与登录状态变更通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(textsizeEventBus event) {
        int resh = event.getResh();
        LogUtils.d(TAG, "fragment收到登录通知" + resh);


        if (resh == 0) {
            float px = getResources().getDimension(R.dimen.tset_small2);
            // Converts the pixel dimension to dp; for example 36 px at density 3.0 gives 12.0,
            // which the toast shows as "12.0".
            float dp = px / (getResources().getDisplayMetrics().density);
            Toast.makeText(getContext(), String.valueOf(dp), Toast.LENGTH_SHORT).show();
        } else if (1 == resh) {

            float px = getResources().getDimension(R.dimen.tset_middle2);
            float dp = px / (getResources().getDisplayMetrics().density);
            Toast.makeText(getContext(), String.valueOf(dp), Toast.LENGTH_SHORT).show();
        } else if (4 == resh) {
            // Same look as the logged-out branch of prepareUI, plus the "点击登录" label.
            statename.setText("点击登录");
            phonelog.setImageResource(R.drawable.login_phone);
            logout.setVisibility(View.GONE);
        } else if (2 == resh) {
            float px = getResources().getDimension(R.dimen.tset_big2);
            float dp = px / (getResources().getDisplayMetrics().density);
            Toast.makeText(getContext(), String.valueOf(dp), Toast.LENGTH_SHORT).show();

        } else if (22 == resh) {
            // 22 and 25 both reread the stored nickname and avatar path and show them as prepareUI
            // does when logged in; 25 also logs both values. Any other resh value changes nothing.
            String nickname = preferences.getString("nickname", "");
            String headpicpath = preferences.getString("headpicpath", "");

            if (!headpicpath.startsWith("http")) {
                headpicpath = "file://" + headpicpath;
            }

            phonelog.setImageURI(headpicpath);
            statename.setText(nickname);
            logout.setVisibility(View.VISIBLE);
        } else if (25 == resh) {
            String nickname = preferences.getString("nickname", "");
            String headpicpath = preferences.getString("headpicpath", "");
            LogUtils.d(TAG, "headpicpath:" + headpicpath);
            LogUtils.d(TAG, "nickname:" + nickname);
            if (!headpicpath.startsWith("http")) {
                headpicpath = "file://" + headpicpath;
            }
            phonelog.setImageURI(headpicpath);
            statename.setText(nickname);
            logout.setVisibility(View.VISIBLE);

        }

    }


}
