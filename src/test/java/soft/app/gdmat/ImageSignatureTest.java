/*
 * Checks that ImageSignature.detectType gives three file headers distinct type codes and rejects
 * other bytes with UnsupportedImageException and its fixed message.
 */
package soft.app.gdmat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class ImageSignatureTest {

    /**
     * Writes the ints to a temporary file, one byte each; the cast keeps the low 8 bits, so 255 is
     * stored as the byte -1.
     */
    private static File file(int... bytes) throws Exception {
        File f = File.createTempFile("sig", ".img");
        f.deleteOnExit();
        byte[] data = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            data[i] = (byte) bytes[i];
        }
        Files.write(f.toPath(), data);
        return f;
    }

    @Test
    public void tellsPngJpegAndGifApart() throws Exception {
        assertEquals(102, ImageSignature.detectType(file(137, 80, 78, 71, 13, 10)));
        assertEquals(101, ImageSignature.detectType(file(255, 216, 255, 224, 0)));
        assertEquals(103, ImageSignature.detectType(file('G', 'I', 'F', '8', '9', 'a')));
    }

    @Test
    public void refusesOtherData() throws Exception {
        // The second and third arrays begin like an accepted header but differ in their fourth
        // byte and are shorter; fail's AssertionError is not caught here, so an accepted file ends
        // the test.
        for (File f : new File[] {file('B', 'M', 0, 0, 0), file(137, 80, 78, 0, 13), file('G', 'I', 'F', '7', 'a')}) {
            try {
                ImageSignature.detectType(f);
                fail("accepted " + f);
            } catch (UnsupportedImageException e) {
                assertEquals("Image type not supported.", e.getMessage());
            }
        }
    }
}
