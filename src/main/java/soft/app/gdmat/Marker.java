package soft.app.gdmat;

/**
 * 
 * Marker.java
 * 
 * A class representing a bookmark with position and name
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
 * name of the bookmark
 * 
 */
String text=null;

/**
 * Constructor Class Marker  - identify a bookmark in the document
 * 
 * @param pos position
 * @param txt bookmark name
 * 
 */
public Marker(Position pos, String txt)
{
	position=pos;
	text=txt;
}

}
