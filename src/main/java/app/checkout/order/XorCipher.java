/*
 * Turns a byte array into a string by XORing each byte with a key byte derived from the key
 * string, producing one char per input byte.
 */
package app.checkout.order;

public class XorCipher {

    private String key;

    public XorCipher(String key) {
        this.key = key;
    }

    // Derives one key byte per input byte from characters of the key
    private byte[] buildKeyStream(int keysLen) {
        byte[] keyStream = new byte[keysLen];
        for (int keysCnt = 0; keysCnt < keysLen; keysCnt++) {
            // For position i: take key char i modulo the key length, use its code modulo the key
            // length as a second index, then reduce that char's code modulo the input length; e.g.
            // key "abc" with 4 input bytes at i 0 gives 97 % 3 = 1, 'b' is 98, 98 % 4 = 2.
            byte keyCharIdx = (byte)this.key.charAt(keysCnt % this.key.length());
            int keyCharIdx2 = keyCharIdx % this.key.length();
            char hexByte = this.key.charAt(keyCharIdx2);
            byte newHexByte = (byte)(hexByte % keysLen);
            keyStream[keysCnt] = newHexByte;
        }
        return keyStream;
    }

    public String applyXor(byte[] inputBuff) {
        byte[] keyStream = buildKeyStream(inputBuff.length);

        String szXorOutput = "";
        for (int i=0; i<inputBuff.length; i++) {
            // keyStream is as long as the input, so i modulo the length is just i.
            char charOutput = (char)(inputBuff[i] ^ keyStream[i % inputBuff.length]);
            szXorOutput += charOutput;
        }

        return szXorOutput;
    }

}
