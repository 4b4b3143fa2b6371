// Stand-in for vivo push's IPushActionListener: the state a PushClient call ends in.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
