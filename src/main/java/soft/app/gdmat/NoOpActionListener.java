/*
 * Action listener that ignores every action event it receives.
 */
package soft.app.gdmat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NoOpActionListener implements ActionListener {

    public final void actionPerformed(final ActionEvent evt) {
    }
}
