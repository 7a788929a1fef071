/*
 * Takes a key and a title as arguments, shows one input whose hint becomes the title, and on save
 * sends a one-entry map from the key to the typed value. Empty input shows a toast and sends
 * nothing. On success it shows a confirmation toast and calls back().
 */
package rs.dhb.manager.me.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.rs.dhb.R;
import com.rs.dhb.config.C;
import com.zenvidex.dhbplugin.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Edits one field of the seller's account (the key, e.g. accounts_name) and saves it
 * (DingHuo/saveMyAccount), then goes back to the account page, which reloads.
 */
public class MChangeInfoFragment extends MMePageFragment {
    private static final int REQUEST_SAVE = 912;
    private EditText valueV;

    /**
     * Both values go into the arguments Bundle, which Android keeps when it recreates the
     * fragment; build() reads them back.
     */
    public static MChangeInfoFragment newInstance(String key, String title) {
        MChangeInfoFragment fragment = new MChangeInfoFragment();
        Bundle args = new Bundle();
        args.putString("key", key);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void build() {
        // The hint passed here is replaced right after by the title argument.
        valueV = addField(R.string.me_new_account_hint, null, false);
        // For the account page's edit button the title is the me_edit_account text.
        valueV.setHint(getArguments().getString("title"));
        addButton(R.string.me_save, v -> {
            // Only an empty value is rejected here; any other text is sent as typed.
            if (text(valueV).isEmpty()) {
                ToastUtil.show(getContext(), getString(R.string.me_fill_all));
                return;
            }
            Map<String, String> val = new HashMap<>();
            // The key comes from the arguments, for example C.AccountsName from the account page,
            // so this one class can edit any single field.
            val.put(getArguments().getString("key"), text(valueV));
            send(C.ControllerDH, C.ActionSVINFO, val, REQUEST_SAVE);
        });
    }

    @Override
    public void networkSuccess(int requestCode, Object obj) {
        ToastUtil.show(getContext(), getString(R.string.xiugaichenggong_cgx));
        // back() runs only in networkSuccess, so the page stays open until the save reply arrives.
        back();
    }
}
