package rs.dhb.manager.custom.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.callback.Callback2;

/**
 * Host of the client pages (add, detail, audit): a title bar (navgationBar with the title and the
 * right button btn2, id home_right2) over a page container holding MCustomDetailFragment for the
 * extra "client_id" (none: a new client). For an existing client btn2 switches the page to editing
 * ("编辑") and then saves it ("完成"). Pages report through actionCallback; the default closes the
 * screen with RESULT_OK so the customer list reloads.
 */
public class MCustomActivity extends DHBActivity {

    public LinearLayout navgationBar;
    public TextView btn2;
    public FrameLayout container;
    private TextView titleV;

    public Callback2 actionCallback = new Callback2() {
        @Override
        public void onCallback(int interfaceId, int code, Object obj) {
            setResult(RESULT_OK);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        navgationBar = new LinearLayout(this);
        titleV = new TextView(this);
        titleV.setText(R.string.kehuxinzeng_ryl);
        btn2 = new TextView(this);
        btn2.setId(R.id.home_right2);
        btn2.setVisibility(View.GONE);
        navgationBar.addView(titleV, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        navgationBar.addView(btn2);
        container = new FrameLayout(this);
        container.setId(View.generateViewId());
        root.addView(navgationBar);
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        String clientId = getIntent().getStringExtra("client_id");
        final MCustomDetailFragment detail = MCustomDetailFragment.newInstance(clientId, clientId, false);
        if (clientId != null) {
            titleV.setText(null);
            btn2.setText(R.string.bianji_aeh);
            btn2.setVisibility(View.VISIBLE);
            btn2.setOnClickListener(v -> {
                if (getString(R.string.bianji_aeh).contentEquals(btn2.getText())) {
                    detail.setEditable(true, 0);
                    btn2.setText(R.string.wancheng_iu7);
                } else {
                    detail.updateClient();
                }
            });
        }
        getSupportFragmentManager().beginTransaction().add(container.getId(), detail).commit();
    }

    public void setTitleText(String title) {
        titleV.setText(title);
    }
}
