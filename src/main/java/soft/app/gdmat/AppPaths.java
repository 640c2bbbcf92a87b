/*
 * Resolves where the application keeps its data: a per-user data folder under the home directory,
 * a log folder and preferences file inside it, a working folder under the system temp directory,
 * and a template folder. The data, temp and log locations are created with mkdirs on each call if
 * they do not exist yet.
 */
package soft.app.gdmat;

import java.io.File;

/**
 * Application data.
 */
final class AppPaths implements StoryElement {

    /**
     * On Windows the home comes from USERPROFILE, elsewhere from user.home; two fixed nested
     * folder names sit beneath it.
     */
    private static File appDataDir() {
        File appDir = new File(new File(GdMatApp.isWindows()
                ? System.getenv("USERPROFILE") : System.getProperty("user.home"), "Acme Apps"), "Story Lite");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        return appDir;
    }

    @Override
    public final File getTempFolder() {
        /*
         * Working directory inside the system temporary folder.
         */
        File workDir;
        File folderFile;
        // Windows falls back from TEMP to TMP to windir\Temp, treating unset and empty variables
        // alike.
        if (GdMatApp.isWindows()) {

            String tempDir = null;
            if ((tempDir = System.getenv("TEMP")) == null || tempDir.equals("")) {
                if ((tempDir = System.getenv("TMP")) == null || tempDir.equals("")) {
                    tempDir = System.getenv("windir") + File.separator + "Temp";
                }
            }

            folderFile = new File(tempDir);

        } else {

            folderFile = new File(System.getProperty("java.io.tmpdir"));

        }
        // A fixed-name subfolder separates the application's working files from the rest of the
        // temp directory.
        if (!(workDir = new File(folderFile, "stoq9t8y9retq4w")).exists()) {
            workDir.mkdirs();
        }
        return workDir;
    }

    @Override
    public final File getLogFolder() {
        /*
         * Log directory.
         */
        File logDir;
        if (!(logDir = new File(appDataDir(), "log")).exists()) {
            logDir.mkdirs();
        }
        return logDir;
    }

    /**
     * Only builds the path; the file is neither created nor checked here.
     */
    @Override
    public final File getPreferencesFile() {
        /*
         * User preferences file.
         */
        return new File(appDataDir(), "SLite.spf");
    }

    /**
     * The first call stores a Templates folder under the current working directory as a system
     * property. Later calls return that property, as does a value already set by loaded
     * preferences. Because its key has the ih.soft.api.gdmat. prefix, savePreferences persists it.
     */
    @Override
    public final File getTemplateFolder() {
        /*
         * Template directory, stored as a system property on first use.
         */
        File templateDir;
        String newDirPath = System.getProperty("ih.soft.api.gdmat.app.box.new.template.dir");
        if (newDirPath == null) {
            templateDir = new File(new File(System.getProperty("user.dir")), "Templates");
            System.setProperty("ih.soft.api.gdmat.app.box.new.template.dir", templateDir.getAbsolutePath());
        } else {
            templateDir = new File(newDirPath);
        }
        return templateDir;
    }

}
