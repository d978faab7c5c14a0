/*
 * Holds the quality names shown in the list and the map from each name to its Base64-encoded
 * address; setQualities replaces both.
 */
package com.lanvedex.client.hcqq.base.view.widget.dplay;

import android.content.Context;
import android.util.Base64;
import android.widget.ArrayAdapter;

import java.util.List;
import java.util.Map;

/**
 * The qualities the bottom bar offers, and their addresses.
 */
public class QualityAdapter extends ArrayAdapter<String> {

    private Map<String, String> map;

    public QualityAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }

    void setQualities(List<String> keys, Map<String, String> map) {
        this.map = map;
        // Explicit keys take priority over the map's keys. When both are null the list is left
        // empty, so makeQuality(null, null) clears it.
        clear();
        if (keys != null) {
            addAll(keys);
        } else if (map != null) {
            addAll(map.keySet());
        }
    }

    /**
     * The quality's address decoded from Base64, or "" when the map has none.
     */
    public String getUrl(String key) {
        String value = map == null ? null : map.get(key);
        // The decoded bytes become a String in the platform's default charset.
        return value == null ? "" : new String(Base64.decode(value, Base64.DEFAULT));
    }
}
