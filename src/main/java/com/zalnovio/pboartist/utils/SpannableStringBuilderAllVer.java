/*
 * Subclass of SpannableStringBuilder whose append methods ignore null text and return this same
 * type, so chained appends keep the subclass.
 */
package com.zalnovio.pboartist.utils;

import android.text.SpannableStringBuilder;

public class SpannableStringBuilderAllVer extends SpannableStringBuilder {

    public SpannableStringBuilderAllVer() {
        super("");
    }


    public SpannableStringBuilderAllVer(CharSequence text) {
        super(text, 0, text.length());
    }


    public SpannableStringBuilderAllVer(CharSequence text, int start, int end) {
        super(text, start, end);
    }


    @Override
    public SpannableStringBuilderAllVer append(CharSequence text) {
        if (text == null) {
            return this;
        }

        int length = length();
        // replace returns this builder, so the cast holds; replacing the empty range at length
        // adds the text at the end.
        return (SpannableStringBuilderAllVer) replace(length, length, text, 0, text.length());
    }


    @Override
    public SpannableStringBuilderAllVer append(CharSequence text, Object what, int flags) {
        if (text == null) {
            return this;
        }

        // start is read before appending so the span covers only the new text: on "ab", appending
        // "cd" spans 2 to 4.
        int start = length();
        append(text);
        setSpan(what, start, length(), flags);

        return this;
    }
}
