package util.lazy;

/**
 * Unchecked like the other lazy exceptions, but not final, so subclasses may refine it.
 */
public class LazyAccessException extends RuntimeException {

	/***************************************
	 * Creates a new instance.
	 */
	public LazyAccessException() { }

	/***************************************
	 * Creates a new instance with the given message.
	 *
	 * @param message The message
	 */
	public LazyAccessException(String message) { super(message); }

	/***************************************
	 * Creates a new instance.
	 *
	 * @param message The message
	 * @param cause   The original cause
	 */
	public LazyAccessException(String message, Throwable cause) {
		super(message, cause);
	}

	/***************************************
	 * Creates a new instance.
	 *
	 * @param cause The cause
	 */
	public LazyAccessException(Throwable cause) { super(cause); }
}
