/*
 * Checked exception carrying a message, with an optional underlying cause for chained failures.
 */
package app.ipc;

public final class ServiceException extends Exception {

    public ServiceException(String s) {
        super(s);
    }

    public ServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
