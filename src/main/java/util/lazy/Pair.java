package util.lazy;

/**
 * An immutable pair of two values, as made by {@link Tuples#of(Object, Object)}.
 */
public final class Pair {

	private final Object first;
	private final Object second;

	/**
	 * Package-private: outside util.lazy, a Pair can only come from code in this package, such as
	 * Tuples.of.
	 */
	Pair(Object first, Object second) {
		this.first = first;
		this.second = second;
	}

	public Object getFirst() { return first; }

	public Object getSecond() { return second; }
}
