// Stand-in for OPPO push's command-channel message.
package com.coloros.mcssdk.mode;

public class CommandMessage {

    private final int command;
    private final String content;

    public CommandMessage(int command, String content) {
        this.command = command;
        this.content = content;
    }

    public int getCommand() {
        return command;
    }

    public String getContent() {
        return content;
    }
}
