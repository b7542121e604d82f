/*
 * Encodes a string as an Aztec barcode and scales it into a bitmap at least as large as requested.
 * encode reads the charset, error-correction percentage and layer count from the optional hints
 * map, with defaults of ISO-8859-1, 33 and 0. encodeAztec checks the format, turns the text into
 * bytes and calls the library Encoder. renderMatrix then enlarges each module by one whole-number
 * factor and centers the symbol.
 */
package app.aztec;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.aztec.encoder.AztecCode;
import com.google.zxing.aztec.encoder.Encoder;
import com.google.zxing.common.BitMatrix;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * This object encodes a CharSequence into a BitMatrix using the Aztec error correction code (ECC)
 * algorithm.
 */
public final class AztecWriter implements Writer {

  private static BitMatrix encodeAztec(
      String contents, BarcodeFormat format, int width, int height, Charset charset, int eccPercent, int layers) {

    // Any format other than AZTEC is rejected before any encoding work is done.
    if (format != BarcodeFormat.AZTEC) {
      throw new IllegalArgumentException("Can only encode AZTEC, but got " + format);
    }

    // The text becomes bytes in the chosen charset first, so characters that charset cannot
    // represent are replaced by its substitution bytes.
    AztecCode aztec = Encoder.encode(contents.getBytes(charset), eccPercent, layers);
    return renderMatrix(aztec, width, height);
  }

  private static BitMatrix renderMatrix(AztecCode matrix, int width, int height) {
    BitMatrix originalMatrix = matrix.getMatrix();
    if (originalMatrix == null) throw new IllegalStateException();

    int realWidth = originalMatrix.getWidth();
    int realHeight = originalMatrix.getHeight();
    // The requested size is raised to the symbol's own size, so the scale factor is at least 1; a
    // 15x15 symbol requested at 10x10 comes out 15x15.
    int outputWidth = Math.max(width, realWidth);
    int outputHeight = Math.max(height, realHeight);

    // A single integer factor keeps every module square and equal in size. A 15x15 symbol in
    // 100x80 gives min(6,5)=5, leftPadding (100-75)/2=12 and topPadding (80-75)/2=2.
    int multiple = Math.min(outputWidth / realWidth, outputHeight / realHeight);
    int leftPadding = (outputWidth - (realWidth * multiple)) / 2;
    int topPadding = (outputHeight - (realHeight * multiple)) / 2;
    BitMatrix newMatrix = new BitMatrix(outputWidth, outputHeight);

    // Each set module becomes a multiple-by-multiple block shifted by the padding; unset modules
    // stay clear because a new BitMatrix starts all clear.
    for (int inputY = 0, outputY = topPadding; inputY < realHeight; inputY++, outputY += multiple) {
      // Write the contents of this row of the barcode
      for (int inputX = 0, outputX = leftPadding; inputX < realWidth; inputX++, outputX += multiple) {
        if (originalMatrix.get(inputX, inputY)) {
          newMatrix.setRegion(outputX, outputY, multiple, multiple);
        }
      }
    }
    return newMatrix;
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
    // Passing null hints makes every setting fall back to its default.
    return encode(contents, format, width, height, null);
  }

  @Override
  public BitMatrix encode(
      String contents,
      BarcodeFormat format,
      int width,
        int height,
      Map hints) {

    Charset charset = StandardCharsets.ISO_8859_1;
    // default error correction percentage
    int eccPercent = 33;
    // default layer setting
    int layers = 0;
    // Values are read through toString, so typed values and strings both work; a non-numeric value
    // makes parseInt throw, and an unknown charset name makes Charset.forName throw.
    if (hints != null) {
      if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
        charset = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
      }
      if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        eccPercent = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(EncodeHintType.AZTEC_LAYERS)) {
        layers = Integer.parseInt(hints.get(EncodeHintType.AZTEC_LAYERS).toString());
      }
    }
    return encodeAztec(contents, format, width, height, charset, eccPercent, layers);
  }
}
