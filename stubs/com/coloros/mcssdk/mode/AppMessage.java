// Stand-in for OPPO push's pass-through app message.
package com.coloros.mcssdk.mode;

public class AppMessage {

    private final String content;

    public AppMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
