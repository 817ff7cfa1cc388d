/*
 * Looks up one coupon code: the search button and the keyboard's search action both call search,
 * which checks the input, hides the keyboard and sends queryCode. A found code fills the result
 * panel and hides the empty text; anything else shows the empty text and hides the panel.
 */
package com.selrero.groupbuy.ui.activities;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.model.bean.SearchCodeBean;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.ui.BaseActivity;

/**
 * 券码查询：在验证历史页点搜索进入，输入券码后查询该券码的团购、店铺、价格和使用情况。
 */
public class SearchActivity extends BaseActivity {
    private EditText searchEdit;

    @Override
    protected int layoutResId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViews() {
        setTitle(getString(R.string.title_SearchActivity));
        searchEdit = findCachedView(R.id.et_search);
        // The button and the keyboard action share search, so both apply the same checks.
        setOnClickListener(R.id.tv_search, v -> search());
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                // Returning true consumes the search action; other actions return false and keep
                // their default handling.
                return true;
            }
            return false;
        });
    }

    private void search() {
        String code = searchEdit.getText().toString().trim();
        // The code is trimmed first, so input made only of spaces is rejected.
        if (TextUtils.isEmpty(code)) {
            showMessage("请输入券码");
            return;
        }
        hideSoftKeyboard();
        // The loading state is cleared in onFinish.
        setLoading(true);
        GroupBuyApi.queryCode(code, new BaseRequest<SearchCodeBean>() {
            @Override
            public void onFinish() {
                super.onFinish();
                setLoading(false);
            }

            @Override
            public void parseJsonObject() {
                // A success without a list is treated as not found, and the previous result is
                // hidden.
                if (isSuccess() && getResponseBean().list != null) {
                    SearchCodeBean.ListBean item = getResponseBean().list;
                    setVisibility(R.id.tv_empty, View.GONE);
                    setVisibility(R.id.ll_result, View.VISIBLE);
                    setText(R.id.tv_title, item.title);
                    setText(R.id.tv_shop, item.shop_name);
                    // The price is formatted by formatPrice, and the purchase time by formatTime
                    // below.
                    setText(R.id.tv_price, "¥" + FormatUtils.formatPrice(item.tuan_price));
                    setText(R.id.tv_code, "券码：" + item.code);
                    setText(R.id.tv_time, "购买时间：" + FormatUtils.formatTime(item.create_time));
                    // is_used 1 means the code was verified; used_time tells when.
                    setText(R.id.tv_state, item.is_used == 1 ? "已使用 " + FormatUtils.formatTime(item.used_time) : "未使用");
                } else {
                    setVisibility(R.id.ll_result, View.GONE);
                    setVisibility(R.id.tv_empty, View.VISIBLE);
                }
            }

            @Override
            public void onError(StatusInfo statusInfo) {
                super.onError(statusInfo);
                // On a request error only a message appears, and the panels keep whatever they
                // showed before.
                showMessage(getString(R.string.tip_requestError));
            }
        });
    }
}
