/*
 * Converts between the story XML and the editor boxes, in both directions. parseBoxes finds the
 * Boxes element under the document root and reads each child Box's tags into local defaults. It
 * then builds each TextBoxEditor in a fixed order: canvas and highlight, background, border, RTF
 * content, then links, flips, rotation and bounds, and finally selection through one shared
 * ToggleGroup. writeBoxes emits the same tag names for each box of the StoryDocument, with link
 * ranges nested under Hyperlink, which parseHyperlinks reads back into Marker objects. parseBoxes
 * also fires PROGRESS events on the StoryDocument as boxes are built.
 */
package soft.app.gdmat;

import java.awt.Color;
import java.awt.Dimension;
import java.io.ByteArrayOutputStream;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.swing.JTextPane;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

//PROCESS OF INTERPETING THE STORY DOCUMENT BOXES FOR BUILDING SWING RICH TEXT EDITOR BOXES, AND BACK
class BoxParser
{
  //GET ALL THE BOXES IN THE STORY DOCUMENT
  static final TextBoxEditor[] parseBoxes(Document doc, StoryDocument sd) throws DocumentException
  {
    //GET THE BOXES ROOT TAG
    Vector<TextBoxEditor> boxes = new Vector<TextBoxEditor>();
    // Starts at the root element; xml is reused below, first for the Boxes element and then for
    // each tag inside a box.
    Element xml = doc.getDocumentElement();
    NodeList nl = xml.getChildNodes();
    
    //FIND THE BOXES TAG
    boolean hasBox = false;
    // Picks the first element child of the root whose name is Boxes in any case; if there is none,
    // hasBox stays false, boxList stays empty and an empty array is returned.
    for (int z=0; z < nl.getLength(); z++)
    if (nl.item(z).getNodeType()==Node.ELEMENT_NODE)
    {
      xml = (Element)nl.item(z);
      if (xml.getTagName().equalsIgnoreCase("Boxes"))
      {
        hasBox = true;
        break;
      }
    }
    
    //GET THE LIST OF BOXES
    Vector<Element> boxList = new Vector<Element>();
    if (hasBox)
    {
      nl = xml.getChildNodes();
      // Only element children count as boxes, so whitespace text and comments between them are
      // skipped, and each kept element is treated as a box whatever its tag name.
      for (int i=0; i < nl.getLength(); i++)
      if (nl.item(i).getNodeType()==Node.ELEMENT_NODE)
      boxList.add((Element)nl.item(i));
    }
    
    //PROCESS EACH BOX TAG
    ToggleGroup group = new ToggleGroup();
    // Multi-select is switched on for the whole load and is set again after the loop from how many
    // boxes ended up selected.
    group.multiSelect = true;
    for (int i=0; i < boxList.size(); i++)
    {
      TextBoxEditor box;
      String currentTag;
      int dimX;
      int dimY;
      int dimW;
      int dimH;
      int R;
      int G;
      int B;
      int x;
      int y;
      int w;
      int h;
      int bR;
      int bG;
      int bB;
      int bW;
      int zindex;
      int opaque;
      double rotation;
      String controlName;
      String rtf;
      String[] tags;
      Hashtable<Position, String> links;
      boolean focus;
      boolean highlight;
      boolean sameAsCanvas;
      boolean clockwise;
      boolean counterClockwise;
      boolean hFlip;
      boolean vFlip;
      // -1 marks a value the Box did not supply; the colour and border steps below test for it to
      // pick defaults, while positions and sizes left at -1 are passed on as -1.
      x = y = w = h = dimX = dimY = dimW = dimH = R = G = B = bR = bG = bB = bW = -1;
      // -0 is simply 0, so a box without ZIndex goes on layer 0.
      zindex = -0;
      // opaque has three states: -1 when IsOpaque is absent, otherwise 1 or 0 from its text, and
      // only 0 has an effect, after the content is loaded.
      opaque = -1;
      rotation = 0.0;
      controlName = "";
      rtf = "";
      links = new Hashtable<Position, String>();
      focus = false;
      highlight = false;
      sameAsCanvas = false;
      clockwise = false;
      counterClockwise = false;
      hFlip = false;
      vFlip = false;
      
      // Reads each child tag of this Box, matching names without regard to case. The order of tags
      // does not matter, but a repeated value tag overwrites the earlier value.
      nl = boxList.elementAt(i).getChildNodes();
      for (int j=0; j < nl.getLength(); j++)
      {
        //GET THE CURRENT BOX TAG AND ITS CONTENT
        if (nl.item(j).getNodeType()!=Node.ELEMENT_NODE)
        {
          // Non-element children such as whitespace text are skipped after a 10 ms pause, the same
          // pause taken after each handled tag.
          try{Thread.sleep(10);}
          catch (Exception e){}
          continue;
        }
        xml = (Element)nl.item(j);
        currentTag = xml.getTagName();
        // The value is the tag's whole text content, including the text of any nested elements;
        // for Hyperlink it only decides whether the tag is skipped.
        tags = new String[] { xml.getTextContent() };
        // Tags with empty text are skipped, so an empty element leaves the default set above in
        // place.
        if (currentTag == null || currentTag.equals("") || tags == null || tags[0] == null || tags[0].equals(""))
        continue;
        if (currentTag.equalsIgnoreCase("GroupID"))
        {
          //IGNORE GROUPS
        }
        else if (currentTag.equalsIgnoreCase("LinkID"))
        {
          //IGNORE WEB LINK ID
        }
        else if (currentTag.equalsIgnoreCase("LinkPosition"))
        {
          //IGNORE WEB LINK POSITION
        }
        else if (currentTag.equalsIgnoreCase("Left"))
        {
          // A value that is not a plain decimal int, such as 12.5 or 12px, makes Integer.parseInt
          // fail, and the whole parse ends with a DocumentException carrying its message; the same
          // holds for every int tag below.
          try
          {x = Integer.parseInt(tags[0]);}
          catch (Exception e)
          {throw new DocumentException(e.getMessage());}
        }
        else if (currentTag.equalsIgnoreCase("Top"))
        {
          try
          {y = Integer.parseInt(tags[0]);}
          catch (Exception e)
          {throw new DocumentException(e.getMessage());}
        }
        else if (currentTag.equalsIgnoreCase("Width"))
        {
          try
          {w = Integer.parseInt(tags[0]);}
          catch (Exception e)
          {throw new DocumentException(e.getMessage());}
        }
        else if (currentTag.equalsIgnoreCase("Height"))
        {
          try
          {h = Integer.parseInt(tags[0]);}
          catch (Exception e)
          {throw new DocumentException(e.getMessage());}
        }
        else if (currentTag.equalsIgnoreCase("DimensionLeft"))
        {
          try
          {dimX = Integer.parseInt(tags[0]);}
          catch (Exception e)
          {throw new DocumentException(e.getMessage());}
        }
        else if (currentTag.equalsIgnoreCase("DimensionTop"))
        {
          try
          {dimY = Integer.parseInt(tags[0]);}
          catch (Exception e)
          {throw new DocumentException(e.getMessage());}
        }
        else if (currentTag.equalsIgnoreCase("DimensionWidth"))
        {
          try
          {dimW = Integer.parseInt(tags[0]);}
          catch (Exception e)
          {throw new DocumentException(e.getMessage());}
        }
        else if (currentTag.equalsIgnoreCase("DimensionHeight"))
        {
          try
          {dimH = Integer.parseInt(tags[0]);}
          catch (Exception e)
          {throw new DocumentException(e.getMessage());}
        }
        else if (currentTag.equalsIgnoreCase("Focussed"))
        {
          // Boolean.parseBoolean yields true only for the text true in any case and false for
          // anything else, so boolean tags never end the parse.
          try
          {focus = Boolean.parseBoolean(tags[0].toLowerCase());}
          catch (Exception e)
          {throw new DocumentException(e.getMessage());}
        }
        else if (currentTag.equalsIgnoreCase("BoxBackColor_R"))
        {
          // Channels of the background colour; each stays -1 when absent and is clamped after the
          // loop.
          try
          {R = Integer.parseInt(tags[0]);}
          catch (Exception e)
          {throw new DocumentException(e.getMessage());}
        }
        else if (currentTag.equalsIgnoreCase("BoxBackColor_G"))
        {
          try
          {G = Integer.parseInt(tags[0]);}
          catch (Exception e)
          {throw new DocumentException(e.getMessage());}
        }
        else if (currentTag.equalsIgnoreCase("BoxBackColor_B"))
        {
          try
          {B = Integer.parseInt(tags[0]);}
          catch (Exception e)
          {throw new DocumentException(e.getMessage());}
        }
        else if (currentTag.equalsIgnoreCase("TextHighlight"))
        {
          // TextHighlight becomes the box's colour lock, which decides below whether the
          // background colour is painted over the existing text.
          try
          {highlight = Boolean.parseBoolean(tags[0]);}
          catch (Exception e)
          {throw new DocumentException(e.getMessage());}
        }
        else if (currentTag.equalsIgnoreCase("SameCanvasBg"))
        {
          // SameCanvasBg feeds both setOpaqueCanvas and setSameAsCanvas below.
          try
          {sameAsCanvas = Boolean.parseBoolean(tags[0]);}
          catch (Exception e)
          {throw new DocumentException(e.getMessage());}
        }
        else if (currentTag.equalsIgnoreCase("ImageFilePath"))
        {
          //IGNORE IMAGE FILE PATH
        }
        else if (currentTag.equalsIgnoreCase("ImageOrigWidth"))
        {
          //IGNORE ORIGINAL IMAGE SIZES
        }
        else if (currentTag.equalsIgnoreCase("ImageOrigHeight"))
        {
          //IGNORE ORIGINAL IMAGE SIZES
        }
        else if (currentTag.equalsIgnoreCase("FitToBox"))
        {
          //FIT TO BOX IS CHECKED BUT NOT USED
          try
          {Boolean.parseBoolean(tags[0]);}
          catch (Exception e)
          {throw new DocumentException(e.getMessage());}
        }
        else if (currentTag.equalsIgnoreCase("KeepRatio"))
        {
          //KEEP RATIO IS CHECKED BUT NOT USED
          try
          {Boolean.parseBoolean(tags[0]);}
          catch (Exception e)
          {throw new DocumentException(e.getMessage());}
        }
        else if (currentTag.equalsIgnoreCase("HAlign"))
        {
          //IGNORE ALIGNMENT
        }
        else if (currentTag.equalsIgnoreCase("VAlign"))
        {
          //IGNORE ALIGNMENT
        }
        else if (currentTag.equalsIgnoreCase("HFlip"))
        {
          // The flip and quarter-turn flags are only stored here and are applied after the content
          // has been loaded.
          try
          {hFlip = Boolean.parseBoolean("" + tags[0].toLowerCase());}
          catch (Exception e)
          {throw new DocumentException(e.getMessage());}
        }
        else if (currentTag.equalsIgnoreCase("VFlip"))
        {
          try
          {vFlip = Boolean.parseBoolean("" + tags[0].toLowerCase());}
          catch (Exception e)
          {throw new DocumentException(e.getMessage());}
        }
        else if (currentTag.equalsIgnoreCase("Clkwise90"))
        {
          try
          {clockwise = Boolean.parseBoolean("" + tags[0].toLowerCase());}
          catch (Exception e)
          {throw new DocumentException(e.getMessage());}
        }
        else if (currentTag.equalsIgnoreCase("CntrClkwise90"))
        {
          try
          {counterClockwise = Boolean.parseBoolean("" + tags[0].toLowerCase());}
          catch (Exception e)
          {throw new DocumentException(e.getMessage());}
        }
        else if (currentTag.equalsIgnoreCase("Angle"))
        {
          // Angle is the only decimal field; Double.parseDouble accepts values such as 45 or 12.5,
          // which are passed unchanged to setRotation.
          try
          {rotation = Double.parseDouble(tags[0]);}
          catch (Exception e)
          {throw new DocumentException(e.getMessage());}
        }
        else if (currentTag.equalsIgnoreCase("AltText"))
        {
          //IGNORE ALTERNATIVE TEXT
        }
        else if (currentTag.equalsIgnoreCase("ZIndex"))
        {
          try
          {zindex = Integer.parseInt(tags[0]);}
          catch (Exception e)
          {throw new DocumentException(e.getMessage());}
        }
        else if (currentTag.equalsIgnoreCase("IsOpaque"))
        {
          try
          {
            // Maps the text to 1 for true and 0 for anything else; the -1 default survives only
            // when the tag is missing or empty.
            opaque = Boolean.parseBoolean(("" + tags[0]).toLowerCase())?1:0;
          }
          catch (Exception e)
          {throw new DocumentException(e.getMessage());}
        }
        else if (currentTag.equalsIgnoreCase("BoxBorderColor_R"))
        {
          // Border colour channels use the same -1 convention as the background, but default to 0
          // instead of 255.
          try
          {bR = Integer.parseInt(tags[0]);}
          catch (Exception e)
          {throw new DocumentException(e.getMessage());}
        }
        else if (currentTag.equalsIgnoreCase("BoxBorderColor_G"))
        {
          try
          {bG = Integer.parseInt(tags[0]);}
          catch (Exception e)
          {throw new DocumentException(e.getMessage());}
        }
        else if (currentTag.equalsIgnoreCase("BoxBorderColor_B"))
        {
          try
          {bB = Integer.parseInt(tags[0]);}
          catch (Exception e)
          {throw new DocumentException(e.getMessage());}
        }
        else if (currentTag.equalsIgnoreCase("BoxBorderWidth"))
        {
          try
          {bW = Integer.parseInt(tags[0]);}
          catch (Exception e)
          {throw new DocumentException(e.getMessage());}
        }
        else if (currentTag.equalsIgnoreCase("ControlName"))
        {
          // Kept as the raw text and passed to setName when the box is built.
          controlName = tags[0];
        }
        else if (currentTag.equalsIgnoreCase("BoxType"))
        {
          //IGNORE BOX TYPE
        }
        else if (currentTag.equalsIgnoreCase("RTF"))
        {
          // The RTF text is held until the highlight, background and border are set, and only then
          // loaded into the box.
          rtf = tags[0];
        }
        else if (currentTag.equalsIgnoreCase("Hyperlink"))
        {
          //GET THE PARSED CONTENT
          Marker[] markers = parseHyperlinks(xml);
          // Each marker maps its text range to its URL. Every Link needs a Url, because
          // parseHyperlinks otherwise leaves the URL null and Hashtable.put throws
          // NullPointerException for a null value.
          for (int z=0; z < markers.length; z++)
          links.put(markers[z].position, markers[z].url);
        }
        
        try{Thread.sleep(10);}
        catch (Exception e){}
      }
      
      
      //START BUILDING THE BOX
      box = new TextBoxEditor(dimX, dimY);
      box.setLayer(zindex);
      box.setName(controlName);
      // zoomIndex is a percentage; for example, 150 gives a zoom of 1.5.
      box.setZoom(sd.zoomIndex/100f);
      box.setCanvasSize(new Dimension(dimW, dimH));
      
      //SET UP HIGHLIGHTING
      if (R==-1||R>255) R=255;
      if (G==-1||G>255) G=255;
      if (B==-1||B>255) B=255;
      Color hlColor = new Color(R,G,B);
      box.setCanvasColor(hlColor);
      box.setColorLocked(highlight);
      // The current selection is saved so that the select-all and caret moves below can be
      // reverted afterwards.
      int selStart = box.getEditorPane().getSelectionStart();
      int selEnd = box.getEditorPane().getSelectionEnd();
      SimpleAttributeSet attribs = new SimpleAttributeSet();
      StyleConstants.setBackground(attribs, hlColor);
      // Without the colour lock, the background colour is applied to all existing text and
      // recorded as the highlight colour.
      if (!box.isColorLocked())
      {
        box.getEditorPane().selectAll();
        ((JTextPane)(box.getEditorPane())).setCharacterAttributes(attribs, false);
        box.setHighlightColor(hlColor);
      }
      // With the caret at the end there is no selection, so JTextPane.setCharacterAttributes
      // changes the input attributes instead, and newly typed text gets the same background
      // whether or not the colour is locked.
      box.getEditorPane().setCaretPosition(box.getEditorPane().getDocument().getLength());
      ((JTextPane)(box.getEditorPane())).setCharacterAttributes(attribs, false);
      // Restores the selection saved before the colour steps.
      box.getEditorPane().setSelectionStart(selStart);
      box.getEditorPane().setSelectionEnd(selEnd);
      
      //SET UP CONTENT BACKGROUND
      box.setOpaqueCanvas(sameAsCanvas);
      box.setSameAsCanvas(sameAsCanvas);
      
      //SET UP BOX BORDERS
      if (bR==-1||bR>255) bR=00;
      if (bG==-1||bG>255) bG=00;
      if (bB==-1||bB>255) bB=00;
      box.setBorderColor(new Color(bR,bG,bB));
      if (bW==-1) bW=0;
      box.setBorderWidth(bW);
      
      //BUILD BOX CONTENT
      box.loadRtf(rtf);
      if (opaque==0) box.setCanvasColor(null);
      
      //FINAL TOUCHES, COMMON BUT LAST
      box.addLinks(links);
      // Flips, turns, rotation and bounds are applied after the content exists. The bounds use the
      // raw Left, Top, Width and Height, each -1 when absent.
      box.setHorizontalFlip(hFlip);
      box.setVerticalFlip(vFlip);
      box.setClockwise(clockwise);
      box.setCounterClockwise(counterClockwise);
      box.setRotation(rotation);
      box.setBounds(x, y, w, h);
      box.setBounds(x, y, w, h);
      
      //MANAGE SELECTABILITY
      group.addItem(box);
      if (focus==true)
      group.setItemSelected(box, focus);
      else
      box.deselect();
      box.clearHistory();
      
      //GATHER THE BOX
      boxes.add(box);
      // Progress runs from 20 to 100 over the boxes, using integer division; with 4 boxes it
      // reports 40, 60, 80 and 100. An empty list never reaches this line, so there is no division
      // by zero.
      sd.firePropertyChange("PROGRESS", -1, 20 + ((i+1)*80 / boxList.size()));
    }
    
    // Multi-select stays on only when more than one box was loaded as selected.
    group.multiSelect = group.getSelectedItems().length > 1;
    return boxes.toArray(new TextBoxEditor[0]);
  }
  
  
  //WRITE ALL THE BOXES OF THE STORY DOCUMENT WITH THE TAGS parseBoxes READS
  static final Element writeBoxes(Document doc, StoryDocument sd) throws Exception
  {
    // Builds a detached Boxes element for the caller to attach, with one Box child per entry of
    // sd.boxes, in that order.
    Element xml = doc.createElement("Boxes");
    for (int i=0; i < sd.boxes.size(); i++)
    {
      TextBoxEditor box = (TextBoxEditor)sd.boxes.elementAt(i);
      Element tag = doc.createElement("Box");
      xml.appendChild(tag);
      // These tag names match those parseBoxes reads, so a written box reloads with the same
      // position, canvas bounds, colours, border, layer and name.
      StoryDocument.addElement(tag, "Left", box.getX());
      StoryDocument.addElement(tag, "Top", box.getY());
      StoryDocument.addElement(tag, "Width", box.getWidth());
      StoryDocument.addElement(tag, "Height", box.getHeight());
      StoryDocument.addElement(tag, "DimensionLeft", box.getCanvasX());
      StoryDocument.addElement(tag, "DimensionTop", box.getCanvasY());
      StoryDocument.addElement(tag, "DimensionWidth", box.getCanvasWidth());
      StoryDocument.addElement(tag, "DimensionHeight", box.getCanvasHeight());
      // Focussed records the current selection, which parseBoxes uses to reselect the box.
      StoryDocument.addElement(tag, "Focussed", box.isSelected());
      Color color = box.getCanvasColor();
      StoryDocument.addElement(tag, "BoxBackColor_R", color.getRed());
      StoryDocument.addElement(tag, "BoxBackColor_G", color.getGreen());
      StoryDocument.addElement(tag, "BoxBackColor_B", color.getBlue());
      StoryDocument.addElement(tag, "TextHighlight", box.isColorLocked());
      // SameCanvasBg is written from isOpaqueCanvas, matching parseBoxes, which sets both the
      // opaque canvas and the same-as-canvas state from this one tag.
      StoryDocument.addElement(tag, "SameCanvasBg", box.isOpaqueCanvas());
      // IsOpaque reloads as 1 or 0, and only false makes parseBoxes clear the canvas colour.
      StoryDocument.addElement(tag, "IsOpaque", box.isOpaque());
      color = box.getBorderColor();
      StoryDocument.addElement(tag, "BoxBorderColor_R", color.getRed());
      StoryDocument.addElement(tag, "BoxBorderColor_G", color.getGreen());
      StoryDocument.addElement(tag, "BoxBorderColor_B", color.getBlue());
      StoryDocument.addElement(tag, "BoxBorderWidth", box.getBorderWidth());
      StoryDocument.addElement(tag, "ZIndex", box.getLayer());
      // ControlName is written only for a named box; without it, parseBoxes uses an empty name.
      if (box.getName() != null)
      StoryDocument.addElement(tag, "ControlName", box.getName());
      //AS parseBoxes MAPS THEM
      StoryDocument.addElement(tag, "HFlip", box.isHorizontalFlip());
      StoryDocument.addElement(tag, "VFlip", box.isVerticalFlip());
      StoryDocument.addElement(tag, "Clkwise90", box.isClockwise());
      StoryDocument.addElement(tag, "CntrClkwise90", box.isCounterClockwise());
      StoryDocument.addElement(tag, "Angle", box.getRotation());
      
      //IMAGE BOXES: THE PARSER NAMES THESE TAGS BUT BUILDS A TEXT BOX, SO ONLY THE FRAME COMES BACK
      if (box instanceof EditorFrame)
      {
        // The image tags written here are all among those parseBoxes reads and ignores.
        ImagePane image = ((EditorFrame)box).editorCanvas;
        StoryDocument.addElement(tag, "BoxType", "Image");
        if (((EditorFrame)box).file != null)
        StoryDocument.addElement(tag, "ImageFilePath", ((EditorFrame)box).file.getAbsolutePath());
        StoryDocument.addElement(tag, "ImageOrigWidth", image.getOriginalWidth());
        StoryDocument.addElement(tag, "ImageOrigHeight", image.getOriginalHeight());
        StoryDocument.addElement(tag, "FitToBox", image.isScaleToFit());
        StoryDocument.addElement(tag, "KeepRatio", image.isKeepAspect());
        StoryDocument.addElement(tag, "HAlign", image.hAlign);
        StoryDocument.addElement(tag, "VAlign", image.vAlign);
      }
      
      //THE BOX CONTENT AS RTF, THROUGH THE BOX EDITOR KIT
      ByteArrayOutputStream rtf = new ByteArrayOutputStream();
      javax.swing.text.Document text = box.getEditorPane().getDocument();
      // The box's own editor kit writes its whole document from offset 0, and the bytes are
      // decoded as US-ASCII into the text that parseBoxes later hands to loadRtf.
      box.getEditorPane().getEditorKit().write(rtf, text, 0, text.getLength());
      StoryDocument.addElement(tag, "RTF", rtf.toString("US-ASCII"));
      
      //THE BOX LINKS: ONE TAG PER LINK, WITH ITS RANGE AND URL
      if (!box.linkTable.isEmpty())
      {
        // A Hyperlink element is added only when the box has links; without one, parseBoxes leaves
        // the link table empty.
        Element links = doc.createElement("Hyperlink");
        tag.appendChild(links);
        // Each entry becomes a Link holding a Range with StartPosition and EndPosition, plus a
        // Url, the layout parseHyperlinks walks; for example, a link over 5 to 12 gives
        // StartPosition 5 and EndPosition 12.
        for (Map.Entry entry : (java.util.Set<Map.Entry>)box.linkTable.entrySet())
        {
          Element link = doc.createElement("Link");
          Element range = doc.createElement("Range");
          links.appendChild(link);
          link.appendChild(range);
          StoryDocument.addElement(range, "StartPosition", ((Position)entry.getKey()).start);
          StoryDocument.addElement(range, "EndPosition", ((Position)entry.getKey()).end);
          StoryDocument.addElement(link, "Url", entry.getValue());
        }
      }
    }
    return xml;
  }
  
  
  //BUILD THE BOX LINKS TABLE
  private static final Marker[] parseHyperlinks(Element box) throws DocumentException
  {
    //GET ALL THE INDIVIDUAL LINKS
    Vector<Element> linkList = new Vector<Element>();
    Vector<Marker> markers = new Vector<Marker>();
    NodeList nl = box.getChildNodes();
    // Every element child of the Hyperlink tag is treated as one link, whatever its name.
    for (int i=0; i < nl.getLength()  ; i++)
    if (nl.item(i).getNodeType()==Node.ELEMENT_NODE)
    linkList.add((Element)nl.item(i));
    
    //BUILD THE HYPHERLINK POSITION CORRECTLY
    for (int i=0; i < linkList.size(); i++)
    {
      //BUILD THE LINK ATTRIBUTE
      String url = null;
      String currentTag;
      String[] vars;
      Element xml;
      // Missing positions stay -1 and a missing Url stays null, yet a Marker is still made from
      // them.
      int start = -1;
      int end = -1;
      nl = linkList.elementAt(i).getChildNodes();
      for (int j=0; j < nl.getLength(); j++)
      {
        if (nl.item(j).getNodeType()!=Node.ELEMENT_NODE)
        continue;
        xml = (Element)nl.item(j);
        currentTag = xml.getTagName();
        if (currentTag == null || currentTag.equals(""))
        continue;
        // Range is read one level down, where only StartPosition and EndPosition count and other
        // tags are ignored; a value that is not an int ends the parse with a DocumentException.
        if (currentTag.equalsIgnoreCase("Range"))
        {
          //GET THE RANGE PARAMETERS
          NodeList range = xml.getChildNodes();
          for (int z=0; z < range.getLength(); z++)
          {
            if (range.item(z).getNodeType()!=Node.ELEMENT_NODE)
            continue;
            xml = (Element)range.item(z);
            currentTag = xml.getTagName();
            vars = new String[] { xml.getTextContent() };
            if (currentTag.equalsIgnoreCase("StartPosition"))
            {
              try
              {start = Integer.parseInt(vars[0]);}
              catch (Exception e)
              {throw new DocumentException(e.getMessage());}
            }
            else if (currentTag.equalsIgnoreCase("EndPosition"))
            {
              try
              {end = Integer.parseInt(vars[0]);}
              catch (Exception e)
              {throw new DocumentException(e.getMessage());}
            }
          }
        }
        else if (currentTag.equalsIgnoreCase("Url"))
        {
          // The URL is the element's full text content; with several Url tags, the last one wins.
          vars = new String[] { xml.getTextContent() };
          try
          {url = vars[0] + "";}
          catch (Exception e)
          {throw new DocumentException(e.getMessage());}
        }
      }
      
      //FINALLY, ATTACH THE ATTRIBUTE CORRECTLY
      try{Thread.sleep(10);}
      catch (Exception e){}
      // One Marker per Link, in document order.
      Position pos = new Position(start, end);
      markers.add(new Marker(pos, url));
    }
    
    //RETURN THE BUILT BOX LINK MARKERS
    return markers.toArray(new Marker[0]);
  }
}
