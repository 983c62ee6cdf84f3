// Stand-in for the host framework's execution statistics: counts and times executions per label.
package com.disney.groovity.stats;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public final class GroovityStatistics {
    private record Running(String label, long start) {
    }

    private static final ThreadLocal<Deque<Running>> RUNNING = ThreadLocal.withInitial(ArrayDeque::new);
    private static final Map<String, long[]> TOTALS = new ConcurrentHashMap<>();

    private GroovityStatistics() {
    }

    public static void startExecution(String label) {
        RUNNING.get().push(new Running(label, System.nanoTime()));
    }

    /** Ends the execution that this thread started last. */
    public static void endExecution() {
        Running running = RUNNING.get().pop();
        long nanos = System.nanoTime() - running.start();
        TOTALS.merge(running.label(), new long[]{1, nanos}, (a, b) -> new long[]{a[0] + b[0], a[1] + b[1]});
    }

    /** Each label, sorted, with its number of executions and their total nanoseconds. */
    public static Map<String, long[]> getExecutionStatistics() {
        return new TreeMap<>(TOTALS);
    }
}
