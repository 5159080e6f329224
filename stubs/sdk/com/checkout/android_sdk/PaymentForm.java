// Stand-in for Checkout.com Frames' PaymentForm: a card form (number, expiry month / year, CVV, Pay
// button) laid out as the real form's column: 0 header, 1 "accepted cards" label, 2 HorizontalScrollView
// of schemes, 3 number, 4 expiry label, 5 MonthInput + YearInput, 6 CVV, 7 billing, 8 row holding the
// Pay Button. Pay checks the card (Luhn, month 1-12 not past, CVV 3-4 digits); when it is valid,
// onFormSubmit is called and then (posted to the main looper) onError with errorType "card_declined",
// or onTokenGenerated only when a test called FramesTestHooks.approve(true). No network. The token names
// the card's scheme and last four digits ("tok_<id>_visa_4242"), which the stand-in API server reads.
package com.checkout.android_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.checkout.android_sdk.Input.MonthInput;
import com.checkout.android_sdk.Input.YearInput;
import com.checkout.android_sdk.Response.CardTokenisationFail;
import com.checkout.android_sdk.Response.CardTokenisationResponse;
import com.checkout.android_sdk.Utils.Environment;
import com.checkout.android_sdk.network.NetworkError;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Calendar;
import java.util.UUID;

public class PaymentForm extends FrameLayout {

    public interface PaymentFormCallback {
        void onFormSubmit();

        void onTokenGenerated(CardTokenisationResponse response);

        void onError(CardTokenisationFail response);

        void onNetworkError(NetworkError error);

        void onBackPressed();
    }

    public interface On3DSFinished {
        void onSuccess(String token);

        void onError(String errorMessage);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextInputLayout numberLayout;
    private final MonthInput monthInput;
    private final YearInput yearInput;
    private final TextInputLayout cvvLayout;
    private final LinearLayout billingSection;
    private PaymentFormCallback formListener;
    private On3DSFinished threeDSListener;
    private Environment environment = Environment.SANDBOX;
    private String key;

    public PaymentForm(Context context) {
        this(context, null);
    }

    public PaymentForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);

        LinearLayout header = new LinearLayout(context);
        Button back = new Button(context);
        back.setText("Back");
        back.setOnClickListener(v -> {
            if (formListener != null) formListener.onBackPressed();
        });
        header.addView(back);
        TextView title = new TextView(context);
        title.setText("Payment details");
        header.addView(title);
        column.addView(header);                                          // 0

        TextView acceptedLabel = new TextView(context);
        acceptedLabel.setText("Accepted cards");
        column.addView(acceptedLabel);                                   // 1

        HorizontalScrollView schemes = new HorizontalScrollView(context);
        LinearLayout schemeRow = new LinearLayout(context);
        for (String scheme : new String[]{"Visa", "Mastercard", "American Express"}) {
            TextView schemeView = new TextView(context);
            schemeView.setText(scheme);
            schemeView.setPadding(0, 0, 16, 0);
            schemeRow.addView(schemeView);
        }
        schemes.addView(schemeRow);
        column.addView(schemes);                                         // 2

        numberLayout = field(context, "Card number");
        column.addView(numberLayout);                                    // 3

        TextView expiryLabel = new TextView(context);
        expiryLabel.setText("Expiration date");
        column.addView(expiryLabel);                                     // 4

        LinearLayout expiryRow = new LinearLayout(context);
        monthInput = new MonthInput(context);
        yearInput = new YearInput(context);
        expiryRow.addView(monthInput, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        expiryRow.addView(yearInput, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        column.addView(expiryRow);                                       // 5

        cvvLayout = field(context, "CVV");
        column.addView(cvvLayout);                                       // 6

        billingSection = new LinearLayout(context);
        billingSection.setOrientation(LinearLayout.VERTICAL);
        TextView billingLabel = new TextView(context);
        billingLabel.setText("Billing details");
        billingSection.addView(billingLabel);
        column.addView(billingSection);                                  // 7

        LinearLayout payRow = new LinearLayout(context);
        payRow.setOrientation(LinearLayout.VERTICAL);
        Button pay = new Button(context);
        pay.setText("Pay");
        pay.setOnClickListener(v -> submit());
        payRow.addView(pay);
        column.addView(payRow);                                          // 8

        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setFormListener(PaymentFormCallback listener) {
        formListener = listener;
    }

    public void set3DSListener(On3DSFinished listener) {
        threeDSListener = listener;
    }

    /**
     * The environment is stored but never read here, while Frames uses it to choose between the
     * sandbox and live tokenisation endpoints.
     */
    public PaymentForm setEnvironment(Environment environment) {
        this.environment = environment;
        return this;
    }

    /**
     * The key is kept but unused, whereas Frames sends this public key with each tokenisation
     * request; here no request is made.
     */
    public PaymentForm setKey(String key) {
        this.key = key;
        return this;
    }

    /**
     * The billing section holds only a label here, so showing or hiding it adds or removes no
     * inputs, unlike the Frames billing form, which collects an address.
     */
    public PaymentForm includeBilling(boolean include) {
        billingSection.setVisibility(include ? View.VISIBLE : View.GONE);
        return this;
    }

    public void clearForm() {
        numberLayout.getEditText().setText("");
        numberLayout.setError(null);
        monthInput.setText("");
        monthInput.setError(null);
        yearInput.setText("");
        yearInput.setError(null);
        cvvLayout.getEditText().setText("");
        cvvLayout.setError(null);
    }

    private void submit() {
        if (!validate()) return;
        String number = numberLayout.getEditText().getText().toString().replace(" ", "");
        if (formListener != null) formListener.onFormSubmit();
        boolean approved = FramesTestHooks.isApproved();
        handler.post(() -> {
            PaymentFormCallback listener = formListener;
            if (listener == null) return;
            if (approved) {
                // Unlike a Frames token, which is opaque, this one carries the card:
                // 4242424242424242 gives "tok_" plus 32 hex digits plus "_visa_4242".
                listener.onTokenGenerated(new CardTokenisationResponse(
                        "tok_" + UUID.randomUUID().toString().replace("-", "") + "_" + scheme(number) + "_"
                                + number.substring(number.length() - 4)));
            } else {
                listener.onError(new CardTokenisationFail("card_declined"));
            }
        });
    }

    /** The card's scheme from its number's prefix, as the card token names it. */
    private static String scheme(String number) {
        int two = Integer.parseInt(number.substring(0, 2));
        int four = Integer.parseInt(number.substring(0, 4));
        if (two == 34 || two == 37) return "amex";
        if (number.startsWith("4")) return "visa";
        if ((two >= 51 && two <= 55) || (four >= 2221 && four <= 2720)) return "mastercard";
        if (four == 6011 || two == 65 || (four >= 6440 && four <= 6499)) return "discover";
        if (two == 35) return "jcb";
        if (two == 36 || two == 38 || (four >= 3000 && four <= 3059)) return "diners";
        if (two == 50 || (two >= 56 && two <= 69)) return "maestro";
        return "card";
    }

    private boolean validate() {
        String number = numberLayout.getEditText().getText().toString().replace(" ", "");
        boolean numberValid = isLuhnValid(number);
        boolean isAmex = number.startsWith("34") || number.startsWith("37");
        String cvv = cvvLayout.getEditText().getText().toString().trim();
        boolean cvvValid = cvv.matches("[0-9]+") && (cvv.length() == 3 || (isAmex && cvv.length() == 4));
        Integer month = parse(monthInput.getText().toString(), 2);
        Integer year = parse(yearInput.getText().toString(), 4);
        if (year != null && yearInput.getText().toString().trim().length() == 2) year += 2000;
        boolean monthValid = month != null && month >= 1 && month <= 12;
        boolean dateValid = monthValid && year != null && !isPast(month, year);

        numberLayout.setError(numberValid ? null : "Please enter a valid card number");
        monthInput.setError(monthValid ? null : "Please enter a valid month");
        yearInput.setError(dateValid || !monthValid ? null : "Please enter a valid year");
        cvvLayout.setError(cvvValid ? null : "Please enter a valid security code");
        return numberValid && dateValid && cvvValid;
    }

    private static Integer parse(String text, int maxLength) {
        String value = text.trim();
        if (value.isEmpty() || value.length() > maxLength || !value.matches("[0-9]+")) return null;
        return Integer.parseInt(value);
    }

    private static boolean isPast(int month, int year) {
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        int thisMonth = now.get(Calendar.MONTH) + 1;
        return year < thisYear || (year == thisYear && month < thisMonth);
    }

    private static boolean isLuhnValid(String number) {
        if (number.length() < 12 || number.length() > 19 || !number.matches("[0-9]+")) return false;
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit *= 2;
                if (digit > 9) digit -= 9;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    private static TextInputLayout field(Context context, String hint) {
        TextInputLayout layout = new TextInputLayout(context);
        layout.setHint(hint);
        TextInputEditText editText = new TextInputEditText(layout.getContext());
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        layout.addView(editText);
        return layout;
    }
}
