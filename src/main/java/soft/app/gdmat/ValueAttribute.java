package soft.app.gdmat;

import java.io.IOException;

import javax.swing.text.MutableAttributeSet;

final class ValueAttribute extends MapItem implements StoryElement {

	private Object value2;

	public ValueAttribute(Object key, String keyword) {
		super(3, key, keyword);
		this.value2 = Boolean.TRUE;
	}

	public ValueAttribute(int type, Object key, String keyword, Object v2) {
		super(type, key, keyword);
		this.value2 = v2;
	}

	public ValueAttribute(int type, Object key, String keyword, int v2) {
		super(type, key, keyword);
		this.value2 = new Integer(v2);
	}

	@Override
	public final boolean applyStyle(MutableAttributeSet mutableAttributeSet) {
		if (value2 == null)
			mutableAttributeSet.removeAttribute(key);
		else
			mutableAttributeSet.addAttribute(key, value2);
		return true;
	}

	@Override
	public final boolean applyStyleAt(MutableAttributeSet mutableAttributeSet, int pos) {
		return false;
	}

	@Override
	public final boolean removeStyle(MutableAttributeSet mutableAttributeSet) {
		mutableAttributeSet.removeAttribute(key);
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
			writer.write(keyword);
			return true;
		}
		if (!force)
			return true;
		else
			return false;
	}

}
