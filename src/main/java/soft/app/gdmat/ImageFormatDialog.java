package soft.app.gdmat;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.KeyEvent;

import javax.accessibility.Accessible;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.basic.ComboPopup;

/*
* The layout class for the Image Format Dialog
*/
public final class ImageFormatDialog extends JDialog {
/** the variables for all the fields in the form. A '-1' value means the value is not set. */
int imageOriginalWidth = -1;
int imageOriginalHeight = -1;
/**
 * originalWidth and originalHeight hold the box size after rotation, and recalculateRotatedSize
 * overwrites them. imageOriginalWidth and imageOriginalHeight are changed here only through their
 * setters.
 */
int originalWidth = -1;
int originalHeight = -1;
/** the X coordinate the image was originally placed */
public int imageX = -1;
/** the Y coordinate the image was originally placed */
public int imageY = -1;
/** the new WIDTH after resizing or scaling the original image width */
public int scaledWidth = -1;
/** the new HEIGHT after resizing or scaling the original image height */
public int scaledHeight = -1;
/** the horizontal scaling value. A value of 0.9 means the width is reduced to 90%, while
1.3 means 30% increase in width size */
public float horizScale = -1;
/** the vertical scaling value. A value of 0.9 means the height is reduced to 90%, while
1.3 means 30% increase in height size */
public float vertScale = -1;
/** if the image scaling keeps its aspect ratio so as not to distort the image size */
public boolean keepRatio = false;
/** if the width and height of the image is forced to fit the size of the image box */
boolean fitScreen = false;
/** the horizontal alignment of the image in the image box */
public int horizAlign = -1;
/** the vertical alignment of the image in the image box */
public int vertAlign = -1;
/** the result code stored when the dialog is closed */
public int result = -1;
/** whether any setting was changed in this dialog */
public boolean modified = false;
/** set while linked controls are being updated, so that their change events are skipped */
boolean updating = false;
/** the background color for the image box */
public Color boxBackground = null;
/** the border color for the image box */
public Color borderColor = null;
/** the image box border width */
public int borderWidth = 0;
/** the angle of rotation in degrees */
public double rotationAngle = 0.0;
/** whether the box background is set to the same color as the canvas */
public boolean sameBackground = true;
/**
 * Built at the end of the constructor with this dialog as its owner.
 */
final ColorChooserDialog colorChooser;
/** {@link EditorFrame EditorFrame} that determines the data to be set on this dialog. */
EditorFrame imageBox = null;
/**
 * Starts empty rather than null; setImagePath fires image_path_changed with this as the old value.
 */
String imagePath = "";
/** whether to rotate the image 90 degrees clockwise */
public boolean rotate90Clockwise = false;
/** whether to rotate the image 90 degrees counter-clockwise */
public boolean rotate90CounterClockwise = false;
/** whether to flip the image horizontally in our flip configuration */
public boolean flipHorizontal = false;
/** whether to flip the image vertically in our flip configuration */
public boolean flipVertical = false;
/** the angle dial shown in place of the rotation combo box popup */
AngleDial angleDial;
/** the transparency value of this image. 100(%) implies that the image is visible. */
public int transparency = 100;
/** the source image used to compute the rotated size */
public Image sourceImage = null;
private JPanel alignPanel;
private JPanel alignTab;
/** combo box for selecting the rotation angle of the image */
JComboBox angleCombo;
/**
 * Installed as the angle combo's editor in initComponents.
 */
private DegreeEditor angleEditor;
/** slider used for changing the degree of rotation */
JSlider angleSlider;
/** the button for choosing the background color of the box containing the image */
JButton backColorButton;
private JLabel backColorLabel;
private JPanel backPanel;
private JPanel borderPanel;
private JButton borderColorButton;
private JLabel borderColorLabel;
private JLabel borderWidthLabel;
/** the spinner used to adjust the width of the image box border */
JSpinner borderWidthSpinner;
private JPanel buttonPanel;
/** the check box which forces the image to rotate 90 degrees counter-clockwise */
JCheckBox counterClockwiseCheck;
private JButton cancelButton;
/** the check box which forces the image to rotate 90 degrees clockwise */
JCheckBox clockwiseCheck;
private JPanel colorTab;
/** the check box which forces the image to be scaled to fit exactly the size of the box image */
JCheckBox fitCheck;
private JLabel rotateLabel;
/** whether to flip the image horizontally in our flip configuration */
JCheckBox horizFlipCheck;
private JLabel heightLabel;
private JLabel heightLabel1;
/** the spinner used to set the new height of the image in this box */
JSpinner heightSpinner;
/** the combo box for selecting the horizontal alignment of this image */
JComboBox horizCombo;
private JLabel horizLabel;
private JLabel xLabel;
private JLabel yLabel;
private JLabel webNoteLabel;
private JLabel zindexHintLabel;
private JSeparator sizeSeparator;
private JSeparator scaleSeparator;
private JSeparator originalSeparator;
private JSeparator alignSeparator;
private JSeparator colorSeparator;
private JSeparator borderSeparator;
private JSeparator rotateSeparator;
/**check box used to maintain the aspect ratio of this scaling */
JCheckBox keepRatioCheck;
/** the current path where the graphics was loaded from */
JTextField pathField;
private JPanel mainPanel;
private JLabel pathLabel;
private JLabel rescaledHeightLabel;
JLabel rescaledHeightText;
private JLabel rescaledWidthLabel;
JLabel rescaledWidthText;
/** the ok button */
JButton okButton;
/** the transparent check box used to enable transparency for this img box */
public JCheckBox transparentCheck;
private JPanel originalPanel;
private JLabel widthPercentLabel;
private JLabel heightPercentLabel;
private JLabel borderPxLabel;
private JLabel widthPxLabel;
private JLabel heightPxLabel;
private JLabel xPxLabel;
private JButton resetColorButton;
private JButton resetSizeButton;
private JButton resetAlignButton;
private JButton resetAllButton;
private JPanel rotatePanel;
private JLabel rotationLabel;
private JLabel scaleHeightLabel;
/** the spinner used to change the size of the image by percentage of the original size
along the vertical axis (by height) (this is for the scaled image) */
JSpinner scaleHeightSpinner;
private JLabel scaleWidthLabel;
/** the spinner used to change the size of the image by percentage of the original size
along the horizontal axis (by width) (this is for the scaled image) */
JSpinner scaleWidthSpinner;
/**check box to set this box to the same background as the canvas from where it is
originally being displayed */
public JCheckBox sameBackgroundCheck;
private JPanel scalePanel;
JLabel sizeLabel;
private JPanel sizePanel;
private JPanel sizeTab;
private JTabbedPane tabbedPane;
private JLabel transparencyLabel;
/** slider used to adjust the change the transparency of the image box
on the background */
JSlider transparencySlider;
/** changes based on the value or to % corresponding to the transparency
slider value */
JLabel transparencyValue;
/** whether to flip the image vertically in our flip configuration */
JCheckBox verticalFlipCheck;
/** the combo box for selecting the vertical alignment of this image */
JComboBox vertCombo;
private JLabel vertLabel;
private JPanel webPanel;
private JScrollPane webScroll;
/** the scroll pane area where the user can type the web text */
public JTextPane webText;
/** the spinner used to adjust the current width of the given image */
JSpinner widthSpinner;
private JLabel widthLabel;
/** the spinner used to set the new X position of the image in this box */
JSpinner xSpinner;
/** the spinner used to set the new Y position of the image in this box */
JSpinner ySpinner;
private JLabel zindexLabel;
/** the spinner used to set the new Z-index value of this image */
public JSpinner zindexSpinner;
/**
* Creates new form ImageFormatDialog
* @param parent The main parent frame from where the dialog is run
* @param imageBox the {@link EditorFrame} which contains
* the image data allocated for this image box
*/
public ImageFormatDialog(final Frame parent, EditorFrame imageBox) {
// The dialog is modal. setVisible(true) blocks its caller until closeDialog hides it, and result
// can be read after that.
super(parent, true);
// GdMatApp.getIcon() must return an icon here, since getImage is called on it straight away.
this.setIconImage(GdMatApp.getIcon().getImage());
this.imageBox = imageBox;
// This must run before the rest of the constructor, which uses angleCombo, buttonPanel and the
// buttons created here.
initComponents();
// Under the basic look and feel, child 0 of a combo box's accessible UI is its popup. Other
// look-and-feels may return something else; angleDial then stays null and the combo keeps its
// plain list.
final Accessible accessibleChild = angleCombo.getUI().getAccessibleChild(angleCombo, 0);
if (accessibleChild instanceof ComboPopup) {
angleDial = new AngleDial();
// The dial reports its angle through property-change events, which PreviewPropertyListener
// receives.
angleDial.addPropertyChangeListener(new PreviewPropertyListener(this));
// This walks up from the popup's list through its viewport and scroll pane to the popup container,
// then swaps the list out for the dial. The three getParent calls depend on that exact nesting;
// any other popup structure would empty the wrong container.
final Container comp = ((ComboPopup) accessibleChild).getList().getParent().getParent().getParent();
comp.removeAll();
comp.setLayout(new java.awt.BorderLayout());
comp.add(angleDial);
}
// Every setter in this class fires a named property-change event that ImagePropertyListener
// receives, so the event names are the contract between the two.
this.addPropertyChangeListener(new ImagePropertyListener(this));
// This default is written straight to the field after the listener is attached, so no event fires
// for it.
boxBackground = Color.WHITE;
// Here the buttons are re-added so that, with the right-aligned flow layout, Ok ends up rightmost:
// Reset All, Cancel, Ok. Elsewhere the order from initComponents stays: Ok, Cancel, Reset All.
if (GdMatApp.isMac() || GdMatApp.isLinux() ) {
buttonPanel.removeAll();
buttonPanel.add(resetAllButton);
buttonPanel.add(cancelButton);
buttonPanel.add(okButton);
}
// Enter pressed anywhere in the dialog triggers Ok, unless the focused component consumes the key
// first.
this.getRootPane().setDefaultButton(okButton);
// Centring uses the size packed in initComponents; a null parent centres the dialog on the screen.
this.setLocationRelativeTo(parent);
cancelButton.requestFocus();
// Assigned last because the field is final and needs this dialog as its owner. It is still null
// while initComponents runs, so nothing called during layout may use it.
colorChooser = new ColorChooserDialog(this, "Select a color");
//set up key strokes
getRootPane().getActionMap().put("CLOSE", new CloseKeyAction(this, "close"));
// WHEN_IN_FOCUSED_WINDOW makes Escape work whichever child has focus. The key is routed to the
// CLOSE action registered just above.
getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "CLOSE");
}//end constructor
/** query whether the box background is opaque or transparent
@return true is opaque, false if transparent */
public final boolean isBackgroundOpaque() {
// The value is read live from the check box, not from a field, so it follows the box even before
// Ok is pressed.
return (!transparentCheck.isSelected());
}//end isBackgroundOpaque
/** set the border width and fire appropriate event for this parameter setting
@param width the value for the new border width*/
public final void setBorderWidth(int width) {
// The old value is kept so the event carries both values. Component.firePropertyChange sends
// nothing when old and new are equal, so setting the same width twice notifies only once. The
// setters below follow the same rule.
int oldB = this.borderWidth;
this.borderWidth = width;
this.firePropertyChange("border_width_changed", oldB, this.borderWidth);
}//end setBorderWidth
/** set the horizontal flip and fire appropriate event for this parameter setting
@param flip the value of the horizontal flip*/
public final void setHorizontalFlip(boolean flip) {
boolean oldF = this.flipHorizontal;
this.flipHorizontal = flip;
this.firePropertyChange("horiz_flip_changed", oldF, this.flipHorizontal);
}//end setHorizontalFlip
/** set the vertical flip and fire appropriate event for this parameter setting
@param flip the value of the vertical flip*/
public final void setVerticalFlip(boolean flip) {
boolean oldF = this.flipVertical;
this.flipVertical = flip;
this.firePropertyChange("vert_flip_changed", oldF, this.flipVertical);
}//end setVerticalFlip
/** set the 90 degrees clockwise rotation and fire appropriate event for this parameter setting
@param rotate the value of the clockwise rotation*/
public final void set90Clockwise(boolean rotate) {
boolean old = this.rotate90Clockwise;
this.rotate90Clockwise = rotate;
this.firePropertyChange("90_clockwise_changed", old, this.rotate90Clockwise);
}//end set90Clockwise
/** set the 90 degrees counter-clockwise rotation and fire appropriate event for this parameter setting
@param rotate the value of the counter-clockwise rotation*/
public final void set90CounterClockwise(boolean rotate) {
boolean old = this.rotate90CounterClockwise;
this.rotate90CounterClockwise = rotate;
this.firePropertyChange("90_counter_clockwise_changed", old, this.rotate90CounterClockwise);
}//end set90CounterClockwise
/** set the transparency value and fire appropriate event for this parameter setting
@param trans the transparency percentage of the image*/
public final void setTransparency(int trans) {
int old = this.transparency;
this.transparency = trans;
this.firePropertyChange("transparency_changed", old, this.transparency);
}//end setTransparency
/** set the image path and fire appropriate event for this parameter setting
@param path the path location of this image*/
public final void setImagePath(String path) {
String oldPath = this.imagePath;
this.imagePath = path;
// This passes Objects, unlike the int and boolean setters. The event is skipped only when both
// paths are equal and not null, so setting null twice still fires.
this.firePropertyChange("image_path_changed", oldPath, path);
}//end setImagePath
/** set the image original width and fire appropriate event for this parameter setting
@param imageOriginalWidth the value of the new image original width*/
public final void setImageOriginalWidth(int imageOriginalWidth) {
int old = this.imageOriginalWidth;
this.imageOriginalWidth = imageOriginalWidth;
this.firePropertyChange("image_original_width_changed", old, this.imageOriginalWidth);
}//end setImageOriginalWidth
/** set the image original height and fire appropriate event for this parameter setting
@param imageOriginalHeight the value of the new image original height*/
public final void setImageOriginalHeight(int imageOriginalHeight) {
int old = this.imageOriginalHeight;
this.imageOriginalHeight = imageOriginalHeight;
this.firePropertyChange("image_original_height_changed", old, this.imageOriginalHeight);
}//end setImageOriginalHeight
/** set the original width and fire appropriate event for this parameter setting
@param orignalWidth the value of the new original width*/
public final void setOriginalWidth(int orignalWidth) {
int old = this.originalWidth;
this.originalWidth = orignalWidth;
this.firePropertyChange("original_width_changed", old, this.originalWidth);
}//end setOriginalWidth
/** set the original height and fire appropriate event for this parameter setting
@param orignalHeight the value of the new original height*/
public final void setOriginalHeight(int orignalHeight) {
int old = this.originalHeight;
this.originalHeight = orignalHeight;
this.firePropertyChange("original_height_changed", old, this.originalHeight);
}//end setOriginalHeight
/** set the image X value and fire appropriate event for this parameter setting
@param x the value of the new image X*/
public final void setImageX(int x) {
int old = this.imageX;
this.imageX = x;
this.firePropertyChange("image_x_changed", old, this.imageX);
}//end setImageX
/** set the image Y value and fire appropriate event for this parameter setting
@param y the value of the new image Y*/
public final void setImageY(int y) {
int old = this.imageY;
this.imageY = y;
this.firePropertyChange("image_y_changed", old, this.imageY);
}//end setImageY
/** set the scaled width value and fire appropriate event for this parameter setting
@param width the value of the new scaled width*/
public final void setScaledWidth(int width) {
int old = this.scaledWidth;
this.scaledWidth = width;
this.firePropertyChange("scaled_width_changed", old, this.scaledWidth);
}//end setScaledWidth
/** set the scaled height value and fire appropriate event for this parameter setting
@param height the value of the new scaled height*/
public final void setScaledHeight(int height) {
int old = this.scaledHeight;
this.scaledHeight = height;
this.firePropertyChange("scaled_height_changed", old, this.scaledHeight);
}//end setScaledHeight
/** set the keep ratio flag and fire appropriate event for this parameter setting
@param keep the flag value for the keep ratio*/
public final void setKeepRatio(boolean keep) {
boolean old = this.keepRatio;
this.keepRatio = keep;
this.firePropertyChange("keep_ratio_changed", old, this.keepRatio);
}//end setKeepRatio
/** set the fit to screen flag and fire appropriate event for this parameter setting
@param fit the flag value for the fit to box*/
public final void setFitScreen(boolean fit) {
boolean old = this.fitScreen;
this.fitScreen = fit;
this.firePropertyChange("fit_screen_changed", old, this.fitScreen);
}//end setFitScreen
/** check whether fit to box is applied on this image
@return true if fit to box is set or the fit check box is disabled, otherwise false */
public final boolean isFitApplied(){
// A disabled fit check box counts as fit applied, whatever fitScreen holds.
return (this.fitScreen || !fitCheck.isEnabled());
}//end isFitApplied
/** set the horizontal alignment value and fire appropriate event for this parameter setting
@param horizAlign the value of the new horizontal alignment*/
public final void setHorizAlign(int horizAlign) {
int old = this.horizAlign;
this.horizAlign = horizAlign;
this.firePropertyChange("horiz_align_changed", old, this.horizAlign);
}//end setHorizAlign
/** set the vertical alignment value and fire appropriate event for this parameter setting
@param vertAlign the value of the new vertical alignment*/
public final void setVertAlign(int vertAlign) {
int old = this.vertAlign;
this.vertAlign = vertAlign;
this.firePropertyChange("vert_align_changed", old, this.vertAlign);
}//end setVertAlign
/** retrieve the value of the Z index setting
@return the z index value*/
public final int getZindex(){
// The zindex model holds Integers, so the cast succeeds. Its range has no lower bound and tops out
// at 399.
return ((Integer)zindexSpinner.getValue()).intValue();
}//end getZindex
/** Closes the dialog and disposes of it
@param val the return value before closing the dialog */
final void closeDialog(int val) {
// result is stored before hiding, because hiding releases the caller's modal setVisible call, and
// the caller reads result right after.
result = val;
setVisible(false);
// dispose releases the window's native resources, but the fields keep their values, so the caller
// can still read the settings.
dispose();
}//end closeDialog
/** Computes the bounding box of the rotated source image and updates the width and
height spinners with it, multiplied by the current scales */
final void recalculateRotatedSize() {
// The 90-degree check boxes add to the free angle. When both are set, clockwise wins because it is
// tested first, so the two never cancel out. Example: a rotationAngle of 30 with clockwise set
// gives 120, and with only counter-clockwise set gives -60.
final double act_angle = rotationAngle + (rotate90Clockwise ? 90 : rotate90CounterClockwise ? -90 : 0);
// Requires sourceImage to be set; a null image throws here. An AWT Image whose size is not yet
// known reports -1 for width and height. Since -1/2 is 0 in integer division, every corner then
// sits at the origin and the box comes out 1 by 1, so the image must be fully loaded first.
int x = sourceImage.getWidth(null);
int y = sourceImage.getHeight(null);
final double angle = Math.toRadians(act_angle);
//compute the top left area
Point p1 = new Point(-x/2, -y/2);
final double distance1 = p1.distance(0,0);
// Each corner is put in polar form, as a distance from the centre and an angle from atan2, so the
// rotation is just an added angle. atan2 takes y first; swapping the arguments would mirror the
// corner across the diagonal.
final double a1 = Math.atan2(p1.y, p1.x);
// At zero the corner is kept exactly as given. The round trip through cos, sin and the int cast
// can shave a pixel, since a result such as 49.999 truncates to 49.
if (angle != 0) {
// The int cast truncates toward zero instead of rounding, so rotated corners can move up to one
// pixel toward the centre on each axis.
p1.x = (int)(distance1 * Math.cos(a1 + angle));
p1.y = (int)(distance1 * Math.sin(a1 + angle));
}//end if
// The first corner seeds both the minimum and the maximum. The other three corners can only widen
// this range, never narrow it.
int minX = p1.x; int minY = p1.y;
int maxX = p1.x; int maxY = p1.y;
//compute the top right area
Point p2 = new Point(x/2, -y/2);
final double distance2 = p2.distance(0,0);
final double a2 = Math.atan2(p2.y, p2.x);
if (angle != 0) {
p2.x = (int)(distance2 * Math.cos(a2 + angle));
p2.y = (int)(distance2 * Math.sin(a2 + angle));
}//end if
// Minimum and maximum are checked separately on each axis, because after rotation any corner can
// be the extreme in either direction.
if(minX>p2.x)
minX = p2.x;
if(minY>p2.y)
minY = p2.y;
if(maxX<p2.x)
maxX = p2.x;
if(maxY<p2.y)
maxY = p2.y;
//compute the bottom right area
Point p3 = new Point(x/2, y/2);
final double distance3 = p3.distance(0,0);
final double a3 = Math.atan2(p3.y, p3.x);
if (angle != 0) {
p3.x = (int)(distance3 * Math.cos(a3 + angle));
p3.y = (int)(distance3 * Math.sin(a3 + angle));
}//end if
if(minX>p3.x)
minX = p3.x;
if(minY>p3.y)
minY = p3.y;
if(maxX<p3.x)
maxX = p3.x;
if(maxY<p3.y)
maxY = p3.y;
//compute the bottom left area
Point p4 = new Point(-x/2, y/2);
final double distance4 = p4.distance(0,0);
final double a4 = Math.atan2(p4.y, p4.x);
if (angle != 0) {
p4.x = (int)(distance4 * Math.cos(a4 + angle));
p4.y = (int)(distance4 * Math.sin(a4 + angle));
}//end if
if(minX>p4.x)
minX = p4.x;
if(minY>p4.y)
minY = p4.y;
if(maxX<p4.x)
maxX = p4.x;
if(maxY<p4.y)
maxY = p4.y;
//set the new dimensions of the image box
originalWidth = (maxX-minX) + 1; originalHeight = (maxY-minY) + 1;
// originalWidth and originalHeight on the line above are the inclusive span of the corners, hence
// the +1. Example: a 200 by 100 image at 0 degrees has corners at plus and minus 100 and 50,
// giving 201 by 101. At 90 degrees the spans swap to about 101 by 201. The scales then multiply
// these and the int cast truncates: 201 * 0.5 = 100.5 becomes 100. horizScale and vertScale start
// at -1, so they must be set before this runs or the spinners receive negative sizes.
final int swidth = (int)(originalWidth * horizScale); final int sheight = (int)(originalHeight * vertScale);
// setValue fires each spinner's change listeners when the value differs, so the width listener
// runs before the height is updated. originalWidth and originalHeight are written directly,
// without the property-change events their setters would fire.
widthSpinner.setValue(swidth); heightSpinner.setValue(sheight);
}//end recalculateRotatedSize
/** This method is called from within the constructor to initialize the form.
*/
private void initComponents() {
angleSlider = new javax.swing.JSlider();
transparencyLabel = new javax.swing.JLabel();
transparencySlider = new javax.swing.JSlider();
transparencyValue = new javax.swing.JLabel();
angleEditor = new soft.app.gdmat.DegreeEditor();
mainPanel = new GradientPanel2();
tabbedPane = new javax.swing.JTabbedPane();
colorTab = new javax.swing.JPanel();
backPanel = new javax.swing.JPanel();
backColorLabel = new javax.swing.JLabel();
backColorButton = new ForegroundColorButton(this);
sameBackgroundCheck = new javax.swing.JCheckBox();
transparentCheck = new javax.swing.JCheckBox();
colorSeparator = new javax.swing.JSeparator();
borderPanel = new javax.swing.JPanel();
borderColorLabel = new javax.swing.JLabel();
borderColorButton = new SecondaryColorButton(this);
borderWidthLabel = new javax.swing.JLabel();
borderWidthSpinner = new javax.swing.JSpinner();
borderPxLabel = new javax.swing.JLabel();
borderSeparator = new javax.swing.JSeparator();
resetColorButton = new javax.swing.JButton();
sizeTab = new javax.swing.JPanel();
sizePanel = new javax.swing.JPanel();
widthLabel = new javax.swing.JLabel();
widthSpinner = new javax.swing.JSpinner();
widthPxLabel = new javax.swing.JLabel();
heightLabel = new javax.swing.JLabel();
heightSpinner = new javax.swing.JSpinner();
heightPxLabel = new javax.swing.JLabel();
xLabel = new javax.swing.JLabel();
xSpinner = new javax.swing.JSpinner();
xPxLabel = new javax.swing.JLabel();
yLabel = new javax.swing.JLabel();
ySpinner = new javax.swing.JSpinner();
heightLabel1 = new javax.swing.JLabel();
sizeSeparator = new javax.swing.JSeparator();
scalePanel = new javax.swing.JPanel();
scaleWidthLabel = new javax.swing.JLabel();
scaleWidthSpinner = new javax.swing.JSpinner();
widthPercentLabel = new javax.swing.JLabel();
scaleHeightLabel = new javax.swing.JLabel();
scaleHeightSpinner = new javax.swing.JSpinner();
heightPercentLabel = new javax.swing.JLabel();
keepRatioCheck = new javax.swing.JCheckBox();
fitCheck = new javax.swing.JCheckBox();
scaleSeparator = new javax.swing.JSeparator();
originalPanel = new javax.swing.JPanel();
rescaledWidthLabel = new javax.swing.JLabel();
rescaledWidthText = new javax.swing.JLabel();
rescaledHeightLabel = new javax.swing.JLabel();
rescaledHeightText = new javax.swing.JLabel();
pathLabel = new javax.swing.JLabel();
pathField = new javax.swing.JTextField();
sizeLabel = new javax.swing.JLabel();
originalSeparator = new javax.swing.JSeparator();
resetSizeButton = new javax.swing.JButton();
alignTab = new javax.swing.JPanel();
resetAlignButton = new javax.swing.JButton();
rotatePanel = new javax.swing.JPanel();
rotateLabel = new javax.swing.JLabel();
angleCombo = new javax.swing.JComboBox<Double>();
clockwiseCheck = new javax.swing.JCheckBox();
counterClockwiseCheck = new javax.swing.JCheckBox();
horizFlipCheck = new javax.swing.JCheckBox();
verticalFlipCheck = new javax.swing.JCheckBox();
rotateSeparator = new javax.swing.JSeparator();
rotationLabel = new javax.swing.JLabel();
alignPanel = new javax.swing.JPanel();
horizLabel = new javax.swing.JLabel();
horizCombo = new javax.swing.JComboBox<String>();
vertLabel = new javax.swing.JLabel();
vertCombo = new javax.swing.JComboBox<String>();
alignSeparator = new javax.swing.JSeparator();
zindexLabel = new javax.swing.JLabel();
zindexSpinner = new javax.swing.JSpinner();
zindexHintLabel = new javax.swing.JLabel();
webPanel = new javax.swing.JPanel();
webScroll = new javax.swing.JScrollPane();
webText = new javax.swing.JTextPane();
webNoteLabel = new javax.swing.JLabel();
buttonPanel = new javax.swing.JPanel();
okButton = new javax.swing.JButton();
cancelButton = new javax.swing.JButton();
resetAllButton = new javax.swing.JButton();
// The angle slider spans two full turns, from -360 to 360 degrees.
angleSlider.setMaximum(360);
angleSlider.setMinimum(-360);
angleSlider.setPaintTicks(true);
angleSlider.setValue(0);
angleSlider.setName("angleSlider"); // NOI18N
angleSlider.addChangeListener(new SpinnerSyncListener(this));
transparencyLabel.setText("Transparency:");
transparencyLabel.setName("transLabel"); // NOI18N
transparencySlider.setMajorTickSpacing(50);
transparencySlider.setMinorTickSpacing(10);
transparencySlider.setPaintTicks(true);
// Starts at 100, matching the transparency field's default, which means the image is fully
// visible.
transparencySlider.setValue(100);
transparencySlider.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
transparencySlider.setName("transSlider"); // NOI18N
transparencySlider.setOpaque(false);
transparencySlider.addChangeListener(new PercentSyncListener(this));
transparencyValue.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
transparencyValue.setText("100%");
transparencyValue.setName("transValue"); // NOI18N
angleEditor.setName("angleEdit"); // NOI18N
angleEditor.addFocusListener(new DefaultButtonFocusListener(this));
// The window's close button does nothing by itself. The WindowCloseListener added below decides
// what closing does.
setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
setTitle("Format Image Box");
setName("Form"); // NOI18N
setResizable(false);
addWindowListener(new WindowCloseListener(this));
mainPanel.setBackground(new java.awt.Color(255, 255, 255));
mainPanel.setBorder(BorderFactory.createEmptyBorder(10,10,0,10));
mainPanel.setName("mainPanel"); // NOI18N
mainPanel.setLayout(new java.awt.BorderLayout());
tabbedPane.setTabLayoutPolicy(javax.swing.JTabbedPane.SCROLL_TAB_LAYOUT);
tabbedPane.setName("tabPane"); // NOI18N
colorTab.setName("colorTab"); // NOI18N
colorTab.setOpaque(false);
backPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1), "Box Background", TitledBorder.LEADING, TitledBorder.TOP, new Font("Tahoma", Font.BOLD, 11), new Color(0, 0, 0)));
backPanel.setName("backPanel"); // NOI18N
backPanel.setOpaque(false);
backColorLabel.setText("Box Background Color:");
backColorLabel.setName("backColorLabel"); // NOI18N
backColorButton.setBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
backColorButton.setFocusable(false);
backColorButton.setName("backColorButton"); // NOI18N
backColorButton.addActionListener(new BackColorListener(this));
sameBackgroundCheck.setText("<html>Set box background color to the same as canvas color</html>");
sameBackgroundCheck.setMargin(new java.awt.Insets(2, -2, 2, 2));
sameBackgroundCheck.setName("sameBgCheck"); // NOI18N
sameBackgroundCheck.setOpaque(false);
sameBackgroundCheck.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
sameBackgroundCheck.addItemListener(new SameBackgroundListener(this));
transparentCheck.setText("Transparent Background");
transparentCheck.setMargin(new java.awt.Insets(2, -2, 2, 2));
transparentCheck.setName("opaqueCheck"); // NOI18N
transparentCheck.setOpaque(false);
transparentCheck.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
transparentCheck.addItemListener(new TransparentBackgroundListener(this));
colorSeparator.setBackground(new java.awt.Color(0, 0, 0));
colorSeparator.setForeground(new java.awt.Color(0, 0, 0));
colorSeparator.setName("jSeparator7"); // NOI18N
javax.swing.GroupLayout backPanelLayout = new javax.swing.GroupLayout(backPanel);
backPanel.setLayout(backPanelLayout);
backPanelLayout.setHorizontalGroup(
backPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
.addComponent(colorSeparator, javax.swing.GroupLayout.DEFAULT_SIZE, 392, Short.MAX_VALUE)
.addGroup(backPanelLayout.createSequentialGroup()
.addGap(24, 24, 24)
.addGroup(backPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
.addComponent(transparentCheck)
.addComponent(sameBackgroundCheck, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
.addGroup(backPanelLayout.createSequentialGroup()
.addComponent(backColorLabel)
.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
.addComponent(backColorButton, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)))
.addGap(42, 42, 42))
);
backPanelLayout.setVerticalGroup(
backPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
.addGroup(backPanelLayout.createSequentialGroup()
.addContainerGap()
.addGroup(backPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
.addComponent(backColorLabel)
.addComponent(backColorButton, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE))
.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
.addComponent(sameBackgroundCheck, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
.addComponent(transparentCheck)
.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 24, Short.MAX_VALUE)
.addComponent(colorSeparator, javax.swing.GroupLayout.PREFERRED_SIZE, 1, javax.swing.GroupLayout.PREFERRED_SIZE))
);
borderPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1), "Box Border", TitledBorder.LEADING, TitledBorder.TOP, new Font("Tahoma", Font.BOLD, 11), new Color(0, 0, 0)));
borderPanel.setName("borderPanel"); // NOI18N
borderPanel.setOpaque(false);
borderColorLabel.setText("Box Border Color:");
borderColorLabel.setName("brdrColorLabel"); // NOI18N
borderColorButton.setBorder(BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED));
borderColorButton.setFocusable(false);
borderColorButton.setName("brdrColorButton"); // NOI18N
borderColorButton.addActionListener(new BorderColorListener(this));
borderWidthLabel.setText("Border Width:");
borderWidthLabel.setName("brdrWidthLabel"); // NOI18N
// This model limits the border width to 0 or 1 pixel.
borderWidthSpinner.setModel(new javax.swing.SpinnerNumberModel(0, 0, 1, 1));
borderWidthSpinner.setName("brdrWidthSpinner"); // NOI18N
borderWidthSpinner.addChangeListener(new BorderWidthListener(this));
borderPxLabel.setText("px");
borderPxLabel.setName("pxLabel"); // NOI18N
borderSeparator.setBackground(new java.awt.Color(0, 0, 0));
borderSeparator.setForeground(new java.awt.Color(0, 0, 0));
borderSeparator.setName("jSeparator8"); // NOI18N
javax.swing.GroupLayout borderPanelLayout = new javax.swing.GroupLayout(borderPanel);
borderPanel.setLayout(borderPanelLayout);
borderPanelLayout.setHorizontalGroup(
borderPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
.addGroup(borderPanelLayout.createSequentialGroup()
.addGap(30, 30, 30)
.addComponent(borderColorLabel)
.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
.addComponent(borderColorButton, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
.addGap(18, 18, 18)
.addComponent(borderWidthLabel)
.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
.addComponent(borderWidthSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, 43, javax.swing.GroupLayout.PREFERRED_SIZE)
.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
.addComponent(borderPxLabel)
.addContainerGap(89, Short.MAX_VALUE))
.addComponent(borderSeparator, javax.swing.GroupLayout.DEFAULT_SIZE, 392, Short.MAX_VALUE)
);
borderPanelLayout.setVerticalGroup(
borderPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
.addGroup(borderPanelLayout.createSequentialGroup()
.addContainerGap()
.addGroup(borderPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
.addComponent(borderColorLabel)
.addComponent(borderColorButton, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
.addGroup(borderPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
.addComponent(borderWidthLabel)
.addComponent(borderWidthSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
.addComponent(borderPxLabel)))
.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 25, Short.MAX_VALUE)
.addComponent(borderSeparator, javax.swing.GroupLayout.PREFERRED_SIZE, 1, javax.swing.GroupLayout.PREFERRED_SIZE))
);
// All three tab reset buttons share the mnemonic R; each one sits on a different tab.
resetColorButton.setMnemonic('R');
resetColorButton.setText("Reset");
resetColorButton.setName("resetButton1"); // NOI18N
resetColorButton.setPreferredSize(new java.awt.Dimension(73, 23));
resetColorButton.addActionListener(new ResetActionListener(this));
javax.swing.GroupLayout colorTabLayout = new javax.swing.GroupLayout(colorTab);
colorTab.setLayout(colorTabLayout);
colorTabLayout.setHorizontalGroup(
colorTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, colorTabLayout.createSequentialGroup()
.addContainerGap()
.addGroup(colorTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
.addComponent(borderPanel, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
.addComponent(backPanel, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
.addComponent(resetColorButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
.addContainerGap())
);
colorTabLayout.setVerticalGroup(
colorTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
.addGroup(colorTabLayout.createSequentialGroup()
.addContainerGap()
.addComponent(backPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
.addComponent(borderPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 146, Short.MAX_VALUE)
.addComponent(resetColorButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
.addContainerGap())
);
// Tab indexes follow the addTab order: 0 Color & Border, 1 Image Size, 2 Alignment & Rotation, 3
// Web Text.
tabbedPane.addTab("Color & Border", colorTab);
sizeTab.setName("sizeTab"); // NOI18N
sizeTab.setOpaque(false);
sizePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1), "Image Size", TitledBorder.LEADING, TitledBorder.TOP, new Font("Tahoma", Font.BOLD, 11), new Color(0, 0, 0)));
sizePanel.setName("sizePanel"); // NOI18N
sizePanel.setOpaque(false);
widthLabel.setText("Width:");
widthLabel.setName("widthabel"); // NOI18N
// The default number model has no bounds. Unlike the height spinner, the width spinner accepts
// negative values from its arrows.
widthSpinner.setModel(new javax.swing.SpinnerNumberModel());
widthSpinner.setName("widthSpinner"); // NOI18N
widthSpinner.addChangeListener(new ScaledWidthListener(this));
widthPxLabel.setText("px");
widthPxLabel.setName("pxLabel1"); // NOI18N
heightLabel.setText("Height:");
heightLabel.setName("heightLabel"); // NOI18N
// Height cannot go below 0 from the arrows, and it has no upper bound.
heightSpinner.setModel(new javax.swing.SpinnerNumberModel(Integer.valueOf(0), Integer.valueOf(0), null, Integer.valueOf(1)));
heightSpinner.setName("heightSpinner"); // NOI18N
heightSpinner.addChangeListener(new ScaledHeightListener(this));
heightPxLabel.setText("px");
heightPxLabel.setName("pxLabel2"); // NOI18N
xLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
xLabel.setText("X:");
xLabel.setName("jLabel1"); // NOI18N
xSpinner.setModel(new javax.swing.SpinnerNumberModel());
xSpinner.setName("xSpinner"); // NOI18N
xSpinner.addChangeListener(new ImageXListener(this));
xPxLabel.setText("px");
xPxLabel.setName("pxLabel3"); // NOI18N
yLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
yLabel.setText("Y:");
yLabel.setName("jLabel2"); // NOI18N
// No model is set, so ySpinner uses JSpinner's default unbounded integer model, the same as
// xSpinner.
ySpinner.setName("ySpinner"); // NOI18N
ySpinner.addChangeListener(new ImageYListener(this));
heightLabel1.setText("px");
heightLabel1.setName("heightLabel1"); // NOI18N
sizeSeparator.setBackground(new java.awt.Color(0, 0, 0));
sizeSeparator.setForeground(new java.awt.Color(0, 0, 0));
sizeSeparator.setName("jSeparator2"); // NOI18N
javax.swing.GroupLayout sizePanelLayout = new javax.swing.GroupLayout(sizePanel);
sizePanel.setLayout(sizePanelLayout);
sizePanelLayout.setHorizontalGroup(
sizePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
.addComponent(sizeSeparator, javax.swing.GroupLayout.DEFAULT_SIZE, 392, Short.MAX_VALUE)
.addGroup(sizePanelLayout.createSequentialGroup()
.addGap(23, 23, 23)
.addGroup(sizePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
.addComponent(xLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
.addComponent(widthLabel))
.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
.addGroup(sizePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
.addComponent(xSpinner)
.addComponent(widthSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, 76, javax.swing.GroupLayout.PREFERRED_SIZE))
.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
.addGroup(sizePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
.addGroup(sizePanelLayout.createSequentialGroup()
.addComponent(widthPxLabel)
.addGap(18, 18, 18)
.addComponent(heightLabel))
.addGroup(sizePanelLayout.createSequentialGroup()
.addComponent(xPxLabel)
.addGap(18, 18, 18)
.addComponent(yLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 35, javax.swing.GroupLayout.PREFERRED_SIZE)))
.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
.addGroup(sizePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
.addComponent(ySpinner)
.addComponent(heightSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, 76, javax.swing.GroupLayout.PREFERRED_SIZE))
.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
.addGroup(sizePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
.addComponent(heightPxLabel)
.addComponent(heightLabel1))
.addContainerGap(92, Short.MAX_VALUE))
);
sizePanelLayout.setVerticalGroup(
sizePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, sizePanelLayout.createSequentialGroup()
.addContainerGap()
.addGroup(sizePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
.addComponent(widthLabel)
.addComponent(widthSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
.addComponent(widthPxLabel)
.addComponent(heightLabel)
.addComponent(heightSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
.addComponent(heightPxLabel))
.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
.addGroup(sizePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
.addComponent(xLabel)
.addComponent(xSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
.addComponent(xPxLabel)
.addComponent(yLabel)
.addComponent(ySpinner, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
.addComponent(heightLabel1))
.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 24, Short.MAX_VALUE)
.addComponent(sizeSeparator, javax.swing.GroupLayout.PREFERRED_SIZE, 1, javax.swing.GroupLayout.PREFERRED_SIZE))
);
scalePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1), "Image Scale", TitledBorder.LEADING, TitledBorder.TOP, new Font("Tahoma", Font.BOLD, 11), new Color(0, 0, 0)));
scalePanel.setName("scalePanel"); // NOI18N
scalePanel.setOpaque(false);
scaleWidthLabel.setText("Width:");
scaleWidthLabel.setName("sWidthLabel"); // NOI18N
// Scale percentages start at 0, cannot go below it and have no upper bound.
scaleWidthSpinner.setModel(new javax.swing.SpinnerNumberModel(Integer.valueOf(0), Integer.valueOf(0), null, Integer.valueOf(1)));
scaleWidthSpinner.setName("sWidthSpinner"); // NOI18N
scaleWidthSpinner.addChangeListener(new ScaleXListener(this));
widthPercentLabel.setText("%");
widthPercentLabel.setName("percentLabel1"); // NOI18N
scaleHeightLabel.setText("Height:");
scaleHeightLabel.setName("sHeightLabel"); // NOI18N
scaleHeightSpinner.setModel(new javax.swing.SpinnerNumberModel(Integer.valueOf(0), Integer.valueOf(0), null, Integer.valueOf(1)));
scaleHeightSpinner.setName("sHeightSpinner"); // NOI18N
scaleHeightSpinner.addChangeListener(new ScaleYListener(this));
heightPercentLabel.setText("%");
heightPercentLabel.setName("percentLabel2"); // NOI18N
keepRatioCheck.setText("Keep aspect ratio");
keepRatioCheck.setName("keepCheck"); // NOI18N
keepRatioCheck.setOpaque(false);
keepRatioCheck.addItemListener(new KeepRatioListener(this));
fitCheck.setText("Fit to box");
fitCheck.setName("fitCheck"); // NOI18N
fitCheck.setOpaque(false);
fitCheck.addItemListener(new FitScreenListener(this));
scaleSeparator.setBackground(new java.awt.Color(0, 0, 0));
scaleSeparator.setForeground(new java.awt.Color(0, 0, 0));
scaleSeparator.setName("jSeparator3"); // NOI18N
javax.swing.GroupLayout scalePanelLayout = new javax.swing.GroupLayout(scalePanel);
scalePanel.setLayout(scalePanelLayout);
scalePanelLayout.setHorizontalGroup(
scalePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
.addComponent(scaleSeparator, javax.swing.GroupLayout.DEFAULT_SIZE, 392, Short.MAX_VALUE)
.addGroup(scalePanelLayout.createSequentialGroup()
.addGap(25, 25, 25)
.addGroup(scalePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
.addComponent(fitCheck)
.addComponent(keepRatioCheck)
.addGroup(scalePanelLayout.createSequentialGroup()
.addComponent(scaleWidthLabel)
.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
.addComponent(scaleWidthSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, 49, javax.swing.GroupLayout.PREFERRED_SIZE)
.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
.addComponent(widthPercentLabel)
.addGap(40, 40, 40)
.addComponent(scaleHeightLabel)
.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
.addComponent(scaleHeightSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, 49, javax.swing.GroupLayout.PREFERRED_SIZE)
.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
.addComponent(heightPercentLabel)))
.addContainerGap(124, Short.MAX_VALUE))
);
scalePanelLayout.setVerticalGroup(
scalePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, scalePanelLayout.createSequentialGroup()
.addContainerGap()
.addGroup(scalePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
.addComponent(scaleWidthLabel)
.addComponent(scaleWidthSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
.addComponent(widthPercentLabel)
.addComponent(scaleHeightLabel)
.addComponent(scaleHeightSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
.addComponent(heightPercentLabel))
.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
.addComponent(keepRatioCheck)
.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
.addComponent(fitCheck)
.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 15, Short.MAX_VALUE)
.addComponent(scaleSeparator, javax.swing.GroupLayout.PREFERRED_SIZE, 1, javax.swing.GroupLayout.PREFERRED_SIZE))
);
originalPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1), "Original Size", TitledBorder.LEADING, TitledBorder.TOP, new Font("Tahoma", Font.BOLD, 11), new Color(0, 0, 0)));
originalPanel.setName("originalPanel"); // NOI18N
originalPanel.setOpaque(false);
rescaledWidthLabel.setText("Rescaled Width:");
rescaledWidthLabel.setName("oWidthLabel"); // NOI18N
rescaledWidthText.setName("oWidthText"); // NOI18N
rescaledHeightLabel.setText("Rescaled Height:");
rescaledHeightLabel.setName("oHeightLabel"); // NOI18N
rescaledHeightText.setName("oHeightText"); // NOI18N
pathLabel.setForeground(new java.awt.Color(0, 0, 255));
pathLabel.setText("Path:");
pathLabel.setName("noteLabel"); // NOI18N
// The field is read-only and drawn without border or background, so it looks like a label while
// its text can still be selected and copied.
pathField.setEditable(false);
pathField.setForeground(new java.awt.Color(0, 0, 255));
pathField.setBorder(null);
pathField.setCursor(new java.awt.Cursor(java.awt.Cursor.TEXT_CURSOR));
pathField.setMargin(new java.awt.Insets(0, 0, 0, 0));
pathField.setName("locText"); // NOI18N
pathField.setOpaque(false);
sizeLabel.setForeground(new java.awt.Color(0, 0, 255));
sizeLabel.setText("(4000x2672 pixels)");
sizeLabel.setName("sizeLabel"); // NOI18N
originalSeparator.setBackground(new java.awt.Color(0, 0, 0));
originalSeparator.setForeground(new java.awt.Color(0, 0, 0));
originalSeparator.setName("jSeparator4"); // NOI18N
javax.swing.GroupLayout originalPanelLayout = new javax.swing.GroupLayout(originalPanel);
originalPanel.setLayout(originalPanelLayout);
originalPanelLayout.setHorizontalGroup(
originalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
.addComponent(originalSeparator, javax.swing.GroupLayout.DEFAULT_SIZE, 392, Short.MAX_VALUE)
.addGroup(originalPanelLayout.createSequentialGroup()
.addGap(23, 23, 23)
.addGroup(originalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
.addGroup(originalPanelLayout.createSequentialGroup()
.addComponent(pathLabel)
.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
.addComponent(pathField, javax.swing.GroupLayout.PREFERRED_SIZE, 220, javax.swing.GroupLayout.PREFERRED_SIZE)
.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
.addComponent(sizeLabel))
.addGroup(originalPanelLayout.createSequentialGroup()
.addComponent(rescaledWidthLabel)
.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
.addComponent(rescaledWidthText, javax.swing.GroupLayout.PREFERRED_SIZE, 77, javax.swing.GroupLayout.PREFERRED_SIZE)
.addGap(18, 18, 18)
.addComponent(rescaledHeightLabel)
.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
.addComponent(rescaledHeightText, javax.swing.GroupLayout.PREFERRED_SIZE, 83, javax.swing.GroupLayout.PREFERRED_SIZE)))
.addContainerGap(20, Short.MAX_VALUE))
);
originalPanelLayout.setVerticalGroup(
originalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
.addGroup(originalPanelLayout.createSequentialGroup()
.addContainerGap()
.addGroup(originalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
.addComponent(rescaledWidthText, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
.addGroup(originalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
.addComponent(rescaledWidthLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
.addComponent(rescaledHeightLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE)
.addComponent(rescaledHeightText, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)))
.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
.addGroup(originalPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
.addComponent(pathLabel)
.addComponent(pathField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
.addComponent(sizeLabel))
.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 21, Short.MAX_VALUE)
.addComponent(originalSeparator, javax.swing.GroupLayout.PREFERRED_SIZE, 1, javax.swing.GroupLayout.PREFERRED_SIZE))
);
resetSizeButton.setMnemonic('R');
resetSizeButton.setText("Reset");
resetSizeButton.setName("resetButton2"); // NOI18N
resetSizeButton.setPreferredSize(new java.awt.Dimension(73, 23));
resetSizeButton.addActionListener(new ResetSizeListener(this));
javax.swing.GroupLayout sizeTabLayout = new javax.swing.GroupLayout(sizeTab);
sizeTab.setLayout(sizeTabLayout);
sizeTabLayout.setHorizontalGroup(
sizeTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
.addGroup(sizeTabLayout.createSequentialGroup()
.addContainerGap()
.addGroup(sizeTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
.addComponent(originalPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
.addComponent(scalePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
.addComponent(sizePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
.addComponent(resetSizeButton, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
.addContainerGap())
);
sizeTabLayout.setVerticalGroup(
sizeTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
.addGroup(sizeTabLayout.createSequentialGroup()
.addContainerGap()
.addComponent(sizePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
.addComponent(scalePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
.addComponent(originalPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 12, Short.MAX_VALUE)
.addComponent(resetSizeButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
.addContainerGap())
);
tabbedPane.addTab("Image Size", sizeTab);
alignTab.setName("alignTab"); // NOI18N
alignTab.setOpaque(false);
resetAlignButton.setMnemonic('R');
resetAlignButton.setText("Reset");
resetAlignButton.setName("resetButton3"); // NOI18N
resetAlignButton.setPreferredSize(new java.awt.Dimension(73, 23));
resetAlignButton.addActionListener(new ResetAlignListener(this));
rotatePanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1), "Rotation", TitledBorder.LEADING, TitledBorder.TOP, new Font("Tahoma", Font.BOLD, 11), new Color(0, 0, 0)));
rotatePanel.setName("rotatePanel"); // NOI18N
rotatePanel.setOpaque(false);
rotateLabel.setText("Rotate:");
rotateLabel.setName("flipLabel"); // NOI18N
// Editable so that any angle can be typed, not only the listed ones.
angleCombo.setEditable(true);
// 0.0 appears at both ends of the list. The model selects the first item, so 0.0 is the initial
// angle.
angleCombo.setModel(new javax.swing.DefaultComboBoxModel<Double>(new Double[] { 0.0, 30.0, 45.0, 60.0, 90.0, 120.0, 150.0, 180.0, -150.0, -120.0, -90.0, -60.0, -45.0, -30.0, 0.0 }));
angleCombo.setEditor(angleEditor);
angleCombo.setName("angleCombo"); // NOI18N
angleCombo.addItemListener(new AngleComboListener(this));
clockwiseCheck.setText("90° Clockwise");
clockwiseCheck.setName("clockwiseCheck"); // NOI18N
clockwiseCheck.setOpaque(false);
clockwiseCheck.addItemListener(new ClockwiseListener(this));
counterClockwiseCheck.setText("90° Counter-Clockwise");
counterClockwiseCheck.setName("cClockwiseCheck"); // NOI18N
counterClockwiseCheck.setOpaque(false);
counterClockwiseCheck.addItemListener(new CounterClockwiseListener(this));
horizFlipCheck.setText("Flip Horizontally");
horizFlipCheck.setName("hFlipCheck"); // NOI18N
horizFlipCheck.setOpaque(false);
horizFlipCheck.addItemListener(new HorizontalFlipListener(this));
verticalFlipCheck.setText("Flip Vertically");
verticalFlipCheck.setName("vFlipCheck"); // NOI18N
verticalFlipCheck.setOpaque(false);
verticalFlipCheck.addItemListener(new VerticalFlipListener(this));
rotateSeparator.setBackground(new java.awt.Color(0, 0, 0));
rotateSeparator.setForeground(new java.awt.Color(0, 0, 0));
rotateSeparator.setName("jSeparator9"); // NOI18N
rotationLabel.setText("Enter Angle or Choose:");
rotationLabel.setName("rotationLabel"); // NOI18N
javax.swing.GroupLayout rotatePanelLayout = new javax.swing.GroupLayout(rotatePanel);
rotatePanel.setLayout(rotatePanelLayout);
rotatePanelLayout.setHorizontalGroup(
rotatePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
.addComponent(rotateSeparator, javax.swing.GroupLayout.DEFAULT_SIZE, 392, Short.MAX_VALUE)
.addGroup(rotatePanelLayout.createSequentialGroup()
.addGap(27, 27, 27)
.addComponent(rotateLabel)
.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
.addGroup(rotatePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
.addComponent(clockwiseCheck)
.addComponent(verticalFlipCheck)
.addComponent(horizFlipCheck)
.addComponent(counterClockwiseCheck))
.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 37, Short.MAX_VALUE)
.addGroup(rotatePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
.addComponent(rotationLabel)
.addComponent(angleCombo, javax.swing.GroupLayout.PREFERRED_SIZE, 69, javax.swing.GroupLayout.PREFERRED_SIZE))
.addContainerGap(38, Short.MAX_VALUE))
);
rotatePanelLayout.setVerticalGroup(
rotatePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, rotatePanelLayout.createSequentialGroup()
.addContainerGap()
.addGroup(rotatePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
.addComponent(rotateLabel)
.addComponent(clockwiseCheck)
.addComponent(rotationLabel))
.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
.addGroup(rotatePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
.addComponent(counterClockwiseCheck)
.addComponent(angleCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
.addComponent(horizFlipCheck)
.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
.addComponent(verticalFlipCheck)
.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 10, Short.MAX_VALUE)
.addComponent(rotateSeparator, javax.swing.GroupLayout.PREFERRED_SIZE, 1, javax.swing.GroupLayout.PREFERRED_SIZE))
);
alignPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1), "Alignment", TitledBorder.LEADING, TitledBorder.TOP, new Font("Tahoma", Font.BOLD, 11), new Color(0, 0, 0)));
alignPanel.setName("alignPanel"); // NOI18N
alignPanel.setOpaque(false);
horizLabel.setText("Horizontal:");
horizLabel.setName("horizLabel"); // NOI18N
// The item order is Left, Center, Right here and Top, Center, Bottom below. Any code that maps a
// selected index to an alignment relies on these orders.
horizCombo.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Left", "Center", "Right" }));
horizCombo.setName("horizCombo"); // NOI18N
horizCombo.addItemListener(new HorizAlignListener(this));
vertLabel.setText("Vertical:");
vertLabel.setName("vertLabel"); // NOI18N
vertCombo.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Top", "Center", "Bottom" }));
vertCombo.setName("vertCombo"); // NOI18N
vertCombo.addItemListener(new VerticalAlignListener(this));
alignSeparator.setBackground(new java.awt.Color(0, 0, 0));
alignSeparator.setForeground(new java.awt.Color(0, 0, 0));
alignSeparator.setName("jSeparator6"); // NOI18N
zindexLabel.setText("Z-Index:");
zindexLabel.setName("zindexLabel"); // NOI18N
// The z-index starts at 0, has no minimum and stops at 399.
zindexSpinner.setModel(new javax.swing.SpinnerNumberModel(Integer.valueOf(0), null, Integer.valueOf(399), Integer.valueOf(1)));
zindexSpinner.setName("zindexSpinner"); // NOI18N
zindexSpinner.addChangeListener(new ModifiedChangeListener(this));
// getResource returns null when the icon is not on the classpath at this absolute path. Building
// an ImageIcon from a null URL then fails, so the dialog cannot be constructed without it.
zindexHintLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ih/soft/app/gui/resources/info.png"))); // NOI18N
zindexHintLabel.setText("Higher value will bring image to front level");
zindexHintLabel.setName("jLabel4"); // NOI18N
javax.swing.GroupLayout alignPanelLayout = new javax.swing.GroupLayout(alignPanel);
alignPanel.setLayout(alignPanelLayout);
alignPanelLayout.setHorizontalGroup(
alignPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
.addComponent(alignSeparator, javax.swing.GroupLayout.DEFAULT_SIZE, 392, Short.MAX_VALUE)
.addGroup(alignPanelLayout.createSequentialGroup()
.addGap(25, 25, 25)
.addGroup(alignPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
.addGroup(alignPanelLayout.createSequentialGroup()
.addComponent(zindexLabel)
.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
.addComponent(zindexSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
.addComponent(zindexHintLabel))
.addGroup(alignPanelLayout.createSequentialGroup()
.addComponent(horizLabel)
.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
.addComponent(horizCombo, javax.swing.GroupLayout.PREFERRED_SIZE, 67, javax.swing.GroupLayout.PREFERRED_SIZE)
.addGap(18, 18, 18)
.addComponent(vertLabel)
.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
.addComponent(vertCombo, javax.swing.GroupLayout.PREFERRED_SIZE, 69, javax.swing.GroupLayout.PREFERRED_SIZE)))
.addGap(29, 29, 29))
);
alignPanelLayout.setVerticalGroup(
alignPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, alignPanelLayout.createSequentialGroup()
.addContainerGap()
.addGroup(alignPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
.addComponent(horizLabel)
.addComponent(horizCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
.addComponent(vertLabel)
.addComponent(vertCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
.addGap(18, 18, 18)
.addGroup(alignPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
.addComponent(zindexLabel)
.addComponent(zindexSpinner, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
.addComponent(zindexHintLabel))
.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 19, Short.MAX_VALUE)
.addComponent(alignSeparator, javax.swing.GroupLayout.PREFERRED_SIZE, 1, javax.swing.GroupLayout.PREFERRED_SIZE))
);
javax.swing.GroupLayout alignTabLayout = new javax.swing.GroupLayout(alignTab);
alignTab.setLayout(alignTabLayout);
alignTabLayout.setHorizontalGroup(
alignTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
.addGroup(alignTabLayout.createSequentialGroup()
.addContainerGap()
.addGroup(alignTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
.addComponent(rotatePanel, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
.addComponent(resetAlignButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
.addComponent(alignPanel, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
);
alignTabLayout.setVerticalGroup(
alignTabLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, alignTabLayout.createSequentialGroup()
.addContainerGap()
.addComponent(alignPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
.addComponent(rotatePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 112, Short.MAX_VALUE)
.addComponent(resetAlignButton, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
.addContainerGap())
);
tabbedPane.addTab("Alignment & Rotation", alignTab);
webPanel.setName("webPanel"); // NOI18N
webPanel.setOpaque(false);
// With no horizontal scroll bar, the text pane wraps lines to the viewport width instead of
// scrolling sideways.
webScroll.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
webScroll.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
webScroll.setName("webScroll"); // NOI18N
webText.setFont(new java.awt.Font("Times New Roman", Font.PLAIN, 18));
webText.setName("webText"); // NOI18N
webScroll.setViewportView(webText);
webNoteLabel.setText("<html><span style=\"font-weight: bold; color: #336699\">Note:</span> ALT text for this image in web html export");
webNoteLabel.setName("jLabel3"); // NOI18N
javax.swing.GroupLayout webPanelLayout = new javax.swing.GroupLayout(webPanel);
webPanel.setLayout(webPanelLayout);
webPanelLayout.setHorizontalGroup(
webPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
.addGroup(webPanelLayout.createSequentialGroup()
.addContainerGap()
.addGroup(webPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
.addComponent(webScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 402, Short.MAX_VALUE)
.addComponent(webNoteLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
.addContainerGap())
);
webPanelLayout.setVerticalGroup(
webPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
.addGroup(webPanelLayout.createSequentialGroup()
.addContainerGap()
.addComponent(webScroll, javax.swing.GroupLayout.PREFERRED_SIZE, 122, javax.swing.GroupLayout.PREFERRED_SIZE)
.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
.addComponent(webNoteLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
.addContainerGap(258, Short.MAX_VALUE))
);
tabbedPane.addTab("Web Text", webPanel);
mainPanel.add(tabbedPane, java.awt.BorderLayout.CENTER);
buttonPanel.setMaximumSize(new java.awt.Dimension(32767, 50));
buttonPanel.setMinimumSize(new java.awt.Dimension(161, 50));
buttonPanel.setName("buttonPanel"); // NOI18N
buttonPanel.setOpaque(false);
buttonPanel.setPreferredSize(new java.awt.Dimension(351, 50));
// In a right-aligned flow layout, buttons added later sit further right. This is why the
// constructor re-adds them on Mac and Linux to change the order.
buttonPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));
okButton.setMnemonic('O');
okButton.setText("Ok");
okButton.setName("okButton"); // NOI18N
okButton.setPreferredSize(new java.awt.Dimension(73, 23));
okButton.addActionListener(new OkListener(this));
buttonPanel.add(okButton);
cancelButton.setMnemonic('C');
cancelButton.setText("Cancel");
cancelButton.setName("cancelButton"); // NOI18N
cancelButton.setPreferredSize(new java.awt.Dimension(73, 23));
cancelButton.addActionListener(new CancelListener(this));
buttonPanel.add(cancelButton);
resetAllButton.setMnemonic('A');
resetAllButton.setText("Reset All");
resetAllButton.setName("resetButton"); // NOI18N
resetAllButton.setPreferredSize(new java.awt.Dimension(83, 23));
resetAllButton.addActionListener(new ResetListener2(this));
buttonPanel.add(resetAllButton);
mainPanel.add(buttonPanel, java.awt.BorderLayout.SOUTH);
getContentPane().add(mainPanel, java.awt.BorderLayout.CENTER);
// pack sizes the dialog to its contents, so it must follow every add call. The constructor centres
// the dialog on its parent only after this, using the packed size.
pack();
}//end initComponents
}//end ImageFormatDialog
