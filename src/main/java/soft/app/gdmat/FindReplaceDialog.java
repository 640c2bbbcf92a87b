/*
 * Runs a non-modal find-and-replace window over a list of TextBoxEditor panes, with a Find tab and
 * a Replace tab that each have their own search box, scope box and option checkboxes. A caller
 * hands over the editors with setEditors, chooses the tab with setDialogType, seeds the text and
 * positions with setSearchState, picks the editor to search with selectEditor, then calls
 * showDialog. Each findNext call reads the active tab's settings, searches the current editor's
 * text through indexOf and selects the hit. The fields matchStart, searchOffset, editorIndex and
 * matchLength carry the position between calls, so forward and backward steps continue from the
 * last hit and wrap with a beep when nothing more is found.
 */
package soft.app.gdmat;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.text.Document;

public final class FindReplaceDialog extends JDialog {

    /**
     * 1 means the Find tab and its controls, 2 the Replace tab; the tab index shown is always
     * dialogType - 1.
     */
    int dialogType = 1;
    /**
     * Starts at -1 and cancel sets it back to -1; showDialog returns whatever it holds when
     * setVisible returns.
     */
    private int result = -1;
    /**
     * Searched in list order, with editorIndex pointing into it; null until setEditors runs, and
     * selectEditor and the all-editors scope need at least one element.
     */
    Vector editors = null;
    /**
     * findNext falls back to the text typed in the combo only while this is null or empty, so a
     * non-empty value set earlier takes precedence.
     */
    String searchText = "";
    String replaceText = "";
    /**
     * When false, findNext lowercases both the editor text and the key before searching, so "Foo"
     * matches "foo"; the first flag applies to the Find tab, the second to the Replace tab.
     */
    boolean caseSensitive1 = false;
    boolean caseSensitive2 = false;
    /**
     * The editor whose document findNext searches; set by selectEditor and moved to a neighbouring
     * editor when an all-editors search misses.
     */
    TextBoxEditor currentEditor = null;
    /**
     * Snapshot of the whole document text, refreshed at the start of every findNext.
     */
    String editorText;
    /**
     * Start of the last hit; a backward search begins at matchStart - 1 so the hit itself is
     * skipped, and after a miss it is set to the text length so the next backward search starts at
     * the end.
     */
    int matchStart;
    /**
     * End of the last hit, where the next forward search begins; reset to 0 after a miss so the
     * next forward search starts again from the top.
     */
    int searchOffset;
    /**
     * Position of currentEditor within editors, as returned by Vector.indexOf, so -1 when the
     * editor is not in the list.
     */
    int editorIndex;
    boolean found = false;
    /**
     * Written by indexOf on every call and used to stretch the selection and advance searchOffset
     * past the hit.
     */
    int matchLength;

    /**
     * Copies into a fresh Vector, casting each element so that a non-editor element fails here
     * with ClassCastException rather than later during a search; a null argument fails at
     * v.size().
     */
    public final void setEditors(Vector v) {
        editors = new Vector();
        int i = 0;
        while (i < v.size()) {
            editors.add((TextBoxEditor) v.elementAt(i));
            i++;
        }
    }

    /**
     * Stores the search text (null becomes ""), the start of the current match and the offset for
     * the next forward search, then puts the text into both tabs' search combos.
     */
    public final void setSearchState(String s, int start, int offset) {
        int count = 0;

        if (s == null) {
            s = "";
        }
        searchText = s;

        matchStart = start;

        searchOffset = offset;

        count = searchCombo1.getItemCount();

        // nonBlank turns to 1 as soon as an item is anything other than a single space; the six "
        // " placeholders from initComponents leave it at 0, so the placeholders are removed before
        // the real text is selected.
        int nonBlank = 0;
        for (int x = 0; x < count; x++) {
            String item = searchCombo1.getModel().getElementAt(x).toString();
            if (item != null) {
                if (!item.equals(" ")) {
                    nonBlank = 1;
                }
            }
        }

        if (nonBlank == 0) {
            searchCombo1.removeAllItems();
        }

        searchCombo1.setSelectedItem(searchText);

        count = searchCombo2.getItemCount();

        nonBlank = 0;
        for (int x = 0; x < count; x++) {
            String item = searchCombo2.getModel().getElementAt(x).toString();
            if (item != null) {
                if (!item.equals(" ")) {
                    nonBlank = 1;
                }
            }
        }

        if (nonBlank == 0) {
            searchCombo2.removeAllItems();
        }

        // setSelectedItem on an editable combo shows the text in its field even when it is not one
        // of the items.
        searchCombo2.setSelectedItem(searchText);
        searchText = s;
    }

    /**
     * With a null editor, the all-editors scope of the active tab (index 1) falls back to the
     * first editor in the list; any other scope or dialog type clears and disables the tabs and
     * returns with currentEditor unchanged. A non-null editor is taken as given.
     */
    public final void selectEditor(TextBoxEditor editor) {

        if (editor == null) {
            if (dialogType == 1) {
                if (whereCombo1.getSelectedIndex() != 1) {
                    // Index -1 leaves no tab selected, which together with disabling the pane
                    // shows there is nothing to search.
                    tabPane.setSelectedIndex(-1);
                    tabPane.setEnabled(false);
                    return;
                }

                tabPane.setSelectedIndex(dialogType - 1);
                tabPane.setEnabled(true);
                // Requires setEditors with a non-empty list; an empty Vector throws
                // ArrayIndexOutOfBoundsException and a null one NullPointerException.
                editor = (TextBoxEditor) editors.get(0);

            } else if (dialogType == 2) {
                if (whereCombo2.getSelectedIndex() != 1) {
                    tabPane.setSelectedIndex(-1);
                    tabPane.setEnabled(false);
                    return;
                }

                tabPane.setSelectedIndex(dialogType - 1);
                tabPane.setEnabled(true);
                editor = (TextBoxEditor) editors.get(0);

            } else {
                tabPane.setSelectedIndex(-1);
                tabPane.setEnabled(false);
                return;
            }
        } else {
            tabPane.setSelectedIndex(dialogType - 1);
            tabPane.setEnabled(true);
        }

        currentEditor = editor;
        // Kept in step with currentEditor so the all-editors scope can step to the next or
        // previous editor from here.
        editorIndex = editors.indexOf(editor);
        Document document = currentEditor.getEditorPane().getDocument();
        try {
            editorText = document.getText(0, document.getLength());
        } catch (Exception e) {
        }

    }

    /**
     * Values outside 1..2 fall back to 1; for example 3 becomes 1 and shows tab 0, while 2 shows
     * tab 1.
     */
    public final void setDialogType(int i) {
        if (i <= 0 || i > 2) {
            i = 1;
        }
        dialogType = i;
        tabPane.setSelectedIndex(i - 1);
    }

    /**
     * The false argument makes the dialog non-modal, so the owner frame stays usable while it is
     * open.
     */
    public FindReplaceDialog(Frame pf) {
        super(pf, false);
        setIconImage(GdMatApp.getIcon().getImage());
        initComponents();
        // Typed keys go to the text field inside an editable combo, not to the combo itself, so
        // listeners are attached to each editor component here in addition to the combos in
        // initComponents.
        searchCombo1.getEditor().getEditorComponent().addKeyListener(new RecentComboKeyListener(this));
        searchCombo2.getEditor().getEditorComponent().addKeyListener(new RecentComboKeyListener(this, searchCombo2));
        replaceCombo.getEditor().getEditorComponent().addKeyListener(new ReplaceComboEditorKeyListener(this));
        setLocationByPlatform(true);
        cancelButton.requestFocus();
        getRootPane().getActionMap().put("CLOSE", new CloseAction6(this, "close"));
        // WHEN_IN_FOCUSED_WINDOW makes Escape trigger the CLOSE action whichever child of the
        // dialog has focus.
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "CLOSE");
    }

    /**
     * Hides first, then dispose releases the window's native resources; the dialog can be shown
     * again later with setVisible.
     */
    final void cancel() {
        result = -1;
        setVisible(false);
        dispose();
    }

    /**
     * Because the dialog is non-modal, setVisible(true) returns without waiting for the user, so
     * the value returned is result as it stands at that moment.
     */
    public final int showDialog() {
        if (dialogType == -1) {
            dialogType = 1;
        }

        switch (dialogType) {
            case 1:

                tabPane.setSelectedIndex(0);
                // Enabled whenever searchText is non-null, which includes the empty string; the
                // Replace button is only enabled on the Replace tab.
                findNextButton.setEnabled(searchText != null);
                findPreviousButton.setEnabled(searchText != null);
                searchCombo1.requestFocus();
                break;

            case 2:

                tabPane.setSelectedIndex(1);
                findNextButton.setEnabled(searchText != null);
                findPreviousButton.setEnabled(searchText != null);
                replaceButton.setEnabled(searchText != null);
                searchCombo2.requestFocus();
                break;

            default:
                // Reached only if dialogType was assigned directly, since setDialogType keeps it
                // at 1 or 2.
                throw new IllegalArgumentException("Invalid dialog type");
        }

        // Show dialog
        setVisible(true);

        return result;
    }

    public final void findNext() {
        findNext(false);
    }

    /* Searches forwards, or backwards from the current match when previous is set */
    final void findNext(boolean previous) {
        // Both tab branches follow the same steps with their own widgets: sync the combo, read the
        // text, lowercase unless matching case, search, then select the hit or record the miss.
        // Any exception, such as a null currentEditor, is logged and ends the call.
        Document document;
        int idx;
        if (dialogType == 1) {
            // Holds the scope index (0 current editor, 1 all editors) until the search result is
            // stored in the same variable.
            idx = whereCombo1.getSelectedIndex();
            // simulate an Enter key release on the combo editor
            KeyListener listeners[];
            listeners = searchCombo1.getEditor().getEditorComponent().getKeyListeners();
            KeyEvent event = new KeyEvent(searchCombo1.getEditor().getEditorComponent(), KeyEvent.KEY_RELEASED, System.currentTimeMillis(), -1, KeyEvent.VK_ENTER, '\n');
            // The constructor registers a key listener on this component, so the array has at
            // least one entry.
            listeners[0].keyReleased(event);

            if (searchText == null || searchText.equals("")) {
                searchText = searchCombo1.getEditor().getItem().toString();
            }

            try {
                document = currentEditor.getEditorPane().getDocument();
                // Re-read on every call so edits made since the last search are taken into
                // account.
                editorText = document.getText(0, document.getLength());

                String s;
                String k;

                s = editorText;
                k = searchText;

                if (caseSensitive1 == false) {
                    k = k.toLowerCase();
                    s = s.toLowerCase();
                }

                if (idx == 0) {
                    // Example with key "ab" in "abxab": forward from 0 finds 0 (searchOffset 2,
                    // matchStart 0), then finds 3 (searchOffset 5, matchStart 3), then misses from
                    // 5; a backward step after the hit at 3 searches from 2 and finds 0.
                    idx = indexOf(s, k, previous ? matchStart - 1 : searchOffset, previous);

                    if (idx == -1) {
                        found = false;
                        try {
                            Toolkit.getDefaultToolkit().beep();
                        } catch (Exception ignored) {
                        }
                        // After a miss both positions point at the far ends, so the next call
                        // restarts at 0 going forward or at the last character going backward.
                        searchOffset = 0;
                        matchStart = s.length();
                    } else {
                        found = true;
                        currentEditor.getEditorPane().setSelectionStart(idx);
                        currentEditor.getEditorPane().setSelectionEnd(idx + matchLength);
                        searchOffset = idx + matchLength;
                        matchStart = idx;
                    }
                    return;
                }

                /*Search in all editor boxes*/
                if (idx == 1) {
                    // On a miss the search is not retried in the next editor during this call; the
                    // next call searches it, starting at 0 forward or at its end backward.
                    idx = indexOf(s, k, previous ? matchStart - 1 : searchOffset, previous);
                    if (idx == -1) {
                        found = false;
                        searchOffset = 0;
                        matchStart = s.length();
                        // Going forward from the last editor, or backward from the first (or from
                        // -1), wraps to the other end with a beep; with three editors and
                        // editorIndex 2, a forward miss sets it to 0, while from 0 it moves to 1
                        // silently.
                        if (previous ? editorIndex <= 0 : editorIndex >= (editors.size() - 1)) {
                            editorIndex = previous ? editors.size() - 1 : 0;
                            try {
                                Toolkit.getDefaultToolkit().beep();
                            } catch (Exception ignored) {
                            }
                        } else {
                            editorIndex += previous ? -1 : 1;
                        }
                        // Collapses the old editor's selection to a caret at its end before
                        // leaving it.
                        currentEditor.getEditorPane().setSelectionStart(currentEditor.getEditorPane().getSelectionEnd());
                        currentEditor.getEditorPane().setSelectionEnd(currentEditor.getEditorPane().getSelectionEnd());
                        currentEditor = (TextBoxEditor) editors.get(editorIndex);
                        // Replaces the s.length() just set, which belonged to the old editor, with
                        // the length of the editor now current.
                        matchStart = currentEditor.getEditorPane().getDocument().getLength();
                    } else {
                        found = true;
                        currentEditor.getEditorPane().setSelectionStart(idx);
                        currentEditor.getEditorPane().setSelectionEnd(idx + matchLength);
                        currentEditor.setSelected(true);
                        searchOffset = idx + matchLength;
                        matchStart = idx;
                    }
                    return;
                }
            } catch (Exception exception2) {
                AppLogger.log(getClass(), exception2);
            }
            return;
        }

        if (dialogType == 2) {
            int scope;
            // Same scope indices as the Find tab: 0 for the current editor, 1 for all editors.
            scope = whereCombo2.getSelectedIndex();
            // simulate an Enter key release on the combo editor
            KeyListener listeners[];
            listeners = searchCombo2.getEditor().getEditorComponent().getKeyListeners();
            KeyEvent event = new KeyEvent(searchCombo2.getEditor().getEditorComponent(), KeyEvent.KEY_RELEASED, System.currentTimeMillis(), -1, KeyEvent.VK_ENTER, '\n');
            // The constructor registers a key listener on this editor component too, so
            // listeners[0] exists.
            listeners[0].keyReleased(event);

            if (searchText == null || searchText.equals("")) {
                searchText = searchCombo2.getEditor().getItem().toString();
            }
            try {
                document = currentEditor.getEditorPane().getDocument();

                editorText = document.getText(0, document.getLength());

                String s;
                String k;

                int position = 0;
                s = editorText;
                k = searchText;

                // caseSensitive2 governs the Replace tab, independently of the Find tab's flag.
                if (caseSensitive2 == false) {
                    k = k.toLowerCase();
                    s = s.toLowerCase();
                }

                if (scope == 0) {
                    // Starts at matchStart - 1 backward or searchOffset forward, exactly as in the
                    // Find branch.
                    position = indexOf(s, k, previous ? matchStart - 1 : searchOffset, previous);
                    if (position == -1) {
                        found = false;
                        try {
                            Toolkit.getDefaultToolkit().beep();
                        } catch (Exception ignored) {
                        }
                        searchOffset = 0;
                        matchStart = s.length();
                    } else {
                        found = true;
                        currentEditor.getEditorPane().setSelectionStart(position);
                        currentEditor.getEditorPane().setSelectionEnd(position + matchLength);
                        searchOffset = position + matchLength;
                        matchStart = position;
                    }
                    return;
                }

                /*Search in all editor boxes*/
                if (scope == 1) {
                    position = indexOf(s, k, previous ? matchStart - 1 : searchOffset, previous);
                    if (position == -1) {
                        found = false;
                        searchOffset = 0;
                        matchStart = s.length();
                        // Wraps at either end of the list with a beep, as in the Find branch.
                        if (previous ? editorIndex <= 0 : editorIndex >= (editors.size() - 1)) {
                            editorIndex = previous ? editors.size() - 1 : 0;
                            try {
                                Toolkit.getDefaultToolkit().beep();
                            } catch (Exception ignored) {
                            }
                        } else {
                            editorIndex += previous ? -1 : 1;
                        }
                        currentEditor.getEditorPane().setSelectionStart(currentEditor.getEditorPane().getSelectionEnd());
                        currentEditor.getEditorPane().setSelectionEnd(currentEditor.getEditorPane().getSelectionEnd());
                        currentEditor = (TextBoxEditor) editors.get(editorIndex);
                        // The backward start point must come from the new editor's document, not
                        // from the old text in s.
                        matchStart = currentEditor.getEditorPane().getDocument().getLength();
                    } else {
                        found = true;
                        currentEditor.getEditorPane().setSelectionStart(position);
                        currentEditor.getEditorPane().setSelectionEnd(position + matchLength);
                        currentEditor.setSelected(true);
                        searchOffset = position + matchLength;
                        matchStart = position;
                    }
                    return;
                }
            } catch (Exception exception2) {
                AppLogger.log(getClass(), exception2);
            }
            return;
        }
    }

    /* Finds k in s from the offset, backwards when previous is set. With the whole word
       box of the current tab checked, k matches only as a whole word.
       The length of the match goes to matchLength */
    final int indexOf(String s, String k, int from, boolean previous) {
        // The whole-word box is read from the tab given by dialogType, so each tab's checkbox
        // affects only its own searches.
        boolean wholeWord = (dialogType == 1 ? wholeWordCheck1 : wholeWordCheck2).isSelected();
        // Set in both branches: a plain or quoted literal match always covers exactly k.length()
        // characters.
        matchLength = k.length();
        if (!wholeWord) {
            // lastIndexOf finds the last occurrence starting at or before from and returns -1 for
            // a negative from, so a backward step from a hit at 0 (from -1) misses; indexOf
            // returns -1 when from is past the end.
            return previous ? s.lastIndexOf(k, from) : s.indexOf(k, from);
        }
        // The lookbehind and lookahead reject a hit next to a letter, digit or underscore, and
        // Pattern.quote keeps characters such as "." literal; "cat" in "concat cat" matches only
        // at 7.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?<!\\w)" + java.util.regex.Pattern.quote(k) + "(?!\\w)").matcher(s);
        int at = -1;
        // Forward takes the first match at or after from and breaks. Backward scans from 0,
        // keeping each match that starts at or before from and resuming one past its start, so
        // "cat" in "cat cat cat" with from 7 keeps 0 then 4 and stops at 8. The i <= s.length()
        // test stops find(i) from throwing for a start beyond the text.
        for (int i = previous ? 0 : Math.max(0, from); i <= s.length() && m.find(i) && (!previous || m.start() <= from); i = m.start() + 1) {
            at = m.start();
            if (!previous) {
                break;
            }
        }
        return at;
    }

    /* True when the text is null or empty, or already an item of the combo box */
    static boolean containsItem(JComboBox box, String s) {
        // Null or empty text counts as already present; otherwise the check is an exact,
        // case-sensitive equals against each item's string form.
        if (s != null && !s.equals("")) {
            int count = box.getItemCount();
            boolean contained = false;
            for (int x = 0; x < count; x++) {
                String item = box.getModel().getElementAt(x).toString();
                if (item != null && item.equals(s)) {
                    contained = true;
                    break;
                }
            }
            return contained;
        }
        return true;
    }

    /* Empties the combo box when it holds only the blank placeholder items */
    static void clearIfOnlyBlanks(JComboBox box) {
        // An empty box also leaves onlyBlanks at 1, and removeAllItems then has nothing to remove.
        int count = box.getItemCount();
        int onlyBlanks = 1;
        for (int x = 0; x < count; x++) {
            String item = box.getModel().getElementAt(x).toString();
            // Stops at the first item that is not a single space, since one real entry is enough
            // to keep the list.
            if (item != null && !item.equals(" ")) {
                onlyBlanks = 0;
                break;
            }
        }
        if (onlyBlanks != 0) {
            box.removeAllItems();
        }
    }

    private JPanel bottomPanel;
    private JButton cancelButton;
    private JCheckBox matchCaseCheck1;
    private JCheckBox matchCaseCheck2;
    private JPanel centerPanel;
    private JPanel findPanel;
    private JLabel findLabel1;
    private JLabel findLabel2;
    private JLabel replaceLabel;
    private JLabel searchInLabel1;
    private JLabel searchInLabel2;
    private JPanel mainPanel;
    JButton findNextButton;
    JButton findPreviousButton;
    JButton replaceButton;
    JComboBox replaceCombo;
    private JPanel replacePanel;
    /**
     * searchCombo1 belongs to the Find tab and searchCombo2 to the Replace tab; findNext reads
     * whichever matches dialogType.
     */
    JComboBox searchCombo1;
    JComboBox searchCombo2;
    JTabbedPane tabPane;
    /**
     * Item 0 is the current editor box and item 1 all editor boxes, the indices findNext and
     * selectEditor compare against.
     */
    JComboBox whereCombo1;
    JComboBox whereCombo2;
    private JCheckBox wholeWordCheck1;
    private JCheckBox wholeWordCheck2;
    private JCheckBox wildcardCheck1;
    private JCheckBox wildcardCheck2;

    /**
     * Creates every widget, names it, attaches its listeners, lays out the Find and Replace tabs
     * and the button row with GroupLayout, and packs the dialog.
     */
    private void initComponents() {

        mainPanel = new JPanel();
        centerPanel = new JPanel();
        tabPane = new JTabbedPane();
        findPanel = new JPanel();
        findLabel1 = new JLabel();
        searchCombo1 = new JComboBox();
        searchInLabel1 = new JLabel();
        whereCombo1 = new JComboBox();
        matchCaseCheck1 = new JCheckBox();
        wholeWordCheck1 = new JCheckBox();
        wildcardCheck1 = new JCheckBox();
        replacePanel = new JPanel();
        findLabel2 = new JLabel();
        searchCombo2 = new JComboBox();
        replaceLabel = new JLabel();
        replaceCombo = new JComboBox();
        searchInLabel2 = new JLabel();
        whereCombo2 = new JComboBox();
        matchCaseCheck2 = new JCheckBox();
        wholeWordCheck2 = new JCheckBox();
        wildcardCheck2 = new JCheckBox();
        bottomPanel = new JPanel();
        replaceButton = new JButton();
        findPreviousButton = new JButton();
        findNextButton = new JButton();
        cancelButton = new JButton();

        // With DO_NOTHING_ON_CLOSE the window's close button hides nothing by itself; closing is
        // left to the window listener added next.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Find and Replace");
        setName("Form");

        addWindowListener(new WindowCloseListener2(this));

        mainPanel.setMinimumSize(new Dimension(450, 223));
        mainPanel.setName("mainPanel");
        mainPanel.setLayout(new BorderLayout());

        centerPanel.setMinimumSize(new Dimension(450, 178));
        centerPanel.setName("centerPanel");

        tabPane.setName("tabPane");
        tabPane.addChangeListener(new TabChangeListener(this));

        findPanel.setName("findPanel");
        findPanel.setOpaque(false);

        findLabel1.setText("Find what:");
        findLabel1.setName("jLabel1");

        searchCombo1.setEditable(true);
        // Six single-space placeholders give the drop-down a height before any real entries exist;
        // setSearchState and clearIfOnlyBlanks remove them while nothing else is in the list.
        searchCombo1.setModel(new javax.swing.DefaultComboBoxModel(new String[]{" ", " ", " ", " ", " ", " "
        }));
        searchCombo1.setName("searchCombo1");
        // Index -1 leaves the editable field empty instead of showing the first placeholder.
        searchCombo1.setSelectedIndex(-1);
        searchCombo1.addActionListener(new NoOpActionListener());
        searchCombo1.addKeyListener(new RecentComboKeyListener(this));

        searchInLabel1.setText("Search in:");
        searchInLabel1.setName("jLabel4");

        // The order of these two items defines the scope indices 0 and 1.
        whereCombo1.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"Current Editor Box", "All Editor Box"
        }));
        whereCombo1.setName("whereCombo1");
        whereCombo1.addItemListener(new WhereComboItemListener(this));

        matchCaseCheck1.setText("Match case");
        matchCaseCheck1.setName("caseCheck1");
        matchCaseCheck1.setOpaque(false);
        matchCaseCheck1.addItemListener(new RecentCheckStateListener(this));

        wholeWordCheck1.setText("Match the whole word");
        wholeWordCheck1.setName("wholeCheck1");
        wholeWordCheck1.setOpaque(false);
        wholeWordCheck1.addItemListener(new NoOpItemListener());

        wildcardCheck1.setText("Use wildcards");
        wildcardCheck1.setEnabled(false);
        wildcardCheck1.setName("wildCheck1");
        wildcardCheck1.setOpaque(false);
        wildcardCheck1.addItemListener(new NoOpItemListener2());

        GroupLayout findPanelLayout = new GroupLayout(findPanel);
        findPanel.setLayout(findPanelLayout);
        // Labels sit right-aligned in one column after a 33-pixel gap; the combos fill a second
        // column with a 328-pixel preferred width that grows with the dialog.
        findPanelLayout.setHorizontalGroup(
                findPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(findPanelLayout.createSequentialGroup().addGap(33, 33, 33).addGroup(findPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(findLabel1).addComponent(searchInLabel1)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(findPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false).addComponent(wholeWordCheck1).addGroup(findPanelLayout.createSequentialGroup().addComponent(matchCaseCheck1).addGap(64, 64, 64).addComponent(wildcardCheck1)).addComponent(searchCombo1, 0, 328, Short.MAX_VALUE).addComponent(whereCombo1, 0, 328, Short.MAX_VALUE)).addContainerGap(29, Short.MAX_VALUE)));
        findPanelLayout.setVerticalGroup(
                findPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(findPanelLayout.createSequentialGroup().addContainerGap().addGroup(findPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(findLabel1).addComponent(searchCombo1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(findPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(whereCombo1).addComponent(searchInLabel1)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 35, Short.MAX_VALUE).addGroup(findPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(matchCaseCheck1).addComponent(wildcardCheck1)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(wholeWordCheck1).addContainerGap()));

        // Added first, so the Find tab is index 0 and Replace, added below, index 1, matching
        // dialogType - 1.
        tabPane.addTab("Find", findPanel);

        replacePanel.setName("replacePanel");
        replacePanel.setOpaque(false);

        findLabel2.setText("Find what:");
        findLabel2.setName("jLabel2");

        searchCombo2.setEditable(true);
        // Same six placeholders as the Find tab, so the blank check in setSearchState applies to
        // both search boxes.
        searchCombo2.setModel(new javax.swing.DefaultComboBoxModel(new String[]{" ", " ", " ", " ", " ", " "
        }));
        searchCombo2.setName("searchCombo2");
        searchCombo2.setSelectedIndex(-1);
        searchCombo2.addActionListener(new NoOpActionListener());
        searchCombo2.addKeyListener(new RecentComboKeyListener(this, searchCombo2));

        replaceLabel.setText("Replace with:");
        replaceLabel.setName("jLabel3");

        replaceCombo.setEditable(true);
        replaceCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[]{" ", " ", " ", " ", " ", " "
        }));
        replaceCombo.setName("replaceCombo");
        replaceCombo.setSelectedIndex(-1);
        replaceCombo.addActionListener(new NoOpActionListener());
        replaceCombo.addKeyListener(new ReplaceComboEditorKeyListener(this));

        searchInLabel2.setText("Search in:");
        searchInLabel2.setName("jLabel5");

        // Same item order as whereCombo1, so both tabs share the 0/1 scope meaning.
        whereCombo2.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"Current Editor Box", "All Editor Box"
        }));
        whereCombo2.setName("whereCombo2");
        whereCombo2.addItemListener(new WhereComboItemListener(this));

        matchCaseCheck2.setText("Match case");
        matchCaseCheck2.setName("caseCheck2");
        matchCaseCheck2.setOpaque(false);
        matchCaseCheck2.addItemListener(new RecentCheckStateListener(this, true));

        wholeWordCheck2.setText("Match the whole word");
        wholeWordCheck2.setName("wholeCheck2");
        wholeWordCheck2.setOpaque(false);
        wholeWordCheck2.addItemListener(new NoOpItemListener());

        wildcardCheck2.setText("Use wildcards");
        wildcardCheck2.setEnabled(false);
        wildcardCheck2.setName("wildCheck2");
        wildcardCheck2.setOpaque(false);
        wildcardCheck2.addItemListener(new NoOpItemListener2());

        GroupLayout replacePanelLayout = new GroupLayout(replacePanel);
        replacePanel.setLayout(replacePanelLayout);
        replacePanelLayout.setHorizontalGroup(
                replacePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(replacePanelLayout.createSequentialGroup().addGap(19, 19, 19).addGroup(replacePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(replacePanelLayout.createSequentialGroup().addGap(13, 13, 13).addComponent(findLabel2).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(searchCombo2, GroupLayout.PREFERRED_SIZE, 328, GroupLayout.PREFERRED_SIZE)).addGroup(replacePanelLayout.createSequentialGroup().addGroup(replacePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(searchInLabel2).addComponent(replaceLabel)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(replacePanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(whereCombo2, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(replaceCombo, 0, 328, Short.MAX_VALUE).addGroup(GroupLayout.Alignment.LEADING, replacePanelLayout.createSequentialGroup().addComponent(matchCaseCheck2).addGap(64, 64, 64).addComponent(wildcardCheck2)).addComponent(wholeWordCheck2, GroupLayout.Alignment.LEADING)))).addContainerGap(29, Short.MAX_VALUE)));
        replacePanelLayout.setVerticalGroup(
                replacePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(replacePanelLayout.createSequentialGroup().addContainerGap().addGroup(replacePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(findLabel2).addComponent(searchCombo2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addGap(10, 10, 10).addGroup(replacePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(replaceLabel).addComponent(replaceCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(replacePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(searchInLabel2).addComponent(whereCombo2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 5, Short.MAX_VALUE).addGroup(replacePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(matchCaseCheck2).addComponent(wildcardCheck2)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(wholeWordCheck2).addContainerGap()));

        tabPane.addTab("Replace", replacePanel);

        GroupLayout centerPanelLayout = new GroupLayout(centerPanel);
        centerPanel.setLayout(centerPanelLayout);
        centerPanelLayout.setHorizontalGroup(
                centerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(tabPane, GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE));
        centerPanelLayout.setVerticalGroup(
                centerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(tabPane, GroupLayout.DEFAULT_SIZE, 178, Short.MAX_VALUE));

        mainPanel.add(centerPanel, BorderLayout.CENTER);

        bottomPanel.setBackground(new Color(255, 255, 255));
        bottomPanel.setMinimumSize(new Dimension(450, 45));
        bottomPanel.setName("bottomPanel");

        replaceButton.setMnemonic('A');
        replaceButton.setText("Replace");
        // All action buttons start disabled; showDialog enables them according to the tab being
        // shown.
        replaceButton.setEnabled(false);
        replaceButton.setName("replaceButton");
        replaceButton.addActionListener(new ReplaceButtonListener(this));

        findPreviousButton.setMnemonic('P');
        findPreviousButton.setText("Find Previous");
        findPreviousButton.setEnabled(false);
        findPreviousButton.setName("previousButton");
        findPreviousButton.addActionListener(new FindPreviousButtonListener(this));

        findNextButton.setMnemonic('N');
        findNextButton.setText("Find Next");
        findNextButton.setEnabled(false);
        findNextButton.setName("nextButton");
        findNextButton.addActionListener(new FindNextButtonListener(this));

        cancelButton.setMnemonic('C');
        cancelButton.setText("Cancel");
        cancelButton.setName("cancelButton");
        cancelButton.addActionListener(new CloseAction6(this, "cancel"));

        GroupLayout bottomPanelLayout = new GroupLayout(bottomPanel);
        bottomPanel.setLayout(bottomPanelLayout);
        // The trailing container gap pushes the four buttons to the right edge, with Replace and
        // Cancel fixed at 79 pixels wide.
        bottomPanelLayout.setHorizontalGroup(
                bottomPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, bottomPanelLayout.createSequentialGroup().addContainerGap(88, Short.MAX_VALUE).addComponent(replaceButton, GroupLayout.PREFERRED_SIZE, 79, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(findPreviousButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(findNextButton).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 79, GroupLayout.PREFERRED_SIZE).addContainerGap()));
        bottomPanelLayout.setVerticalGroup(
                bottomPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(bottomPanelLayout.createSequentialGroup().addContainerGap().addGroup(bottomPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cancelButton).addComponent(findNextButton).addComponent(findPreviousButton).addComponent(replaceButton)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        mainPanel.add(bottomPanel, BorderLayout.PAGE_END);

        getContentPane().add(mainPanel, BorderLayout.CENTER);

        // Sizes the dialog to the layouts' preferred sizes; it must run after the main panel has
        // been added to the content pane.
        pack();
    }

}
