/*
 * Base for one-dimensional barcode writers. Subclasses turn text into a boolean module array.
 * encode validates the input, takes the quiet zone from the MARGIN hint or from getDefaultMargin,
 * and scales the array into a BitMatrix of full-height bars.
 */
package barcode;

import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;

public abstract class AbstractBarcodeWriter implements Writer {
    private static final int DEFAULT_MARGIN = 10;

    /**
     * Writes runs of alternating colour starting at index and returns their total width; runs {2,
     * 1} starting with true write true, true, false and return 3. The array must have room for all
     * runs, or ArrayIndexOutOfBoundsException is thrown.
     */
    protected static int appendRuns(boolean[] result, int index, int[] runs, boolean startColor) {
        int widthEncoded = 0;
        for (int run : runs) {
            for (int j = 0; j < run; j++) {
                result[index++] = startColor;
            }
            startColor = !startColor;
            widthEncoded += run;
        }
        return widthEncoded;
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map hints) {
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }
        if (width >= 0 && height >= 0) {
            int requestedQuietZone = getDefaultMargin();
            if (hints != null && hints.containsKey(EncodeHintType.MARGIN)) {
                // The hint value is read through toString, so a non-numeric value throws
                // NumberFormatException.
                requestedQuietZone = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
            }
            return renderMatrix(encode(contents), width, height, requestedQuietZone);
        }
        throw new IllegalArgumentException("Negative size is not allowed. Input: " + width + 'x' + height);
    }

    private static BitMatrix renderMatrix(boolean[] code, int width, int height, int quietZone) {
        int codeWidth = code.length;
        int inputWidth = codeWidth + quietZone;
        int outputWidth = Math.max(width, inputWidth);
        int outputHeight = Math.max(1, height);

        // Integer division sets the bar width. For example, a code 20 wide with quiet zone 10 and
        // width 100 gives inputWidth 30, multiple 3 and left padding 20.
        int multiple = outputWidth / inputWidth;
        // centre the scaled code in the output width
        int leftPadding = (outputWidth - (codeWidth * multiple)) / 2;

        BitMatrix output = new BitMatrix(outputWidth, outputHeight);
        int i = 0;
        int outputX = leftPadding;
        while (i < codeWidth) {
            if (code[i]) {
                output.setRegion(outputX, 0, multiple, outputHeight);
            }
            i++;
            outputX += multiple;
        }
        return output;
    }

    public int getDefaultMargin() {
        return DEFAULT_MARGIN;
    }

    public abstract boolean[] encode(String contents);
}
