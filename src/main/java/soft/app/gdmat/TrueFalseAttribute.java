package soft.app.gdmat;

import java.io.IOException;

import javax.swing.text.MutableAttributeSet;

/**
 * This class provides the representation of a basic true/false attribute.
 * 
 */
final class TrueFalseAttribute extends MapItem implements StoryElement
{

	/** Cached true value. */
	private static Boolean TRUE_VALUE = true;
	/** Cached false value. */
	private static Boolean FALSE_VALUE = false;

	/**
	 * Creates a new TrueFalse attribute from given object.
	 * 
	 * @param key
	 *            Object to attach on which will be used as attribute-key.
	 * @param keyword
	 *            The RTF control word the attribute is written as.
	 */
	public TrueFalseAttribute(final Object key, final String keyword)
	{
		super(0, key, keyword);
	}

	@Override
	public final boolean applyStyle(final MutableAttributeSet set)
	{
		set.addAttribute(key, TRUE_VALUE);
		return true;
	}

	@Override
	public final boolean applyStyleAt(final MutableAttributeSet set, final int value)
	{
		Boolean boolValue;
		
		// Zero means false; any other number, for example 1 or -1, means true.
		if(value == 0)
		{
			boolValue = FALSE_VALUE;
		}
		else
		{
			boolValue = TRUE_VALUE;
		}
		
		set.addAttribute(key, boolValue);
		return true;
	}

	@Override
	public final boolean removeStyle(final MutableAttributeSet set)
	{
		// An absent key stays absent; a present one is set to false rather than removed.
		if (set.getAttribute(key) != null)
		{
			set.addAttribute(key, false);
		}
		return true;
	}

	@Override
	public final boolean writeValue(final Object content, final AttributeWriter writer,
			final boolean force) throws IOException
	{
		Boolean boolValue;

		// Null counts as false; content that is not a Boolean throws on the cast.
		if (content == null)
		{
			boolValue = false;
		}
		else
		{
			boolValue = (Boolean) content;
		}

		// False is written only when forced, as the keyword with 0; true is the bare keyword.
		if (force || boolValue)
		{
			if (boolValue)
			{
				writer.writeAttribute(keyword);
			}
			else
			{
				writer.writeAttribute(keyword, 0);
			}
		}
		return true;
	}
}
