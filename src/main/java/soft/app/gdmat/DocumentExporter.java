/*
 * Writes the whole story to a single HTML or RTF file. exportHtml builds the page in a
 * StringBuffer from the story metadata, the canvas background and each arranged box's own HTML. It
 * also sets the application data path to the file's base name while the export runs. exportRtf
 * copies each arranged box's text and attributes into one combined styled document and writes it
 * through RtfEditorKit; the boxes are separated by blank lines, or by a rule line when a system
 * property asks for one. Both fire PROGRESS events up to 100 on the StoryDocument as boxes are
 * handled.
 */
package soft.app.gdmat;

import ih.soft.api.text.rtf.RtfEditorKit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.StyledDocument;

//THE TOOL USED FOR EXPORTING HTML AND RTF DOCUMENTS
public final class DocumentExporter
{
  /**
   * Package-private and empty; the export methods are static.
   */
  DocumentExporter()
  {
  }
  
  
  //EXPORT THE STORY TO AN HTML DOCUMENT
  public static void exportHtml(File out, StoryDocument sd) throws IOException
  {
    String title = out.getName();
    // The base name drops a trailing .html in any case, so Story.HTML gives Story. It is handed to
    // setDataPath while the boxes write their HTML, and reset to an empty string in finally.
    if (title.toLowerCase().endsWith(".html"))
    title = title.substring(0, title.toLowerCase().lastIndexOf(".html"));
    if (title==null) title = System.currentTimeMillis() + "";
    GdMatApp.setDataPath(title);
    FileOutputStream fout = new FileOutputStream(out);
    StringBuffer sb = new StringBuffer();
    try
    {
      //WRITE OUT HEADER DATA
      Boolean.parseBoolean(System.getProperty("ih.soft.api.gdmat.app.box.data.put.line"));
      // The page title prefers the story title; a null or empty one is replaced by the short app
      // name followed by (Trial) Export.
      title = sd.title;
      if (title==null||title.equals(""))
      title = GdMatApp.getShortName() + " (Trial)" + " Export";
      // The charset in the meta tag comes from file.encoding, and each story meta tag is written
      // only when its value is non-null.
      sb.append("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01//EN\" \"http://www.w3.org/TR/html4/strict.dtd\">\r\n"+
      "<html>\r\n"+
      "<head>\r\n"+
      "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=" + System.getProperty("file.encoding").toUpperCase() + "\" />\r\n"+
      (sd.title==null?"":"<meta http-equiv=\"Story-Title\" content=\"" + escapeHtml(sd.title) + "\" />\r\n")+
      (sd.author==null?"":"<meta http-equiv=\"Story-Author\" content=\"" + escapeHtml(sd.author) + "\" />\r\n")+
      (sd.description==null?"":"<meta http-equiv=\"Story-Description\" content=\"" + escapeHtml(sd.description) + "\" />\r\n")+
      "<title>"+escapeHtml(title)+"</title>\r\n"+
      "</head>\r\n"+
      "\r\n"+
      "<body style=\"background-color: "+GdMatApp.formatColor(sd.settings.getBackground())+";\">\r\n");
      
      //WRITE OUT THE BOXES
      TextBoxEditor[] boxes = sd.getArrangedBoxes();
      for (int i=0; i < sd.boxes.size(); i++)
      {
        sb.append(boxes[i].toHtml(out.getParentFile()));
        // Progress is (i+1)*100 divided by the box count, giving 25, 50, 75 and 100 for four
        // boxes.
        sd.firePropertyChange("PROGRESS", -1, (i+1)*100 / boxes.length);
      }
      sb.append("\r\n</body>\r\n</html>");
      
      //SAVE DOCUMENT TO FILE
      fout.write(sb.toString().getBytes());
      fout.flush();
      fout.close();
    }
    finally
    {
      // Closing again in finally ignores any error, so the data path is reset even when writing
      // fails.
      try{fout.flush();fout.close();}catch(Exception e){}
      GdMatApp.setDataPath("");
    }
  }
  
  
  
  //ESCAPE A STORY VALUE FOR THE HTML TEXT AND ATTRIBUTES
  private static String escapeHtml(String value)
  {
    // & is replaced first so that the & of the entities added afterwards is not escaped twice; for
    // example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
    return value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
  }
  
  
  
  //EXPORT THE STORY TO AN RTF DOCUMENT
  public static void exportRtf(File out, StoryDocument sd) throws IOException, BadLocationException
  {
    //BUILD RTF STREAM
    ByteArrayOutputStream rtfBuffer = new ByteArrayOutputStream();
    try
    {
      //READ WHETHER A SEPARATOR LINE GOES BETWEEN THE BOXES
      Boolean separatorLine = Boolean.parseBoolean(System.getProperty("ih.soft.api.gdmat.app.box.data.put.line"));
      TextBoxEditor[] boxes = sd.getArrangedBoxes();
      StyledDocument rtfDoc = new DefaultStyledDocument();
      int docpos = 0;
      for (int i=0; i < boxes.length; i++)
      {
        //BUILD A BUFFER DOCUMENT CONTAINING ONLY ONE BOX
        StyledDocument doc1 = new DefaultStyledDocument();
        StyledDocument doc2 = (StyledDocument)(boxes[i].getEditorPane().getDocument());
        doc1.insertString(0, doc2.getText(0, doc2.getLength()), null);
        // Text is copied first, then the logical style, character attributes and paragraph
        // attributes one character at a time, so the copy keeps the formatting of each position.
        for (int z=0; z < doc2.getLength(); z++)
        {
          doc1.setLogicalStyle(z, doc2.getLogicalStyle(z));
          doc1.setCharacterAttributes(z, 1, doc2.getCharacterElement(z).getAttributes(), false);
          doc1.setParagraphAttributes(z, 1, doc2.getParagraphElement(z).getAttributes(), false);
        }
        // Each box ends with two line breaks, or with a rule line between blank lines when the
        // property is true; without it, a 10-character box takes 14 characters.
        if (!separatorLine)
        doc1.insertString(doc1.getLength(), "\r\n\r\n", null);
        else
        doc1.insertString(doc1.getLength(), "\r\n\r\n________________________________________________________________\r\n\r\n", null);
        
        //WRITE BUFFER DOCUMENT TO RTF
        rtfDoc.insertString(docpos, doc1.getText(0, doc1.getLength()), null);
        // Attributes are reapplied at docpos plus z, this box's offset inside the combined
        // document; after the 14-character box above, the next box starts at 14.
        for (int z=0; z < doc1.getLength(); z++)
        {
          rtfDoc.setLogicalStyle(docpos + z, doc1.getLogicalStyle(z));
          rtfDoc.setCharacterAttributes(docpos + z, 1, doc1.getCharacterElement(z).getAttributes(), false);
          rtfDoc.setParagraphAttributes(docpos + z, 1, doc1.getParagraphElement(z).getAttributes(), false);
        }
        docpos += doc1.getLength();
        sd.firePropertyChange("PROGRESS", -1, (i+1)*100 / boxes.length);
      }
      
      //GIVE FINISHED DOCUMENT TO STREAM
      (new RtfEditorKit()).write(rtfBuffer, rtfDoc, 0, rtfDoc.getLength());
      
      //SAVE DOCUMENT TO PHYSICAL FILE
      rtfBuffer.flush();
      rtfBuffer.close();
      String doc = new String(rtfBuffer.toByteArray());
      FileOutputStream fout = new FileOutputStream(out);
      try
      {
        fout.write(doc.getBytes());
        fout.flush();
      }
      finally
      {
        fout.close();
      }
    }
    finally{try{rtfBuffer.flush();rtfBuffer.close();}catch(Exception e){}}
  }
}
