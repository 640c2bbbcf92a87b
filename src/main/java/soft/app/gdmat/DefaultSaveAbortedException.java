/*
 * Signals an aborted save; outside callers can only get the fixed "Save Aborted" message.
 */
package soft.app.gdmat;

public final class DefaultSaveAbortedException extends DocumentException
{

	public DefaultSaveAbortedException()
	{
		this("Save Aborted");
	}

	private DefaultSaveAbortedException(String message)
	{
		super(message);
	}

}
