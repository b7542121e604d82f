/*
 * Loads an image from a URL with Picasso and shows it inside a TextView in place of the first
 * occurrence of spanText, showing the plain text while loading or when the load fails.
 */
package app.checkout.order;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.HashMap;

public abstract class InlineImageText {
    /**
     * Holds each pending Target strongly until its load ends, since Picasso keeps only a weak
     * reference to targets; without this the target could be collected and no callback would run.
     */
    private static HashMap spanCache = new HashMap();

    public static void setImageSpanText(Context context, TextView textView, String text, String spanText, String imageUrl) {
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // Removes the cache entry first so the target can be released once this callback
                // ends.
                spanCache.remove(this);
                Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);

                SpannableString sS = new SpannableString(text);

                // If spanText is absent the text is shown with no image. Bounds use the bitmap's
                // intrinsic size, and the span covers spanText's characters, e.g. text "Pay with
                // X" and spanText "X" put the image over indexes 9 to 10.
                if(text.contains(spanText)) {
                    int start = text.indexOf(spanText);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    sS.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), start, start + spanText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                textView.setText(sS);
            }

            // Without the image the plain text is shown
            @Override
            public void onBitmapFailed(Exception e, Drawable drawable) {
                spanCache.remove(this);
                textView.setText(text);
            }

            @Override
            public void onPrepareLoad(Drawable drawable) {
                // The plain text stays visible while the image loads.
                textView.setText(text);
            }
        };
        spanCache.put(target, target);
        Picasso.get().load(imageUrl).into(target);
    }
}
