/*
 * Builds three password fields and a save button on the shared page base and checks them locally.
 * It then posts the old and new password through send(); a success response shows a toast and goes
 * back to the previous page.
 */
package rs.dhb.manager.me.activity;

import android.widget.EditText;

import com.rs.dhb.R;
import com.rs.dhb.config.C;
import com.zenvidex.dhbplugin.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Changes the seller's login password: old one, new one twice (DingHuo/modifyPasswordSave).
 */
public class MChangePWDFragment extends MMePageFragment {
    private static final int REQUEST_SAVE = 913;
    private EditText oldV;
    private EditText newV;
    private EditText confirmV;

    public static MChangePWDFragment newInstance() {
        return new MChangePWDFragment();
    }

    @Override
    protected void build() {
        oldV = addField(R.string.me_old_password, null, true);
        newV = addField(R.string.me_new_password, null, true);
        confirmV = addField(R.string.me_confirm_password, null, true);
        addButton(R.string.me_save, v -> submit());
    }

    private void submit() {
        // Only the old and new passwords are checked for emptiness; an empty confirmation with a
        // filled new password falls through to the mismatch check below. text() trims, so an entry
        // of only spaces counts as empty.
        if (text(oldV).isEmpty() || text(newV).isEmpty()) {
            ToastUtil.show(getContext(), getString(R.string.me_fill_all));
            return;
        }
        if (!text(newV).equals(text(confirmV))) {
            ToastUtil.show(getContext(), getString(R.string.me_password_mismatch));
            return;
        }
        Map<String, String> val = new HashMap<>();
        // The confirmation is never sent; it only gates the request.
        val.put(C.OldPwd, text(oldV));
        val.put(C.NewPwd, text(newV));
        send(C.ControllerDH, C.ActionMDFPWDDH, val, REQUEST_SAVE);
    }

    @Override
    public void networkSuccess(int requestCode, Object obj) {
        ToastUtil.show(getContext(), getString(R.string.xiugaichenggong_cgx));
        back();
    }
}
