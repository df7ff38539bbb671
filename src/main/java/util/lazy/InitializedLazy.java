package util.lazy;

import java.io.Serializable;

/**
 * A lazy implementation that always has an initialized value and is thus always
 * in an initialized state.
 */
public final class InitializedLazy implements Lazy, Serializable {

	/**
	 * Fixed at construction and may be null. getValue then returns null and toString gives "null".
	 */
	private final Object value;

	/***************************************
	 * Creates a new initialized lazy with the given value.
	 *
	 * @param  value The value to use
	 */
	public InitializedLazy(final Object value) { this.value = value; }

	@Override
	public Object getValue() { return value; }

	/**
	 * Always true, since the value is supplied before construction completes.
	 */
	public boolean isInitialized() { return true; }

	/***************************************
	 * Returns the <code>String</code> representation of the value.
	 *
	 * @return The computed string representation
	 */
	@Override
	public String toString() { return String.valueOf(getValue()); }
}
