package soft.app.gdmat;

/**
 * This class is the base of checked exceptions arising in Document classes.
 */
public class DocumentException extends Exception
{

	public DocumentException()
	{
	}

	public DocumentException(String message)
	{
		super(message);
	}

}
