/*
 * Puts a title, a back button and a growing column of fields on an activity, using the shared form
 * layout. The constructor sets the content view, so it must run before any add call. Fields appear
 * in the column in the order they are added.
 */
package com.rs.dhb.me.activity;

import android.app.Activity;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.dhb.R;

/**
 * The plain form of the settings screens (layout activity_me_form): a titled page whose back
 * closes it, labelled entry fields and one submit button.
 */
final class MeForm {
    private final Activity activity;
    private final LinearLayout form;

    MeForm(Activity activity, int titleRes) {
        this.activity = activity;
        activity.setContentView(R.layout.activity_me_form);
        ((TextView) activity.findViewById(R.id.list_title)).setText(titleRes);
        activity.findViewById(R.id.list_back).setOnClickListener(v -> activity.finish());
        form = activity.findViewById(R.id.me_form);
    }

    /** A line of text above the fields. */
    TextView addText(CharSequence text) {
        TextView textView = new TextView(activity);
        textView.setText(text);
        // The 24 pixels below the line separate it from the first field.
        textView.setPadding(0, 0, 0, 24);
        form.addView(textView);
        return textView;
    }

    EditText addField(int hintRes, String value) {
        EditText field = new EditText(activity);
        field.setHint(hintRes);
        // A null value leaves the field empty, which is how new blank fields are made.
        field.setText(value);
        form.addView(field);
        return field;
    }

    EditText addPasswordField(int hintRes) {
        EditText field = addField(hintRes, null);
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        return field;
    }

    TextView submitButton() {
        // The button is found in the layout on each call, so every call returns the same button.
        return activity.findViewById(R.id.me_form_submit);
    }

    static String text(EditText field) {
        // Trims the text, so a field of spaces reads as "", and callers test emptiness on the
        // result.
        return field.getText().toString().trim();
    }
}
