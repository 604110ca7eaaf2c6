// Stand-in for the Pangle SDK's internal named thread (com.bytedance.sdk.component.kf.qu.u): a plain
// java.lang.Thread with the constructors the project calls.
package com.bytedance.sdk.component.kf.qu;

public class u extends Thread {
    public u(String name) {
        super(name);
    }

    public u(Runnable target, String name) {
        super(target, name);
    }

    public u(ThreadGroup group, Runnable target, String name, long stackSize) {
        super(group, target, name, stackSize);
    }
}
