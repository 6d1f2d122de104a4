/*
 * Mutable holder of one executor that callers may set or clear.
 */
package common;

import java.util.concurrent.Executor;

// Holds an executor.
public final class ExecutorHolder {
    public Executor executor;
}
