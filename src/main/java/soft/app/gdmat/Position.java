package soft.app.gdmat;

/**
 * 
 * Position.java
 * 
 * A class representing a position in the document specifying line number and column offset
 * 
 */
public final class Position 
{

/**
 * line number
 * 
 */
public int line=-1;

/**
 * line offset
 * 
 */
public int column=-1;

/**
 * Constructor Class Position  - identify a position in the document specifying line number and column offset
 * 
 * @param ln line number
 * @param col line offset
 * 
 */
public Position(int ln, int col)
{
	line=ln;
	column=col;
}

/**
 * equals(Object b)
 * 
 * Override Object equals method
 * 
 * @param b object
 * 
 * @return true if b is a position with the same line and column
 * 
 */
@Override
public final boolean equals(final Object b)
{
	if (b instanceof Position)
		return (line==((Position)b).line && column==((Position)b).column)?true:false;
	else
		return super.equals(b);
    }

@Override
public final int hashCode() 
{
	int hash = 7;
	hash = 67 * hash + this.line;
	hash = 67 * hash + this.column;
	return hash;
}


}
