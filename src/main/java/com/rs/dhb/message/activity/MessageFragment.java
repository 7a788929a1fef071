/*
 * Builds the message tab: a notice entry that opens DetailMessageActivity with the supplier's
 * notices, and a child fragment holding the order messages.
 */
package com.rs.dhb.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.base.app.AppGlobals;

/**
 * The message tab: an entry to the supplier's notices above the order messages
 * (OrderMessageListFragment).
 */
public class MessageFragment extends DHBFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgm_message, container, false);
        view.findViewById(R.id.msg_notice).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), DetailMessageActivity.class);
            // "custom" and the title become the extras the notice list reads; the list passes the
            // type on to the detail page.
            intent.putExtra("a", "custom");
            intent.putExtra("title", getString(R.string.gonggao_xyg));
            AppGlobals.startActivityWithSlideIn(intent, getActivity());
        });
        // Added only on first creation; after re-creation the child fragment manager restores the
        // child itself, and adding it again would stack a second list.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(R.id.msg_content, new OrderMessageListFragment()).commit();
        }
        return view;
    }
}
