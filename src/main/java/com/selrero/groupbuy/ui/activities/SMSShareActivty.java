/*
 * Builds the invite list in three steps: loadData checks the contacts permission and either loads
 * at once or asks for it, onRequestPermissionsResult loads or shows an empty state, and
 * loadAddressBook reads the device contacts, sends them to the server and shows the returned list
 * sorted. The contacts list is shared by the adapter and the click listener, which looks rows up
 * by position. An invite opens the messaging app with prefilled text and marks the row invited in
 * the list.
 */
package com.selrero.groupbuy.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.lzy.okhttputils.model.HttpParams;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.SmsShareAdapter;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.ContactComparator;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.Contact;
import com.selrero.groupbuy.model.dbdao.entity.ContactEntity;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.ui.BaseLoadDataActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 短信邀请：读取手机通讯录，经 getAddressBook 取回各联系人的邀请状态，点"邀请"发送带邀请链接的短信。
 */
public class SMSShareActivty extends BaseLoadDataActivity {
    /**
     * Lets onRequestPermissionsResult tell this request apart from others.
     */
    private static final int requestCodeContacts = 1;
    private List<ContactEntity> contacts;
    private SmsShareAdapter adapter;

    @Override
    protected int layoutResId() {
        return R.layout.activity_sms_share;
    }

    @Override
    protected void initViews() {
        setTitle(getString(R.string.title_SMSShareActivty));
        RecyclerView recyclerView = findCachedView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        contacts = new ArrayList<>();
        adapter = new SmsShareAdapter(this, contacts);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(inviteClickListener);
    }

    @Override
    public void loadData() {
        if (hasPermission(Manifest.permission.READ_CONTACTS)) {
            loadAddressBook();
        } else {
            requestPermission(requestCodeContacts, Manifest.permission.READ_CONTACTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == requestCodeContacts) {
            // An empty result array, as when the request is cancelled, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadAddressBook();
            } else {
                loadEmpty("请允许读取通讯录");
            }
        }
    }

    /**
     * The device contacts go to the server as a JSON array of name and phone under
     * "address_book"; the answer carries each contact's invite status.
     */
    private void loadAddressBook() {
        List<Map<String, String>> book = new ArrayList<>();
        // The query returns one row per phone number, so a contact with two numbers becomes two
        // entries.
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Keeps only digits and plus signs, e.g. "(010) 555-01" becomes "01055501";
                // numbers that are null or have no digits are skipped.
                String phone = cursor.getString(1) == null ? "" : cursor.getString(1).replaceAll("[^0-9+]", "");
                if (TextUtils.isEmpty(phone)) continue;
                Map<String, String> item = new HashMap<>();
                item.put("name", cursor.getString(0));
                item.put("phone", phone);
                book.add(item);
            }
            // A null cursor leaves the book empty, which ends in the empty state below.
            cursor.close();
        }
        // No request is sent when there is nothing to send.
        if (book.isEmpty()) {
            loadEmpty("通讯录中没有联系人");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("address_book", new Gson().toJson(book));
        GroupBuyApi.getAddressBook(params, new BaseRequest<Contact>() {
            @Override
            public void parseJsonObject() {
                // A successful answer with an empty list is shown as empty, like a failure.
                if (isSuccess() && !CommonHelper.isCollectionEmpty(getResponseBean().list)) {
                    contacts.clear();
                    contacts.addAll(getResponseBean().list);
                    Collections.sort(contacts, new ContactComparator());
                    adapter.notifyDataSetChanged();
                    loadCompleted();
                } else {
                    // Failures show the empty state built from the response.
                    loadEmpty(getResponseBean());
                }
            }

            @Override
            public void onError(StatusInfo statusInfo) {
                super.onError(statusInfo);
                // Transport errors show the error state instead of the empty one.
                loadError(statusInfo);
            }
        });
    }

    /**
     * Tag 257 is the invite button of a row. The SMS carries the same invite link as
     * GroupBusinessActivity's share; the row then shows as invited.
     */
    private ViewTagUtils.OnTagClickListener inviteClickListener = new ViewTagUtils.OnTagClickListener() {
        @Override
        public void onClick(View v, int id, int position, int intObject) {
            // Taps with any other tag on the row are ignored.
            if (id != 257) return;
            ContactEntity contact = contacts.get(position);
            // The link is a fixed base followed by the sign of the cached user.
            String link = "https://api.shop.example/sapiv100/web/share/sign/" + DbCacheManager.getInstance().getUserInfoEx().getSign();
            // The smsto scheme opens a message composer addressed to the contact; the user still
            // has to send it.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + contact.getPhone()));
            intent.putExtra("sms_body", getString(R.string.txt_smsInvite, link));
            startActivity(intent);
            // Status 1 is set only in this list once the composer opens, whether or not a message
            // is sent; the next load takes the status from the server again.
            contact.setStatus(1);
            adapter.notifyItemChanged(position);
        }
    };
}
