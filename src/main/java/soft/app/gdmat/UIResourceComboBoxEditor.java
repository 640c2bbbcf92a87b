package soft.app.gdmat;

import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicComboBoxEditor;

public final class UIResourceComboBoxEditor extends BasicComboBoxEditor
                            implements UIResource {}
