/*
 * Lets the user pick the story background colour in the preferences dialog. The shared colour
 * chooser is titled and preset to the current colour. A non-null result replaces the colour, and a
 * null result leaves it unchanged.
 */
package soft.app.gdmat;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StoryColorButtonListener implements ActionListener {


    private PreferencesDialog owner;

    StoryColorButtonListener(PreferencesDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        PreferencesDialog d = owner;
        d.colorChooser.setTitle("Select Story Background Color");
        d.colorChooser.setColor(d.storyBackColor);
        Color c = d.colorChooser.showDialog();
        if (c != null) {
            d.storyBackColor = c;
        }
    }
}
