package soft.app.gdmat;

/**
 * The <code>TranslucentPanel</code> class is the selection rectangle of the
 * map canvas. It fills itself with its background color and paints its border.
 */
final class TranslucentPanel extends javax.swing.JPanel
{
    /**
     * Performs custom graphics painting for the selector rectangle.
     * @param g the graphics context of this container
     */
    @Override
    public final void paintComponent(java.awt.Graphics g)
    {
        final java.awt.Color oldColor = g.getColor();
        final java.awt.Graphics2D g2 = (java.awt.Graphics2D)g;
        g2.setColor(getBackground());
        g2.fillRect(0,0,getWidth(),getHeight());
        super.paintBorder(g2);
        g2.setColor(oldColor);
    }// end of public final void paintComponent(java.awt.Graphics g)
}// end of final class TranslucentPanel extends javax.swing.JPanel
