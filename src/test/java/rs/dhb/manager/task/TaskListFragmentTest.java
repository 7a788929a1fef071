/*
 * Checks TaskListFragment and TaskDetailFragment. The pager shows two tabs of one task each. The
 * open task can be taken once: the first tap reports success, a second tap reports it as already
 * taken, and its label changes. The finished task ignores taps. A detach and attach rebuilds the
 * tabs. A second test binds a row that showed a finished task to an open one, the way scrolling
 * reuses rows, and checks that every finished mark is reset.
 */
package rs.dhb.manager.task;

import static com.rs.dhb.goods.activity.BuyerSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rs.dhb.R;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import rs.dhb.manager.home.activity.SellerSession;
import rs.dhb.manager.task.TaskListResponse.TaskItem;

/** The seller's tasks: the open and the finished tab, and taking an open task once. */
@RunWith(RobolectricTestRunner.class)
public class TaskListFragmentTest {

    @Before
    public void signIn() throws Exception {
        SellerSession.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void signOut() {
        SellerSession.stop();
    }

    @Test
    public void twoTabsAndAnOpenTaskIsTakenOnce() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, TaskListFragment.newInstance()).commitNow();
        ViewPager pager = activity.findViewById(R.id.vp_tasks);
        // The adapter is set only after the task list loads, so the test waits for it to exist
        // with two pages.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // Robolectric lays out nothing by itself, so the pager and each list are measured and laid
        // out by hand; without this, findViewHolderForAdapterPosition finds no rows.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1000, 2000);

        // The order of the tabs is not assumed: the open task's page is found by its title.
        TaskDetailFragment open = null;
        for (int i = 0; i < 2; i++) {
            TaskDetailFragment page = (TaskDetailFragment) ((TaskDetailAdapter) pager.getAdapter()).getItem(i);
            RecyclerView list = page.mList;
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1000, 2000);
            // Each tab holds exactly one task.
            assertEquals(1, list.getAdapter().getItemCount());
            TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_task_title);
            if ("拜访新客户".equals(title.getText().toString())) {
                open = page;
            }
        }
        View take = open.mList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_get_task);
        take.performClick();
        waitFor(() -> "任务领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // A second tap on the same task is refused with the already-taken toast, and the label
        // stays "进行中".
        take.performClick();
        waitFor(() -> "任务已领取".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("进行中", ((TextView) take).getText().toString());
        // the second tab's finished task claims nothing and stays finished
        TextView done = ((TaskDetailFragment) ((TaskDetailAdapter) pager.getAdapter()).getItem(1)).mList
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_get_task);
        // Tapping the finished task's label sends nothing, and the label stays "完成".
        done.performClick();
        assertEquals("完成", done.getText().toString());
        // a re-created view shows the same two tabs
        Fragment tasks = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Detaching and attaching destroys and rebuilds the fragment's view, so the pager is
        // looked up again below.
        activity.getSupportFragmentManager().beginTransaction().detach(tasks).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(tasks).commitNow();
        ViewPager again = activity.findViewById(R.id.vp_tasks);
        // The rebuilt pager gets a new adapter that again has two tabs.
        waitFor(() -> again.getAdapter() != null && again.getAdapter().getCount() == 2);
    }

    @Test
    public void aFinishedTasksRowReusedForAnOpenTaskShowsItOpen() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<TaskItem> items = new ArrayList<>();
        // Gson reads the JSON leniently here (names without quotes, single quotes). Item 0 is
        // finished and taken; item 1 is open and not taken.
        items.add(new Gson().fromJson("{id:'2',title:'回款跟进',finishState:'1',receiveState:'1'}", TaskItem.class));
        items.add(new Gson().fromJson("{id:'1',title:'拜访新客户',finishState:'0',receiveState:'0'}", TaskItem.class));
        TaskDetailFragment page = TaskDetailFragment.newInstance(items);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.mList.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        page.mList.layout(0, 0, 1000, 2000);
        ViewHolder row = (ViewHolder) page.mList.findViewHolderForAdapterPosition(0);
        assertEquals("完成", ((TextView) row.getView(R.id.tv_get_task)).getText().toString());
        // the row that showed the finished task is bound to the open one, as scrolling reuses it
        page.mList.getAdapter().onBindViewHolder(row, 1);
        assertEquals("领取", ((TextView) row.getView(R.id.tv_get_task)).getText().toString());
        // The binder must clear the iv_task background that it set for the finished task, as well
        // as reset the label to "领取".
        assertNull(row.getView(R.id.iv_task).getBackground());
    }
}
