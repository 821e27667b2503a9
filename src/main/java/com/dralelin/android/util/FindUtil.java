/*
 * Colours keyword matches in text by attaching a separate ForegroundColorSpan to each match in a
 * SpannableString.
 */
package com.dralelin.android.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class FindUtil {

    /**
     * The text with every occurrence of the keyword in the given colour.
     */
    public static SpannableString findSearch(int color, String text, String keyword) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        // A null text gives an empty spannable. An empty keyword returns here because indexOf("")
        // matches at every position, and advancing by a zero length would never end the loop.
        if (text == null || keyword == null || keyword.isEmpty()) {
            return spannable;
        }
        int start = text.indexOf(keyword);
        while (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(color), start, start + keyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after each match, so matches never overlap: keyword aa in aaaa
            // colours 0–2 and 2–4 but not 1–3.
            start = text.indexOf(keyword, start + keyword.length());
        }
        return spannable;
    }
}
