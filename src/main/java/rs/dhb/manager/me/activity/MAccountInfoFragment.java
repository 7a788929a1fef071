/*
 * Builds three empty text lines and a hidden edit button, then requests the account info; the
 * reply fills the lines in networkSuccess. refreshInfo can be called again to reload after an
 * edit, and setEditMode only toggles the button. A tap hands PAGE_INFO_EDIT, the account-name key
 * and its title to the hosting MMeActivity's callback.
 */
package rs.dhb.manager.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.config.C;
import com.zenvidex.dhbplugin.json.JsonUtil;

import java.util.HashMap;

/**
 * The seller's account page: login account, staff name and company (MyManager/myInfo). The
 * header's edit button shows the way to change the login account.
 */
public class MAccountInfoFragment extends MMePageFragment {
    /**
     * Kept apart from the codes of the other me pages, 912 and 915.
     */
    private static final int REQUEST_INFO = 911;
    private TextView accountV;
    private TextView staffV;
    private TextView companyV;
    private Button editBtn;

    public static MAccountInfoFragment newInstance() {
        return new MAccountInfoFragment();
    }

    @Override
    protected void build() {
        // Each line starts empty and is filled only when the reply arrives.
        accountV = addText("");
        staffV = addText("");
        companyV = addText("");
        // The cast requires the host to be MMeActivity; any other host throws ClassCastException
        // on tap.
        editBtn = addButton(R.string.me_edit_account, v -> ((MMeActivity) getActivity()).callback.onCallback(MMeActivity.PAGE_INFO_EDIT, 0,
                new String[]{C.AccountsName, getString(R.string.me_edit_account)}));
        // Hidden until setEditMode(true). setEditMode depends on build() having run, since editBtn
        // is assigned here.
        editBtn.setVisibility(View.GONE);
        refreshInfo();
    }

    public void refreshInfo() {
        send(C.ControllerMMG, C.ActionMyInfo, new HashMap<>(), REQUEST_INFO);
    }

    public void setEditMode(boolean edit) {
        editBtn.setVisibility(edit ? View.VISIBLE : View.GONE);
    }

    @Override
    public void networkSuccess(int requestCode, Object obj) {
        // requestCode is not checked because this page sends only REQUEST_INFO. me_current_account
        // is a format string that takes the account name as its argument.
        accountV.setText(getString(R.string.me_current_account, JsonUtil.getValue(obj.toString(), "data", "accounts_name").toString()));
        staffV.setText(JsonUtil.getValue(obj.toString(), "data", "staff_name").toString());
        companyV.setText(JsonUtil.getValue(obj.toString(), "data", "company_name").toString());
    }
}
