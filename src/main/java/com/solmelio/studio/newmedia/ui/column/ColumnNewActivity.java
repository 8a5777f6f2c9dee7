/*
 * Edits the home screen's column choice on two grids backed by lists parsed from the launching
 * intent. Each tap moves one column between the lists and refreshes both adapters; nothing is
 * stored until onBackPressed. That method replaces the stored row, then posts the event, then
 * finishes, in that order.
 */
package com.solmelio.studio.newmedia.ui.column;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.solmelio.studio.newmedia.R;
import com.solmelio.studio.newmedia.app.VersionBean;
import com.solmelio.studio.newmedia.cache.ColumnTB;
import com.solmelio.studio.newmedia.event.RefreshColumnEventBus;
import com.solmelio.studio.newmedia.ui.activity.base.ToolBarActivity;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

import java.util.List;

/**
 * Column editor: a tap on a selected column moves it to the optional ones and back. Leaving the
 * screen saves both lists as the versionCode 2 ColumnTB row and posts them to HomeFragment as a
 * sticky RefreshColumnEventBus.
 */
public class ColumnNewActivity extends ToolBarActivity {

    /**
     * Both lists belong to this screen and are shared with their adapters by reference, so
     * changing a list and then notifying is how a grid changes.
     */
    private List<VersionBean.TabsEntity.ColumnListEntity> selectedList;
    private List<VersionBean.TabsEntity.ColumnListEntity> optionalList;
    private ColumnAdapter selectedAdapter;
    private ColumnAdapter optionalAdapter;

    /**
     * The lists travel as JSON, so the editor works on copies and the caller's lists stay as they
     * are until the event arrives. tabId is not needed: the home screen has one column set.
     */
    public static void start(Activity activity, List<VersionBean.TabsEntity.ColumnListEntity> selected,
                             List<VersionBean.TabsEntity.ColumnListEntity> optional, String tabId) {
        Intent intent = new Intent(activity, ColumnNewActivity.class);
        // Lists travel as JSON strings, so ColumnListEntity must be something fastjson can write
        // and read back.
        intent.putExtra("selected", JSON.toJSONString(selected));
        intent.putExtra("optional", JSON.toJSONString(optional));
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column_new);
        initToolbar(getString(R.string.column_new_title));

        // parseArray builds fresh lists, so edits here never touch the caller's lists until the
        // event hands these over.
        selectedList = JSON.parseArray(getIntent().getStringExtra("selected"), VersionBean.TabsEntity.ColumnListEntity.class);
        optionalList = JSON.parseArray(getIntent().getStringExtra("optional"), VersionBean.TabsEntity.ColumnListEntity.class);

        GridView selectedGrid = findViewById(R.id.gv_column_selected);
        GridView optionalGrid = findViewById(R.id.gv_column_optional);
        selectedGrid.setAdapter(selectedAdapter = new ColumnAdapter(this, selectedList));
        optionalGrid.setAdapter(optionalAdapter = new ColumnAdapter(this, optionalList));
        selectedGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // remove returns the tapped column, which is appended to the optional list;
                // tapping position 1 of [A, B, C] leaves [A, C] and puts B last among the optional
                // columns.
                optionalList.add(selectedList.remove(position));
                refresh();
            }
        });
        optionalGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A column brought back is appended, so it takes the last tab position rather than
                // its old one.
                selectedList.add(optionalList.remove(position));
                refresh();
            }
        });
    }

    private void refresh() {
        // Both adapters are notified because every move changes both lists.
        selectedAdapter.notifyDataSetChanged();
        optionalAdapter.notifyDataSetChanged();
    }

    /**
     * The toolbar's back arrow also ends here.
     */
    @Override
    public void onBackPressed() {
        // Clears any stored versionCode 2 row first, so one such row remains after the save;
        // without it each exit would add another row.
        DataSupport.deleteAll(ColumnTB.class, "versionCode = ?", "2");
        ColumnTB tb = new ColumnTB();
        tb.setSelectedList(JSON.toJSONString(selectedList));
        tb.setOptionalList(JSON.toJSONString(optionalList));
        tb.setVersionCode(2);
        tb.save();
        // Sticky so HomeFragment still gets the lists if it subscribes after this post; the event
        // holds these same list objects.
        EventBus.getDefault().postSticky(new RefreshColumnEventBus(selectedList, optionalList));
        // Finishing comes last, after the save and the post have both run.
        super.onBackPressed();
    }

    /**
     * One labelled cell per column.
     */
    private static class ColumnAdapter extends ArrayAdapter<VersionBean.TabsEntity.ColumnListEntity> {

        ColumnAdapter(Context context, List<VersionBean.TabsEntity.ColumnListEntity> columns) {
            // getView below inflates item_column itself and casts its root to TextView, so that
            // layout's root must be a TextView.
            super(context, R.layout.item_column, columns);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when the grid offers one and inflates a new cell only otherwise.
            TextView view = (TextView) (convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.item_column, parent, false));
            view.setText(getItem(position).getColumnTitle());
            return view;
        }
    }
}
