package soft.app.gdmat;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

/**
 * Mouse adapter for PreferencesDialog showing the large rescaling size warning.
 * Postconditions: Warning dialog shown on click.
 */
final class AlertLabelMouseListener extends MouseAdapter {
    private PreferencesDialog owner;

    AlertLabelMouseListener(PreferencesDialog parent) {
        super();
        this.owner = parent;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        // Any click, whatever the button or click count, shows the warning. The message dialog is
        // modal and parented to the preferences dialog.
        JOptionPane.showMessageDialog(owner, "Setting rescaling width/height over 800 pixels may cause performance to slow down.",
            GdMatApp.getWindowTitle(), JOptionPane.WARNING_MESSAGE);
    }
}
