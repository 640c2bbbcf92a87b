/*
 * A flat, custom-drawn toolbar button whose look depends on four flags: enabled, selected, hovered
 * and pressed. Mouse listeners registered in the constructor set hovered through a SelectionGroup
 * and selected through an ExclusiveSelectionGroup, and each setter repaints only when its flag
 * really changes. paintComponent replaces the look-and-feel painting with a rounded gradient
 * frame, an optional colour swatch, one of the button's icons centred on the button and an
 * optional underline bar. setSelected and the exclusive group call each other, and the change
 * guard in setSelected ends that exchange.
 */
package soft.app.gdmat;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.LinearGradientPaint;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingConstants;

public final class EditAction extends JButton implements StoryElement {
    
    /**
     * idleColor outlines the frame when hovered but not pressed; activeColor outlines it when
     * selected or pressed.
     */
    private Color idleColor = null;
    private Color activeColor = null;
    
    /**
     * Hover group; when null the listeners never call setHovered, so the button never shows hover.
     */
    public SelectionGroup group;
    /**
     * Selection group; a press changes selection only when this is set and toggleable is true.
     */
    public ExclusiveSelectionGroup exclusiveGroup;
    private boolean hovered = false;
    /**
     * Package-private so ButtonMouseListener can set and clear them directly; changing pressed
     * does not repaint by itself.
     */
    boolean pressed = false;
    boolean selected = false;
    boolean toggleable = false;
    public Color underlineColor = null;
    public Color markColor = null;
    
    /**
     * Applied to the Graphics before painting; it stays 1.0 here, so drawing is in unscaled
     * pixels.
     */
    private float scale = 1.0f;
    /**
     * Painting size, kept apart from the Swing component size; it starts at 26 by 26 and changes
     * only through setButtonSize.
     */
    private int width = -1;
    private int height = -1;
    
    /**
     * toggling is stored as toggleable, which ButtonMouseListener checks before flipping selection
     * on a press.
     */
    public EditAction(boolean toggling) {
        this.toggleable = toggling;
        this.idleColor = new Color(153,153,153);
        new Color(90,90,90);
        this.activeColor = new Color(180,180,180);
        this.width = 26;
        this.height = 26;
        // Border, content fill and focus are turned off because paintComponent draws the whole
        // face itself.
        this.setBorder(null);
        this.setBorderPainted(false);
        this.setContentAreaFilled(false);
        this.setCursor(new Cursor(Cursor.HAND_CURSOR));
        this.setFocusable(false);
        this.setHorizontalTextPosition(SwingConstants.CENTER);
        this.setIconTextGap(0);
        this.setMargin(new Insets(2,2,2,2));
        this.setName("Form");
        // Each button gets its own pair of listeners, each holding a reference back to it.
        this.addMouseListener(new ButtonMouseListener(this));
        this.addMouseMotionListener(new ButtonMouseMotionListener(this));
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
        G.setRenderingHint(RenderingHints.KEY_DITHERING, RenderingHints.VALUE_DITHER_ENABLE);
        G.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        G.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
        G.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        G.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_NORMALIZE);
        G.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        G.scale(this.scale,this.scale);
        W = this.width;
        H = this.height;
        if (this.isEnabled()) {
            // Selected wins over hovered: the frame uses activeColor and a gradient from black at
            // the top to grey at the bottom.
            if (this.selected) {
                G.setColor(this.activeColor);
                G.drawRoundRect(0,0,W-1,H-1,5,5);
                Point2D.Float P1 = new Point2D.Float(0,0);
                // LinearGradientPaint rejects equal start and end points, so a height of 0 or less
                // falls back to an end point one pixel down.
                Point2D.Float P2 = new Point2D.Float(0,(H > 0)?(H):(1.0f));
                float[] z = new float[]{0.0f,1.0f};
                Color[] C = new Color[]{new Color(0,0,0),new Color(110,110,110)};
                G.setPaint(new LinearGradientPaint(P1,P2,z,C));
                // The fill is inset by one pixel so the outline drawn just before it stays
                // visible.
                G.fillRoundRect(1,1,W-2,H-2,5,5);
                // Color swatch
                if (this.markColor != null) {
                    // Here selected is true, so the swatch outline is always the translucent white
                    // one.
                    if (this.hovered||this.pressed||this.selected) {
                        G.setColor(new Color(255,255,255,77));
                    } else {
                        G.setColor(new Color(0,0,0,60));
                    }
                    // The outline spans x 3 to 15 and y 2 to 13, and the 11 by 10 fill at (4,3)
                    // sits one pixel inside it, at fixed positions whatever the width and height.
                    G.drawRect(3,2,12,11);
                    // The mark colour's own alpha is replaced by 220.
                    G.setColor(new Color(this.markColor.getRed(),this.markColor.getGreen(),this.markColor.getBlue(),220));
                    G.fillRect(4,3,11,10);
                }
                // Icons are cast to ImageIcon before drawing, so any icon set on this button must
                // be an ImageIcon.
                if (this.getSelectedIcon() != null) {
                    ImageIcon R = (ImageIcon)this.getSelectedIcon();
                    int WR = R.getIconWidth();
                    int HR = R.getIconHeight();
                    // Centred by integer division: a 16-pixel icon on a 26-pixel button lands at
                    // (26-16)/2 = 5.
                    int xR = (W-WR)/2;
                    int yR = (H-HR)/2;
                    G.drawImage(R.getImage(),xR,yR,WR,HR,null);
                }
            } else if (this.hovered) {
                // A press on a hovered, unselected button looks like the selected state but shows
                // the rollover-selected icon.
                if (this.pressed) {
                    G.setColor(this.activeColor);
                    G.drawRoundRect(0,0,W-1,H-1,5,5);
                    Point2D.Float P1 = new Point2D.Float(0,0);
                    Point2D.Float P2 = new Point2D.Float(0,(H > 0)?(H):(1.0f));
                    float[] z = new float[]{0.0f,1.0f};
                    Color[] C = new Color[]{new Color(0,0,0),new Color(110,110,110)};
                    G.setPaint(new LinearGradientPaint(P1,P2,z,C));
                    G.fillRoundRect(1,1,W-2,H-2,5,5);
                    // Color swatch
                    if (this.markColor != null) {
                        if (this.hovered||this.pressed||this.selected) {
                            G.setColor(new Color(255,255,255,77));
                        } else {
                            G.setColor(new Color(0,0,0,60));
                        }
                        G.drawRect(3,2,12,11);
                        G.setColor(new Color(this.markColor.getRed(),this.markColor.getGreen(),this.markColor.getBlue(),220));
                        G.fillRect(4,3,11,10);
                    }
                    if (this.getRolloverSelectedIcon() != null) {
                        ImageIcon R = (ImageIcon)this.getRolloverSelectedIcon();
                        int WR = R.getIconWidth();
                        int HR = R.getIconHeight();
                        int xR = (W-WR)/2;
                        int yR = (H-HR)/2;
                        G.drawImage(R.getImage(),xR,yR,WR,HR,null);
                    }
                } else {
                    // Plain hover draws an idleColor frame and a reversed gradient, grey at the
                    // top to black at the bottom, with the rollover icon.
                    G.setColor(this.idleColor);
                    G.drawRoundRect(0,0,W-1,H-1,5,5);
                    Point2D.Float P1 = new Point2D.Float(0,0);
                    Point2D.Float P2 = new Point2D.Float(0,(H > 0)?(H):(1.0f));
                    float[] z = new float[]{0.0f,1.0f};
                    Color[] C = new Color[]{new Color(110,110,110),new Color(0,0,0)};
                    G.setPaint(new LinearGradientPaint(P1,P2,z,C));
                    G.fillRoundRect(1,1,W-2,H-2,5,5);
                    // Color swatch
                    if (this.markColor != null) {
                        if (this.hovered||this.pressed||this.selected) {
                            G.setColor(new Color(255,255,255,77));
                        } else {
                            G.setColor(new Color(0,0,0,60));
                        }
                        G.drawRect(3,2,12,11);
                        G.setColor(new Color(this.markColor.getRed(),this.markColor.getGreen(),this.markColor.getBlue(),220));
                        G.fillRect(4,3,11,10);
                    }
                    if (this.getRolloverIcon() != null) {
                        ImageIcon R = (ImageIcon)this.getRolloverIcon();
                        int WR = R.getIconWidth();
                        int HR = R.getIconHeight();
                        int xR = (W-WR)/2;
                        int yR = (H-HR)/2;
                        G.drawImage(R.getImage(),xR,yR,WR,HR,null);
                    }
                }
            } else {
                // Color swatch
                if (this.markColor != null) {
                    // Idle state draws no frame or fill; hovered and selected are both false here,
                    // so the swatch outline is white only while pressed is set.
                    if (this.hovered||this.pressed||this.selected) {
                        G.setColor(new Color(255,255,255,77));
                    } else {
                        G.setColor(new Color(0,0,0,60));
                    }
                    G.drawRect(3,2,12,11);
                    G.setColor(new Color(this.markColor.getRed(),this.markColor.getGreen(),this.markColor.getBlue(),220));
                    G.fillRect(4,3,11,10);
                }
                // The normal icon is centred the same way as in the other states.
                if (this.getIcon() != null) {
                    ImageIcon I = (ImageIcon)this.getIcon();
                    int WI = I.getIconWidth();
                    int HI = I.getIconHeight();
                    int xI = (W-WI)/2;
                    int yI = (H-HI)/2;
                    G.drawImage(I.getImage(),xI,yI,WI,HI,null);
                }
            }
        } else {
            // A disabled button gets no frame or swatch, only the disabled icon if one is set.
            if (this.getDisabledIcon() != null) {
                ImageIcon D = (ImageIcon)this.getDisabledIcon();
                int WD = D.getIconWidth();
                int HD = D.getIconHeight();
                int xD = (W-WD)/2;
                int yD = (H-HD)/2;
                G.drawImage(D.getImage(),xD,yD,WD,HD,null);
            }
        }
        // Drawn in every state, disabled included: a 12 by 3 outline at (7,18) around an 11 by 2
        // fill at (8,19), keeping the underline colour's own alpha.
        if (this.underlineColor != null) {
            if (this.hovered||this.pressed||this.selected) {
                G.setColor(new Color(255,255,255,77));
            } else {
                G.setColor(new Color(0,0,0,60));
            }
            G.drawRect(7,18,12,3);
            G.setColor(this.underlineColor);
            G.fillRect(8,19,11,2);
        }
    }
    
    /**
     * Called through SelectionGroup; repaints only on a real change, so repeated mouseMoved events
     * do not trigger repaints.
     */
    public final void setHovered(boolean x) {
        if (this.hovered != x) {
            this.hovered = x;
            this.repaint();
        }
    }
    
    @Override
    public final void setSelected(boolean x) {
        // The guard also ends recursion: the exclusive group calls setSelected back on this
        // button, and by then the flag already equals x.
        if (this.selected != x) {
            this.selected = x;
            // Keeps the JButton model in step, while isSelected below answers from the local flag.
            super.setSelected(x);
            this.repaint();
            if (this.exclusiveGroup != null) {
                this.exclusiveGroup.select(this,x);
            }
        }
    }
    
    @Override
    public final boolean isSelected() {
        return this.selected;
    }
    
    /**
     * Sets the painting size and the minimum, preferred and maximum sizes together, so layouts
     * keep the button exactly DIM large.
     */
    public final void setButtonSize(Dimension DIM) {
        this.width = DIM.width;
        this.height = DIM.height;
        this.setMinimumSize(DIM);
        this.setPreferredSize(DIM);
        this.setMaximumSize(DIM);
    }
    
};
