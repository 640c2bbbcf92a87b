/*
 * Stand-in for the exception of the TurboActivate licensing library, which
 * cannot be had here. Not the vendor's code: written from its callers.
 */
package turboactivate;

public class TurboActivateException extends Exception {

    public TurboActivateException(String message) {
        super(message);
    }

    public TurboActivateException(String message, Throwable cause) {
        super(message, cause);
    }
}
