package rs.dhb.manager.custom.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBActivity;
import com.rs.dhb.base.callback.Callback2;

/**
 * Host of the client pages (add, detail, audit): a title bar (navgationBar with back, the title and
 * the right button btn2, id home_right2) over a page container holding MCustomDetailFragment for the
 * extra "client_id" (none: a new client). For an existing client btn2 switches the page to editing
 * ("编辑") and then saves it ("完成"). Pages report through actionCallback; the default closes the
 * screen with RESULT_OK so the customer list reloads.
 */
public class MCustomActivity extends DHBActivity {

    public RelativeLayout navgationBar;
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
        setContentView(R.layout.activity_m_custom);
        navgationBar = findViewById(R.id.m_custom_bar);
        titleV = findViewById(R.id.m_custom_title);
        btn2 = findViewById(R.id.home_right2);
        container = findViewById(R.id.m_custom_container);

        String clientId = getIntent().getStringExtra("client_id");
        MCustomDetailFragment existing = (MCustomDetailFragment) getSupportFragmentManager().findFragmentById(container.getId());
        final MCustomDetailFragment detail = existing != null ? existing : MCustomDetailFragment.newInstance(clientId, clientId, false);
        if (clientId != null) {
            titleV.setText(R.string.client_detail_title);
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
        if (existing == null) {
            getSupportFragmentManager().beginTransaction().add(container.getId(), detail).commit();
        }
    }

    public void setTitleText(String title) {
        titleV.setText(title);
    }
}
