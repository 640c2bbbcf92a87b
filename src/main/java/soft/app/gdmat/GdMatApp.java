/*
 * Sets up a single-window desktop application with the Swing Application Framework and gives the
 * rest of the program static access to its names, resources, folders and small helpers. The static
 * initializer runs before any instance exists: it reads the icon, logo and text resources, creates
 * the application paths, and tries to load user preferences from the zipped data file, falling
 * back to defaults on any failure. main hands control to launch, which calls initialize to build
 * the main view once and then startup to show it. The color helpers convert between "#rrggbb"
 * strings and colors.
 */
package soft.app.gdmat;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.util.zip.ZipInputStream;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import org.jdesktop.application.SingleFrameApplication;

public class GdMatApp
    extends SingleFrameApplication
{

private static final ImageIcon icon;
private static final ImageIcon logo;
/**
 * Keeps the first three characters of the full version, so this is "v2.2".
 */
private static final String version="v"+"2.2.0.1".substring(0, 3);
    
static {    
	org.jdesktop.application.ResourceMap resourceMap = org.jdesktop.application.Application.getInstance(GdMatApp.class).getContext().getResourceMap(GdMatApp.class);
	icon=resourceMap.getImageIcon("Application.icon");
	logo=resourceMap.getImageIcon("Application.logo");
    description= resourceMap.getString("Application.description");
    vendor= resourceMap.getString("Application.vendor");
    homepage= resourceMap.getString("Application.homepage");
    appFiles=new AppPaths();
    FileInputStream fs=null;
    ZipInputStream zip=null;
    try {
		// Class.forName initializes PreferencesManager's static state before preferences are
		// loaded into it.
		Class.forName(PreferencesManager.class.getName());
	    fs=new FileInputStream(getAppDataFile());
	    zip=new ZipInputStream(fs);
	    // Moves the stream to the first zip entry; only that entry is read as preferences.
	    zip.getNextEntry();
	    PreferencesManager.loadUserPreferences(zip);
	}
	catch (Throwable e) {
		// start without stored preferences
	}
	finally {
    	// Each close has its own try, so a failure in one still lets the others run.
    	if (zip!=null) { 
    		try { zip.closeEntry(); }catch(Exception e) {}
    		try { zip.close(); }catch(Exception e) {}
    	}
    	if (fs!=null) {
    		try{fs.close();}catch(Exception e) {}
    	}
	}
}

static final private String description;
private static final String vendor;
private static final String homepage;
/**
 * True until startup runs; resetExitPending sets it back to true.
 */
static boolean exitPending=true;
private static final AppPaths appFiles;
/**
 * Stays null until setDataPath is called.
 */
private static String dataPath;

public static final void setDataPath(String datapath)
{
	dataPath=datapath;
}

public static String getDataPath()
{
	return dataPath;
}

@Override
protected void startup()
{
exitPending=false;
addExitListener(new ExitHandler());
show(mainController);
}

public static void resetExitPending()
{
	exitPending=true;
}

@Override
protected void shutdown()
{
	// no session state (window bounds) is saved: user preferences can be
	// saved in the full version only (TrialDialog)
}

private MainView mainController;

@Override
protected void configureWindow(java.awt.Window root) 
{
}

@Override
protected void initialize(final String[] args)
{
		 try
		   {
		 		// The view is built only once, so a second initialize call does not replace it or
		 		// reopen the argument files.
		 		if (mainController==null)
		 		{
		 			mainController = new MainView(this);
		 			if (mainController.getFrame() instanceof MainFrame)
		 				((MainFrame)mainController.getFrame()).openFromArguments(args);
		 		}
		 		super.initialize(args);
		   } catch (Throwable e)
		      {
			    // Any failure while building the view is logged and shown. System.exit(-2) then
			    // ends the process even if exit() returns.
			    AppLogger.log(GdMatApp.class,e);
			    javax.swing.JOptionPane.showMessageDialog(null ,e.getMessage()+" "+"Application will exit now.", GdMatApp.getWindowTitle(), JOptionPane.ERROR_MESSAGE);
				exit();
				System.exit(-2);
		       }
}

public static String getProductName() {
    return  "Story Lite";
}

public static String getShortName()
{
    return "Story Lite";
}

public static String getVersionTag() {
	return version;
}


public static String getVersion()
{
    return "2.2.0.1";
}

public static String getDescription() {
	return description;
}

public static String getVendor()
{
    return vendor;
}

public static String getHomepage()
{
    return homepage;
}

public static String getBrand()
{
    return "Story Lite";
}

public static ImageIcon getIcon()
{
	return icon;
}

public static ImageIcon getLogo()
{
	return logo;
}

public static String getWindowTitle()
{
	// For example "Story Lite v2.2 (Trial)".
	String title="Story Lite " + version + " (Trial)";
	return title;
}



public static final File getAppDataFile()
{
	return appFiles.getPreferencesFile();
}

public static File getLogFolder() 
{
	return appFiles.getLogFolder();
}

public static File getTempFile() 
{
	return appFiles.getTempFolder();
}

public static File getTemplateFolder()
{
	return appFiles.getTemplateFolder();
}

/**
 * These checks are case-insensitive substring tests on the os.name property, so "Windows 10"
 * counts as Windows.
 */
public static final boolean isWindows()
{return System.getProperty("os.name").toLowerCase().contains("win");
}

public static final boolean isMac()
{
return System.getProperty("os.name").toLowerCase().contains("mac");
}

public static final boolean isLinux()
{
return System.getProperty("os.name").toLowerCase().contains("linux");
}


public static final boolean openInBrowser(final String URL)
{
		try
		{
			if (URL.toLowerCase().startsWith("http://"))
				java.awt.Desktop.getDesktop().browse(new java.net.URL(URL).toURI());
			else
				  Runtime.getRuntime().exec(new String[] {"open", URL});
		}
		catch(Throwable e)
		{
			try
			{ 
				Runtime.getRuntime().exec(new String[] {"open", URL});
			}
			catch(Throwable ee)
			{ AppLogger.log(ee);
			  java.awt.Toolkit.getDefaultToolkit().beep();
			  return false;
			}
		}
	   	  return true;
}


/**
 * Needs a leading '#', then reads exactly six characters. Digits map by code point ('0' is 48),
 * and 'a' to 'f' map via minus 87 (so 'a' is 10). Any other character counts as 0. Extra
 * characters are ignored, and fewer than six throw. For example, "#1A2b3C" gives r=26, g=43, b=60,
 * returned as an opaque ARGB int.
 */
public static int parseColor(final String hexColor) 
{
	    if ((hexColor == null) || hexColor.equals("") || !hexColor.startsWith("#"))
	      throw new IllegalArgumentException("Invalid hex value " + hexColor);
	 
	    String hexStr = hexColor.substring(1).toLowerCase();
	 
	  //red
	    final int rValue1 = hexStr.charAt(0);
	    int r = ((rValue1 >= 48) && (rValue1 <= 57))
	            ? rValue1 - 48 : (((rValue1 >= 97) && (rValue1 <= 102))
	                              ? rValue1 - 87 : 0);
	 
	    r <<= 4;
	    final int rValue2 = hexStr.charAt(1);
	    r += ((rValue2 >= 48) && (rValue2 <= 57)) ? rValue2 - 48
	      : (((rValue2 >= 97) && (rValue2 <= 102)) ? rValue2 - 87 : 0);
	 
	  //green    
	    final int gValue1 = hexStr.charAt(2);
	    int g = ((gValue1 >= 48) && (gValue1 <= 57))
	            ? gValue1 - 48 : (((gValue1 >= 97) && (gValue1 <= 102))
	                              ? gValue1 - 87 : 0);
	    g <<= 4;
	    final int gValue2 = hexStr.charAt(3);
	    g += ((gValue2 >= 48) && (gValue2 <= 57)) ? gValue2 - 48
	      : (((gValue2 >= 97) && (gValue2 <= 102)) ? gValue2 - 87 : 0);
	 
	  //blue
	    final int bValue1 = hexStr.charAt(4);
	    int b = ((bValue1 >= 48) && (bValue1 <= 57))
	            ? bValue1 - 48 : (((bValue1 >= 97) && (bValue1 <= 102))
	                              ? bValue1 - 87 : 0);
	    b <<= 4;
	    final int bValue2 = hexStr.charAt(5);
	    b += ((bValue2 >= 48) && (bValue2 <= 57)) ? bValue2 - 48
	      : (((bValue2 >= 97) && (bValue2 <= 102)) ? bValue2 - 87 : 0);
	 
	    return new Color(r, g, b).getRGB();
 }


/**
 * Pads each channel to two lowercase hex digits and drops alpha. For example, Color(26,43,60)
 * becomes "#1a2b3c", which parseColor reads back to the same RGB.
 */
public static String formatColor(final Color color)
  {
	    if (color == null)  {throw new NullPointerException();  }
	 
	    int r = color.getRed();
	    int g = color.getGreen();
	    int b = color.getBlue();
	    final String prefix = "#";
	    String result = prefix; 
	 
	    final String rHex = Integer.toHexString(r);
	    result += ((rHex.length() == 1) ? "0" + rHex : rHex);
	    final String gHex = Integer.toHexString(g);
	    result += ((gHex.length() == 1) ? "0" + gHex : gHex);
	    final String bHex = Integer.toHexString(b);
	    result += ((bHex.length() == 1) ? "0" + bHex : bHex);
	    return result;
}

public static void main(String[] args)
{
	launch(GdMatApp.class, args);
}
}
