/*
 * Builds the modal trial-reminder window: a white panel with the application icon faded behind a
 * bold message, a remaining-days line and Visit/Close buttons. The Visit button, Enter, a click on
 * the panel and the Close button all lead to visitWebsite, which tries the desktop browser, then
 * an external command, then an error message. Close and Escape both end in closeDialog. The day
 * count stays a placeholder until updateRemainingDays is called.
 */
package soft.app.gdmat;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.net.URL;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;

public final class TrialDialog extends JDialog {
    
    private JPanel backPanel;
    private JButton buyButton;
    private JButton closeButton;
    private JLabel remainsLabel;
    JLabel textLabel;
    
    Image image = null;
    
    public TrialDialog(Frame parent) {
        // true makes the dialog modal, so showing it blocks input to the parent frame until it
        // closes.
        super(parent, true);
        
        setTitle(GdMatApp.getShortName() +
                " " + GdMatApp.getVersionTag() + " (Trial)");
        
        setIconImage(GdMatApp.getIcon().getImage());
        // The same icon image is kept in the image field, which BackgroundPanel reads on every
        // paint.
        image = GdMatApp.getIcon().getImage();
        
        backPanel = new BackgroundPanel(this);
        textLabel = new JLabel();
        remainsLabel = new JLabel();
        buyButton = new JButton();
        closeButton = new JButton();

        // The title-bar close box does nothing by itself; closing from it is handled by the
        // ClosingListener added below.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setName("Form"); // NOI18N
        addWindowListener(new ClosingListener(this));

        backPanel.setBackground(new Color(255, 255, 255));
        backPanel.setCursor(new Cursor(Cursor.HAND_CURSOR));
        backPanel.setName("backPanel"); // NOI18N
        // The explicit 455x170 preferred size overrides what the layout would compute, and pack()
        // below turns it into the dialog's size.
        backPanel.setPreferredSize(new Dimension(455, 170));
        backPanel.addMouseListener(new WebsiteClickListener(this));

        textLabel.setFont(textLabel.getFont().deriveFont(textLabel.getFont().getStyle() | java.awt.Font.BOLD));
        textLabel.setText("<html>Visit Plotbook website to buy now and learn about special price and features too. User preferences can be saved in full version only.</html>");
        textLabel.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        textLabel.setName("textLabel"); // NOI18N

        remainsLabel.setText("0 day(s) remaining in trial version.");
        remainsLabel.setName("remainsLabel"); // NOI18N

        buyButton.setMnemonic('V');
        buyButton.setText("Visit Now!");
        buyButton.setName("buyBtn"); // NOI18N
        buyButton.addActionListener(new BuyButtonListener(this));

        closeButton.setMnemonic('C');
        closeButton.setText("Close");
        closeButton.setName("cancelBtn"); // NOI18N
        closeButton.addActionListener(new CloseButtonListener(this));

        GroupLayout backPanelLayout = new GroupLayout(backPanel);
        backPanel.setLayout(backPanelLayout);
        // A stretchable gap of at least 142 pixels pushes the content to the right; the text is
        // fixed at 220 wide, and the non-resizable button column (false) stretches Close to the
        // Visit button's width.
        backPanelLayout.setHorizontalGroup(
            backPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, backPanelLayout.createSequentialGroup()
                .addContainerGap(142, Short.MAX_VALUE)
                .addGroup(backPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(remainsLabel)
                    .addGroup(backPanelLayout.createSequentialGroup()
                        .addComponent(textLabel, GroupLayout.PREFERRED_SIZE, 220, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(backPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(closeButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(buyButton))))
                .addContainerGap())
        );
        // Vertically, 22 pixels sit above the text and buttons, a gap of at least 28 that grows
        // with spare height separates them from the days line, and 25 pixels sit below it.
        backPanelLayout.setVerticalGroup(
            backPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(backPanelLayout.createSequentialGroup()
                .addGap(22, 22, 22)
                .addGroup(backPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(textLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(backPanelLayout.createSequentialGroup()
                        .addComponent(buyButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(closeButton)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 28, Short.MAX_VALUE)
                .addComponent(remainsLabel)
                .addGap(25, 25, 25))
        );

        getContentPane().add(backPanel, java.awt.BorderLayout.CENTER);

        // pack() runs after the layout is set, so the window is sized from the panel's preferred
        // size.
        pack();
        
        // Enter activates Visit Now, not Close, unless a focused component uses the key itself.
        getRootPane().setDefaultButton(buyButton);
        
        // Escape anywhere in the focused window fires CloseAction7, which closes without opening
        // the site.
        getRootPane().getActionMap().put("CLOSE", new CloseAction7(this, "close"));
        getRootPane().getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW)
                        .put(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ESCAPE, 0), "CLOSE");

        getRootPane().setWindowDecorationStyle(javax.swing.JRootPane.WARNING_DIALOG);
        // Centres the dialog on the screen; this comes after pack() so the final size is known.
        setLocationRelativeTo(null);
    }
    
    /**
     * Zero or negative turns the line red, and a later positive count does not reset the colour.
     * Only counts above 1 get the plural: 1 gives "1 day remaining", 0 gives "0 day remaining", 5
     * gives "5 days remaining".
     */
    public final void updateRemainingDays(int days) {
        if (days <= 0) remainsLabel.setForeground(Color.RED);
        remainsLabel.setText(days + " day" + (days > 1 ? "s" : "") +
                " remaining in trial version.");
    }
    
    /**
     * Hiding first ends the modal wait in whatever code showed the dialog; dispose then releases
     * its native window resources.
     */
    final void closeDialog() {
        setVisible(false);
        dispose();
    }
    
    final void visitWebsite() {
        String SITE = "http://www.plotbook.example/download";
        try {
            if (Desktop.isDesktopSupported()) {
                Desktop.getDesktop().browse(new URL(SITE).toURI());
            } else throw new RuntimeException();
        } catch (Throwable oops) {
            try {
                // The open command exists on macOS; exec fails only when the process cannot be
                // started, so a command that starts but opens nothing shows no message.
                Runtime.getRuntime().exec("open " + SITE);
            } catch (Throwable irritant) {
                // The last resort is shown over this dialog, with the address for the user to
                // enter by hand.
                JOptionPane.showMessageDialog(this,
                    "We are unable to take you to the requested site right now.\n"+
                    "Please visit: " + SITE + " -manually.",
                    GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
            }
        }
    }
    
}
