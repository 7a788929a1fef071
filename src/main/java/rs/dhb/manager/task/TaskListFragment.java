/*
 * Hosts two tabs of tasks, current and finished, in a ViewPager driven by a sliding tab strip.
 * onCreateView binds the views and starts loadLists, which clears the page list and requests the
 * current tasks; each getQuestList reply under code 9002 appends one TaskDetailFragment and
 * rebuilds the pager. The fragments list is shared with the pager adapter, so its order fixes
 * which tab each list lands on.
 */
package rs.dhb.manager.task;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpRequests;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TaskListFragment extends DHBFragment implements NetworkCallback {
    private static final String TAG = "TaskListFragment";
    @BindView(R.id.tab_layout)
    SlidingTabLayout tab_layout;
    @BindView(R.id.vp_tasks)
    ViewPager vp_tasks;

    private TaskDetailAdapter adapter;
    /**
     * Two titles means two pages; networkSuccess stops requesting once the page list reaches this
     * length.
     */
    private String[] titles = {"现有任务", "已完成/完结"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private int selectedTab = 0;

    public static TaskListFragment newInstance() {
        return new TaskListFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_tasklist, null);
        ButterKnife.bind(this, view);

        loadLists();
        return view;
    }

    private void loadLists() {
        // The current-tasks request (empty type) is sent first. The "finished" request is sent
        // from networkSuccess once that reply has arrived.
        fragments.clear();
        loadTasks("");
    }

    private void setupPager() {
        // A new adapter is made on every reply, so the pager and tab strip are rebound to the list
        // as it now stands, and tab 0 is reselected each time.
        adapter = new TaskDetailAdapter(getChildFragmentManager(), fragments, titles);
        vp_tasks.setAdapter(adapter);

        tab_layout.setViewPager(vp_tasks);
        tab_layout.setCurrentTab(0);
    }

    private void loadTasks(String state) {
        String url = C.BaseUrl;
        Map<String, String> parameters = new HashMap<>();
        parameters.put("skey", com.rs.dhb.base.app.AppGlobals.skey);
        parameters.put("source_device", "android");
        // An empty type asks for the current tasks, and "finished" asks for the second tab's list.
        parameters.put("type", state);

        Map<String, String> requestParameters = new HashMap<>();
        requestParameters.put("c", "HomeManager");
        requestParameters.put("a", "getQuestList");
        requestParameters.put("val", JsonUtil.encode(parameters));
        // Both list requests use code 9002, so replies can only be told apart by the order they
        // arrive in; the requests are therefore sent one after the other.
        HttpRequests.postFormWithCallback(getActivity(), this, url, 9002, requestParameters);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter stays null until the first reply arrives; after that, resuming refreshes the
        // pages from the shared list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }



    @Override
    public void networkSuccess(int requestCode, Object response) {
        if (requestCode == 9002) {
            TaskListResponse result = JsonUtil.decode(response.toString(), TaskListResponse.class);
            // A reply without items still adds an empty page, so the tab count and order stay
            // aligned with titles.
            if (result.getItems() != null) {
                fragments.add(TaskDetailFragment.newInstance(result.getItems()));
            } else {
                fragments.add(new TaskDetailFragment());
            }
            setupPager();
            // After the first reply the size is 1 of 2, so the finished list is requested; after
            // the second reply, a size of 2 stops the chain.
            if (fragments.size() < titles.length) {
                loadTasks("finished");
            }
        }
    }

    @Override
    public void networkFailure(int requestCode, Object response) {

    }
}
