package soft.app.gdmat;

import java.io.IOException;

import javax.swing.text.MutableAttributeSet;

final class ValueAttribute extends MapItem implements StoryElement {

	private Object value2;

	public ValueAttribute(Object key, String value) {
		super(3, key, value);
		this.value2 = Boolean.TRUE;
	}

	public ValueAttribute(int type, Object key, String value, Object v2) {
		super(type, key, value);
		this.value2 = v2;
	}

	public ValueAttribute(int type, Object key, String value, int v2) {
		super(type, key, value);
		this.value2 = new Integer(v2);
	}

	@Override
	public final boolean applyStyle(MutableAttributeSet mutableAttributeSet) {
		if (value2 == null)
			mutableAttributeSet.removeAttribute(value);
		else
			mutableAttributeSet.addAttribute(value, value2);
		return true;
	}

	@Override
	public final boolean applyStyleAt(MutableAttributeSet mutableAttributeSet, int pos) {
		return false;
	}

	@Override
	public final boolean removeStyle(MutableAttributeSet mutableAttributeSet) {
		mutableAttributeSet.removeAttribute(value);
		return true;
	}

	@Override
	public final boolean writeValue(Object content, AttributeWriter writer, boolean force) throws IOException {
		if (content == null) {
			if (!force)
				return true;
			else
				return false;
		}
		if (content.equals(value2)) {
			writer.write(label);
			return true;
		}
		if (!force)
			return true;
		else
			return false;
	}

}
