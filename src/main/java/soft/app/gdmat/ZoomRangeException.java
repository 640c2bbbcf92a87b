package soft.app.gdmat;

/**
 * Runtime exception thrown when a zoom level is out of the allowed range.
 */
final class ZoomRangeException extends IllegalArgumentException {

	ZoomRangeException(String message) {
		super(message);
	}
}
