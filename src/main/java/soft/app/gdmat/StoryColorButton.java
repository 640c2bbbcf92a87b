/*
 * Draws a button face as a swatch of the story background colour held by its owning dialog. Each
 * constructor sets one owner, and painting uses the canvas dialog's colour when there is one, else
 * the preferences dialog's.
 */
package soft.app.gdmat;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JButton;

final class StoryColorButton extends JButton {


    private PreferencesDialog owner;

    private CanvasPreferencesDialog canvasOwner;

    StoryColorButton(PreferencesDialog dialog) {
        super();
        owner = dialog;
    }

    StoryColorButton(CanvasPreferencesDialog dialog) {
        super();
        canvasOwner = dialog;
    }

    @Override
    public final void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                            RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                            RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g2.setColor(canvasOwner != null ? canvasOwner.storyBackColor : owner.storyBackColor);
        // Fills 26 by 16 pixels from (2,2); the outline uses 25 by 15 because drawRect covers one
        // pixel more than its size, so both end at (27,17).
        g2.fillRect(2, 2, 26, 16);
        g2.setColor(Color.BLACK);
        g2.drawRect(2, 2, 25, 15);
    }
}
