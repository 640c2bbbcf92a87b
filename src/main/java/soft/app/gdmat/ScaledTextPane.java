/*
 * Text pane that lays its text out at unzoomed size, then draws it scaled by the owner's zoom and
 * faded by the owner's opacity. Its UI converts between the two scales: sizes reported to Swing
 * are zoomed, while the layout area, mouse points and caret rectangles are mapped between zoomed
 * and unzoomed coordinates. The word-wrap switch is static, so all panes share it.
 */
package soft.app.gdmat;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

import javax.swing.JComponent;
import javax.swing.JTextPane;
import javax.swing.plaf.basic.BasicTextPaneUI;
import javax.swing.text.Caret;
import javax.swing.text.JTextComponent;
import javax.swing.text.Position;
import javax.swing.text.View;

final class ScaledTextPane extends JTextPane {
    private TextBoxEditor owner;

    // View > Word Wrap; off, a paragraph runs on in one line and the box scrolls sideways.
    static boolean wordWrap = true;

    
    ScaledTextPane(TextBoxEditor p) {
        super();
        owner = p;
        setUI(new ZoomedTextUI());
    }

    
    // A null background makes the text pane transparent.
    public final void setBackground(java.awt.Color color) {
        this.setOpaque(color != null);
        if (color != null) {
            super.setBackground(color);
        }
    }


    public final boolean getScrollableTracksViewportWidth() {
        // With wrap on, Swing's usual rule applies. With wrap off, the pane tracks the viewport
        // width only while its preferred width fits the parent, so wider text makes it grow and
        // scroll sideways.
        return wordWrap ? super.getScrollableTracksViewportWidth()
                : getUI().getPreferredSize(this).width <= getParent().getWidth();
    }


    protected final void paintComponent(java.awt.Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        Color oldColor = g2d.getColor();  
        Composite oldComposite = g2d.getComposite();

        // Opacity is a percentage read straight from the field, so 50 paints at alpha 0.5.
        float opacityf = owner.opacity / 100.0f;
        g2d.setComposite(AlphaComposite.getInstance(
                    AlphaComposite.SRC_OVER, opacityf));
        AffineTransform oldTransform = g2d.getTransform();

        g2d.transform(AffineTransform.getScaleInstance(
                          owner.getZoom(), owner.getZoom()));

        super.paintComponent(g2d);

        // Transform, colour and composite are all restored, so anything painted later with the
        // same Graphics is neither scaled nor faded.
        g2d.setTransform(oldTransform);

        g2d.setColor(oldColor);
        g2d.setComposite(oldComposite);
    }


    // Lays the text out at the box's unzoomed size, as paintComponent draws it zoomed:
    // the pane's sizes are zoomed, its layout and the mouse's points unzoomed.
    private final class ZoomedTextUI extends BasicTextPaneUI {

        protected final Rectangle getVisibleEditorRect() {
            Rectangle alloc = super.getVisibleEditorRect();
            if (alloc != null) {
                // Shrinks the area by the gap between the zoomed and unzoomed size; at zoom 2, a
                // 400-pixel-wide pane loses 200, so its text lays out in half the width.
                alloc.width -= getWidth() - (int) (getWidth() / owner.getZoom());
                alloc.height -= getHeight() - (int) (getHeight() / owner.getZoom());
            }
            return alloc;
        }

        public final int viewToModel(JTextComponent t, Point pt, Position.Bias[] biasReturn) {
            // Mouse points arrive in zoomed pixels; at zoom 2, (100, 50) becomes (50, 25) before
            // the layout is searched.
            return super.viewToModel(t, new Point((int) (pt.x / owner.getZoom()), (int) (pt.y / owner.getZoom())), biasReturn);
        }

        // the caret's place is in the unzoomed layout; the box scrolls the zoomed pane
        protected final Caret createCaret() {
            return new BasicCaret() {
                protected void adjustVisibility(Rectangle nloc) {
                    float zoom = owner.getZoom();
                    super.adjustVisibility(new Rectangle((int) (nloc.x * zoom), (int) (nloc.y * zoom),
                            (int) Math.ceil(nloc.width * zoom), (int) Math.ceil(nloc.height * zoom)));
                }
            };
        }

        public final Dimension getPreferredSize(JComponent c) {
            Dimension d = super.getPreferredSize(c);
            Rectangle alloc = getVisibleEditorRect();
            if (alloc != null) { // the height of the text as it wraps at the unzoomed width
                View root = getRootView(ScaledTextPane.this);
                root.setSize(alloc.width, alloc.height);
                Insets insets = getInsets();
                d.height = (int) root.getPreferredSpan(View.Y_AXIS) + insets.top + insets.bottom;
            }
            return zoomed(d);
        }

        public final Dimension getMinimumSize(JComponent c) {
            return zoomed(super.getMinimumSize(c));
        }

        private Dimension zoomed(Dimension d) {
            // Both sides are multiplied by the zoom, so 300 by 120 at zoom 1.5 becomes 450 by 180.
            d.setSize(d.width * owner.getZoom(), d.height * owner.getZoom());
            return d;
        }
    }


}
