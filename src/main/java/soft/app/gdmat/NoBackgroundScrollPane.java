package soft.app.gdmat;

import javax.swing.JScrollPane;

final class NoBackgroundScrollPane extends JScrollPane {
    
    NoBackgroundScrollPane() {
        super();
    }

    
    // A null background makes the scroll pane transparent.
    public final void setBackground(java.awt.Color color) {
        this.setOpaque(color != null);
        // A null colour leaves the stored background as it was; only opacity changes.
        if (color != null) {
            super.setBackground(color);
        }
    }


}
