package soft.app.gdmat;

/**
 * 
 * Marker.java
 * 
 * A class representing a hyperlink with its position and url
 * 
 */
public final class Marker 
{
/**
 * position of the bookmark
 * 
 */
Position position=null;

/**
 * url of the hyperlink
 * 
 */
String url=null;

/**
 * Constructor Class Marker  - identify a hyperlink in the document
 * 
 * @param pos position
 * @param link url of the hyperlink
 * 
 */
public Marker(Position pos, String link)
{
	// Both values are kept as given, null included.
	position=pos;
	url=link;
}

}
