/*
 * Passes three header values and a constant byte to the given builder in a fixed order, returning
 * its result.
 */
package unnamed;

public final class PacketWriter2 extends gs0 {

	public static int writeHeader(fs0 builder, int v, int f, short g) {
		builder.b(4);
		builder.a(2, f);
		builder.a(1, v);
		builder.a(3, g);
		builder.a(0, (byte) 1);
		return builder.b();
	}
}
