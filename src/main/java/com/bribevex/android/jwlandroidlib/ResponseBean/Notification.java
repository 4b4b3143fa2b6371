/*
 * Serializable message record of five string fields with getters only. The date and link are kept
 * as raw strings.
 */
package com.bribevex.android.jwlandroidlib.ResponseBean;

import java.io.Serializable;

/**
 * 消息
 */
public class Notification implements Serializable {

    /**
     * Fixed so that serialized copies stay readable while the fields remain compatible.
     */
    private static final long serialVersionUID = 1L;

    private String nid;
    private String sendDate;
    private String title;
    private String content;
    private String link;

    public String getNid() {
        return nid;
    }

    public String getSendDate() {
        return sendDate;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }
}
