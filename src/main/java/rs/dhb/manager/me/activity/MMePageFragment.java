/*
 * Gives each subclass a white, scrolling vertical form to fill in build(), plus helpers that
 * append text, entry fields and buttons to it. send() adds the session key to a subclass's value
 * map and makes one form post, and the response comes back to the subclass's networkSuccess.
 * networkFailure does nothing here, so a failed request leaves the page as it is unless a subclass
 * overrides it.
 */
package rs.dhb.manager.me.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppGlobals;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpRequests;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * A plain page of MMeActivity: lines of text, entry fields and buttons stacked in a scroll view;
 * requests go out with the session key and come back to the page.
 */
public abstract class MMePageFragment extends DHBFragment implements NetworkCallback {
    /**
     * Created in onCreateView before build() runs; the add helpers need it, so they can only be
     * used from build() or later.
     */
    LinearLayout form;

    /** Adds the page's rows to form. */
    protected abstract void build();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(getContext());
        scroll.setBackgroundColor(0xFFFFFFFF);
        form = new LinearLayout(getContext());
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(32, 32, 32, 32);
        scroll.addView(form);
        // build() runs once form exists and is already inside the scroll view, so every row a
        // subclass adds scrolls with the rest.
        build();
        return scroll;
    }

    TextView addText(CharSequence text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setPadding(0, 24, 0, 24);
        form.addView(textView);
        return textView;
    }

    EditText addField(int hintRes, String value, boolean password) {
        EditText field = new EditText(getContext());
        field.setHint(hintRes);
        // A null value leaves the field empty, so only the hint shows.
        field.setText(value);
        if (password) {
            field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        form.addView(field);
        return field;
    }

    Button addButton(int textRes, View.OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(textRes);
        button.setOnClickListener(listener);
        form.addView(button);
        return button;
    }

    /**
     * Trims surrounding whitespace, so the callers' isEmpty() checks treat a blank entry as empty.
     */
    static String text(EditText field) {
        return field.getText().toString().trim();
    }

    void send(String controller, String action, Map<String, String> val, int requestCode) {
        // Writes skey into the caller's own map, so that map must be mutable, and any skey the
        // caller put there is overwritten. Example: {content: hi} goes out as val = the JSON of
        // {content: hi, skey: <session key>}.
        val.put("skey", AppGlobals.skey);
        Map<String, String> params = new HashMap<>();
        params.put(C.Controller, controller);
        params.put(C.Action, action);
        params.put("val", JsonUtil.toJson(val));
        HttpRequests.postFragmentCallback(this, C.BaseUrl, requestCode, params);
    }

    /** Back to the page underneath, as the header's back button does. */
    void back() {
        getActivity().onBackPressed();
    }

    @Override
    public void networkFailure(int requestCode, Object obj) {
    }
}
