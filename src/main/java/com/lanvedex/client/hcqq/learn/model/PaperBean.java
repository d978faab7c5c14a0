/*
 * Keeps one mutable list of replies: add appends, clearList empties it in place, and getList
 * returns that same live list, not a copy.
 */
package com.lanvedex.client.hcqq.learn.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The replies of one round.
 */
public class PaperBean implements Serializable {

    private final List<ReplyBean> list = new ArrayList<>();

    public void add(ReplyBean reply) {
        list.add(reply);
    }

    public void clearList() {
        list.clear();
    }

    public List<ReplyBean> getList() {
        return list;
    }
}
