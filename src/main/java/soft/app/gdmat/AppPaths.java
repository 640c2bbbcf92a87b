package soft.app.gdmat;

import java.io.File;

/**
 * Application data.
 */
final class AppPaths implements StoryElement {

    private static File appDataDir() {
        File appDir = new File(new File(GdMatApp.isWindows()
                ? System.getenv("USERPROFILE") : System.getProperty("user.home"), "Acme Apps"), "Story Lite");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        return appDir;
    }

    @Override
    public final File getImageFile() {
        /*
         * Working directory inside the system temporary folder.
         */
        File imageFile;
        File folderFile;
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
        if (!(imageFile = new File(folderFile, "stoq9t8y9retq4w")).exists()) {
            imageFile.mkdirs();
        }
        return imageFile;
    }

    @Override
    public final File getThumbnailFile() {
        /*
         * Log directory.
         */
        File thumbFile;
        if (!(thumbFile = new File(appDataDir(), "log")).exists()) {
            thumbFile.mkdirs();
        }
        return thumbFile;
    }

    @Override
    public final File getExportFile() {
        /*
         * User preferences file.
         */
        return new File(appDataDir(), "SLite.spf");
    }

    @Override
    public final File getPreviewFile() {
        /*
         * Template directory, stored as a system property on first use.
         */
        File previewFile;
        String newDirPath = System.getProperty("ih.soft.api.gdmat.app.box.new.template.dir");
        if (newDirPath == null) {
            previewFile = new File(new File(System.getProperty("user.dir")), "Templates");
            System.setProperty("ih.soft.api.gdmat.app.box.new.template.dir", previewFile.getAbsolutePath());
        } else {
            previewFile = new File(newDirPath);
        }
        return previewFile;
    }

}
