// Stand-in for Xiaomi's MiPush message.
package com.xiaomi.mipush.sdk;

/**
 * Holds only the content, unlike MiPush's class, which also has a title, description and extras.
 */
public class MiPushMessage {

    private final String content;

    public MiPushMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
