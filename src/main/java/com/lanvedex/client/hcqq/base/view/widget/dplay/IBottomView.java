/*
 * Lets the player screen fill the bottom bar's quality choices and learn which quality was picked;
 * the callback receives the chosen quality key.
 */
package com.lanvedex.client.hcqq.base.view.widget.dplay;

import java.util.List;
import java.util.Map;

/**
 * The player's bottom bar.
 */
public interface IBottomView {

    /**
     * Offers the qualities named in list, or all of map's keys when list is null; map holds each
     * quality's Base64 address.
     */
    void makeQuality(List<String> list, Map<String, String> map);

    void setQualityCallback(QualityCallback callback);

    /**
     * true for a meeting: the quality choice shows.
     */
    void showByTypeMode(boolean meeting);

    interface QualityCallback {

        void callback(String key);
    }
}
