package util.lazy;

/**
 * Unchecked and final. Its constructors mirror RuntimeException, so message and cause are both
 * optional.
 */
public final class LazyStateException extends RuntimeException {

	/***************************************
	 * Creates a new instance.
	 */
	public LazyStateException() { }

	/***************************************
	 * Creates a new instance with the given message.
	 *
	 * @param message The message
	 */
	public LazyStateException(String message) { super(message); }

	/***************************************
	 * Creates a new instance.
	 *
	 * @param message The message
	 * @param cause   The original cause
	 */
	public LazyStateException(String message, Throwable cause) {
		super(message, cause);
	}

	/***************************************
	 * Creates a new instance.
	 *
	 * @param cause The cause
	 */
	public LazyStateException(Throwable cause) { super(cause); }
}
