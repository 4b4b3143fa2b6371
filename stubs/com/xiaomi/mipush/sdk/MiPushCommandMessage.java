// Stand-in for Xiaomi's MiPush command result (registration, alias).
package com.xiaomi.mipush.sdk;

import java.util.List;

public class MiPushCommandMessage {

    private final String command;
    private final long resultCode;
    private final String reason;
    private final List<String> commandArguments;

    public MiPushCommandMessage(String command, long resultCode, String reason, List<String> commandArguments) {
        this.command = command;
        this.resultCode = resultCode;
        this.reason = reason;
        this.commandArguments = commandArguments;
    }

    public String getReason() {
        return reason;
    }

    /** The reg id after a register, the alias after set-alias. */
    public List<String> getCommandArguments() {
        return commandArguments;
    }

    @Override
    public String toString() {
        return command + " " + resultCode + " " + reason + " " + commandArguments;
    }
}
