/*
 * Style item that binds one key to a fixed value. Applying it sets that key on an attribute set,
 * or removes the key when the value is null. Writing emits the item's keyword only when the
 * content equals that value.
 */
package soft.app.gdmat;

import java.io.IOException;

import javax.swing.text.MutableAttributeSet;

final class ValueAttribute extends MapItem implements StoryElement {

	private Object attributeValue;

	/**
	 * The short form uses type 3 with Boolean.TRUE as its value.
	 */
	public ValueAttribute(Object key, String keyword) {
		super(3, key, keyword);
		this.attributeValue = Boolean.TRUE;
	}

	public ValueAttribute(int type, Object key, String keyword, Object attributeValue) {
		super(type, key, keyword);
		this.attributeValue = attributeValue;
	}

	public ValueAttribute(int type, Object key, String keyword, int attributeValue) {
		super(type, key, keyword);
		this.attributeValue = new Integer(attributeValue);
	}

	@Override
	public final boolean applyStyle(MutableAttributeSet mutableAttributeSet) {
		if (attributeValue == null)
			mutableAttributeSet.removeAttribute(key);
		else
			mutableAttributeSet.addAttribute(key, attributeValue);
		return true;
	}

	@Override
	public final boolean applyStyleAt(MutableAttributeSet mutableAttributeSet, int value) {
		// Offset-based application is not supported, so this always reports false.
		return false;
	}

	@Override
	public final boolean removeStyle(MutableAttributeSet mutableAttributeSet) {
		mutableAttributeSet.removeAttribute(key);
		return true;
	}

	@Override
	public final boolean writeValue(Object content, AttributeWriter writer, boolean force) throws IOException {
		// The method returns true if it wrote the keyword or if force is false. With force true,
		// null or non-matching content returns false and writes nothing; value TRUE and content
		// TRUE writes the keyword.
		if (content == null) {
			if (!force)
				return true;
			else
				return false;
		}
		if (content.equals(attributeValue)) {
			writer.write(keyword);
			return true;
		}
		if (!force)
			return true;
		else
			return false;
	}

}
