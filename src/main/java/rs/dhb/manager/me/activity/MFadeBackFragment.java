/*
 * Shows one multi-line feedback field with a submit button. Non-empty trimmed text is posted under
 * the "content" key through the base page's send(), and a success toast goes back to the previous
 * page.
 */
package rs.dhb.manager.me.activity;

import android.widget.EditText;

import com.rs.dhb.R;
import com.rs.dhb.config.C;
import com.zenvidex.dhbplugin.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The seller's feedback: a text sent as DingHuo/feedBack.
 */
public class MFadeBackFragment extends MMePageFragment {
    /**
     * Request code handed to send(); networkSuccess doesn't check it because this page sends only
     * this one request.
     */
    private static final int REQUEST_SEND = 914;
    private EditText contentV;

    public static MFadeBackFragment newInstance() {
        return new MFadeBackFragment();
    }

    @Override
    protected void build() {
        contentV = addField(R.string.me_feedback_hint, null, false);
        contentV.setMinLines(5);
        addButton(R.string.me_submit, v -> {
            // Empty or all-space text reuses the field's hint as the toast message, and nothing is
            // sent.
            if (text(contentV).isEmpty()) {
                ToastUtil.show(getContext(), getString(R.string.me_feedback_hint));
                return;
            }
            Map<String, String> val = new HashMap<>();
            val.put("content", text(contentV));
            send(C.ControllerDH, C.ActionFeedBack, val, REQUEST_SEND);
        });
    }

    @Override
    public void networkSuccess(int requestCode, Object obj) {
        ToastUtil.show(getContext(), getString(R.string.m_me_feedback_sent));
        back();
    }
}
