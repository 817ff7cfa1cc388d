/*
 * Lists recent chat sessions from the NIM SDK in a two-line ListView and opens a session on tap.
 * The contacts list is the one store behind it: loadDataOnVisible refills it in place from the SDK
 * and notifies the ArrayAdapter, which reads each row straight from it, and onItemClick indexes
 * into it by row position. initViews must run before any reload, because loadDataOnVisible uses
 * the adapter created there. The message observer registered in initViews stays registered until
 * onDestroy.
 */
package com.selrero.groupbuy.ui.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.selrero.groupbuy.R;
import com.zenrofen.base.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Buyer conversations (tab 0 of ConsultFragment): the recent NIM sessions, newest first. A tap
 * opens the chat of that session. The list reloads on each incoming message and on resume (back
 * from a chat), so last messages and unread counts follow.
 */
public class BuyerMsgFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * The adapter is built around this very list, so reloads clear and refill it instead of
     * replacing it; a new list would leave the adapter showing the old one.
     */
    private final List<RecentContact> contacts = new ArrayList<>();
    private ArrayAdapter<RecentContact> adapter;
    /**
     * Kept in a field so onDestroy can unregister the same instance that initViews registered.
     */
    private final Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            loadDataOnVisible();
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_buyer_msg;
    }

    @Override
    protected void initViews() {
        ListView listView = findView(R.id.listview);
        listView.setEmptyView(findView(R.id.tv_empty));
        adapter = new ArrayAdapter<RecentContact>(getContext(), android.R.layout.simple_list_item_2, android.R.id.text1, contacts) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                RecentContact contact = getItem(position);
                String name = UserInfoHelper.getUserTitleName(contact.getContactId(), contact.getSessionType());
                // The unread count follows the name, for example "buyer1 (2)".
                ((TextView) view.findViewById(android.R.id.text1)).setText(contact.getUnreadCount() > 0 ? name + " (" + contact.getUnreadCount() + ")" : name);
                ((TextView) view.findViewById(android.R.id.text2)).setText(contact.getContent());
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // The true flag registers. The matching false call in onDestroy stops incoming messages
        // from refreshing a fragment that is gone.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadDataOnVisible();
    }

    @Override
    public void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, false);
        super.onDestroy();
    }

    @Override
    protected void loadDataOnVisible() {
        contacts.clear();
        // queryRecentContactsBlock answers synchronously on the calling thread, and rows keep the
        // order of the list it returns.
        contacts.addAll(NIMClient.getService(MsgService.class).queryRecentContactsBlock());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row position equals the index in contacts because this ListView has no header rows, so
        // row i is contacts.get(i).
        RecentContact contact = contacts.get(position);
        // Team sessions open the team chat; every other session type opens the person-to-person
        // chat.
        if (contact.getSessionType() == SessionTypeEnum.Team) {
            NimUIKit.startTeamSession(getActivity(), contact.getContactId());
        } else {
            NimUIKit.startP2PSession(getActivity(), contact.getContactId());
        }
    }
}
