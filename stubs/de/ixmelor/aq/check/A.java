// Stand-in for the unpublished de.ixmelor.aq library: argument checks.
package de.ixmelor.aq.check;

public final class A {

	public static void CHECK(final boolean condition, final String message) {
		if (!condition) {
			throw new IllegalArgumentException(message);
		}
	}
}
