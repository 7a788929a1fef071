/*
 * Centered popup that shows a task's title, goal, time and content. The constructor only stores
 * the four strings; onCreate runs the parent setup first, then binds the four text views and
 * copies the strings into them, so the text is fixed at construction.
 */
package rs.dhb.manager.task;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.util.f;
import com.lxj.xpopup.core.CenterPopupView;
import com.rs.dhb.R;

public class TaskDetailPopup extends CenterPopupView {

    @BindView(R.id.tv_task_title)
    TextView tvTaskTitle;
    @BindView(R.id.tv_task_goal)
    TextView tvTaskGoal;
    @BindView(R.id.tv_task_timed)
    TextView tvTaskTimed;
    @BindView(R.id.tv_task_content)
    TextView tvTaskContent;

    private Context context;
    private String title;
    private String goal;
    private String timed;
    private String content;


    public TaskDetailPopup(Context context, String title, String goal, String timed, String content) {
        super(context);
        this.context = context;
        this.title = title;
        this.goal = goal;
        this.timed = timed;
        this.content = content;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);

        tvTaskTitle.setText(title);
        tvTaskGoal.setText(goal);
        tvTaskTimed.setText(timed);
        tvTaskContent.setText(content);

    }

    @Override
    protected int getMaxWidth() {
        // Max width and the animator are left to the parent; only the max height is changed here.
        return super.getMaxWidth();
    }

    @Override
    protected int getMaxHeight() {
        // The max height is 0.85 times f.a(getContext()), truncated to an int. For example, 1920
        // gives 1632.
        return (int) (f.a(getContext()) * .85f);
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_task_detail;
    }

    @Override
    protected int getPopupHeight() {
        // Width and height both report 0; what 0 means is decided by the parent class.
        return 0;
    }

    @Override
    protected int getPopupWidth() {
        return 0;
    }
}
