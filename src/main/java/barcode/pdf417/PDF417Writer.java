/*
 * Renders text as a PDF417 barcode in a ZXing BitMatrix. The hint-taking encode copies optional
 * settings from the hints map into a PDF417 encoder, along with a margin and an error-correction
 * level. It then calls encodeToBitMatrix, which generates the barcode, turns it to match the
 * orientation of the requested size and picks a whole-number scale. toBitMatrix turns the final
 * byte matrix into bits, and rotateArray gives the quarter turn used when the two orientations
 * differ.
 */
package barcode.pdf417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.pdf417.encoder.PDF417;

import java.lang.reflect.Array;
import java.nio.charset.Charset;
import java.util.Map;

public final class PDF417Writer implements Writer {

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        // Passes no hints, so the margin of 30 and error-correction level 2 apply.
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map hints) throws WriterException {
        int errorCorrectionLevel;
        // Any other format is rejected with an unchecked exception, not a WriterException.
        if (format != BarcodeFormat.PDF_417) {
            throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
        }
        PDF417 encoder = new PDF417();
        // Blank border added on every side of the barcode; only a MARGIN hint replaces it.
        int margin = 30;
        if (hints != null) {
            EncodeHintType compactHint = EncodeHintType.PDF417_COMPACT;
            if (hints.containsKey(compactHint)) {
                // Hint values are read through toString, so a Boolean or the text "true" both
                // work; Boolean.valueOf treats any other text as false.
                encoder.setCompact(Boolean.valueOf(hints.get(compactHint).toString()));
            }
            EncodeHintType compactionHint = EncodeHintType.PDF417_COMPACTION;
            if (hints.containsKey(compactionHint)) {
                // Compaction.valueOf needs the exact enum constant name, and any other text throws
                // IllegalArgumentException.
                encoder.setCompaction(Compaction.valueOf(hints.get(compactionHint).toString()));
            }
            EncodeHintType dimensionsHint = EncodeHintType.PDF417_DIMENSIONS;
            if (hints.containsKey(dimensionsHint)) {
                // Unlike the other hints, this value must already be a Dimensions object, or the
                // cast fails.
                Dimensions dimensions = (Dimensions) hints.get(dimensionsHint);
                encoder.setDimensions(dimensions.getMaxCols(), dimensions.getMinCols(), dimensions.getMaxRows(), dimensions.getMinRows());
            }
            EncodeHintType marginHint = EncodeHintType.MARGIN;
            if (hints.containsKey(marginHint)) {
                // Integer.parseInt throws NumberFormatException for text that is not a whole
                // number.
                margin = Integer.parseInt(hints.get(marginHint).toString());
            }
            EncodeHintType errorCorrectionHint = EncodeHintType.ERROR_CORRECTION;
            if (hints.containsKey(errorCorrectionHint)) {
                errorCorrectionLevel = Integer.parseInt(hints.get(errorCorrectionHint).toString());
            } else {
                errorCorrectionLevel = 2;
            }
            EncodeHintType characterSetHint = EncodeHintType.CHARACTER_SET;
            if (hints.containsKey(characterSetHint)) {
                // Charset.forName throws for an unknown or malformed charset name.
                encoder.setEncoding(Charset.forName(hints.get(characterSetHint).toString()));
            }
        } else {
            errorCorrectionLevel = 2;
        }
        return encodeToBitMatrix(encoder, contents, errorCorrectionLevel, width, height, margin);
    }

    private static BitMatrix encodeToBitMatrix(PDF417 encoder, String contents, int errorCorrectionLevel, int width, int height, int margin) throws WriterException {
        encoder.generateBarcodeLogic(contents, errorCorrectionLevel);
        // Base matrix: each module is one unit wide and four units tall.
        byte[][] scaled = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);
        // Example: a 200 wide by 400 high request is portrait and a 20-row by 100-column matrix is
        // landscape, so the XOR below is true and the matrix is rotated to 100 rows by 20 columns.
        boolean rotated = true;
        // Rotate when the requested shape and the barcode's shape differ in orientation
        if (!((height > width) ^ (scaled[0].length < scaled.length))) {
            rotated = false;
        } else {
            scaled = rotateArray(scaled);
        }
        // The scale is the smaller of the width and height ratios, so the barcode fits both; for
        // example, 200/20 = 10 and 400/100 = 4 give 4. A target smaller than the barcode gives 0,
        // and then the unscaled matrix is used.
        int scale = width / scaled[0].length;
        int scaleY = height / scaled.length;
        if (scale >= scaleY) {
            scale = scaleY;
        }
        if (scale > 1) {
            // A fresh matrix at the chosen scale keeps the 1:4 module shape, so scale 3 gives 3 by
            // 12 units. It comes back unrotated, so it must be turned again if the base matrix
            // was.
            byte[][] rescaled = encoder.getBarcodeMatrix().getScaledMatrix(scale, scale << 2);
            if (rotated) {
                rescaled = rotateArray(rescaled);
            }
            return toBitMatrix(rescaled, margin);
        }
        return toBitMatrix(scaled, margin);
    }

    /**
     * Copies the input into a BitMatrix with margin cells on every side; only cells equal to 1
     * become set bits.
     */
    private static BitMatrix toBitMatrix(byte[][] input, int margin) {
        int doubledMargin = margin * 2;
        BitMatrix bitMatrix = new BitMatrix(input[0].length + doubledMargin, input.length + doubledMargin);
        bitMatrix.clear();
        // Rows are written from the bottom up, so the image is flipped vertically. With 10 rows
        // and a margin of 2, the height is 14 and input row 0 lands at y = 11.
        int y = (bitMatrix.getHeight() - margin) - 1;
        int row = 0;
        while (row < input.length) {
            byte[] rowBytes = input[row];
            for (int x = 0; x < input[0].length; x++) {
                if (rowBytes[x] == 1) {
                    bitMatrix.set(x + margin, y);
                }
            }
            row++;
            y--;
        }
        return bitMatrix;
    }

    /**
     * Builds a new array with the dimensions swapped and moves input[row][col] to
     * rotated[col][rows - 1 - row], which is a clockwise quarter turn.
     */
    private static byte[][] rotateArray(byte[][] input) {
        int length = input[0].length;
        int[] dims = new int[2];
        dims[0] = length;
        dims[1] = input.length;
        byte[][] rotated = (byte[][]) Array.newInstance(byte.class, dims);
        for (int row = 0; row < input.length; row++) {
            int target = (input.length - row) - 1;
            for (int col = 0; col < input[0].length; col++) {
                rotated[col][target] = input[row][col];
            }
        }
        return rotated;
    }
}
