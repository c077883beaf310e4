/*
 * Tests TaskQueue's slot limit and key rules, and Throttle's single holder. The task helper
 * records each run by name. Returning false from execute means the task is not done, so it keeps
 * its running slot until it is cancelled or finished by key.
 */
package com.fenmeren.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskQueueTest {
    private final List<String> ran = new ArrayList<>();

    private QueuedTask task(final String taskKey, final String name, final boolean done) {
        return new QueuedTask() {
            @Override
            public boolean execute() {
                ran.add(name);
                return done;
            }

            @Override
            public String getKey() {
                return taskKey;
            }
        };
    }

    private static void idle() {
        // The main queue runs tasks on the main looper, which only advances when idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aTaskThatIsNotDoneHoldsItsSlotUntilCancelled() {
        TaskQueue queue = TaskQueue.newMainQueue();
        // With one slot, the second task can only run after the first releases it.
        queue.setMaxRunning(1);
        QueuedTask upload = task("upload", "upload", false);
        queue.enqueue(upload);
        queue.enqueue(task(null, "next", true));
        idle();
        assertEquals(List.of("upload"), ran);
        assertEquals(1, queue.getRunningCount());

        // Cancelling frees the slot upload held, and the next idle runs the waiting task.
        upload.cancel();
        idle();
        assertEquals(List.of("upload", "next"), ran);
        assertEquals(0, queue.getRunningCount());
    }

    @Test
    public void sameKeyIsRefusedWhileRunningAndReplacedWhileWaiting() {
        TaskQueue queue = TaskQueue.newMainQueue();
        queue.setMaxRunning(1);
        queue.enqueue(task("a", "a1", false));
        // a1 is running and still holds its slot, so a second task with key a is refused.
        assertFalse(queue.enqueue(task("a", "a2", true)));
        assertTrue(queue.enqueue(task("b", "b1", true)));
        // b1 is still waiting, so b2 takes its place and b1 never runs.
        assertTrue(queue.enqueue(task("b", "b2", true)));
        idle();
        // finish(a) frees the slot and lets b2 run; the expected list a1, b2 shows that b1 was
        // dropped.
        queue.finish("a");
        idle();
        assertEquals(List.of("a1", "b2"), ran);
    }

    @Test
    public void aTaskThatThrowsFreesItsSlot() throws Exception {
        // The pool queue runs tasks off the main thread, so a latch with a five second wait stands
        // in for idling.
        TaskQueue queue = TaskQueue.newPoolQueue();
        queue.setMaxRunning(1);
        final CountDownLatch nextRan = new CountDownLatch(1);
        queue.enqueue(new QueuedTask() {
            @Override
            public boolean execute() {
                throw new IllegalStateException("upload failed");
            }
        });
        queue.enqueue(new QueuedTask() {
            @Override
            public boolean execute() {
                nextRan.countDown();
                return true;
            }
        });
        assertTrue(nextRan.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void throttleLetsOneHolderIn() {
        Throttle throttle = new Throttle();
        assertTrue(throttle.tryAcquire());
        assertFalse(throttle.tryAcquire());
        // the holder asking again does not wait for itself
        assertFalse(throttle.acquire());
        throttle.release();
        assertTrue(throttle.acquire());
    }
}
