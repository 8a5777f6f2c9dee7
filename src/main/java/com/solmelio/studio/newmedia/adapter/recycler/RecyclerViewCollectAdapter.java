/*
 * Lists favorite articles as swipeable rows. Tapping the surface opens the article, and tapping
 * the bottom action asks DetailTabPresenter to cancel that favorite. The token and login key are
 * read once from the "login" preferences when the adapter is built, and are sent with every
 * cancel. On a successful response, the entry the cancel was sent for is removed and the list is
 * redrawn.
 */
package com.solmelio.studio.newmedia.adapter.recycler;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.solmelio.studio.newmedia.R;
import com.solmelio.studio.newmedia.ui.features.FeaturesBean;
import com.solmelio.studio.newmedia.ui.home.FeatureRecyclerViewAdapter;
import com.solmelio.studio.newmedia.ui.home.HomeNewsListFragment;
import com.solmelio.studio.newmedia.ui.presenter.DetailTabPresenter;
import com.solmelio.studio.newmedia.utils.LogUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class RecyclerViewCollectAdapter extends RecyclerArrayAdapter {

    public static final String TAG = "RecyclerViewCollectAdapter";

    private String                            token;
    private String                            loginkey;
    private DetailTabPresenter                presenter;

    public RecyclerViewCollectAdapter(Context context) {
        super(context);
        // The context is cast to AppCompatActivity, so the adapter must be built with such an
        // activity; any other context throws ClassCastException.
        presenter = new DetailTabPresenter((AppCompatActivity) context);
        getParamter(context);
    }

    private void getParamter(Context context) {
        // Missing entries fall back to the default strings given, so neither field is null when
        // nothing was stored.
        SharedPreferences sharedPreferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
        token  = sharedPreferences.getString("token", "NO");
        loginkey = sharedPreferences.getString("loginkey", "loginkey");
    }

    @Override public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new OnePicViewHolder(parent);
    }


    /**
     * android 侧滑菜单
     */
    class OnePicViewHolder extends FeatureRecyclerViewAdapter.ViewHolder {

        @BindView(R.id.iv_cell_news_list_pic1) SimpleDraweeView imageView1;

        /**
         * On a successful cancel the cancelled item is removed from the list; errors leave the
         * list unchanged.
         */
        private StringCallback callback    = new StringCallback() {
            @Override public void onError(Call call, Exception e, int id) {

            }

            @Override public void onResponse(String response, int id) {
                // The item the cancel was sent for, even if the holder was rebound meanwhile.
                remove(cancelled);
                notifyDataSetChanged();
            }
        };

        /**
         * The entry last bound to this holder; both click actions act on it.
         */
        private FeaturesBean.ColumnsEntity.NewslistEntity bean;
        /**
         * Set only in bottom() and read only by the success callback.
         */
        private FeaturesBean.ColumnsEntity.NewslistEntity cancelled;

        public OnePicViewHolder(ViewGroup parent) {
            super(parent, R.layout.cell_swipelayout);
        }

        @Override public void setData(final FeaturesBean.ColumnsEntity.NewslistEntity data) {
            // The parent's setData runs first to fill the shared fields; this method then
            // remembers the entry and sets the picture.
            super.setData(data);
            bean = data;
            LogUtils.i(TAG, "onBindViewHolder ");
            // An article without images gets no picture.
            imageView1.setImageURI(data.getImageUrls() == null || data.getImageUrls().isEmpty() ? null
                    : Uri.parse(data.getImageUrls().get(0)));
        }

        @OnClick({ R.id.bottom_wrapper, R.id.Surface_wrapper}) public void onViewClicked(View view) {



            // Views other than the two wrappers do nothing.
            switch (view.getId()) {
                case R.id.bottom_wrapper:
                    bottom();
                    break;
                case R.id.Surface_wrapper:
                    surface();
                    break;
            }
        }

        /**
         * Records the entry, then sends the cancel. The row stays until the callback's onResponse
         * removes it.
         */
        private void bottom() {

            cancelled = bean;
            presenter.cancelFavorites(callback , token ,loginkey , bean.getArticleId());

        }

        private void surface() {
            HomeNewsListFragment.openArticleDetail(getContext(),bean);
        }
    }

}
