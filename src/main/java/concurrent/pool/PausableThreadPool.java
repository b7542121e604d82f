package concurrent.pool;

import java.io.File;
import java.io.FileFilter;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;

/**
 * A thread pool whose workers wait before running a task while the paused flag is set.
 */
public class PausableThreadPool extends ThreadPoolExecutor {
    private static final int poolSize = calculatePoolSize();
    /**
     * Read only under pauseLock, in beforeExecute.
     */
    private boolean paused;
    private ReentrantLock pauseLock = new ReentrantLock();
    private Condition resumeCondition = pauseLock.newCondition();

    /**
     * Class constructor
     * @param corePoolSize Initial pool capacity
     * @param maxPoolSize Maximum pool capacity
     */
    private PausableThreadPool(int corePoolSize, int maxPoolSize) {
        // With core equal to max and no keep-alive, threads never time out. The queue holds 100
        // tasks. Once it is full and all threads are busy, the default policy rejects new tasks
        // with RejectedExecutionException.
        super(
                corePoolSize,
                maxPoolSize,
                0L,
                TimeUnit.MILLISECONDS,
                new ArrayBlockingQueue<>(100)
        );
    }

    /**
     * Calculate the pool size based on CPU cores
     * @return Pool size for PausableThreadPool
     */
    private static int calculatePoolSize() {
        // Counts cpuN entries in sysfs and falls back to availableProcessors when none can be
        // read.
        int NUMBER_OF_CORES = countMatchingFiles("/sys/devices/system/cpu/", "cpu[0-9]+");

        if (NUMBER_OF_CORES <= 0) {
            NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors();
        }

        // Guarantees at least one thread.
        if (NUMBER_OF_CORES <= 0) {
            return 1;
        }

        // For example, 4 cores give 9 threads and 8 cores give 17.
        return 2 * NUMBER_OF_CORES + 1;
    }

    /**
     * Count how many files have matched Pattern
     * @param source File path
     * @param matchingPattern Regex String to match
     * @return Total of matching files
     */
    private static int countMatchingFiles(String source, String matchingPattern) {
        final Pattern pattern = Pattern.compile(matchingPattern);

        try {

            final File[] files = new File(source).listFiles(new FileFilter() {

                @Override
                public boolean accept(File thePath) {
                    // matches() needs the whole name, so entries like "cpufreq" are excluded.
                    return pattern.matcher(thePath.getName()).matches();
                }

            });

            // listFiles returns null when the directory is missing or unreadable.
            return files == null ? 0 : files.length;
        } catch (SecurityException e) {
            return 0;
        }
    }


    /**
     * Creates a thread pool with the default configuration.
     */
    public static PausableThreadPool createDefault() {
        // poolSize is computed once at class load and shared by every default pool.
        return new PausableThreadPool(poolSize, poolSize);
    }

    /**
     * Creates a single threaded executor.
     */
    public static PausableThreadPool createSingleThread() {
        return new PausableThreadPool(1, 1);
    }

    @Override
    protected void beforeExecute(Thread thread, Runnable runnable) {
        super.beforeExecute(thread, runnable);

        pauseLock.lock();
        try {
            // The loop re-checks paused after spurious wakeups.
            while (paused) {
                resumeCondition.await();
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag. The task then runs even though the pool may still be
            // paused.
            thread.interrupt();
        } finally {
            pauseLock.unlock();
        }
    }

}
