/*
 * Runs a Python content server as a child process shared by every test in the JVM. start launches
 * it and tries a TCP connect every 50 ms for up to 10 s until the server listens. stop kills it
 * and waits for it to exit. awaitMain alternates 20 ms sleeps with draining the main looper until
 * the condition holds, failing after 10 s.
 */
package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.net.Socket;
import java.util.function.BooleanSupplier;

/** Starts and stops stubs/content-server/serve.py on 127.0.0.1:8089 for the tests. */
public final class ContentServer {

    public static final int PORT = 8089;
    private static Process process;

    public static synchronized void start() throws Exception {
        // Returns at once while the process is alive, so repeated start calls share one server.
        if (process != null && process.isAlive()) {
            return;
        }
        process = new ProcessBuilder("python3", new File("stubs/content-server/serve.py").getAbsolutePath(),
                String.valueOf(PORT)).inheritIO().start();
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            try (Socket ignored = new Socket("127.0.0.1", PORT)) {
                return;
            } catch (Exception notYet) {
                Thread.sleep(50);
            }
        }
        throw new IllegalStateException("content server did not start");
    }

    public static synchronized void stop() throws Exception {
        if (process != null) {
            process.destroy();
            // Waits for the process to end before clearing the field, so a later start cannot
            // overlap it.
            process.waitFor();
            process = null;
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void awaitMain(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
