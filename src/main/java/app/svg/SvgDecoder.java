/*
 * Decodes an InputStream into a d3.a_2 that wraps the object t3.c_2.g parses from it, and reports
 * SVG parse failures as IOException. The interface methods a and b cast their Object source to
 * InputStream and delegate to decode and handles.
 */
package app.svg;

import androidx.annotation.Nullable;

import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

import t2.g_2;
import t2.h_2;

public class SvgDecoder implements h_2
{
    @Override
    public w2.c_2 a(Object source, int width, int height, g_2 options) throws IOException {
        return decode((InputStream) source, width, height, options);
    }

    @Override
    public boolean b(Object source, g_2 options) {
        return handles((InputStream) source, options);
    }

    public boolean handles(InputStream source, g_2 options) {
        // Accepts any stream and options without reading them.
        return true;
    }

    @Nullable
    public w2.c_2 decode(InputStream source, int width, int height,
                               g_2 options) throws IOException {
        try {
            t3.c_2 svg = t3.c_2.g(source);
            return new d3.a_2(svg);
        } catch (SVGParseException e) {
            // The parse exception is kept as the cause.
            throw new IOException("Cannot load SVG from stream", e);
        }
    }

}
