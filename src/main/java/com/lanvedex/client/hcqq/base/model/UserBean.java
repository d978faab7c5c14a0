/*
 * Holds the current user's id and subject. Both start as empty strings rather than null.
 */
package com.lanvedex.client.hcqq.base.model;

import java.io.Serializable;

public class UserBean implements Serializable {

    private String userId = "";
    private String subject = "";

    public String getUserId() {
        return userId;
    }

    public String getSubject() {
        return subject;
    }
}
