/*
 * Displays system messages in a RecyclerView and lets the user delete several at once. A long
 * press turns on edit mode: the bottom bar appears, every item is flagged isDetel, and
 * refreshLayout.b and refreshLayout.a are called with false. In edit mode, taps toggle an item's
 * isClick flag and keep selectedIds in step. The delete button either leaves edit mode when
 * nothing is selected, or asks for confirmation and sends the comma-joined ids to
 * GroupBuyApi.deleteMessage. Becoming invisible, an empty delete and a successful delete all end
 * edit mode the same way.
 */
package com.selrero.groupbuy.ui.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.SystemMessageAdapter;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.SystemMsgBean;
import com.selrero.groupbuy.ui.controls.WPopupWindow;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.model.bean.BaseResponseBean;
import com.zenrofen.base.ui.LoadDataFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SystemMsgFragment2 extends LoadDataFragment implements View.OnClickListener, com.scwang.smartrefresh.layout.c.e {

    private RecyclerView recyclerView;
    private SystemMessageAdapter adapter;
    private List<SystemMsgBean.ListBean> msgList;
    /**
     * Ids of the selected messages, kept as msglistID + "" so they can be joined for the request
     * and later matched against the split string.
     */
    private List<String> selectedIds;
    private RelativeLayout bottomBar;
    private TextView deleteButton;
    /**
     * True while multi-select deletion is active; it decides whether a tap toggles selection.
     */
    private boolean editMode;
    private SmartRefreshLayout refreshLayout;
    private int page = 1;
    private boolean hasMore = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getUserVisibleHint returns the value just passed to super, so becoming visible triggers
        // reloadList.
        if (getUserVisibleHint()) {
            reloadList();
        } else {
            // bottomBar is non-null only after initViews, which guards against a hint arriving
            // before the views exist. Leaving the page exits edit mode and forgets the selected
            // ids.
            if (bottomBar != null) {
                editMode = false;
                bottomBar.setVisibility(View.GONE);
                for (int i = 0; i < msgList.size(); i++) {
                    msgList.get(i).isDetel = editMode;
                }
                adapter.notifyDataSetChanged();
                // Reverses the b(false) and a(false) calls made when edit mode started.
                refreshLayout.b(true);
                refreshLayout.a(true);
                selectedIds.clear();
            }
        }

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_system_msg;
    }

    @Override
    protected void initViews() {
        // Both lists are created here, before any listener can fire, because every handler indexes
        // msgList or edits selectedIds.
        selectedIds = new ArrayList<>();
        msgList = new ArrayList<>();
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        bottomBar = (RelativeLayout) findView(R.id.rl_bottom);
        deleteButton = (TextView) findView(R.id.tv_detele);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        refreshLayout = (SmartRefreshLayout) findViewCached(R.id.viewRefresh);
        deleteButton.setOnClickListener(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(itemClickListener);
        adapter.setLongListener(itemLongClickListener);
        refreshLayout.a(this);
    }

    @Override
    public void loadData() {
        // Only a page the user can see reloads now; a hidden one reloads when
        // setUserVisibleHint(true) arrives.
        if (getUserVisibleHint()) {
            reloadList();
        }
    }

    private void reloadList() {
    }

    ViewTagUtils.OnTagClickListener itemClickListener = new ViewTagUtils.OnTagClickListener() {
        @Override
        public void onClick(View view, int type, int position, int params) {
            // selectedIds follows the new isClick value, and the button label follows the list
            // size. For example, tapping message 12 once adds "12" and shows 删除 (delete). Tapping
            // it again removes "12" and, with nothing else selected, shows 取消 (cancel).
            if (editMode) {
                msgList.get(position).isClick = !msgList.get(position).isClick;
                adapter.notifyDataSetChanged();
                if (!msgList.get(position).isClick) {
                    selectedIds.remove(msgList.get(position).msglistID + "");
                } else {
                    selectedIds.add(msgList.get(position).msglistID + "");
                }
                if (selectedIds.size() > 0) {
                    deleteButton.setText("删除");
                } else {
                    deleteButton.setText("取消");
                }
            } else {
                int extend1 = msgList.get(position).extend1;
            }
        }
    };

    ViewTagUtils.OnTagLongClickListener itemLongClickListener = new ViewTagUtils.OnTagLongClickListener() {
        @Override
        public void onTagLongClick(View view, int type, int position, int params) {
            // A long press while already in edit mode is ignored. Otherwise the pressed item's
            // flag is toggled and its id is added if it became selected, so edit mode starts with
            // that message chosen.
            if (!editMode) {
                editMode = true;
                bottomBar.setVisibility(View.VISIBLE);
                for (int i = 0; i < msgList.size(); i++) {
                    msgList.get(i).isDetel = editMode;
                }
                msgList.get(position).isClick = !msgList.get(position).isClick;
                if (msgList.get(position).isClick) {
                    selectedIds.add(msgList.get(position).msglistID + "");
                }
                deleteButton.setText("删除");
                adapter.notifyDataSetChanged();
                refreshLayout.b(false);
                refreshLayout.a(false);
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_detele:
                // Joins the ids with commas, e.g. ["3", "7"] gives "3,7"; the empty check keeps a
                // comma from appearing before the first id.
                String ids = "";
                for (int i = 0; i < selectedIds.size(); i++) {
                    if (!TextUtils.isEmpty(ids)) {
                        ids = ids + "," + selectedIds.get(i);
                    } else {
                        ids = selectedIds.get(i);
                    }
                }
                // With nothing selected the button reads 取消, so pressing it only leaves edit mode
                // and sends no request.
                if (TextUtils.isEmpty(ids)) {
                    editMode = false;
                    bottomBar.setVisibility(View.GONE);
                    for (int i = 0; i < msgList.size(); i++) {
                        msgList.get(i).isDetel = editMode;
                    }
                    adapter.notifyDataSetChanged();
                    refreshLayout.b(true);
                    refreshLayout.a(true);
                    selectedIds.clear();
                } else {
                    showDeleteConfirm(ids);
                }
                break;
        }
    }

    /**
     * A new popup is inflated on each call and shown centered before its texts and handlers are
     * set. Confirm starts the delete and then dismisses; cancel only dismisses and keeps edit
     * mode.
     */
    private void showDeleteConfirm(final String ids) {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.popuw_fail, null);
        final WPopupWindow popup = new WPopupWindow(view);
        popup.showAtLocation(view, Gravity.CENTER, 0, 0);
        TextView cancelText = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tvneedsltext = (TextView) view.findViewById(R.id.tv_forget);
        TextView tvtext = (TextView) view.findViewById(R.id.tv);
        tvtext.setText("是否删除选中的消息！！");
        tvneedsltext.setText("删除");
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        tvneedsltext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteMessages(ids);
                popup.dismiss();
            }
        });
    }

    /**
     * On success edit mode ends and the selection is cleared. The deleted messages are removed
     * from msgList, and the empty view appears if none remain.
     */
    private void deleteMessages(final String ids) {
        // Paired with setLoading(false) in onFinish.
        setLoading(true);
        GroupBuyApi.deleteMessage(ids, new BaseRequest<BaseResponseBean>() {
            @Override
            public void parseJsonObject() {
                if (isSuccess()) {
                    // Splits the request string back into the joined id strings, e.g. "3,7" into
                    // ["3", "7"], for matching against msglistID + "".
                    List<String> deleted = Arrays.asList(ids.split(","));
                    // Walks backwards so that removing index i never shifts an item not yet
                    // visited. Every item also has isClick cleared, including the ones that
                    // remain.
                    for (int i = msgList.size() - 1; i >= 0; i--) {
                        msgList.get(i).isClick = false;
                        if (deleted.contains(msgList.get(i).msglistID + "")) {
                            msgList.remove(i);
                        }
                    }
                    editMode = false;
                    bottomBar.setVisibility(View.GONE);
                    for (int i = 0; i < msgList.size(); i++) {
                        msgList.get(i).isDetel = editMode;
                    }
                    adapter.notifyDataSetChanged();
                    showMessage("刪除成功");
                    selectedIds.clear();
                    refreshLayout.setHasMore(false);
                    if (CommonHelper.isCollectionEmpty(msgList)) {
                        loadEmpty(R.mipmap.img_empty_msg, "你还没有系统消息");
                    }
                } else {
                    // On failure only the server message is shown; editMode, the bottom bar and
                    // selectedIds are left as they were.
                    showMessage(getResponse().getMsg());
                }
            }

            @Override
            public void onFinish() {
                // b(true) and a(true) are applied whatever the result, even when a failed delete
                // leaves edit mode on.
                super.onFinish();
                refreshLayout.m();
                refreshLayout.n();
                refreshLayout.b(true);
                refreshLayout.a(true);
                setLoading(false);
            }
        }.setShowLoading(true));
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.a.h refreshLayout) {
        // Both refresh and load-more go through reloadList; refresh first resets the page to 1,
        // load-more first advances it by one.
        page = 1;
        reloadList();
    }

    @Override
    public void onLoadmore(com.scwang.smartrefresh.layout.a.h refreshLayout) {
        page++;
        reloadList();
    }
}
