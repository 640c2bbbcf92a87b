/*
 * A panel holding a "Grid Spacing:" check box and a spacing spinner, painted with the same rounded
 * gradient frame as EditAction but without icons or swatches. Selection and hover go through the
 * same groups, and setSelected mirrors the selected flag into the check box. getGridSpacing reads
 * the spinner only while the check box is ticked and enabled, and returns 1 otherwise. setEnabled
 * passes the enabled state to the children and reports it as an APPLY_GRID_SPACING property
 * change.
 */
package soft.app.gdmat;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.LinearGradientPaint;
import java.awt.RenderingHints;
import java.awt.event.ItemListener;
import java.awt.geom.Point2D;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeListener;

public final class GridControls extends JPanel implements StoryElement {
    
    private Color idleColor = null;
    private Color activeColor = null;
    
    public SelectionGroup group;
    public ExclusiveSelectionGroup exclusiveGroup;
    private boolean hovered = false;
    boolean pressed = false;
    private boolean selected = false;
    
    private float scale = 1.0f;
    private int width = -1;
    private int height = -1;
    /**
     * Point size of the check box label font, set to 11 in the constructor.
     */
    private int labelFontSize = -1;
    
    boolean gridEnabled = false;
    
    public JCheckBox enableCheck = new JCheckBox();
    public JSpinner spaceSpinner = new JSpinner();
    
    public GridControls() {
        super();
        this.idleColor = new Color(153,153,153);
        new Color(90,90,90);
        this.activeColor = new Color(180,180,180);
        // Painting size of the frame; unlike EditAction there is no setter, and the layout size is
        // left to the component's layout.
        this.width = 162;
        this.height = 27;
        this.labelFontSize = 11;
        this.setBackground(new Color(255,255,255));
        this.setBorder(BorderFactory.createEmptyBorder(2,5,2,5));
        this.setName("Form");
        // Not opaque, so where no frame is drawn the parent shows through.
        this.setOpaque(false);
        this.addMouseListener(new GridControlsMouseListener(this));
        this.addMouseMotionListener(new GridControlsMouseMotionListener(this));
        // Children sit left-aligned with no gaps; the border adds 5 pixels on each side and 2
        // above and below.
        this.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
        // Grid enable check box
        this.enableCheck.setFont(new Font("Tahoma",Font.PLAIN,this.labelFontSize));
        this.enableCheck.setForeground(new Color(255,255,255));
        this.enableCheck.setText("Grid Spacing:");
        this.enableCheck.setFocusable(false);
        this.enableCheck.setName("enableCheck");
        this.enableCheck.setOpaque(false);
        // Swing sends mouse events to the child under the pointer rather than to the panel, so the
        // same listener types are added to each child to keep tracking the panel.
        this.enableCheck.addMouseListener(new GridControlsMouseListener(this));
        this.enableCheck.addMouseMotionListener(new GridControlsMouseMotionListener(this));
        this.enableCheck.addItemListener(new GridCheckItemListener(this));
        this.add(this.enableCheck);
        // Grid spacing spinner
        this.spaceSpinner.setModel(new SpinnerNumberModel(10,2,1000,1));
        this.spaceSpinner.setEnabled(false);
        this.spaceSpinner.setName("spaceSpinner");
        this.spaceSpinner.addMouseListener(new GridControlsMouseListener(this));
        this.spaceSpinner.addMouseMotionListener(new GridControlsMouseMotionListener(this));
        this.add(this.spaceSpinner);
        // Mouse listener on the spinner's editor
        this.spaceSpinner.getEditor().addMouseListener(new GridControlsMouseListener(this));
    }
    
    /**
     * Listeners receive the spinner's change events, which fire when the spacing value changes.
     */
    public final void addSpacingChangeListener(ChangeListener CL) {
        this.spaceSpinner.addChangeListener(CL);
    }
    
    /**
     * These item listeners run alongside the GridCheckItemListener added in the constructor.
     */
    public final void addEnableItemListener(ItemListener IL) {
        this.enableCheck.addItemListener(IL);
    }
    
    @Override
    public final void setEnabled(boolean x) {
        super.setEnabled(x);
        // The spinner follows x only while the check box is ticked; otherwise its state is left as
        // it is.
        if (this.enableCheck.isSelected()) {
            this.spaceSpinner.setEnabled(x);
        }
        this.enableCheck.setEnabled(x);
        // Old and new values are always opposite, so the event fires on every call, even when the
        // enabled state did not change.
        this.firePropertyChange("APPLY_GRID_SPACING", !x, x);
    }
    
    public final Object getGridSpacing() {
        // Returns the spinner's Integer value, or a boxed Integer 1 when the grid is off: ticked
        // and enabled with 25 gives 25, unticked gives 1.
        return (this.enableCheck.isSelected() && this.enableCheck.isEnabled())?(this.spaceSpinner.getValue()):(1);
    }
    
    @Override
    public final void paintComponent(Graphics g) {
        Graphics2D G;
        int W;
        int H;
        if (g == null) {
            return;
        }
        G = (Graphics2D)g;
        G.setRenderingHint(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
        G.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        G.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_QUALITY);
        G.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        G.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        G.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_NORMALIZE);
        G.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        G.scale(this.scale,this.scale);
        W = this.width;
        H = this.height;
        if (this.isEnabled()) {
            if (this.selected) {
                G.setColor(this.activeColor);
                G.drawRoundRect(0,0,W-1,H-1,5,5);
                Point2D.Float P1 = new Point2D.Float(0,0);
                // A height of 0 or less would give equal gradient points, which
                // LinearGradientPaint rejects, hence the fallback of 1.
                Point2D.Float P2 = new Point2D.Float(0,(H > 0)?(H):(1.0f));
                float[] z = new float[]{0.0f,1.0f};
                Color[] C = new Color[]{new Color(0,0,0),new Color(110,110,110)};
                G.setPaint(new LinearGradientPaint(P1,P2,z,C));
                G.fillRoundRect(1,1,W-2,H-2,5,5);
            } else if (this.hovered) {
                if (this.pressed) {
                    G.setColor(this.activeColor);
                    G.drawRoundRect(0,0,W-1,H-1,5,5);
                    Point2D.Float P1 = new Point2D.Float(0,0);
                    Point2D.Float P2 = new Point2D.Float(0,(H > 0)?(H):(1.0f));
                    float[] z = new float[]{0.0f,1.0f};
                    Color[] C = new Color[]{new Color(0,0,0),new Color(110,110,110)};
                    G.setPaint(new LinearGradientPaint(P1,P2,z,C));
                    G.fillRoundRect(1,1,W-2,H-2,5,5);
                } else {
                    G.setColor(this.idleColor);
                    G.drawRoundRect(0,0,W-1,H-1,5,5);
                    Point2D.Float P1 = new Point2D.Float(0,0);
                    Point2D.Float P2 = new Point2D.Float(0,(H > 0)?(H):(1.0f));
                    float[] z = new float[]{0.0f,1.0f};
                    Color[] C = new Color[]{new Color(110,110,110),new Color(0,0,0)};
                    G.setPaint(new LinearGradientPaint(P1,P2,z,C));
                    G.fillRoundRect(1,1,W-2,H-2,5,5);
                }
            }
        }
    }
    
    /**
     * Repaints only when the flag changes, so repeated hover calls cost nothing.
     */
    public final void setHovered(boolean x) {
        if (this.hovered != x) {
            this.hovered = x;
            this.repaint();
        }
    }
    
    /**
     * Ticking the check box mirrors selection and fires its item listeners; the guard stops the
     * exclusive group's call back into this method from recursing.
     */
    public final void setSelected(boolean x) {
        if (this.selected != x) {
            this.selected = x;
            this.enableCheck.setSelected(x);
            this.repaint();
            if (this.exclusiveGroup != null) {
                this.exclusiveGroup.select(this,x);
            }
        }
    }
    
};
