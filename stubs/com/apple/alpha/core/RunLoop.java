// Stand-in for the foundation library's run loop: one per thread, holding the calls queued for
// that thread. The assistant host runs the main thread's loop while it waits for commands.
package com.apple.alpha.core;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class RunLoop {
    private static ThreadLocal<RunLoop> loops = ThreadLocal.withInitial(RunLoop::new);

    private LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();

    public static RunLoop currentRunLoop() {
        return loops.get();
    }

    /** Queues target.selector(argument) for this loop's thread; order and modes are not kept. */
    public void performSelectorWithTarget(ObjectiveCSelector selector, Object target, Object argument, int order, Array modes) {
        perform(() -> selector.invoke(target, new Object[] { argument }));
    }

    public void perform(Runnable call) {
        queue.add(call);
    }

    /** Runs the next queued call, waiting for one at most the given time; false when none came. */
    public boolean runOnce(long timeoutMillis) {
        Runnable call;
        try {
            call = queue.poll(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            return false;
        }
        if (call == null)
            return false;
        call.run();
        return true;
    }
}
