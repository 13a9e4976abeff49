package com.cyderen.sdk.core.codec;

import com.j2c.enhance.SoLoad295726598;

public abstract class BaseCodec {

    static {
        // The native methods here only work after this library load, which runs once when the
        // class initialises.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BaseCodec.class);
    }

    public final native boolean b(byte[] octets);

    public final native long c(byte[] pObject);

    public abstract void encode(byte[] in, int inPos, int inAvail, CodecState context);

    public abstract boolean isAlphabetByte(byte octet);

    public static native byte[] a(int size, CodecState context);

    public static native byte[] a(CodecState context);

    /**
     * As a nested class, CodecState initialises separately, so it loads the library itself for its
     * native toString.
     */
    static final class CodecState{
        public byte[] buffer;
        public int lastByte;
        public int currentLineLength;
        public long bitAccumulator;
        public int lineStart;
        public int position;
        public boolean eof;
        public int modulus;

        static {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CodecState.class);
        }

        public CodecState() {
        }

        @Override
        public final native String toString();
    }

    public BaseCodec(final int lineLength) {
        this(0, lineLength);
    }

    /**
     * Creates a new instance of this derived {@link BaseCodec}.
     *
     * @param encodedBlockSize not used
     * @param lineLength the max number of encoded characters per line
     */
    public BaseCodec(final int encodedBlockSize, final int lineLength) {
        // encodedBlockSize is ignored. The block sizes stay fixed at 3 input bytes to 4 output
        // bytes.
        this.lineLength = lineLength;
        // paddingByte always takes PAD, '=', so a subclass cannot choose a different pad byte.
        this.paddingByte = PAD;
    }

    @Deprecated
    public final byte PAD = '=';
    public final byte paddingByte;

    public final int unencodedBlockSize = 3;

    public final int encodedBlockSize = 4;

    public final int defaultLineLength = 0;

    public final int lineLength;
}
