/*
 * Question record with id, content, options and answer; no constructor or setter assigns the
 * fields, so they stay null unless filled by reflection or deserialization.
 */
package com.lanvedex.client.hcqq.learn.model;

import java.io.Serializable;
import java.util.List;

public class QuestionBean implements Serializable {

    private String qId;
    private String content;
    private List<String> options;
    private String answer;

    public String getQId() {
        return qId;
    }

    public String getContent() {
        return content;
    }

    public List<String> getOptions() {
        return options;
    }

    public String getAnswer() {
        return answer;
    }
}
