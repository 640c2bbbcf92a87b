package soft.app.gdmat;

import javax.swing.JScrollPane;

final class NoBackgroundScrollPane extends JScrollPane {
    
    NoBackgroundScrollPane() {
        super();
    }

    
    // A null background makes the scroll pane transparent.
    public final void setBackground(java.awt.Color p1) {
        this.setOpaque(p1 != null);
        if (p1 != null) {
            super.setBackground(p1);
        }
    }


}
