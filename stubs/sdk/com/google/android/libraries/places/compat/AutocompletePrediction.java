// Stand-in for the Places compat AutocompletePrediction: one matching place from the stand-in list.
package com.google.android.libraries.places.compat;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

public final class AutocompletePrediction {
    private final PlaceList.Entry place;
    private final String query;

    AutocompletePrediction(PlaceList.Entry place, String query) {
        this.place = place;
        this.query = query;
    }

    public String getPlaceId() {
        return place.id;
    }

    /** The place's name and address; the typed text is styled with matchStyle when one is given. */
    public CharSequence getFullText(CharacterStyle matchStyle) {
        String text = place.fullText();
        if (matchStyle == null) return text;
        SpannableString spannable = new SpannableString(text);
        int start = text.toLowerCase().indexOf(query);
        if (start >= 0 && !query.isEmpty()) {
            spannable.setSpan(CharacterStyle.wrap(matchStyle), start, start + query.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
