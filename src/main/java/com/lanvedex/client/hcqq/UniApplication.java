/*
 * Stores itself in a static field on start, so helpers can reach the application context, and then
 * creates the request queue. getUserInfo and getThemeColor read saved data afresh on each call.
 */
package com.lanvedex.client.hcqq;

import android.app.Application;

import com.lanvedex.client.core.Constants;
import com.lanvedex.client.core.network.http.RequestManager;
import com.lanvedex.client.core.utils.FileManager;
import com.lanvedex.client.hcqq.base.model.UserBean;

public class UniApplication extends Application {

    private static UniApplication instance;

    public static UniApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // This must run before any request is built, because RequestManager.getInstance returns
        // null until then.
        RequestManager.init(this);
    }

    public UserBean getUserInfo() {
        UserBean user = FileManager.loadData(this, UserBean.class);
        // Never returns null: when no user has been saved, it returns a fresh UserBean.
        return user == null ? new UserBean() : user;
    }

    public int getThemeColor() {
        // Falls back to a fixed color when the preference has not been set.
        return getSharedPreferences(Constants.SP_NAME, MODE_PRIVATE).getInt(Constants.SP_THEME, 0xFF2F6FC0);
    }
}
