package de.ixmelor.ir.fingerprinting.hashfunction;

import java.util.Arrays;

/**
 * SHA-3: the Keccak-f[1600] sponge with any bit rate, capacity and output size. All state lives
 * in the instance, so hashers on different threads share nothing.
 */
public class ConcurrentSHA3 {

	private static final long[] ROUND_CONSTANTS = {
		0x0000000000000001L, 0x0000000000008082L, 0x800000000000808AL, 0x8000000080008000L,
		0x000000000000808BL, 0x0000000080000001L, 0x8000000080008081L, 0x8000000000008009L,
		0x000000000000008AL, 0x0000000000000088L, 0x0000000080008009L, 0x000000008000000AL,
		0x000000008000808BL, 0x800000000000008BL, 0x8000000000008089L, 0x8000000000008003L,
		0x8000000000008002L, 0x8000000000000080L, 0x000000000000800AL, 0x800000008000000AL,
		0x8000000080008081L, 0x8000000000008080L, 0x0000000080000001L, 0x8000000080008008L
	};

	// Rotation offset of the lane at x + 5 * y.
	private static final int[] ROTATIONS = {
		0, 1, 62, 28, 27,
		36, 44, 6, 55, 20,
		3, 10, 43, 25, 39,
		41, 45, 15, 21, 8,
		18, 2, 61, 56, 14
	};

	private final long[] state = new long[25];
	private final long[] lanes = new long[25];
	private final long[] columns = new long[5];

	private int rateBytes;
	private int outputBytes;

	/** All sizes in bits; bitRate + capacity = 1600. */
	public void initialise(final int bitRate, final int capacity, final int outputSize) {
		this.rateBytes = bitRate / 8;
		this.outputBytes = outputSize / 8;
	}

	public byte[] digest(final byte[] input) {
		Arrays.fill(this.state, 0L);

		// SHA-3 padding: the domain bits 01, then pad10*1 up to a whole number of blocks.
		final int paddedLength = (input.length / this.rateBytes + 1) * this.rateBytes;
		final byte[] message = Arrays.copyOf(input, paddedLength);
		message[input.length] ^= 0x06;
		message[paddedLength - 1] ^= (byte) 0x80;

		for (int offset = 0; offset < paddedLength; offset += this.rateBytes) {
			for (int i = 0; i < this.rateBytes; i++) {
				this.state[i / 8] ^= (message[offset + i] & 0xFFL) << (8 * (i % 8));
			}

			permute();
		}

		final byte[] output = new byte[this.outputBytes];

		for (int i = 0; i < output.length; i++) {
			final int position = i % this.rateBytes;

			if (i > 0 && position == 0) {
				permute();
			}

			output[i] = (byte) (this.state[position / 8] >>> (8 * (position % 8)));
		}

		return output;
	}

	private void permute() {
		final long[] a = this.state;
		final long[] b = this.lanes;
		final long[] c = this.columns;

		for (int round = 0; round < 24; round++) {
			// Theta
			for (int x = 0; x < 5; x++) {
				c[x] = a[x] ^ a[x + 5] ^ a[x + 10] ^ a[x + 15] ^ a[x + 20];
			}

			for (int x = 0; x < 5; x++) {
				final long d = c[(x + 4) % 5] ^ Long.rotateLeft(c[(x + 1) % 5], 1);

				for (int y = 0; y < 25; y += 5) {
					a[y + x] ^= d;
				}
			}

			// Rho and pi: the lane at (x, y) moves to (y, 2x + 3y).
			for (int x = 0; x < 5; x++) {
				for (int y = 0; y < 5; y++) {
					b[y + 5 * ((2 * x + 3 * y) % 5)] = Long.rotateLeft(a[x + 5 * y], ROTATIONS[x + 5 * y]);
				}
			}

			// Chi
			for (int y = 0; y < 25; y += 5) {
				for (int x = 0; x < 5; x++) {
					a[y + x] = b[y + x] ^ (~b[y + (x + 1) % 5] & b[y + (x + 2) % 5]);
				}
			}

			// Iota
			a[0] ^= ROUND_CONSTANTS[round];
		}
	}
}
