package soft.app.gdmat;

/**
 * The <code>ScaledNumberAttribute</code> class represents a number attribute
 * whose values are written multiplied by a scale and compared against a
 * default value in scaled units.
 * @see MapItem
 */
final class ScaledNumberAttribute extends MapItem implements StoryElement {
    /** The default attribute value in scaled units. */
    private int scaledDefault;
    /** The value used when the attribute set or the item holds no value. */
    private Number defaultValue;
    /** The scale applied to values. */
    private float scale;
    /**
     * Creates a new instance of <code>ScaledNumberAttribute</code> with the
     * specified values.
     * @param type the attribute type.
     * @param key the attribute key.
     * @param keyword the name under which the attribute is written.
     * @param defaultValue the default attribute value.
     * @param scaledDefault the default attribute value in scaled units.
     */
    private ScaledNumberAttribute(final int type,
                                  final Object key,
                                  final String keyword,
                                  final Number defaultValue,
                                  final int scaledDefault) {
        super(type, key, keyword);
        this.defaultValue = defaultValue;
        this.scaledDefault = scaledDefault;
        // The scale is always 20 here, so 1.5 is written as 30.
        this.scale = 20.0f;
    }// end of private ScaledNumberAttribute(final int type, final Object key, final String keyword, final Number defaultValue, final int scaledDefault)
    /**
     * Creates a float number attribute.
     * @param key the attribute key.
     * @param keyword the name under which the attribute is written.
     * @return the newly created scalable number attribute.
     */
    public static ScaledNumberAttribute createFloat(final Object key, final String keyword) {
        // A float attribute of type 1 defaults to 0, both as a value and in scaled units.
        return new ScaledNumberAttribute(1, key, keyword, new Float(0), 0);
    }// end of public static ScaledNumberAttribute createFloat(final Object key, final String keyword)
    /**
     * Creates an integer number attribute.
     * @param type the attribute type.
     * @param key the attribute key.
     * @param keyword the name under which the attribute is written.
     * @param scaledDefault the default attribute value in scaled units.
     * @return the newly created scalable number attribute.
     */
    public static ScaledNumberAttribute createInt(final int type, final Object key, final String keyword, final int scaledDefault) {
        // With no default value, a missing item writes nothing, and a missing attribute is reset
        // to scaledDefault.
        return new ScaledNumberAttribute(type, key, keyword, null, scaledDefault);
    }// end of public static ScaledNumberAttribute createInt(final int type, final Object key, final String keyword, final int scaledDefault)
    /**
     * @param attrSet the attribute set to which to apply the style that this
     *  attribute represents.
     * @return always <code>false</code>.
     */
    public final boolean applyStyle(final javax.swing.text.MutableAttributeSet attrSet) {
        return false;
    }// end of public final boolean applyStyle(final javax.swing.text.MutableAttributeSet attrSet)
    /**
     * Adds the given scaled value, divided by the scale, to the attribute set.
     * @param attrSet the attribute set to which to add the value.
     * @param value the value in scaled units.
     * @return always <code>true</code>.
     */
    public final boolean applyStyleAt(final javax.swing.text.MutableAttributeSet attrSet, final int value) {
        // Dividing by a float scale gives fractional values, e.g. 25 / 20 = 1.25.
        final Number number = (this.scale == 1.0f ? (Number)(new Integer(value)) : (Number)(new Float(value / this.scale)));
        attrSet.addAttribute(this.key, number);
        return true;
    }// end public final boolean applyStyleAt(final javax.swing.text.MutableAttributeSet attrSet, final int value)
    /**
     * Resets the attribute within the attribute set to its default value
     * unless it already has that value.
     * @param attrSet the attribute set to reset.
     * @return always <code>true</code>.
     */
    public final boolean removeStyle(final javax.swing.text.MutableAttributeSet attrSet) {
        // A stored attribute that is not a Number makes this cast throw.
        Number number = (Number)(attrSet.getAttribute(this.key));
        if (number == null)
            number = this.defaultValue;
        if ((number != null)
                && (((this.scale == 1.0f) && (number.intValue() == this.scaledDefault)) || (Math.round(number.floatValue() * this.scale) == this.scaledDefault)))
            return true;
        // The default is stored unscaled, e.g. 12 becomes 0.6.
        return this.applyStyleAt(attrSet, this.scaledDefault);
    }// end of public final boolean removeStyle(final javax.swing.text.MutableAttributeSet attrSet)
    /**
     * Writes the scaled value of the item when forced or when it differs from
     * the default value.
     * @param item the value to write.
     * @param writer the writer to which the value is written.
     * @param force flag forcing the value to be written.
     * @return always <code>true</code>.
     * @exception java.io.IOException if an I/O error occurs.
     */
    @Override
    public final boolean writeValue(final Object item, final AttributeWriter writer, final boolean force) throws java.io.IOException {
        Number number = (Number)item;
        if (number == null) number = this.defaultValue;
        // Without a value or a default nothing is written, even when forced.
        if (number == null)
            return true;
        // Rounding goes to the nearest integer, e.g. 1.26 * 20 = 25.2 gives 25.
        final int scaledValue = Math.round(number.floatValue() * this.scale);
        // Forcing writes the value even when it equals the default.
        if (force || (scaledValue != this.scaledDefault)) writer.writeAttribute(this.keyword, scaledValue);
        return true;
    }// end of public final boolean writeValue(final Object item, final AttributeWriter writer, final boolean force) throws java.io.IOException
}// end of final class ScaledNumberAttribute extends MapItem implements StoryElement
