/*
 * Maps three font styles to system typefaces and caches each one on its enum constant, so every
 * view asking for a style shares one Typeface.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Typeface;

/**
 * No font file ships with the app, so each type maps to the system's sans-serif face, created once.
 */
public enum FontType {
    ROBOTO_LIGHT("sans-serif-light", Typeface.NORMAL),
    ROBOTO_BOLD("sans-serif", Typeface.BOLD),
    ROBOTO_REGULAR("sans-serif", Typeface.NORMAL);

    private final String family;
    private final int style;
    private Typeface typeface;

    FontType(String family, int style) {
        this.family = family;
        this.style = style;
    }

    public Typeface getTypeface(Context context) {
        // The context is not used; the face is made on the first request.
        if (typeface == null)
            typeface = Typeface.create(family, style);
        return typeface;
    }
}
