package soft.app.gdmat;

import java.awt.Toolkit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>The picture settings of an image box as stored in its RTF <code>\pict</code> group:
 * the header line holds the control words, the body the hex image data.
 * Crops and goal sizes are in twips (1/1440 inch), the scale in percent.
 */
final class BoxSpec {

    /**
     * Matches a lowercase control word with a signed integer parameter. For example, \picwgoal2880
     * gives the word picwgoal and the value 2880.
     */
    private static final Pattern CONTROL_WORD = Pattern.compile("\\\\([a-z]+)(-?\\d+)");

    /**
     * Crops and goal sizes stay in twips as read. resolution holds picscalex in percent and is 100
     * when that word is absent.
     */
    int panX = 0;
    int panY = 0;
    int panOffsetX = 0;
    int drawWidth = 0;
    int drawHeight = 0;
    int resolution = 100;
    float scaleX = 1F;

    BoxSpec(final String header, final String body) {
        int picw = 0;
        int pich = 0;
        // Header and body are scanned together, so a later occurrence of a word overrides an
        // earlier one. Words not listed are ignored.
        final Matcher m = CONTROL_WORD.matcher(header + " " + body);
        while (m.find()) {
            final String word = m.group(1);
            // A parameter too large for an int throws NumberFormatException out of the
            // constructor.
            final int value = Integer.parseInt(m.group(2));
            if ("piccropl".equals(word)) {
                panX = value;
            } else if ("piccropt".equals(word)) {
                panY = value;
            } else if ("picwgoal".equals(word)) {
                drawWidth = value;
            } else if ("pichgoal".equals(word)) {
                drawHeight = value;
            } else if ("picscalex".equals(word)) {
                resolution = value;
            } else if ("picw".equals(word)) {
                picw = value;
            } else if ("pich".equals(word)) {
                pich = value;
            }
        }
        final int screenres = Toolkit.getDefaultToolkit().getScreenResolution();
        // without a goal size the picture keeps its own size (pixels for bitmaps)
        if (drawWidth == 0) {
            // For example, picw 400 at 96 dpi gives 400 * 1440 / 96 = 6000 twips.
            drawWidth = picw * 1440 / screenres;
        }
        if (drawHeight == 0) {
            drawHeight = pich * 1440 / screenres;
        }
        // The left crop is converted back to screen pixels and negated: 1440 twips at 96 dpi give
        // -96.
        panOffsetX = -1 * (panX * screenres / 1440);
        // A picscalex of 150 gives 1.5.
        scaleX = resolution / 100F;
    }
}
