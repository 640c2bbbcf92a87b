/*
 * Draws a scaled-down map of a list of BoxElement shapes in a small layered panel, with a
 * red-bordered selector child marking a rectangle held in the selector fields in the same
 * coordinates as the shapes. The canvas area spans the shapes' bounds padded by 14, widened so it
 * starts at or before 0 and reaches at least the parent's size, or the scrolled window area in
 * setSelection. Inner panel size divided by that area gives the scale that both selector placement
 * and paintComponent use. updateSelector recomputes area and selector, reports the area to the app
 * as UPDATE_CANVAS_AREA and repaints the parent.
 */
package soft.app.gdmat;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

public class ZoomCanvas extends JLayeredPane {

    public final MainFrame app;

    /**
     * Vector of BoxElement; every reader casts its items to BoxElement. Null means no shapes:
     * painting draws none and updateSelector keeps the current canvas size.
     */
    public Vector selectedShapes = null;

    /**
     * Canvas area in shape coordinates; it divides the inner panel size to give the scale, so it
     * must be positive before painting or placing the selector. Both start at -1.
     */
    public int canvasWidth = -1;

    public int canvasHeight = -1;

    /**
     * Selector rectangle in shape coordinates, shifted by the area minimum and scaled when the
     * selector is placed. The constructor sets x and y to 0; width and height start at -1.
     */
    public int selectorX = -1;

    public int selectorY = -1;

    public int selectorWidth = -1;

    public int selectorHeight = -1;

    /**
     * When true, leaving the panel does not dim it; see ZoomMouseListener.mouseExited.
     */
    boolean locked = false;

    int pressX = -1;

    int pressY = -1;

    int lastX = -1;

    int lastY = -1;

    boolean resizing = false;

    /**
     * The SelectorPanel child, kept in the drag layer.
     */
    JPanel selector;

    public ZoomCanvas(MainFrame app) {
        this.app = app;

        selectorX = 0;
        selectorY = 0;
        // Background and border alpha of 77 are the dimmed look ZoomMouseListener returns to on
        // exit; on enter it raises both to 255.
        setBackground(new Color(220, 236, 247, 77));

        setBorder(new LineBorder(new Color(0, 0, 0, 77), 2));
        final ZoomCanvas canvas = this;

        {
            selector = new SelectorPanel();

            {
                canvas.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                // Minimum and maximum are both 200 by 150, which pins the size for layouts that
                // honour them.
                canvas.setMaximumSize(new Dimension(200, 150));
                canvas.setMinimumSize(new Dimension(200, 150));
                canvas.setName("Form");
                canvas.setOpaque(true);
                canvas.addMouseListener(new ZoomMouseListener(canvas));
                canvas.addMouseMotionListener(new HoverHighlightListener(canvas));

                {
                    canvas.selector.setBorder(BorderFactory.createLineBorder(
                            new Color(255, 0, 0), 2));
                    canvas.selector.setCursor(new Cursor(Cursor.HAND_CURSOR));
                    canvas.selector.setName("selector");
                    canvas.selector.setOpaque(false);
                    // Selector mouse events go to ForwardingMouseListener and drag motion to
                    // DragMoveListener, both given this canvas.
                    canvas.selector.addMouseListener(new ForwardingMouseListener(canvas));
                    canvas.selector.addMouseMotionListener(new DragMoveListener(canvas));

                    {
                        // One gap of minimum 0 and maximum Short.MAX_VALUE per axis puts no size
                        // limit on the selector's content.
                        GroupLayout layout = new GroupLayout(
                                canvas.selector);
                        canvas.selector.setLayout(layout);
                        layout.setHorizontalGroup(layout.createParallelGroup(
                                GroupLayout.Alignment.LEADING).addGap(0, 0, Short.MAX_VALUE));
                        layout.setVerticalGroup(layout.createParallelGroup(
                                GroupLayout.Alignment.LEADING).addGap(0, 0, Short.MAX_VALUE));
                    }

                    // Zero bounds until updateSelector or setSelection places it.
                    canvas.selector.setBounds(0, 0, 0, 0);
                }

                // DRAG_LAYER sits above the default layer, so the selector is drawn over anything
                // added at the default layer.
                canvas.add(canvas.selector, JLayeredPane.DRAG_LAYER);
            }
        }
    }

    public final void resetCanvasSize() {
        // A 1 by 1 area keeps both scale divisors positive; the status is fired through
        // setCanvasSize.
        setCanvasSize(new Rectangle(1, 1));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Hides or shows the selector with the panel and places it again, which also refires the
        // area status and repaints the parent.
        selector.setVisible(enabled);
        updateSelector();
    }

    public final void setCanvasWidth(int width) {
        this.canvasWidth = width;
        if (app != null) {
            // Reports the pair as it now stands, so the height is whatever was set last; skipped
            // when no app is attached.
            app.fireStatus("UPDATE_CANVAS_AREA", null, new Dimension(canvasWidth, canvasHeight));
        }
    }

    public final void setCanvasHeight(int height) {
        this.canvasHeight = height;
        if (app != null) {
            app.fireStatus("UPDATE_CANVAS_AREA", null, new Dimension(canvasWidth, canvasHeight));
        }
    }

    public final void setCanvasSize(Rectangle rectangle) {
        canvasWidth = rectangle.width;
        canvasHeight = rectangle.height;
        if (app != null) {
            app.fireStatus("UPDATE_CANVAS_AREA", null, new Dimension(canvasWidth, canvasHeight));
        }
    }

    /**
     * Same area rule as updateSelector, using only the parent's size; does nothing without shapes.
     * A 100 by 50 shape at (30, 40) in a 300 by 200 parent gives min (16, 26), clamped to (0, 0),
     * and max (143, 103), raised to (299, 199), so the area is 300 by 200.
     */
    public final void fitCanvasToShapes() {
        if (selectedShapes == null) {
            return;
        }

        BoxElement[] shapes = (BoxElement[]) selectedShapes.toArray(new BoxElement[0]);
        Point min = minCorner(shapes);

        if (min.x > 0) {
            min.x = 0;
        }
        if (min.y > 0) {
            min.y = 0;
        }

        Point max = maxCorner(shapes);
        if (max.x < getParent().getWidth() - 1) {
            max.x = getParent().getWidth() - 1;
        }
        if (max.y < getParent().getHeight() - 1) {
            max.y = getParent().getHeight() - 1;
        }
        Rectangle bounds = boundsOf(min, max);
        canvasWidth = bounds.width;
        canvasHeight = bounds.height;
        // The assignments above bypass the setters, so the status is fired here, after
        // updateSelector recomputes the area and moves the selector.
        updateSelector();
    }

    /**
     * Stores the shapes and sizes the area, then places the selector and repaints the parent. A
     * null list falls back to the story's boxes; a given canvasBounds sets the size directly and
     * its location serves as the minimum.
     */
    public final void setSelection(Vector shapes, Rectangle canvasBounds) {
        if (shapes == null) {
            shapes = app.getStory().boxes;
        }

        this.selectedShapes = shapes;
        BoxElement[] elements = (BoxElement[]) shapes.toArray(new BoxElement[0]);
        Point min;
        if (canvasBounds == null) {
            min = minCorner(elements);
            if (min.x > 0) {
                min.x = 0;
            }
            if (min.y > 0) {
                min.y = 0;
            }

            Point max = maxCorner(elements);
            // the window area, where the scroll bars put the view
            if (max.x < app.getScrollX() + getParent().getWidth() - 1) {
                max.x = app.getScrollX() + getParent().getWidth() - 1;
            }
            if (max.y < app.getScrollY() + getParent().getHeight() - 1) {
                max.y = app.getScrollY() + getParent().getHeight() - 1;
            }
            canvasBounds = boundsOf(min, max);
        } else {
            min = canvasBounds.getLocation();
        }

        canvasWidth = canvasBounds.width;
        canvasHeight = canvasBounds.height;

        Insets borderInsets = new Insets(0, 0, 0, 0);
        if (getBorder() != null) {
            borderInsets = getBorder().getBorderInsets(ZoomCanvas.this);
        }

        // Clamped again because a passed canvasBounds may start right of or below 0; computed
        // bounds already meet this.
        if (min.x > 0) {
            min.x = 0;
        }
        if (min.y > 0) {
            min.y = 0;
        }

        // A 200 by 150 panel with the 2-pixel border has 196 by 146 inside, so a 300-wide area
        // gives sx of about 0.653, and selectorX 100 with min.x 0 lands at pixel 65.
        final int w = getWidth() - borderInsets.left - borderInsets.right;
        final int h = getHeight() - borderInsets.top - borderInsets.bottom;
        final float sx = (float) w / (float) canvasWidth;
        final float sy = (float) h / (float) canvasHeight;

        // Each coordinate is shifted by the area minimum, scaled, then truncated toward zero by
        // the int cast.
        selector.setBounds(
                (int) ((selectorX - min.x) * sx), (int) ((selectorY - min.y) * sy),
                (int) (selectorWidth * sx), (int) (selectorHeight * sy));

        if (app != null) {
            app.fireStatus("UPDATE_CANVAS_AREA", null, new Dimension(canvasWidth, canvasHeight));
        }

        getParent().repaint();
    }

    /**
     * With shapes set, recomputes the area as fitCanvasToShapes does; without, keeps canvasWidth
     * and canvasHeight and uses (0, 0) as minimum. Needs a parent, since it reads the parent's
     * size and repaints it.
     */
    public final void updateSelector() {
        BoxElement[] shapes;
        Point min = new Point(0, 0);
        Point max;

        if (selectedShapes != null) {
            shapes = (BoxElement[]) selectedShapes.toArray(new BoxElement[0]);
            min = minCorner(shapes);
            if (min.x > 0) {
                min.x = 0;
            }
            if (min.y > 0) {
                min.y = 0;
            }
            max = maxCorner(shapes);
            if (max.x < getParent().getWidth() - 1) {
                max.x = getParent().getWidth() - 1;
            }
            if (max.y < getParent().getHeight() - 1) {
                max.y = getParent().getHeight() - 1;
            }
            Rectangle bounds = boundsOf(min, max);
            canvasWidth = bounds.width;
            canvasHeight = bounds.height;
        }

        Insets borderInsets = new Insets(0, 0, 0, 0);
        if (getBorder() != null) {
            borderInsets = getBorder().getBorderInsets(ZoomCanvas.this);
        }

        final int w = getWidth() - borderInsets.left - borderInsets.right;
        final int h = getHeight() - borderInsets.top - borderInsets.bottom;
        final float sx = (float) w / (float) canvasWidth;
        final float sy = (float) h / (float) canvasHeight;

        selector.setBounds(
                ((int) ((selectorX - min.x) * sx)), ((int) ((selectorY - min.y) * sy)),
                ((int) (selectorWidth * sx)), ((int) (selectorHeight * sy)));

        if (app != null) {
            app.fireStatus("UPDATE_CANVAS_AREA", null, new Dimension(canvasWidth, canvasHeight));
        }

        getParent().repaint();
    }

    /**
     * Sets alpha interpolation, antialiasing, colour and text antialiasing hints to their DEFAULT
     * values; SelectorPanel calls it on its own Graphics copy.
     */
    static void applyRenderingHints(Graphics2D g2) {
        g2.setRenderingHint(
                RenderingHints.KEY_ALPHA_INTERPOLATION,
                RenderingHints.VALUE_ALPHA_INTERPOLATION_DEFAULT);
        g2.setRenderingHint(
                RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_DEFAULT);
        g2.setRenderingHint(
                RenderingHints.KEY_COLOR_RENDERING,
                RenderingHints.VALUE_COLOR_RENDER_DEFAULT);
        g2.setRenderingHint(
                RenderingHints.KEY_TEXT_ANTIALIASING,
                RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT);
    }

    @Override
    protected void paintComponent(Graphics graphics) {
        // Works on a copy so the hints and colours set here stay out of the caller's Graphics.
        final Graphics2D g2 = (Graphics2D) graphics.create();
        applyRenderingHints(g2);

        Color oldColor = g2.getColor();

        int w = this.getWidth();
        int h = this.getHeight();
        g2.setColor(this.getBackground());
        // The fill uses the background colour, whose alpha the mouse listener switches, and the
        // border and shapes are drawn over it.
        g2.fillRect(0, 0, w, h);

        paintBorder(g2);

        final Graphics2D g = g2;
        final ZoomCanvas canvas = this;

        if (selectedShapes != null) {
            Color oldColor2 = g.getColor();
            BoxElement[] shapes = (BoxElement[]) canvas.selectedShapes.toArray(new BoxElement[0]);
            // Same padded origin, clamped to 0, that minCorner gives updateSelector for the
            // selector.
            int minX = minX(shapes);
            int minY = minY(shapes);
            final Insets borderInsets = new Insets(0, 0, 0, 0);

            if (canvas.getBorder() != null) {
                Insets insets = canvas.getBorder().getBorderInsets(canvas);
                borderInsets.bottom = insets.bottom;
                borderInsets.left = insets.left;
                borderInsets.right = insets.right;
                borderInsets.top = insets.top;
            }

            if (minX > 0) {
                minX = 0;
            }
            if (minY > 0) {
                minY = 0;
            }

            final int w2 = canvas.getWidth() - borderInsets.left - borderInsets.right;
            final int h2 = canvas.getHeight() - borderInsets.top - borderInsets.bottom;
            final float sx = (float) w2 / (float) canvas.canvasWidth;
            final float sy = (float) h2 / (float) canvas.canvasHeight;
            // Shapes reuse the background alpha, so they brighten and dim with the panel.
            int opacity = canvas.getBackground().getAlpha();
            // The property must hold an integer: Integer.parseInt throws NumberFormatException on
            // a missing or non-numeric value, and this call lies outside the per-shape try.
            final int zoomType = Integer.parseInt(
                    System.getProperty("ih.soft.api.gdmat.app.canvas.zoom.type"));

            for (int i = 0; i < canvas.selectedShapes.size(); i++) {
                try {
                    int x = 0;
                    int y = 0;

                    // the zoom type decides which of the shape's positions is drawn
                    switch (zoomType) {
                    // Type 1 and any unlisted value use the screen position, 5 the view centre and
                    // 6 the zoomed position; every case uses the scaled width and height.
                    case 1 :
                        x = ((BoxElement) canvas.selectedShapes.get(i)).getScreenX();
                        y = ((BoxElement) canvas.selectedShapes.get(i)).getScreenY();
                        break;
                    case 5 :
                        x = ((BoxElement) canvas.selectedShapes.get(i)).getViewCenterX();
                        y = ((BoxElement) canvas.selectedShapes.get(i)).getViewCenterY();
                        break;
                    case 6 :
                        x = ((BoxElement) canvas.selectedShapes.get(i)).getZoomedX();
                        y = ((BoxElement) canvas.selectedShapes.get(i)).getZoomedY();
                        break;
                    default:
                        x = ((BoxElement) canvas.selectedShapes.get(i)).getScreenX();
                        y = ((BoxElement) canvas.selectedShapes.get(i)).getScreenY();
                        break;
                    }

                    // Position relative to the padded minimum, scaled, then moved inside the
                    // border: x 30, minX 0, sx 0.65 and left inset 2 give pixel 21.
                    int sx2 = (int) ((x - minX) * sx);
                    int sy2 = (int) ((y - minY) * sy);
                    int sw = (int) (((BoxElement) canvas.selectedShapes.get(i)).getScaledWidth()
                            * sx);
                    int sh = (int) (((BoxElement) canvas.selectedShapes.get(i)).getScaledHeight()
                            * sy);

                    sx2 += borderInsets.left;
                    sy2 += borderInsets.top;

                    Color color = ((BoxElement) canvas.selectedShapes.get(i)).getCanvasColor();
                    // Keeps the red, green and blue bytes of the packed ARGB value and replaces
                    // the alpha with the panel's opacity.
                    int rgb = color.getRGB();
                    color = new Color(
                            rgb >> 16 & 0xFF, rgb >> 8 & 0xFF, rgb & 0xFF, opacity);
                    g.setColor(color);
                    g.fillRect(sx2, sy2, sw, sh);

                    color = ((BoxElement) canvas.selectedShapes.get(i)).getBorderColor();
                    rgb = color.getRGB();
                    color = new Color(
                            rgb >> 16 & 0xFF, rgb >> 8 & 0xFF, rgb & 0xFF, opacity);
                    g.setColor(color);
                    // Width and height minus one keep the outline on the fill's edge pixels.
                    g.drawRect(sx2, sy2, sw - 1, sh - 1);
                } catch (Throwable th) {
                    AppLogger.log(ZoomCanvas.class, th);
                }
            }

            g.setColor(oldColor2);
        }

        g2.setColor(oldColor);
        g2.dispose();
    }

    /**
     * Top-left of the shapes by screen position, padded outward by 14; a new Point each call, so
     * callers may clamp it in place.
     */
    public static Point minCorner(BoxElement[] elements) {
        return new Point(minX(elements), minY(elements));
    }

    /**
     * Starts from the first element and keeps the smallest screen x; an empty array leaves -1 and
     * returns -15.
     */
    private static int minX(BoxElement[] elements) {
        int minX = -1;

        if (elements.length > 0) {
            minX = elements[0].getScreenX();
        }

        for (int i = 1; i < elements.length; i++) {
            int x0;

            if ((x0 = elements[i].getScreenX()) < minX) {
                minX = x0;
            }
        }

        minX -= 14;

        return minX;
    }

    private static int minY(BoxElement[] elements) {
        int minY = -1;

        if (elements.length > 0) {
            minY = elements[0].getScreenY();
        }

        for (int i = 1; i < elements.length; i++) {
            int y0;

            if ((y0 = elements[i].getScreenY()) < minY) {
                minY = y0;
            }
        }

        minY -= 14;

        return minY;
    }

    public static Point maxCorner(BoxElement[] elements) {
        return new Point(maxX(elements), maxY(elements));
    }

    /**
     * The right edge is inclusive, x plus width minus one, then padded by 14: a 100-wide shape at
     * x 30 gives 143. An empty array returns 13.
     */
    private static int maxX(BoxElement[] elements) {
        int maxX = -1;

        if (elements.length > 0) {
            maxX = elements[0].getScreenX() + elements[0].getScaledWidth() - 1;
        }

        for (int i = 1; i < elements.length; i++) {
            int x1;

            if ((x1 = elements[i].getScreenX() + elements[i].getScaledWidth() - 1) > maxX) {
                maxX = x1;
            }
        }

        maxX += 14;

        return maxX;
    }

    private static int maxY(BoxElement[] elements) {
        int maxY = -1;

        if (elements.length > 0) {
            maxY = elements[0].getScreenY() + elements[0].getScaledHeight() - 1;
        }

        for (int i = 1; i < elements.length; i++) {
            int y1;

            if ((y1 = elements[i].getScreenY() + elements[i].getScaledHeight() - 1) > maxY) {
                maxY = y1;
            }
        }

        maxY += 14;

        return maxY;
    }

    /**
     * Both corners are inclusive, hence the plus one: min 0 and max 299 give width 300.
     */
    private static Rectangle boundsOf(Point min, Point max) {
        return new Rectangle(
                min.x, min.y, max.x + 1 - min.x,
                max.y + 1 - min.y);
    }
}
