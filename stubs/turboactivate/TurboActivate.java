/*
 * Stand-in for the TurboActivate licensing library (a native library and a
 * licence server), which cannot be had here. Not the vendor's code: written
 * from its callers, MainView and StartupLoadTask, with just the members they
 * call.
 *
 * It stands in for a licence server, so it never activates: IsActivated() is
 * always false. The trial is real: UseTrial() records the date of first use
 * in the folder given to SetTurboActivateFolder, and TrialDaysRemaining()
 * counts the days left of a fixed trial period from that date, 0 once it is
 * over.
 */
package turboactivate;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

public final class TurboActivate {

    /** Length of the trial, in days. */
    static final int TRIAL_DAYS = 30;

    private static File folder;

    private TurboActivate() {
    }

    public static void SetTurboActivateFolder(String path) throws TurboActivateException {
        File dir = new File(path);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new TurboActivateException("Cannot create the TurboActivate folder " + path);
        }
        folder = dir;
    }

    /** Loads the product details; the stand-in has none, it only needs the folder. */
    public static void SetPDetsLocation() throws TurboActivateException {
        trialFile();
    }

    public static boolean IsActivated() {
        return false;
    }

    /** Starts the trial on first use: the first call records today's date. */
    public static void UseTrial() throws TurboActivateException {
        File file = trialFile();
        if (file.exists()) {
            firstUse(file);
            return;
        }
        try {
            Files.write(file.toPath(), LocalDate.now().toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new TurboActivateException("Cannot record the trial: " + e.getMessage(), e);
        }
    }

    /** Days left of the trial counted from the first use, 0 once it is over. */
    public static int TrialDaysRemaining() throws TurboActivateException {
        File file = trialFile();
        if (!file.exists()) {
            return 0;
        }
        long used = ChronoUnit.DAYS.between(firstUse(file), LocalDate.now());
        return (int) Math.max(0, Math.min(TRIAL_DAYS, TRIAL_DAYS - used));
    }

    private static File trialFile() throws TurboActivateException {
        if (folder == null) {
            throw new TurboActivateException("The TurboActivate folder is not set.");
        }
        return new File(folder, "trial.dat");
    }

    private static LocalDate firstUse(File file) throws TurboActivateException {
        try {
            return LocalDate.parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim());
        } catch (Exception e) {
            throw new TurboActivateException("The trial record is damaged.", e);
        }
    }
}
