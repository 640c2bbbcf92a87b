/*
 * Signals an aborted save, with "Save Aborted" as the message unless a caller supplies one.
 */
package soft.app.gdmat;

public final class SaveAbortedException extends DocumentException
{
	public SaveAbortedException()
	{
		this("Save Aborted");
	}

	public SaveAbortedException(String message)
	{
		super(message);
	}
}
