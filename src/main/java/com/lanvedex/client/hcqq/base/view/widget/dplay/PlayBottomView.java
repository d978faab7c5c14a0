/*
 * Shows the quality list from the adapter that PlayActivity supplies, and reports a tapped quality
 * to the callback, marking the activity as in a quality switch for the length of that call.
 */
package com.lanvedex.client.hcqq.base.view.widget.dplay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanvedex.client.hcqq.R;

import java.util.List;
import java.util.Map;

/**
 * The bottom bar of PlayActivity: the list of qualities.
 */
public class PlayBottomView extends LinearLayout implements IBottomView {

    private QualityAdapter adapter;
    private QualityCallback callback;

    public PlayBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must be called after inflation, since it looks up lv_quality, and before makeQuality, which
     * uses the adapter.
     */
    void setAdapter(final QualityAdapter adapter) {
        this.adapter = adapter;
        ListView list = (ListView) findViewById(R.id.lv_quality);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Assumes the view's context is the PlayActivity itself.
                PlayActivity activity = (PlayActivity) getContext();
                // inQuality is true only during the callback. A setPlaySource or setPlayVid made
                // inside it is therefore treated by PlayerHelper.replace as a quality switch,
                // which prepares the new source at once.
                activity.inQuality = true;
                // setQualityCallback must have been called before any tap.
                callback.callback(adapter.getItem(position));
                activity.inQuality = false;
            }
        });
    }

    @Override
    public void makeQuality(List<String> list, Map<String, String> map) {
        adapter.setQualities(list, map);
    }

    @Override
    public void setQualityCallback(QualityCallback callback) {
        this.callback = callback;
    }

    @Override
    public void showByTypeMode(boolean meeting) {
        findViewById(R.id.lv_quality).setVisibility(meeting ? VISIBLE : GONE);
    }
}
