// Stand-in for NewbieGuide (com.app.hubert.guide): collects the pages of a guide and shows them,
// one after the other, as a dimmed layer over the activity, once per label.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class Builder {
    private final Activity activity;
    private final List<GuidePage> pages = new ArrayList<>();
    private String label;

    public Builder(Activity activity) {
        this.activity = activity;
    }

    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        pages.add(page);
        return this;
    }

    /** Shows the guide unless this label was shown before. */
    public void show() {
        SharedPreferences shown = activity.getSharedPreferences("NewbieGuide", Activity.MODE_PRIVATE);
        if (label == null || shown.getBoolean(label, false) || pages.isEmpty()) {
            return;
        }
        shown.edit().putBoolean(label, true).apply();
        showPage(0);
    }

    private void showPage(int index) {
        if (index >= pages.size()) {
            return;
        }
        GuidePage page = pages.get(index);
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout layer = new FrameLayout(activity);
        // The layer is a plain dim with no cut-out, so the page's highlighted views are ignored
        // here, unlike NewbieGuide, which clears their area in the dimmed background.
        layer.setBackgroundColor(Color.parseColor("#99000000"));
        if (page.getLayoutResId() != 0) {
            LayoutInflater.from(activity).inflate(page.getLayoutResId(), layer, true);
        }
        View.OnClickListener next = v -> {
            content.removeView(layer);
            showPage(index + 1);
        };
        layer.setOnClickListener(next);
        for (int id : page.getClickToDismissIds()) {
            View view = layer.findViewById(id);
            if (view != null) {
                view.setOnClickListener(next);
            }
        }
        content.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
