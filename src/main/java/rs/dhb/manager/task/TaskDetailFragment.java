/*
 * Shows one task list in a RecyclerView, where each row can be claimed or opened in a centered
 * detail popup. The list comes from newInstance, and onCreateView builds the adapter from it.
 * Claiming posts a takeQuest request through takeTask; the reply reaches networkSuccess under code
 * 9003 and ends as a toast. Claimed ids are kept locally so rows redraw as in progress without
 * reloading the list.
 */
package rs.dhb.manager.task;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lxj.xpopup.XPopup;
import com.rs.dhb.R;
import com.rs.dhb.base.activity.DHBFragment;
import com.rs.dhb.config.C;
import com.rs.dhb.net.HttpRequests;
import com.zenvidex.dhbplugin.json.JsonUtil;
import com.zenvidex.dhbplugin.net.NetworkCallback;
import com.zenvidex.dhbplugin.utils.ToastUtil;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rs.dhb.manager.task.TaskListResponse.TaskItem;

/**
 * 任务详情：任务列表项
 */
public class TaskDetailFragment extends DHBFragment implements NetworkCallback {
    @BindView(R.id.list_detail)
    RecyclerView mList;

    /**
     * Rows shown by the adapter; newInstance stores the caller's list itself, and a fragment made
     * without it keeps this empty list.
     */
    private List<TaskItem> items = new ArrayList<>();

    /**
     * Ids claimed during this fragment's lifetime; isUnclaimed consults it so a claimed row stays
     * shown as in progress even though its item still reports receive state "0".
     */
    private final Set<String> claimedIds = new HashSet<>();

    public static TaskDetailFragment newInstance(List<TaskItem> items) {
        TaskDetailFragment fragment = new TaskDetailFragment();
        fragment.items = items;
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_tasks_detail, null);
        ButterKnife.bind(this, view);

        setupList();

        return view;
    }

    private void setupList() {
        // Only a null list from newInstance skips this, leaving the RecyclerView without an
        // adapter.
        if (items != null) {
            mList.setLayoutManager(new LinearLayoutManager(getActivity()));

            CommonAdapter<TaskItem> adapter = new CommonAdapter<TaskItem>(getActivity(), R.layout.item_task_list, items) {
                @Override
                protected void convert(ViewHolder holder, TaskItem t, int pos) {
                    convertItem(holder, t, pos);
                }

                protected void convertItem(ViewHolder h, TaskItem t, int pos) {
                    h.setText(R.id.tv_task_title, t.getTitle());
                    h.setText(R.id.tv_task_content, t.getContent());
                    h.setText(R.id.tv_task_time, t.getTime());
                    h.setText(R.id.tv_pb_sc, t.getGoal());

                    // The state is chosen in order: unclaimed first, then finish state "0" means
                    // in progress, and any other finish state means finished. For example, receive
                    // "1" with finish "0" shows 进行中.
                    if (isUnclaimed(t)) {
                        // 未接取
                        h.c(R.id.tv_get_task, R.drawable.item_task_get_n);
                        h.c(R.id.iv_task, 0);
                        h.setText(R.id.tv_get_task, "领取");
                    } else if (t.getFinishState().equals("0")) {
                        // 进行中
                        h.c(R.id.tv_get_task, R.drawable.item_task_get_o);
                        h.c(R.id.iv_task, 0);
                        h.setText(R.id.tv_get_task, "进行中");
                    } else {
                        // 已完成
                        h.c(R.id.tv_get_task, R.drawable.item_task_get_o);
                        h.c(R.id.iv_task, R.drawable.ic_task_finish);
                        h.setText(R.id.tv_get_task, "完成");
                    }


                    // 领取任务
                    h.setOnClickListener(R.id.tv_get_task, (View v) -> {
                        // The same button claims an unclaimed task; for any other row it still
                        // calls takeTask with the task id.
                        if (isUnclaimed(t)) {
                            claimTask(t, h, v);
                        } else {
                            takeTask(t.getId());
                        }
                    });

                    // 查看任务详情
                    h.setOnClickListener(R.id.ll_task_item, (View v) -> {
                        showDetail(t, v);
                    });

                }

                private void claimTask(TaskItem t, ViewHolder h, View v) {
                    // The row is switched to in progress and the id recorded at once, before the
                    // server replies; the reply itself only produces a toast.
                    takeTask(t.getId());
                    claimedIds.add(t.getId());
                    h.c(R.id.tv_get_task, R.drawable.item_task_get_o);
                    h.setText(R.id.tv_get_task, "进行中");
                }

                private void showDetail(TaskItem t, View v) {
                    new XPopup.Builder(getActivity())
                            .f(false)
                            .asCustom(new TaskDetailPopup(getActivity(), t.getTitle(), t.getGoal(), t.getTime(), t.getContent()))
                            .show();
                }
            };

            mList.setAdapter(adapter);
        }
    }

    private boolean isUnclaimed(TaskItem t) {
        // A task counts as unclaimed only when the server's receive state is "0" and it was not
        // claimed here; any other receive state counts as claimed.
        return t.getReceiveState().equals("0") && !claimedIds.contains(t.getId());
    }

    // 领取/接取任务
    private void takeTask(String questId) {
        LoadingDialog.show(getActivity(), "加载中...");
        String url = C.BaseUrl;
        Map<String, String> parameters = new HashMap<>();
        parameters.put("skey", com.rs.dhb.base.app.AppGlobals.skey);
        parameters.put("quest_id", questId);
        parameters.put("source_device", "android");

        // The body sent is the form fields c, a and val, where val is the JSON of skey, quest_id
        // and source_device.
        Map<String, String> requestParameters = new HashMap<>();
        requestParameters.put("c", "HomeManager");
        requestParameters.put("a", "takeQuest");
        requestParameters.put("val", JsonUtil.encode(parameters));
        // Request code 9003 is what networkSuccess matches to recognise this reply.
        HttpRequests.postFormWithCallback(getActivity(), this, url, 9003, requestParameters);
    }


    @Override
    public void networkSuccess(int requestCode, Object response) {
        if (requestCode == 9003) {
            TaskResult result = JsonUtil.decode(response.toString(), TaskResult.class);
            // Code "100" is read as success; any other code shows the server's message.
            if (result.getCode().equals("100")) {
                // 领取成功
                ToastUtil.show(getActivity(), "任务领取成功");
            } else {
                ToastUtil.show(getActivity(), result.getMessage());
            }
        }
    }

    @Override
    public void networkFailure(int requestCode, Object response) {

    }
}
