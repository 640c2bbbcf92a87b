/*
 * Writes timestamped messages and stack traces to standard output and to a log file opened once
 * per run. The static initializer builds a start stamp, opens the file in the folder GdMatApp
 * supplies, and writes a block of platform and runtime details. Every public log method turns its
 * text into bytes and passes them to writeBytes. The lock in writeBytes keeps entries from
 * different threads from interleaving. If the file could not be opened, output still reaches the
 * console.
 */
package soft.app.gdmat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * A thread-safe application logger.
 */
public final class AppLogger {

    /**
     * The locking object.
     */
    private static final Object lock = new Object();

    /*
     * Log file.
     */
    private static File logFile;

    /**
     * The log stream.
     */
    private static FileOutputStream logStream;

    /**
     * The moment at which the log was started.
     */
    private static final String startTimestamp;

    static {
        /*
         * Initialize startup timestamp.
         */
        long currentMillis = System.currentTimeMillis();
        // The start stamp uses dashes in place of the space and colons so it can be part of a file
        // name, e.g. 9:07:03 in the fixed GMT+6 zone becomes 09-07-03.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+6"));
        calendar.setTimeInMillis(currentMillis);
        String timestamp = "";
        timestamp += calendar.get(Calendar.YEAR) + "-";
        int month = calendar.get(Calendar.MONTH) + 1;
        // Calendar.MONTH is zero-based, hence the +1 above; single digits are zero-padded so every
        // field has two characters and log names sort by time.
        if (month < 10) {
            timestamp += "0";
        }
        timestamp += month + "-";
        int date = calendar.get(Calendar.DATE);
        if (date < 10) {
            timestamp += "0";
        }
        timestamp += date + "-";
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour < 10) {
            timestamp += "0";
        }
        timestamp += hour + "-";
        int minute = calendar.get(Calendar.MINUTE);
        if (minute < 10) {
            timestamp += "0";
        }
        timestamp += minute + "-";
        int second = calendar.get(Calendar.SECOND);
        if (second < 10) {
            timestamp += "0";
        }
        timestamp += second;

        startTimestamp = timestamp;

        // If the file cannot be created the exception is swallowed and logStream stays null, which
        // writeBytes checks before every write.
        try {

            /*
             * Log file.
             */
            logFile = new File(GdMatApp.getLogFolder(), "STurbo_" + startTimestamp + ".log");

            /*
             * Log file output stream.
             */
            logStream = new FileOutputStream(logFile);

        } catch (FileNotFoundException e) {
        }

        /*
         * Log system.
         */
        final String systemInfo = "Application Name: " + GdMatApp.getProductName() + "\r\n"
                + "Application Version: " + GdMatApp.getVersionTag().substring(1) + "\r\n"
                + "Platform Name: " + System.getProperty("os.name") + "\r\n"
                + "Architecture: " + System.getProperty("os.arch") + "\r\n"
                + "Version: " + System.getProperty("os.version") + "\r\n"
                + "JRE Home: " + System.getProperty("java.home") + "\r\n"
                + "JRE Version: " + System.getProperty("java.version") + "\r\n"
                + "TMP DIR: " + System.getProperty("java.io.tmpdir") + "\r\n"
                + "User: " + System.getProperty("user.name") + "\r\n"
                + "Home Directory: " + System.getProperty("user.home") + "\r\n"
                + "Current Directory: " + System.getProperty("user.dir") + "\r\n"
                + "Temporary Directory: " + GdMatApp.getTempFile().getAbsolutePath() + "\r\n\r\n";

        /*
         * Log all of the properties collected to a file.
         */
        try {
            // The system block, whose version line drops the tag's first character, is written
            // straight to the file and not through writeBytes, so it never appears on the console;
            // if logStream is null this write throws and the catch discards it.
            logStream.write(systemInfo.getBytes());
            logStream.flush();
        } catch (Exception ignore) {
        }

    }

    /**
     * Creates a new instance of AppLogger
     */
    protected AppLogger() {
    }

    /**
     * Prefixes the message with the current time and ends it with CRLF; a null message becomes a
     * fixed placeholder line instead of the text null.
     */
    public static void log(String msg) {
        if (msg == null) {

            writeBytes((formatTimestamp(System.currentTimeMillis()) + " - " + "No info to log.\r\n").getBytes());

        } else {

            writeBytes(
                    (formatTimestamp(System.currentTimeMillis()) + " - "
                    + msg + "\r\n").getBytes());
        }
    }

    /**
     * The trace appears twice on the console: once on standard error from printStackTrace(), then
     * captured in a buffer and echoed by writeBytes to standard output and the file, without a
     * timestamp.
     */
    public static void log(Throwable thr) {
        /*
         * Print exception to client's console.
         */
        thr.printStackTrace();
        /*
         * Character stream.
         */
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        thr.printStackTrace(new PrintStream(bytes, true));
        /*
         * Bytes to log.
         */
        writeBytes(bytes.toByteArray());
    }

    /**
     * All output goes through here; holding the lock across the console echo and the file append
     * makes them one unit per entry. A null array prints nothing to the console but is written to
     * the file as a timestamped placeholder line.
     */
    private static void writeBytes(byte b[]) {
        synchronized (lock) {
            if (b != null) {
                // The bytes are decoded with the platform default charset, the same one the
                // callers' getBytes() used.
                System.out.print(new String(b));
            }
            // The log file may not have been opened.
            if (logStream == null) {
                // The console echo has already happened, so messages still reach standard output
                // when no file exists.
                return;
            }
            try {
                if (b == null) {
                    logStream.write((formatTimestamp(System.currentTimeMillis())
                            + " - " + "No info to log.\r\n").getBytes());
                } else {
                    // Write errors are ignored so a logging call never throws into its caller.
                    logStream.write(b);
                }
            } catch (IOException ignore) {
            }
        }
    }

    /**
     * Prefixes the caller's simple class name, e.g. "Class: PreferencesManager; Log: " followed by
     * the message.
     */
    public static void log(Class klass, String msg) {
        log("Class: " + klass.getSimpleName() + "; Log: " + msg);
    }

    /**
     * Unlike log(Throwable), the trace goes only through writeBytes, not to standard error, with a
     * first line naming the class.
     */
    public static void log(Class klass, Throwable thr) {
        /*
         * The byte-array for storing the data.
         */
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final PrintStream dataStream = new PrintStream(bytes, true);
        /*
         * Print prefix.
         */
        dataStream.println("Class: " + klass.getSimpleName() + ";");
        /*
         * Now print the data.
         */
        thr.printStackTrace(dataStream);
        /*
         * Bytes to log.
         */
        writeBytes(bytes.toByteArray());
    }

    /**
     * Same zero-padding as the start stamp but with a space and colons, giving YYYY-MM-DD HH:MM:SS
     * in GMT+6; a fresh Calendar per call means no Calendar instance is shared between threads.
     */
    private static String formatTimestamp(long millis) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+6"));
        calendar.setTimeInMillis(millis);
        String timestamp = "";
        timestamp += calendar.get(Calendar.YEAR) + "-";
        int month = calendar.get(Calendar.MONTH) + 1;
        if (month < 10) {
            timestamp += "0";
        }
        timestamp += month + "-";
        int date = calendar.get(Calendar.DATE);
        if (date < 10) {
            timestamp += "0";
        }
        timestamp += date + " ";
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour < 10) {
            timestamp += "0";
        }
        timestamp += hour + ":";
        int minute = calendar.get(Calendar.MINUTE);
        if (minute < 10) {
            timestamp += "0";
        }
        timestamp += minute + ":";
        int second = calendar.get(Calendar.SECOND);
        if (second < 10) {
            timestamp += "0";
        }
        timestamp += second;

        return timestamp;
    }

}
