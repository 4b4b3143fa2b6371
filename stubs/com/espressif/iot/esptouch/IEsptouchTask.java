// Stand-in for Espressif's Esptouch SDK (smart config of a lock's Wi-Fi): the task the app runs.
package com.espressif.iot.esptouch;

import java.util.List;

public interface IEsptouchTask {

    void setPackageBroadcast(boolean broadcast);

    void setEsptouchListener(IEsptouchListener listener);

    /** Sends the Wi-Fi data until this many devices answered (≤0: until the time is up). */
    List<IEsptouchResult> executeForResults(int expectTaskResultCount);

    void interrupt();
}
