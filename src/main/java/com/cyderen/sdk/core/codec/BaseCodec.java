/*
 * Base for a block codec that turns each 3 input bytes into 4 output bytes, with '=' padding and
 * optional line wrapping. Subclasses supply encode and isAlphabetByte. encode writes into a
 * CodecState, whose buffer grows through ensureBufferSize and resizeBuffer. getEncodedLength
 * predicts the output size from the fixed block sizes and lineLength. Both classes call
 * SoLoad295726598.loadJ2CSo from their static initializers.
 */
package com.cyderen.sdk.core.codec;

import com.j2c.enhance.SoLoad295726598;

public abstract class BaseCodec {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BaseCodec.class);
    }

    /** 是否含有编码字母表中的字节或填充符 */
    public final boolean containsAlphabetOrPad(byte[] octets) {
        // Null input counts as containing nothing. Otherwise the scan stops at the first pad or
        // alphabet byte.
        if (octets == null) {
            return false;
        }
        for (byte element : octets) {
            if (paddingByte == element || isAlphabetByte(element)) {
                return true;
            }
        }
        return false;
    }

    /** 编码后的长度（含换行） */
    public final long getEncodedLength(byte[] pObject) {
        // Rounds up to whole 3-byte blocks of 4 bytes each: 10 input bytes give (10+2)/3 = 4
        // blocks, so 16 bytes.
        long len = (pObject.length + unencodedBlockSize - 1) / unencodedBlockSize * (long) encodedBlockSize;
        if (lineLength > 0) {
            // Adds 2 bytes for each started line. With lineLength 76, 16 bytes make one line,
            // giving 18.
            len += (len + lineLength - 1) / lineLength * 2;
        }
        return len;
    }

    public abstract void encode(byte[] in, int inPos, int inAvail, CodecState context);

    public abstract boolean isAlphabetByte(byte octet);

    /** 保证缓冲区还能写入 size 字节 */
    public static byte[] ensureBufferSize(int size, CodecState context) {
        if (context.buffer == null || context.buffer.length < context.position + size) {
            return resizeBuffer(context);
        }
        return context.buffer;
    }

    /** 扩容缓冲区（初始 8192，之后翻倍） */
    public static byte[] resizeBuffer(CodecState context) {
        if (context.buffer == null) {
            context.buffer = new byte[8192];
            // Only a fresh buffer resets position. Doubling keeps the written bytes and the
            // position.
            context.position = 0;
        } else {
            context.buffer = java.util.Arrays.copyOf(context.buffer, context.buffer.length * 2);
        }
        return context.buffer;
    }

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
        public final String toString() {
            // The labels differ from the field names: currentLinePos is currentLineLength,
            // ibitWorkArea is lastByte, lbitWorkArea is bitAccumulator and pos is position.
            // lineStart is not printed.
            return String.format("CodecState[buffer=%s, currentLinePos=%s, eof=%s, ibitWorkArea=%s, lbitWorkArea=%s, modulus=%s, pos=%s]",
                    java.util.Arrays.toString(buffer), currentLineLength, eof, lastByte, bitAccumulator, modulus, position);
        }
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
        this.lineLength = lineLength;
        // Field initializers run before this body, so PAD already holds '='. paddingByte is the
        // value that containsAlphabetOrPad compares against.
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
