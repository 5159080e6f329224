// Stand-in for Checkout.com Frames' MonthInput: the expiry month field (1-12) of the PaymentForm.
package com.checkout.android_sdk.Input;

import android.content.Context;
import android.text.InputType;

import androidx.appcompat.widget.AppCompatEditText;

public class MonthInput extends AppCompatEditText {
    public MonthInput(Context context) {
        super(context);
        setHint("MM");
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}
