package util.lazy;

/**
 * A base interface for lazy types.
 */
public interface Lazy {

	/***************************************
	 * Returns the value of this lazy.
	 *
	 * @return The value (may be null)
	 */
	public Object getValue();
}
