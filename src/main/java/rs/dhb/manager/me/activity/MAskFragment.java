/*
 * Shows a fixed text line and a line for the invite code, and requests the account info as soon as
 * the page is built. The reply's data.invite_code is then formatted into me_invite_code. There is
 * no refresh method, so the code is loaded once per build().
 */
package rs.dhb.manager.me.activity;

import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.config.C;
import com.zenvidex.dhbplugin.json.JsonUtil;

import java.util.HashMap;

/**
 * The invite page: the seller's invite code (MyManager/myInfo) that new clients register with.
 */
public class MAskFragment extends MMePageFragment {
    /**
     * Differs from the account page's 911, even though both pages call the same action.
     */
    private static final int REQUEST_INFO = 915;
    private TextView codeV;

    @Override
    protected void build() {
        addText(getString(R.string.tongguofen_ouw));
        codeV = addText("");
        send(C.ControllerMMG, C.ActionMyInfo, new HashMap<>(), REQUEST_INFO);
    }

    @Override
    public void networkSuccess(int requestCode, Object obj) {
        // requestCode is ignored because this page sends only one request.
        codeV.setText(getString(R.string.me_invite_code, JsonUtil.getValue(obj.toString(), "data", "invite_code").toString()));
    }
}
