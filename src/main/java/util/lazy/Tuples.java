package util.lazy;

/**
 * A factory class.
 */
public abstract class Tuples {

	/***************************************
	 * Returns a pair of the two values.
	 *
	 * @param  firstValue  The first value
	 * @param  secondValue The second value
	 *
	 * @return The pair
	 */
	public static final Pair of(Object firstValue, Object secondValue) {
		// Each call creates a new Pair. No instance is shared between calls.
		return new Pair(firstValue, secondValue);
	}
}
