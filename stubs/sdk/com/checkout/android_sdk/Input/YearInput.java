// Stand-in for Checkout.com Frames' YearInput: the expiry year field (YY or YYYY) of the PaymentForm.
package com.checkout.android_sdk.Input;

import android.content.Context;
import android.text.InputType;

import androidx.appcompat.widget.AppCompatEditText;

public class YearInput extends AppCompatEditText {
    public YearInput(Context context) {
        super(context);
        setHint("YYYY");
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}
