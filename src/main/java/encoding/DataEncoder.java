/*
 * Turns a string into a codeword string, one char per codeword value, by running six mode encoders
 * over a shared EncoderContext and then padding to the data capacity of the chosen symbol.
 * chooseEncodingMode looks ahead from a position and estimates the codeword cost of each mode, and
 * computeMinCounts and sumCounts reduce those estimates to one mode index. The private predicates
 * decide which characters each mode is charged little for. countDigits, chooseEncodingMode,
 * isDigit, isExtendedAscii and throwIllegalChar are visible outside the class.
 */
package encoding;

import java.util.Arrays;

/** Mode indexes used below: 0 ASCII, 1 C40, 2 Text, 3 X12, 4 EDIFACT, 5 Base256. */
public abstract class DataEncoder {

    static boolean isDigit(char ch) {
        return ch >= '0' && ch <= '9';
    }

    static boolean isExtendedAscii(char ch) {
        // The range 128..255 is the dearest class in every cost column except Base256, which
        // charges each character 1.
        return ch >= 128 && ch <= 255;
    }

    private static boolean isUpperAlnumOrSpace(char c) {
        return c == ' ' || (c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z');
    }

    private static boolean isLowerAlnumOrSpace(char c) {
        return c == ' ' || (c >= '0' && c <= '9') || (c >= 'a' && c <= 'z');
    }

    private static boolean isPrintableAscii(char c) {
        // ' ' through '^' is the set EDIFACT is charged 3/4 codeword per character for.
        return c >= ' ' && c <= '^';
    }

    private static boolean isSpecialSeparator(char c) {
        return c == '\r' || c == '*' || c == '>';
    }

    private static boolean isTextCharacter(char c) {
        // This set (CR, '*', '>', space, digits and upper-case letters) is the one X12 is charged
        // 2/3 for.
        return isSpecialSeparator(c) || c == ' ' || (c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z');
    }

    private static boolean isNeverLatch(char theChar) {
        return false;
    }

    /**
     * Returns the number of consecutive digits beginning at startPos. Returns 0 if the character at
     * startPos is not a digit.
     */
    public static int countDigits(CharSequence msg, int startPos) {
        int len = msg.length();
        int idx = startPos;
        if (idx < len) {
            char ch = msg.charAt(idx);
            // For "ab123x" with startPos 2, idx moves from 2 to 5 and 3 is returned. The idx < len
            // check after each step stops at the end of msg, so "12" from 0 gives 2, and a
            // startPos at or past the end gives 0.
            while (isDigit(ch) && idx < len) {
                idx++;
                if (idx < len) {
                    ch = msg.charAt(idx);
                }
            }
        }
        return idx - startPos;
    }

    /**
     * Encodes the message into codewords, one char per codeword, padded up to the data capacity
     * of the chosen symbol.
     */
    public static String encodeHighLevel(String msg, SymbolShapeHint priorityType, com.google.zxing.b_2 provider,
                                         com.google.zxing.b_2 shape) {
        // the codewords 0..255 are encoded as Unicode characters
        Encoder[] encoders = {
                new AsciiEncoder(), new C40Encoder(), new TextEncoder(), new X12Encoder(), new EdifactEncoder(),
                new Base256Encoder()
        };

        // All six encoders share this context; shape and size constraints are set on it before any
        // codeword is written.
        EncoderContext context = new EncoderContext(msg);
        context.setSymbolShape(priorityType);
        context.setSizeConstraints(provider, shape);

        if (msg.startsWith("") && msg.endsWith("")) {
            context.writeCodeword((char) 236);
            context.setSkipAtEnd(2);
            context.pos += 7;
        } else if (msg.startsWith("") && msg.endsWith("")) {
            context.writeCodeword((char) 237);
            context.setSkipAtEnd(2);
            context.pos += 7;
        }

        int encodingMode = 0;
        // Runs the encoder for encodingMode until no input is left. A requested switch is taken
        // from getNewEncoding and then cleared, so the same signal is not acted on twice.
        while (context.hasMoreCharacters()) {
            encoders[encodingMode].encode(context);
            if (context.getNewEncoding() >= 0) {
                encodingMode = context.getNewEncoding();
                context.resetEncoderSignal();
            }
        }
        // len is counted before the symbol is updated. The extra codeword 254 is written only when
        // the data falls short of capacity and the last mode is 1, 2 or 3.
        int len = context.getCodewordCount();
        context.updateSymbolInfo();
        int mustSize = context.getSymbolInfo().getDataCapacity();
        if (len < mustSize) {
            if (encodingMode != 0 && encodingMode != 5 && encodingMode != 4) {
                context.writeCodeword((char) 254);
            }
        }
        // pad up to the data capacity
        StringBuilder codewords = context.getCodewords();
        if (codewords.length() < mustSize) {
            codewords.append((char) 129);
        }

        // Pads after the first use shiftChar with the 1-based position the pad will fill. For
        // example, one data codeword and a capacity of 3 gives 129 at position 2, then
        // shiftChar(129, 3) = 70.
        while (codewords.length() < mustSize) {
            codewords.append(shiftChar((char) 129, codewords.length() + 1));
        }

        return context.getCodewords().toString();
    }

    /**
     * Rounds each of the six estimates up into charCounts and returns the lowest. mins marks with
     * 1 every mode tied at that lowest and is cleared whenever a lower value appears: {2.5, 3, 3,
     * 4.2, 2.1, 5} gives ints {3,3,3,5,3,5}, result 3 and mins {1,1,1,0,1,0}.
     */
    private static int computeMinCounts(float[] context, int[] charCounts, int smallest,
                                        byte[] mins) {
        Arrays.fill(mins, (byte) 0);
        for (int i = 0; i < 6; i++) {
            int cc = charCounts[i] = (int) Math.ceil(context[i]);
            if (smallest > cc) {
                // Reset
                Arrays.fill(mins, (byte) 0);
                smallest = cc;
            }
            if (smallest == cc) {
                mins[i]++;
            }
        }
        return smallest;
    }

    /**
     * Gives the number of modes tied for cheapest; 1 means there is a single winner.
     */
    private static int sumCounts(byte[] mins) {
        int sum = 0;
        for (int i = 0; i < 6; i++) {
            sum += mins[i];
        }
        return sum;
    }

    static void throwIllegalChar(char theChar) {
        String hexString = Integer.toHexString(theChar);
        // Left-pads the hex code to four digits, so 'A' gives "0041".
        hexString = "0000".substring(0, 4 - hexString.length()) + hexString;
        throw new java.lang.IllegalArgumentException(""
                + theChar + "" + hexString + "");
    }

    /**
     * Chooses the cheapest encoding mode for the message from startPos on by estimating the cost
     * of every mode character by character.
     *
     * @param msg            the message
     * @param startPos       the start position within msg
     * @param maintainedMode the current encoding mode
     * @return the encoding mode index (0 to 5)
     */
    static int chooseEncodingMode(CharSequence msg, int startPos, int maintainedMode) {

        int msgLen = msg.length();
        if (startPos >= msgLen) {
            // encodation completed or mode not known yet
            return maintainedMode;
        }

        int priorityMode = maintainedMode;
        float[] charCounts;
        // Starting costs charge every mode except the current one for switching. From mode 0 the
        // others start at 1 (Base256 at 1.25); from any other mode the current one starts at 0 and
        // the rest at 2 (Base256 at 2.25).
        if (priorityMode == 0) {
            charCounts = new float[]{0, 1, 1, 1, 1, 1.25f};
        } else {
            charCounts = new float[]{1, 2, 2, 2, 2, 2.25f};
            charCounts[priorityMode] = 0;
        }
        int i = 0;
        // Each pass reads one more character and the loop returns at the end of msg, so it always
        // ends.
        while (true) {
            // end of message: pick the cheapest mode
            if ((startPos + i) == msgLen) {
                byte[] min = new byte[6];
                int[] charCountInts = new int[6];
                int smallest = computeMinCounts(charCounts, charCountInts, Integer.MAX_VALUE, min);
                int sum = sumCounts(min);

                // At the end, ASCII wins any tie; Base256, EDIFACT, Text and X12 win only as the
                // single cheapest mode, and C40 takes the rest. For "ABCD" from mode 0 the ints
                // are {4,4,7,4,4,6}, so ASCII ties at 4 and 0 is returned.
                if (charCountInts[0] == smallest) {
                    return 0;
                }
                if (sum == 1 && min[5] > 0) {
                    return 5;
                }
                if (sum == 1 && min[4] > 0) {
                    return 4;
                }
                if (sum == 1 && min[2] > 0) {
                    return 2;
                }
                if (sum == 1 && min[3] > 0) {
                    return 3;
                }
                return 1;
            }

            final char c = msg.charAt(startPos + i);
            i++;
            // ASCII charges 0.5 per digit. Before any other character the total is rounded up, so
            // an unpaired digit costs a whole codeword: "1A" goes 0.5, then 1, then 2.
            if (isDigit(c)) {
                charCounts[0] += 0.5f;
            } else if (isExtendedAscii(c)) {
                charCounts[0] = (float) Math.ceil(charCounts[0]);
                charCounts[0] += 2.0f;
            } else {
                charCounts[0] = (float) Math.ceil(charCounts[0]);
                charCounts[0]++;
            }

            // C40 charges 2/3 for upper-case letters, digits and space, 8/3 for extended
            // characters and 4/3 for anything else; the Text column below does the same for lower
            // case.
            if (isUpperAlnumOrSpace(c)) {
                charCounts[1] += 2.0f / 3.0f;
            } else if (isExtendedAscii(c)) {
                charCounts[1] += 8.0f / 3.0f;
            } else {
                charCounts[1] += 4.0f / 3.0f;
            }

            if (isLowerAlnumOrSpace(c)) {
                charCounts[2] += 2.0f / 3.0f;
            } else if (isExtendedAscii(c)) {
                charCounts[2] += 8.0f / 3.0f;
            } else {
                charCounts[2] += 4.0f / 3.0f;
            }

            if (isTextCharacter(c)) {
                charCounts[3] += 2.0f / 3.0f;
            } else if (isExtendedAscii(c)) {
                charCounts[3] += 13.0f / 3.0f;
            } else {
                charCounts[3] += 10.0f / 3.0f;
            }

            if (isPrintableAscii(c)) {
                charCounts[4] += 3.0f / 4.0f;
            } else if (isExtendedAscii(c)) {
                charCounts[4] += 17.0f / 4.0f;
            } else {
                charCounts[4] += 13.0f / 4.0f;
            }

            if (isNeverLatch(c)) {
                charCounts[5] += 4;
            } else {
                charCounts[5]++;
            }

            // A decision is made only after at least four characters of lookahead; before that the
            // loop keeps reading.
            if (i >= 4) {
                int[] charCountInts = new int[6];
                byte[] min = new byte[6];

                computeMinCounts(charCounts, charCountInts, Integer.MAX_VALUE, min);

                int sum = sumCounts(min);
                int minCount = charCountInts[0];
                int minBase256Count = charCountInts[5];

                // ASCII only when it is strictly cheaper than every other mode
                if ((minCount < minBase256Count)
                        && (minCount < charCountInts[1])
                        && (minCount < charCountInts[2])
                        && (minCount < charCountInts[3])
                        && (minCount < charCountInts[4])) {
                    return 0;
                }

                // Base256 when it beats ASCII or none of C40, Text, X12, EDIFACT is among the cheapest
                if (minBase256Count < minCount || min[1] + min[2] + min[3] + min[4] == 0) {
                    return 5;
                }

                // EDIFACT, Text and X12 are chosen here only as the single cheapest mode.
                if (sum == 1 && min[4] > 0) {
                    return 4;
                }
                if (sum == 1 && min[2] > 0) {
                    return 2;
                }
                if (sum == 1 && min[3] > 0) {
                    return 3;
                }

                // C40 needs a margin of one codeword over Base256, ASCII, EDIFACT and Text, but
                // against X12 it wins whenever it is strictly cheaper.
                if (charCountInts[1] + 1 < minBase256Count
                        && charCountInts[1] + 1 < charCountInts[0]
                        && charCountInts[1] + 1 < charCountInts[4]
                        && charCountInts[1] + 1 < charCountInts[2]) {
                    if (charCountInts[1] < charCountInts[3]) {
                        return 1;
                    }
                    // On a C40/X12 tie, the code scans ahead over X12-set characters: a CR, '*' or
                    // '>' selects X12, while any other character or the end of msg selects C40.
                    if (charCountInts[1] == charCountInts[3]) {
                        int p = startPos + i + 1;
                        while (p < msg.length()) {
                            char tc = msg.charAt(p);
                            if (isSpecialSeparator(tc)) {
                                return 3;
                            } else if (!isTextCharacter(tc)) {
                                break;
                            }
                            p++;
                        }
                        return 1;
                    }
                }
            }
        }
    }

    /** Pseudo-randomized padding codeword for the given codeword position. */
    private static char shiftChar(char ch, int value) {
        // For value 2: 149*2 % 253 = 45, so c = 129+45+1 = 175. For value 3: 447 % 253 = 194, so c
        // = 324, which wraps to 70 by subtracting 254.
        int c = ch + (149 * value % 253) + 1;
        return (char) (c <= 254 ? c : c - 254);
    }
}
