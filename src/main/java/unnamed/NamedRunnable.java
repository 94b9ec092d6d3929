/*
 * Formats the name once with Locale.US at construction; run renames the current thread around
 * execute and restores the old name in finally, even when execute throws.
 */
package unnamed;

import java.util.Locale;

/**
 * 执行期间将当前线程名称设为给定名称的 Runnable。
 */
public abstract class NamedRunnable implements Runnable {
    public final String name;

    public NamedRunnable(String format, Object... args) {
        this.name = String.format(Locale.US, format, args);
    }

    @Override
    public final void run() {
        String oldName = Thread.currentThread().getName();
        Thread.currentThread().setName(name);
        try {
            execute();
        } finally {
            Thread.currentThread().setName(oldName);
        }
    }

    public abstract void execute();
}
