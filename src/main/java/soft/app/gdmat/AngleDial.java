/*
 * Draws a round dial whose needle follows the mouse or setAngle. The mouse listeners write the
 * needle angle into radians and pass it in degrees to updateAngle. updateAngle stores a
 * clockwise-from-north value, fires a valueChanged property change and repaints, and
 * paintComponent draws the needle from radians.
 */
package soft.app.gdmat;

import javax.swing.GroupLayout;

public final class AngleDial extends javax.swing.JPanel {
    
    private double degrees = 0.0;
    /**
     * Needle angle, counter-clockwise from east, which the mouse listeners set directly; it starts
     * at 90 degrees, pointing up.
     */
    double radians = Math.toRadians(90.0);
    private double radius = 0;
    
    public AngleDial() {
        
        setBackground(new java.awt.Color(255, 255, 255));
        setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        setName("Form"); // NOI18N
        addMouseListener(new DialPressListener(this));
        addMouseMotionListener(new DialDragListener(this));
        
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 50, Short.MAX_VALUE)
        );
        
    }
    
    @Override
    protected final void paintComponent(java.awt.Graphics g) {
        
        java.awt.Graphics2D g2d = (java.awt.Graphics2D) g;
        java.awt.Color oldColor = g2d.getColor();
        
        g2d.setRenderingHint(java.awt.RenderingHints.KEY_ALPHA_INTERPOLATION,
                java.awt.RenderingHints.VALUE_ALPHA_INTERPOLATION_DEFAULT);
        g2d.setRenderingHint(java.awt.RenderingHints.KEY_ANTIALIASING,
                java.awt.RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setRenderingHint(java.awt.RenderingHints.KEY_TEXT_ANTIALIASING,
                java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT);
        
        // The integer half-width is the needle length; the ellipse clip below trims any part that
        // reaches past the oval.
        radius = getWidth() / 2;
        
        super.paintComponent(g2d);
        
        int width = getWidth();
        int height = getHeight();
        int centerWidth = width / 2 - 1;
        int centerHeight = height / 2 - 1;
        
        g2d.setColor(java.awt.Color.BLACK);
        g2d.drawOval(0, 0, width - 1, height - 1);
        g2d.drawOval(1, 1, width - 2 - 1, height - 2 - 1);
        
        g2d.setColor(java.awt.Color.BLACK);
        java.awt.Shape clip = g2d.getClip();
        
        g2d.setClip(new java.awt.geom.Ellipse2D.Double(
                0, 0, width, height));
        // Screen y grows downward, so the sine term is subtracted to make positive angles point
        // up.
        g2d.drawLine(centerWidth, centerHeight,
                (int) (centerWidth + radius * Math.cos(radians)),
                (int) (centerHeight - radius * Math.sin(radians)));
        g2d.setClip(clip);
        
        g2d.setColor(oldColor);
        
    }
    
    // turns a counter-clockwise angle from east into a clockwise angle from north, kept within (-180, 180]
    final void updateAngle(double degs) {
        double oldValue = this.degrees;
        // Example: degs -135 gives 225, which the next line wraps to -135.
        this.degrees = -1 * (degs - 90);
        if (this.degrees > 180) this.degrees -= 360;
        // Degs 90 yields -0.0 above; this stores plain 0.0 instead.
        if (Math.abs(this.degrees) == 0.0) this.degrees = 0.0;
        firePropertyChange("valueChanged", oldValue, this.degrees);
        repaint();
    }
    
    /**
     * Takes a clockwise-from-north angle. updateAngle(90 - degs) stores degs itself after
     * wrapping, and setAngle(90) gives radians 0, which points the needle east.
     */
    public final void setAngle(double degs) {
        updateAngle(90 - degs);
        this.radians = Math.toRadians(90 - degs);
        repaint();
    }
    
}
