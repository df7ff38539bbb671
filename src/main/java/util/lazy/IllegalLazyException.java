package util.lazy;

/**
 * Unchecked, so it can be thrown without a throws clause. Final, so it cannot be subclassed.
 */
public final class IllegalLazyException extends RuntimeException {

	/***************************************
	 * Creates a new instance.
	 */
	public IllegalLazyException() { }

	/***************************************
	 * Creates a new instance with the given message.
	 *
	 * @param  message The message
	 */
	public IllegalLazyException(final String message) { super(message); }

	/***************************************
	 * Creates a new instance.
	 *
	 * @param message The message
	 * @param cause   The original cause
	 */
	public IllegalLazyException(final String message, final Throwable cause) {
		super(message, cause);
	}

	/***************************************
	 * Creates a new instance.
	 *
	 * @param cause The cause
	 */
	public IllegalLazyException(final Throwable cause) { super(cause); }
}
