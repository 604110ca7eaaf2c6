// Stand-in for the Pangle SDK's internal executor registry (com.bytedance.sdk.component.kf.u_2): u()
// sets the thread factory that the SDK's delayed tasks are to run on.
package com.bytedance.sdk.component.kf;

import java.util.concurrent.ThreadFactory;

public class u_2 {
    public static volatile ThreadFactory delayFactory;

    public static void u(ThreadFactory factory) {
        delayFactory = factory;
    }
}
