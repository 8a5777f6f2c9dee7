/*
 * Wraps the news SDK's content view activity. After the base shows its view, onCreate parses the
 * SDK's JSON for the item, shows its title, and builds a Properties set with the item id, title, a
 * fixed column and, when logged in, the phone key. The back and share buttons finish or share,
 * each recording an MAgent event. Sharing uses that title, the current url, a fixed logo image and
 * the properties. onResume and onPause report the page to MAgent with the item id and title.
 */
package com.solmelio.studio.newmedia.ui.detail;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solmelio.studio.newmedia.R;
import com.solmelio.studio.newmedia.ui.activity.BaseActivity;
import com.solmelio.studio.newmedia.utils.ShareUtils;
import com.stonesun.android.MAgent;
import com.stonesun.newssdk.activity.ContentViewActivity;

import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewContentActivity extends ContentViewActivity {

    @BindView(R.id.tv_content_title)
    TextView titleTextView;
    /**
     * Parsed once in onCreate; read again by share and onResume.
     */
    private JSONObject obj;
    /**
     * Built in onCreate and passed unchanged to every share.
     */
    private Properties prop;
    /**
     * The same image is used for every share, whatever the item.
     */
    private String imagesUrl = "http://static.example/images/logo.png";

    public WebViewContentActivity(){
        super("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stonesun_app_content);
        BaseActivity.applyKitKatTranslucency(this);
        ButterKnife.bind(this);
        super.showView();
        try {
            // parseJson returns null when the JSON fails to parse. Every later use of obj
            // assumes it parsed.
            obj = parseJson();
            Log.e("obj", obj.toString());
            titleTextView.setText(obj.getString("title"));

            prop = new Properties();
            // column and columnid are fixed for every item, unlike the other detail screens, which
            // take them from the response.
            prop.setProperty("articleid", obj.getString("itemId"));
            prop.setProperty("title", obj.getString("title"));
            prop.setProperty("column", "推荐");
            prop.setProperty("columnid", "1000");
            SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
            String status = sp.getString("statue","Dont");
            // As on the other detail screens, the phone key is added only when "statue" is "OK".
            if (status.equals("OK")) {
                String loginkey = sp.getString("loginkey","");
                prop.setProperty("phoneno", loginkey);
            }
        } catch (JSONException e) {
            // A missing "itemId" or "title" key lands here, leaving the title unset and prop only
            // partly filled.
            e.printStackTrace();
        }
    }

    /**
     * Turns a parse failure into a null return instead of an exception.
     */
    private JSONObject parseJson() {
        JSONObject obj = null;
        try {
            obj = new JSONObject(super.getJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    @OnClick({R.id.iv_searchcontent_back, R.id.tv_sharesdk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_searchcontent_back:
                // Records the event before finishing, while the activity is still live.
                MAgent.onEvent(this, "OnBack");
                finish();
                break;
            case R.id.tv_sharesdk:

                Log.e("onLoaded", "shareClickListener shareClickListener!!");
                try {
                    String title = obj.getString("title");
                    // The title fills both the first and third arguments; the url comes from the
                    // base activity at click time.
                    ShareUtils.showShareApp(title, getUrl(), title,imagesUrl,prop);
                    MAgent.onEvent(this, "OnShare");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // onResume follows onCreate, so obj has already been parsed here.
            MAgent.onResume(this, getUrl(), obj.getString("itemId"), obj.getString("title"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the MAgent.onResume call so the page's visit is closed.
        MAgent.onPause(this);
    }
}
