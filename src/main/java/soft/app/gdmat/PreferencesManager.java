/*
 * Keeps application settings as JVM system properties. On first use, the static initializer loads
 * bundled defaults from a classpath resource and copies each entry into the system properties.
 * loadUserPreferences overlays a user stream the same way, so user values replace defaults that
 * share a key. savePreferences writes back only the system properties whose keys start with
 * ih.soft.api.gdmat., under a generated comment header. Progress and failures go to AppLogger, and
 * the public methods report success as a boolean instead of throwing.
 */
package soft.app.gdmat;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * User and Application Preferences.
 */
public class PreferencesManager {

    static {
        final Properties properties = new Properties();

        // Try-with-resources closes the bundled stream once the defaults have been applied or the
        // load has failed.
        try (InputStream defaults = PreferencesManager.class.getResourceAsStream(
                "/ih/soft/app/gdmat/settings/pref.properties")) {

            /*
             * Load default preferences.
             */
            properties.load(defaults);

            AppLogger.log(PreferencesManager.class, "Loading default preferences...");

            /*
             * Set system properties according to preferences loaded from file.
             */
            applyProperties(properties);

            AppLogger.log(PreferencesManager.class, "Default preferences loaded.");

        } catch (IOException ex) {

            AppLogger.log(PreferencesManager.class, "Failed to load default preferences.");
            AppLogger.log(PreferencesManager.class, ex);

        }
    }

    /**
     * Calling this first runs the static initializer, so the defaults are always in place before
     * the user values overwrite any shared keys. The stream is read but not closed; the caller
     * keeps ownership of it.
     */
    public static final boolean loadUserPreferences(InputStream istream) {

        AppLogger.log(PreferencesManager.class, "Loading user preferences...");

        final Properties properties = new Properties();

        try {
            /**
             * Load user preferences.
             */
            properties.load(istream);

            /**
             * Copy the loaded entries into the system properties.
             */
            applyProperties(properties);

            AppLogger.log(PreferencesManager.class, "User preferences loaded.");
            return true;

        } catch (IOException e) {

            AppLogger.log(PreferencesManager.class, "Loading failed.");
            AppLogger.log(PreferencesManager.class, e);
            return false;
        }

    }

    /**
     * Takes a raw Hashtable so any Properties can be passed; keys and values are converted with
     * toString, and existing system properties with the same key are replaced.
     */
    private static void applyProperties(Hashtable table) {
        for (Map.Entry current : (Set<Map.Entry>) table.entrySet()) {

            System.setProperty(current.getKey().toString(),
                    current.getValue().toString());

        }
    }

    /**
     * Saves with the start and end log lines enabled.
     */
    public static final boolean savePreferences(OutputStream ostream) {
        return savePreferences(ostream, true);
    }

    /**
     * notify only controls the progress log lines; failures are logged either way. Returns false
     * if collecting or storing throws, otherwise true, and leaves the stream open.
     */
    public static final boolean savePreferences(OutputStream ostream, boolean notify) {

        if (notify) {
            AppLogger.log(PreferencesManager.class, "Saving user preferences...");
        }

        // System.getProperties gives the JVM's own set, so only prefixed keys are copied into a
        // separate Properties, keeping OS and JVM entries out of the file.
        final Properties properties = System.getProperties();
        final Properties clone = new Properties();

        try {

            /*
             * Save the application's own properties that are set.
             */
            for (Map.Entry current : properties.entrySet()) {

                String key = current.getKey().toString();
                if (key.startsWith("ih.soft.api.gdmat.")) {
                    final Object value;
                    if ((value = current.getValue()) != null) {
                        clone.setProperty(key, value.toString());
                    }
                }

            }

            // Properties.store writes this text as the file's comment block, starting each line
            // with # unless it already starts with one. It then adds its own date line before the
            // entries.
            String header = " pref.properties\r\n\r\n"
                    + "Belongs to "
                    + GdMatApp.getBrand()
                    + " "
                    + GdMatApp.getVersionTag()
                    + "\r\n"
                    + "Copyright © 2010-2012 Jane Sample\r\n\r\n"
                    + "# Edited by J. Example\r\n"
                    + "# Software Engineer (Java Technology),\r\n"
                    + "# Acme Works Inc.\r\n"
                    + "# \r\n"
                    + "# Created on ";

            // Uses the default time zone, unlike AppLogger's fixed zone; the months array is
            // indexed by the zero-based Calendar.MONTH.
            long millis = System.currentTimeMillis();
            String[] months = new String[] {
                "Jan", "Feb", "Mar", "Apr", "May", "Jun",
                "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"
            };
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(millis);
            String datetime = "";
            datetime += months[cal.get(Calendar.MONTH)] + " ";
            int date = cal.get(Calendar.DATE);
            if (date < 10) {
                datetime +="0";
            }
            datetime +=date + ", ";
            datetime += cal.get(Calendar.YEAR) + " ";
            int hour = cal.get(Calendar.HOUR);
            // Calendar.HOUR runs 0 to 11, so 0 is shown as 12 on a 12-hour clock: 00:05 becomes
            // 12:05 AM and 13:30 becomes 01:30 PM.
            if (hour == 0) {
                hour = 12;
            }
            if (hour < 10) {
                datetime +="0";
            }
            datetime +=hour + ":";
            int minute = cal.get(Calendar.MINUTE);
            if (minute < 10) {
                datetime +="0";
            }
            datetime +=minute + ":";
            int second = cal.get(Calendar.SECOND);
            if (second < 10) {
                datetime +="0";
            }
            datetime +=second + " ";
            if (cal.get(Calendar.AM_PM)==Calendar.AM) {
                datetime += "AM";
            } else {
                datetime += "PM";
            }

            clone.store(ostream, header + datetime + "\r\n\r\n");

        } catch (Exception e) {

            AppLogger.log(PreferencesManager.class, "Save failed.");
            AppLogger.log(PreferencesManager.class, e);
            return false;
        }

        if (notify) {
            AppLogger.log(PreferencesManager.class, "User preferences saved.");
        }
        return true;
    }
}
