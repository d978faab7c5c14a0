/*
 * One reply to a question: the id and type are fixed when it is built, and setAnswer stores the
 * answer with whether it was right, which is false until then.
 */
package com.lanvedex.client.hcqq.learn.model;

import java.io.Serializable;

public class ReplyBean implements Serializable {

    private final String qId;
    private final String type;
    private String answer;
    private boolean right;

    public ReplyBean(String qId, String type) {
        this.qId = qId;
        this.type = type;
    }

    public void setAnswer(String answer, boolean right) {
        this.answer = answer;
        this.right = right;
    }

    public boolean isRight() {
        return right;
    }
}
