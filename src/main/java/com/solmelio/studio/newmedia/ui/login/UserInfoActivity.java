/*
 * Shows and edits the signed-in user's profile. onCreate loads the nickname, career and portrait
 * URL from the "login" preferences, fills the two text fields and downloads the portrait into the
 * cache directory. Tapping the portrait checks storage permission and opens a single-photo picker;
 * the picked path is kept both as the view's tag and as portraitFile. Save needs portraitFile,
 * then uploads either that file or a Luban-compressed copy of the picked one through
 * LoginPresenter.upload. An HTTP 200 from the upload starts a profile fetch whose result is
 * written back to preferences and closes the progress dialog.
 */
package com.solmelio.studio.newmedia.ui.login;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.alibaba.fastjson.JSON;
import com.apkfuns.xprogressdialog.XProgressDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.solmelio.studio.newmedia.R;
import com.solmelio.studio.newmedia.event.textsizeEventBus;
import com.solmelio.studio.newmedia.ui.activity.base.ToolBarActivity;
import com.solmelio.studio.newmedia.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UserInfoActivity extends ToolBarActivity {
    private static final String TAG = "UserInfoActivity";
    @BindView(R.id.rl_user_info_modify_info_layout)
    RelativeLayout mModifyInfoLayout;
    // 头像
    @BindView(R.id.sdv_user_info_portrait)
    SimpleDraweeView mPortraitImageView;
    @BindView(R.id.btn_user_info_logout)
    Button mLogoutButton;
    @BindView(R.id.personNameU)
    EditText personName;
    @BindView(R.id.sub)
    EditText careerET;
    @BindView(R.id.save)
    TextView save;
    private LoginPresenter presenter;
    /**
     * Name of the cached portrait file; onCreate replaces this default with the URL's last segment
     * or with an empty string.
     */
    private String destFileName = "portrait.jpg";
    private String token;
    private String nickname;
    private String career;
    private String headpicpath;
    private String loginkey;
    /**
     * Only carried through the instance-state save and restore below.
     */
    private String tempPath;
    private File portraitFile;
    private static final int PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1;
    private XProgressDialog dialog;
    /**
     * Created with the activity on the main thread, so the network callbacks use it to post toasts
     * and view changes back to that thread.
     */
    private Handler handler = new Handler();
    /**
     * Last step of a save. Both upload paths reach it only after the upload returned 200; it
     * persists the refreshed user record and closes the dialog.
     */
    private StringCallback  stringcallback=new StringCallback() {

        @Override
        public void onError(Call call, Exception e, int id)
        {
            LogUtils.d(TAG, "call:" + e.toString());
            Toast.makeText(UserInfoActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        }
        @Override
        public void onResponse(String response, int id) {
            LogUtils.d(TAG, "response:" + response);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(UserInfoActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                    save.setVisibility(View.GONE);

                }
            });
            SharedPreferences.Editor editor = getSharedPreferences("login", Context.MODE_PRIVATE).edit();
            // When the parsed data is null no preference is written, but the event is still posted
            // and the dialog still dismissed.
            UserBean user = JSON.parseObject(response, ResultBean.UserResultBean.class).getData();
            if(user!=null) {
                editor.putString("nickname", user.getNickname());
                editor.putString("career", user.getCareer());
                // "headpicpath" keeps the server path behind a fixed host prefix so the next
                // onCreate can download it; "portrait_url" keeps the raw server value.
                editor.putString("headpicpath", "http://oauth.example/" + user.getHeadpicpath());
                editor.putString("portrait_url", user.getHeadpicpath());
                editor.apply();
            }
            // Subscribers on the default EventBus get a textsizeEventBus carrying 25 once for each
            // finished save, whether or not user data came back.
            EventBus.getDefault().post(new textsizeEventBus(25));
            dialog.dismiss();
        }

    };
    /**
     * Handed to presenter.upload; these methods run on an OkHttp worker thread, so toasts go
     * through handler.
     */
    private  okhttp3.Callback callback=
            new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    e.printStackTrace();
                    LogUtils.d(TAG, "call:" + e.toString());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(UserInfoActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                    dialog.dismiss();
                }

                @Override
                public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                    // A response body can be read only once, so it is used up here for logging and
                    // the outcome rests on the status code alone.
                    LogUtils.d(TAG, "response:" + response.body().string());
                    // Only 200 counts as success; any other code, such as 201 or 500, takes the
                    // failure branch.
                    if(response.code()==200){
                        // The dialog stays open on this path; stringcallback dismisses it after
                        // the profile fetch.
                        presenter.getEmailOrPhoneByLoginid(stringcallback,loginkey);
                    } else {
                        // this callback runs off the main thread
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(UserInfoActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                        dialog.dismiss();
                    }



                }
            };
    /**
     * Only logs errors; on a response it runs the same profile fetch that follows a successful
     * upload.
     */
    private StringCallback updateCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            LogUtils.d(TAG, "call:" + e.toString());
        }

        @Override
        public void onResponse(String response, int id) {
            LogUtils.d(TAG, "onResponse:" + response);
            presenter.getEmailOrPhoneByLoginid(stringcallback, loginkey);
        }
    };
    /**
     * Opens this screen from activity with the push enter and exit animations.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, UserInfoActivity.class));
        activity.overridePendingTransition(R.anim.push_enter, R.anim.push_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        initToolbar();
        SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
        // A missing token becomes the literal "NO"; every other key falls back to "".
        token = sp.getString("token","NO");
        nickname = sp.getString("nickname","");
        career  = sp.getString("career","");
        headpicpath = sp.getString("headpicpath","");
        loginkey = sp.getString("loginkey","");
        personName.setText(nickname);
        careerET.setText(career);
        presenter = new LoginPresenter();
        dialog =new XProgressDialog(this,"正在保存..",1);
        // With no stored URL the file name stays empty and there is nothing to download;
        // otherwise it is the last path segment, e.g. ".../a/b/p.jpg" gives "p.jpg".
        destFileName=headpicpath.equals("")?headpicpath:getName(headpicpath);
        // With no stored URL no download runs and portraitFile stays null, so Save refuses until a
        // photo is picked.
        if (headpicpath.equals("")) return;
        OkHttpUtils
                .get()
                .url(headpicpath)
                .build()
                .execute(new FileCallBack(getCacheDir().getAbsolutePath(), destFileName)
                {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(File file, int id) {
                        LogUtils.d(TAG, "File:" + file.getPath());
                        mPortraitImageView.setImageURI("file://" + file);
                        // Setting portraitFile to the downloaded file satisfies the Save
                        // precondition without a new pick.
                        portraitFile = file;

                    }
                });
    }

/**
 * Returns the text after the last slash; with no slash lastIndexOf gives -1, so "p.jpg" comes back
 * whole.
 */
private String getName(String url){
    return url.substring(url.lastIndexOf("/")+1);
}
    /**
     * Any focus change on either field, gained or lost, reveals the save button.
     */
    @OnFocusChange({R.id.personNameU, R.id.sub})
    void onProfileFieldFocusChange(View v, boolean focused) {
        switch (v.getId()) {
            case R.id.personNameU:
                // 显示保存图标
                save.setVisibility(View.VISIBLE);
                break;
            case R.id.sub:
                save.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.save, R.id.sdv_user_info_portrait, R.id.btn_user_info_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Save is revealed before a photo is chosen, so it also shows when the picker is
            // cancelled or permission is still pending.
            case R.id.sdv_user_info_portrait:
                modifyUserAvatar();
                save.setVisibility(View.VISIBLE);
                break;
            case R.id.save:
                // portraitFile is set by the startup download or by a picked photo; with neither,
                // saving is refused with a toast.
                if(portraitFile==null){
                    Toast.makeText(this, "请修改头像", Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog.show();
                // A null tag means no photo was picked in this session, so the downloaded file is
                // uploaded unchanged; otherwise the tag holds the picked path, which is compressed
                // first.
                if(mPortraitImageView.getTag()==null){
                    save();
                }else{
                    fileLuban(mPortraitImageView.getTag().toString());
                }

                break;
            default:
                break;
        }
    }

    /**
     * Compresses the picked image into the directory it came from, then uploads the result through
     * save(File); a compression error shows a toast and closes the dialog.
     */
    private void fileLuban(String headpath) {
        String name[] = headpath.split("/");
        LogUtils.d(TAG, "name:" + JSON.toJSONString(name));
        // Removing the last segment leaves the directory, e.g. "/sdcard/DCIM/a.jpg" gives
        // "/sdcard/DCIM/".
        String dir = headpath.replace(name[name.length - 1], "");
        LogUtils.d(TAG, "dir:" + dir);
        Luban.with(this)
                .load(headpath)
                .ignoreBy(200)
                .setTargetDir(dir)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        LogUtils.d(TAG, "onStart:");
                    }

                    @Override
                    public void onSuccess(File file) {
                        LogUtils.d(TAG, "onSuccess:" + file.getPath());
                        save(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d(TAG, "onError:" + e.toString());
                        Toast.makeText(UserInfoActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                }).launch();
    }

    /**
     * Uploads the compressed file with the current text of both fields. headpicpath changes only
     * in memory to the local path; the stored preference changes when stringcallback runs.
     */
    private void save(File file) {
            LogUtils.d(TAG, "File headpic:" + file);
            nickname = personName.getText().toString();
            career = careerET.getText().toString();
            LogUtils.d(TAG, "File headpath:" + file.getPath());
            headpicpath = file.getAbsolutePath();
            presenter.upload(loginkey, file, token, nickname, career, callback);
    }

    /**
     * Same upload, but with portraitFile unchanged; reached only when no photo was picked, so the
     * file is the cached download.
     */
    private void save() {
        nickname = personName.getText().toString();
        career = careerET.getText().toString();
        presenter.upload(loginkey, portraitFile, token, nickname, career, callback);
    }


    /**
     * Opens the picker only when permission is already granted; otherwise this call just requests
     * it and returns.
     */
    private void modifyUserAvatar() {
        // 检查存储权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
        } else {
            selectPhotoPicker();
        }
    }

    private void selectPhotoPicker() {
        // One photo, camera and GIFs offered, no preview, so onActivityResult reads only the first
        // entry.
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(true)
                .setPreviewEnabled(false)
                .start(this, PhotoPicker.REQUEST_CODE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tempPath", tempPath);
    }

    @Override
    protected void onRestoreInstanceState(android.os.Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A value already present is kept; only an empty tempPath takes the saved one.
        if (TextUtils.isEmpty(tempPath)) {
            tempPath = savedInstanceState.getString("tempPath");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker (result not OK) or any other request code changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == PhotoPicker.REQUEST_CODE) {
                ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                LogUtils.d(TAG, "photos:    " + photos.get(0));
                setImageToView(photos.get(0));//显示图片
            }
        }
    }

    protected void setImageToView(String photos) {
        LogUtils.d(TAG, "photos path:    " + photos);
        // The tag marks the portrait as newly picked, which tells Save to compress it before
        // uploading.
        mPortraitImageView.setTag(photos);
        mPortraitImageView.setImageURI("file://" + photos);
        portraitFile=new File(photos);
        save.setVisibility(View.VISIBLE);
    }
}
