/*
 * A text field used as a combo box editor for angles: it shows the item with two decimals and a
 * degree sign, and turns edited text back into the item's own type.
 */
package soft.app.gdmat;

import java.awt.Component;
import java.lang.reflect.Method;

import javax.swing.ComboBoxEditor;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicComboBoxEditor;

public final class DegreeEditor extends JTextField implements ComboBoxEditor {
    
    private String numberText;
    
	/**
	 * Blocks re-entry into setItem while the text is being replaced.
	 */
	private boolean updating = false;
	private Object item;
    
    public DegreeEditor() {
        setHorizontalAlignment(SwingConstants.RIGHT);
        setBorder(null);
        setName("Form");
    }
    
    /**
     * Skipping equal text avoids needless document events.
     */
    @Override
    public final void setText(String anObject) {
        if (getText().equals(anObject)) return;
        super.setText(anObject);
    }
    
    /**
     * Ignores the combo box UI's own editor border, so the field stays borderless.
     */
    @Override
    public final void setBorder(Border b) {
        if (!(b instanceof BasicComboBoxEditor.UIResource)) super.setBorder(b);
    }
    
	public final void setItem(Object anObject) {
		if (anObject != null) {
		    
			if (updating) return;
				updating = true;

			try {
				int pos;
				if ((pos = anObject.toString().indexOf("°")) != -1) {
					anObject = anObject.toString().substring(0, pos);
				}
				numberText = anObject.toString();
			} catch (Throwable e) {
				e.printStackTrace();
			}
            
            try {
                // Example: 45 shows as 45.00° and 0 shows as 0°. A non-number throws here, but
                // finally still clears updating.
                String text = String.format("%1$.2f", Double.parseDouble(numberText));
                if (text.equals("0.00")) text = "0";
                setText(text + "°");
            } finally {
                updating = false;
            }
			// item keeps the stripped string when a degree sign was present, otherwise the object
			// passed in.
			item = anObject;
		} else setText("");
	}

	public final Object getItem() {
		Object newValue = getText();
		int pos;
		if ((pos = newValue.toString().indexOf("°")) != -1)
			newValue = newValue.toString().substring(0, pos);
		// Example: item Double 45.0 with text 45.00° compares 45.00 with 45.0, so Double.valueOf
		// gives 45.0. If valueOf fails, the bare string is returned.
		if (item != null && !(item instanceof String)) {
			if (!newValue.equals(item.toString())) {
				// convert the text back to the item's own type through its valueOf(String)
				try {
					Class<?> cls = item.getClass();
					Method method = cls.getMethod("valueOf", new Class[]{String.class});
					newValue = method.invoke(item, new Object[]{newValue.toString()});
				} catch (Exception ex) {}
			} else newValue = item;
		}
		return newValue;
	}

	public final Component getEditorComponent() { return this; }
    
}
