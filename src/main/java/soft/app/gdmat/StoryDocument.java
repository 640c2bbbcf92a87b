/*
 * Reads and writes a story's XML form and holds its state in memory: title, description, author,
 * background colour, zoom index and a list of text boxes. loadDocument parses the XML and stores
 * some values in fields. It sends the rest (zoom, view centre, sizes, window position, grid
 * spacing) as property change events to listeners added through addChangeListener, then hands box
 * parsing to BoxParser and adds each box it returns. Listeners must therefore be added before a
 * load to see those events. saveDocument does the reverse, taking view and window values from a
 * MainFrame and its canvas and the box XML from BoxParser.
 */
package soft.app.gdmat;

import java.awt.Point;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class treats a Story file in a structured format. A Story file is
 * loaded from and saved to an xml document (.STO).
 */
public class StoryDocument
{

	/**
	 * Returns true only when the root tag is exactly Story, Book or Blog and at least one direct
	 * child element is named exactly Boxes; a file that cannot be read or parsed raises
	 * DocumentException rather than returning false.
	 */
	public static boolean isValidStoryFile(File file) throws DocumentException
	{

		try
		{

			// The first row lists the accepted root names and the second the child tag that must
			// be present.
			String[][] tagNames =
			{
				{ "Story", "Book", "Blog" },
				{ "Boxes" },
				{ "Box" },
				{ "RTF" }
			};

			boolean found = false;
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// do not resolve external entities or DTDs
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			// If the parser does not support one of these features, setFeature throws
			// ParserConfigurationException, which the catch below turns into DocumentException.
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(file);

			// Merges adjacent text nodes and drops empty ones before the children are walked.
			doc.getDocumentElement().normalize();
			Element root = doc.getDocumentElement();
			String rootName = root.getTagName();

			if (rootName != null &&
				(rootName.equals(tagNames[0][0]) ||
				rootName.equals(tagNames[0][1]) ||
				rootName.equals(tagNames[0][2])))
			{
				NodeList childList = root.getChildNodes();

				// A root with no child nodes at all cannot hold a Boxes element, so the file is
				// rejected without scanning.
				if (childList == null || childList.getLength() == 0)
				{
					return false;
				}
				for (int i = 0; i < childList.getLength(); i++)
				{
					Node node = childList.item(i);
					// Only element children are compared, so text and comment nodes between tags
					// are skipped; unlike loadDocument, the match here is case-sensitive, so boxes
					// in lower case fails.
					if ((node.getNodeType() == Node.ELEMENT_NODE)
						&& ((Element) node).getTagName().equals(tagNames[1][0]))
					{
						found = true;
						break;
					}
				}
				return found;
			}
			else
			{
				return false;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Only the message is carried into the new exception; the original cause is not
			// attached.
			throw new DocumentException(e.getMessage());
		}
		catch (Error e)
		{
			// Errors such as a factory configuration failure are also reported as
			// DocumentException, so callers only need to handle one checked type.
			throw new DocumentException(e.getMessage());
		}
	}

	// elements required to describe the document
	protected Vector boxes = null;
	public StoryElement settings = null;

	// attributes required to describe the document
	public String title = "";
	public String description = "";
	public String author = "";

	/**
	 * Created in the constructor and never replaced, so the null check in firePropertyChange does
	 * not fail after construction.
	 */
	private PropertyChangeSupport changeSupport = null;

	/**
	 * Background colour parts kept as separate values, one element each in the XML; no range check
	 * is made on load, so a stored 300 is kept as 300.
	 */
	public int backColorRed = 176;
	public int backColorGreen = 196;
	public int backColorBlue = 222;
	/**
	 * Overwritten by the ZoomIndex element on load and written back as ZoomIndex on save.
	 */
	public int zoomIndex = 100;
	public File file = null;

	public StoryDocument()
	{
		boxes = new Vector();
		changeSupport = new PropertyChangeSupport(this);
	}

	public final void addChangeListener(PropertyChangeListener changeListener)
	{
		// A null listener is ignored rather than passed to PropertyChangeSupport.
		if (changeListener == null)
		{
			return;
		}
		changeSupport.addPropertyChangeListener(changeListener);
	}

	/**
	 * PropertyChangeSupport sends nothing when the old and new values are equal and non-null, so a
	 * loaded value of -1 (matching the -1 old value used by loadDocument) produces no event.
	 */
	final void firePropertyChange(String elementId, Object oldValue, Object newValue)
	{
		if (changeSupport != null)
		{
			changeSupport.firePropertyChange(elementId, oldValue, newValue);
		}
	}

	/**
	 * Duplicates are allowed: adding the same box twice appends it twice, and removeBox then
	 * removes only one copy.
	 */
	public final void addBox(TextBoxEditor box) throws DocumentException
	{
		if (box == null || !(box instanceof BoxElement))
		{
			throw new DocumentException("Only box instances can be added in a STO Document.");
		}
		if (boxes == null)
		{
			boxes = new Vector();
		}
		boxes.add(box);

	}

	public final void removeBox(TextBoxEditor box) throws DocumentException
	{
		if (box == null || !(box instanceof BoxElement))
		{
			throw new DocumentException("Only box instances can be added in a STO Document.");
		}
		if (boxes == null)
		{
			return;
		}
		// Vector.remove drops the first equal entry; a box not in the list leaves it unchanged.
		boxes.remove(box);

	}

	public static final void loadFile(File file, StoryDocument story) throws DocumentException,
																			FileNotFoundException
	{
		// A missing file raises FileNotFoundException here, before any parsing and without
		// wrapping in DocumentException.
		FileInputStream input = new FileInputStream(file);
		try
		{
			loadDocument(input, story);
		}
		finally
		{
			// A failure while closing is ignored so it cannot hide the result or exception from
			// loadDocument.
			try
			{
				input.close();
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Any failure, including the DocumentException thrown inside, is logged and rethrown as a new
	 * DocumentException with the same message.
	 */
	public static final void loadDocument(InputStream input, StoryDocument story) throws DocumentException
	{
		try
		{
			int type = -1;

			//Read file
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// do not resolve external entities or DTDs
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(input);
			doc.getDocumentElement().normalize();
			Element root = doc.getDocumentElement();
			String rootName = root.getTagName();
			// Root names are compared case-sensitively here, while the child tags below are
			// matched ignoring case.
			if (rootName != null && (rootName.equals("Story") || rootName.equals("Book") || rootName.equals("Blog")))
			{
				if (rootName.equals("Story"))
				{
					type = 100;
				}
				else if (rootName.equals("Book"))
				{
					type = 101;
				}
				else if (rootName.equals("Blog"))
				{
					type = 102;
				}
			}
			else
			{
				throw new DocumentException("Invalid document type."); //$NON-NLS-1$
			}
			if (story == null)
			{
				story = new StoryDocument();
			}
			if (type < 100 || type > 102)
			{
				throw new DocumentException("Illegal STO document type."); //$NON-NLS-1$
			}
			// Progress is reported in stages: 10 once the root is accepted, 20 after the settings,
			// then LOAD_INTO_CANVAS once boxes are added.
			story.firePropertyChange("PROGRESS", -1, 10);

			String colorValueStr = null;
			NodeList children = doc.getDocumentElement().getChildNodes();

			for (int i = 0; i < children.getLength(); i++)
			{
				Node node = children.item(i);
				if (node.getNodeType() == Node.ELEMENT_NODE)
				{
					Element element = (Element) node;
					String tagName = element.getTagName();
					String value = element.getTextContent();
					// Box, group and link sections are skipped in this pass; boxes are read
					// afterwards by BoxParser from the whole document.
					if (tagName.equalsIgnoreCase("Boxes")) //$NON-NLS-1$
					{
						continue;
					}
					else if (tagName.equalsIgnoreCase("Groups")) //$NON-NLS-1$
					{
						continue;
					}
					else if (tagName.equalsIgnoreCase("Links")) //$NON-NLS-1$
					{
						continue;
					}
					else if (tagName.equalsIgnoreCase("ZoomIndex")) //$NON-NLS-1$
					{
						int zoomindex = -1;
						try
						{
							// Text is parsed as is, so surrounding whitespace such as a value of "
							// 12" makes parseInt fail and the whole load abort.
							zoomindex = Integer.parseInt(value);
							story.zoomIndex = zoomindex;
							story.firePropertyChange("ZOOM_ELEMENT", -1, zoomindex);
						}
						catch (Exception e)
						{
							throw new DocumentException(e.getMessage());
						}
					}
					else if (tagName.equalsIgnoreCase("ZoomType")) //$NON-NLS-1$
					{
						int zoomType = -1;
						try
						{
							zoomType = Integer.parseInt(value);
							story.firePropertyChange("ZOOM_TYPE", -1, zoomType);
						}
						catch (Exception e)
						{
							throw new DocumentException(e.getMessage());
						}
					}
					else if (tagName.equalsIgnoreCase("Title")) //$NON-NLS-1$
					{
						String title = value;
						// An empty element leaves the current value, which is the default empty
						// string on a new document.
						if (title != null && (!title.equals("")))
						{
							story.title = title;
						}
					}
					else if (tagName.equalsIgnoreCase("Description")) //$NON-NLS-1$
					{
						String description = value;
						if (description != null && (!description.equals("")))
						{
							story.description = description;
						}
					}
					else if (tagName.equalsIgnoreCase("Author")) //$NON-NLS-1$
					{
						String author = value;
						if (author != null && (!author.equals("")))
						{
							story.author = author;
						}
					}
					else if (tagName.equalsIgnoreCase("PrevZoomIndex")) //$NON-NLS-1$
					{
						int prevzoomindex = -1;
						try
						{
							prevzoomindex = Integer.parseInt(value);
							story.firePropertyChange("PREV_ZOOM_ELEMENT", -1, prevzoomindex);
						}
						catch (Exception e)
						{
							throw new DocumentException(e.getMessage());
						}
					}
					else if (tagName.equalsIgnoreCase("X_CenterPoint")) //$NON-NLS-1$
					{
						int centerX = 0;
						try
						{
							centerX = Integer.parseInt(value);
							story.firePropertyChange("X_CENTER_ELEMENT", -1, centerX);
						}
						catch (Exception e)
						{
							throw new DocumentException(e.getMessage());
						}
					}
					else if (tagName.equalsIgnoreCase("Y_CenterPoint")) //$NON-NLS-1$
					{
						int centerY;
						try
						{
							centerY = Integer.parseInt(value);
							story.firePropertyChange("Y_CENTER_ELEMENT", -1, centerY);
						}
						catch (Exception e)
						{
							throw new DocumentException(e.getMessage());
						}
					}
					else if (tagName.equalsIgnoreCase("VisibleHeight")) //$NON-NLS-1$
					{
						int visibleHeight;
						try
						{
							visibleHeight = Integer.parseInt(value);
							story.firePropertyChange("VISIBLE_HEIGHT_ELEMENT", -1,
								visibleHeight);
						}
						catch (Exception e)
						{
							throw new DocumentException(e.getMessage());
						}
					}
					else if (tagName.equalsIgnoreCase("VisibleWidth")) //$NON-NLS-1$
					{
						int visibleWidth;
						try
						{
							visibleWidth = Integer.parseInt(value);
							story.firePropertyChange("VISIBLE_WIDTH_ELEMENT", -1,
								visibleWidth);
						}
						catch (Exception e)
						{
							throw new DocumentException(e.getMessage());
						}
					}
					else if (tagName.equalsIgnoreCase("Width")) //$NON-NLS-1$
					{
						int width;
						try
						{
							width = Integer.parseInt(value);
							story.firePropertyChange("WIDTH_ELEMENT", -1, width);
						}
						catch (Exception e)
						{
							throw new DocumentException(e.getMessage());
						}
					}
					else if (tagName.equalsIgnoreCase("Height")) //$NON-NLS-1$
					{
						int height;
						try
						{
							height = Integer.parseInt(value);
							story.firePropertyChange("HEIGHT_ELEMENT", -1, height);
						}
						catch (Exception e)
						{
							throw new DocumentException(e.getMessage());
						}
					}
					else if (tagName.equalsIgnoreCase("WindowWidth")) //$NON-NLS-1$
					{
						int width;
						try
						{
							width = Integer.parseInt(value);
							story.firePropertyChange("WINDOW_WIDTH_ELEMENT", -1, width);
						}
						catch (Exception e)
						{
							throw new DocumentException(e.getMessage());
						}
					}
					else if (tagName.equalsIgnoreCase("WindowHeight")) //$NON-NLS-1$
					{
						int height;
						try
						{
							height = Integer.parseInt(value);
							story.firePropertyChange("WINDOW_HEIGHT_ELEMENT", -1, height);
						}
						catch (Exception e)
						{
							throw new DocumentException(e.getMessage());
						}
					}
					else if (tagName.equalsIgnoreCase("Top")) //$NON-NLS-1$
					{
						int top = 0;
						try
						{
							top = Integer.parseInt(value);
							story.firePropertyChange("TOP_ELEMENT", -1, top);
						}
						catch (Exception e)
						{
							throw new DocumentException(e.getMessage());
						}
					}
					else if (tagName.equalsIgnoreCase("Left")) //$NON-NLS-1$
					{
						int left = 0;
						try
						{
							left = Integer.parseInt(value);
							story.firePropertyChange("LEFT_ELEMENT", -1, left);
						}
						catch (Exception e)
						{
							throw new DocumentException(e.getMessage());
						}
					}
					else if (tagName.equalsIgnoreCase("GridSpace")) //$NON-NLS-1$
					{
						int gridspace = 0;
						try
						{
							gridspace = Integer.parseInt(value);
							story.firePropertyChange("GRID_SPACE", -1, gridspace);
						}
						catch (Exception e)
						{
							throw new DocumentException(e.getMessage());
						}
					}
					else if (tagName.equalsIgnoreCase("StoryBackColor_R")) //$NON-NLS-1$
					{
						// Colour parts go straight into the fields with no event, unlike the view
						// values above.
						colorValueStr = value;
						try
						{
							story.backColorRed = Integer.parseInt(colorValueStr);
						}
						catch (Exception e)
						{
							throw new DocumentException(e.getMessage());
						}
					}
					else if (tagName.equalsIgnoreCase("StoryBackColor_G")) //$NON-NLS-1$
					{
						colorValueStr = value;
						try
						{
							story.backColorGreen = Integer.parseInt(colorValueStr);
						}
						catch (Exception e)
						{
							throw new DocumentException(e.getMessage());
						}
					}
					else if (tagName.equalsIgnoreCase("StoryBackColor_B")) //$NON-NLS-1$
					{
						colorValueStr = value;
						try
						{
							story.backColorBlue = Integer.parseInt(colorValueStr);
						}
						catch (Exception e)
						{
							throw new DocumentException(e.getMessage());
						}
					}
				}

			}

			story.firePropertyChange("PROGRESS", -1, 20);
			// BoxParser reads the boxes from the complete DOM; each is added through addBox, so a
			// returned object that is not a BoxElement aborts the load.
			TextBoxEditor[] boxes = BoxParser.parseBoxes(doc, story);
			for (int ctrlBox = 0; ctrlBox < boxes.length; ctrlBox++)
			{
				story.addBox(boxes[ctrlBox]);
			}

			// The old value is null, so this event always fires and gives listeners the loaded
			// document.
			story.firePropertyChange("LOAD_INTO_CANVAS", null, story);
		}
		catch (Exception e)
		{
			AppLogger.log(BoxParser.class, e);
			throw new DocumentException(e.getMessage());
		}
	}

	public static final void saveFile(File file, StoryDocument story, MainFrame window, int prevZoomIndex)
			throws DocumentException, FileNotFoundException
	{
		// Opening the stream truncates any existing file before the XML is built, so a failure in
		// saveDocument leaves it empty or partial.
		FileOutputStream output = new FileOutputStream(file);
		try
		{
			saveDocument(output, story, window, prevZoomIndex);
		}
		finally
		{
			try
			{
				output.close();
			}
			catch (Exception e)
			{
			}
		}
	}

	// writes the elements loadDocument reads, in its order, then the boxes (BoxParser.writeBoxes)
	public static final void saveDocument(OutputStream output, StoryDocument story, MainFrame window, int prevZoomIndex)
			throws DocumentException
	{
		try
		{
			// A plain factory is enough here because nothing is parsed; a new tree is built from
			// scratch.
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			// The root is always Story, whatever root a Book or Blog file was loaded with.
			Element root = doc.createElement("Story");
			doc.appendChild(root);
			MapCanvas canvas = window.getCanvas();
			// The visible part of the canvas, in canvas coordinates; its centre and size are
			// stored so the view can be restored.
			Rectangle view = canvas.getVisibleRect();

			addElement(root, "Title", story.title);
			addElement(root, "Description", story.description);
			addElement(root, "Author", story.author);
			addElement(root, "ZoomIndex", story.zoomIndex);
			addElement(root, "ZoomType", canvas.getZoomType());
			addElement(root, "PrevZoomIndex", prevZoomIndex);
			// Integer division rounds the centre down: with view.x 200 and width 801 the value is
			// 200 + 400 = 600.
			addElement(root, "X_CenterPoint", view.x + view.width / 2);
			addElement(root, "Y_CenterPoint", view.y + view.height / 2);
			addElement(root, "VisibleWidth", view.width);
			addElement(root, "VisibleHeight", view.height);
			addElement(root, "Width", canvas.getCanvasWidth());
			addElement(root, "Height", canvas.getCanvasHeight());
			addElement(root, "WindowWidth", window.getWidth());
			addElement(root, "WindowHeight", window.getHeight());
			addElement(root, "Top", window.getY());
			addElement(root, "Left", window.getX());
			addElement(root, "GridSpace", canvas.getSnapSize());
			addElement(root, "StoryBackColor_R", story.backColorRed);
			addElement(root, "StoryBackColor_G", story.backColorGreen);
			addElement(root, "StoryBackColor_B", story.backColorBlue);
			// Box XML is appended after the settings, so it is the last child of the root.
			root.appendChild(BoxParser.writeBoxes(doc, story));

			// An identity transform writes the tree to the stream; the stream stays open here and
			// saveFile closes it.
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(output));
		}
		catch (Exception e)
		{
			AppLogger.log(BoxParser.class, e);
			throw new DocumentException(e.getMessage());
		}
	}

	/**
	 * String.valueOf turns boxed numbers into their decimal text, so 100 becomes the text 100; a
	 * null value becomes the text null.
	 */
	static final void addElement(Element parent, String tagName, Object value)
	{
		Element element = parent.getOwnerDocument().createElement(tagName);
		element.setTextContent(String.valueOf(value));
		parent.appendChild(element);
	}

	public final BoxElement[] getStoryBoxes()
	{
		// The copy into a BoxElement array holds because addBox admits only BoxElement instances.
		return (BoxElement[]) this.boxes.toArray(new BoxElement[] {});
	}

	public final TextBoxEditor[] getArrangedBoxes()
	{
		// toArray always returns an array, never null; with no boxes, the arranger is left
		// unconfigured and its own boxes field is returned unchanged.
		TextBoxEditor[] boxes = (TextBoxEditor[]) this.boxes.toArray(new TextBoxEditor[] {});
		BoxArranger arranger = new BoxArranger();
		if (boxes != null && boxes.length != 0)
		{
			arranger.boxes = boxes;
			Point start = new Point();
			Point end = new Point();
			// The first box must already have a MapCanvas as its parent, otherwise this cast
			// fails.
			MapCanvas canvas = (MapCanvas) arranger.boxes[0].getParent();
			start.setLocation(0, 0);
			end.setLocation(canvas.getWidth(), canvas.getHeight());
			arranger.setOrigin(start);

			arranger.numberOfBoxes = boxes.length;
			// Arranging starts from the origin (0, 0) and covers every box in the list.
			arranger.arrange();
		}
		return arranger.boxes;
	}

}
