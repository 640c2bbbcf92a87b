package soft.app.gdmat;

/**
 * 
 * Position.java
 * 
 * A class representing a text range in the document by its start and end offsets
 * 
 */
public final class Position 
{

/**
 * start offset
 * 
 */
public int start=-1;

/**
 * end offset
 * 
 */
public int end=-1;

/**
 * Constructor Class Position  - identify a text range in the document by its start and end offsets
 * 
 * @param startOffset start offset
 * @param endOffset end offset
 * 
 */
public Position(int startOffset, int endOffset)
{
	// Nothing checks that start is not greater than end.
	start=startOffset;
	end=endOffset;
}

/**
 * equals(Object b)
 * 
 * Override Object equals method
 * 
 * @param b object
 * 
 * @return true if b is a position with the same start and end
 * 
 */
@Override
public final boolean equals(final Object b)
{
	// A non-Position argument falls back to identity and gives false.
	if (b instanceof Position)
		return (start==((Position)b).start && end==((Position)b).end)?true:false;
	else
		return super.equals(b);
    }

@Override
public final int hashCode() 
{
	// Consistent with equals. Position(2,5) hashes to 67*(67*7+2)+5 = 31562. Changing the public
	// fields while the object sits in a hash collection changes its hash.
	int hash = 7;
	hash = 67 * hash + this.start;
	hash = 67 * hash + this.end;
	return hash;
}


}
