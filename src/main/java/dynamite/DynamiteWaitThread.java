/*
 * Idle thread named GmsDynamite. It drops to priority 19, Android's lowest, then waits on its own
 * monitor until interrupted, so findDynamiteThread can later find it alive by name.
 */
package dynamite;

import android.os.Process;

public final class DynamiteWaitThread extends Thread {

    public DynamiteWaitThread(ThreadGroup threadGroup) {
        super(threadGroup, "GmsDynamite");
    }

    @Override
    public final void run() {
        Process.setThreadPriority(19);
        synchronized (this) {
            // Keeps waiting until the thread is interrupted.
            try {
                while (true) {
                    wait();
                }
            } catch (InterruptedException ignored) {
            }
        }
    }
}
