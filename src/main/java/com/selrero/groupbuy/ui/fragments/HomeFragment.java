package com.selrero.groupbuy.ui.fragments;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.adapter.AcademyAdapter;
import com.selrero.groupbuy.adapter.ShopVerificationAdapter;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.LoginUtils;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.common.utils.ViewTagUtils.OnTagClickListener;
import com.selrero.groupbuy.model.bean.AccountAuthenticateBean;
import com.selrero.groupbuy.model.bean.IndexCenterDataBean;
import com.selrero.groupbuy.model.bean.ShopVerificationBean;
import com.selrero.groupbuy.model.dbdao.entity.BEAcademyItemEntity;
import com.selrero.groupbuy.model.dbdao.entity.ShopEntity;
import com.selrero.groupbuy.model.dbdao.entity.UserInfoEntity;
import com.selrero.groupbuy.model.dbdao.entity.UserInfoExEntity;
import com.selrero.groupbuy.model.dbdao.gen.BEAcademyItemEntityDao;
import com.selrero.groupbuy.ui.activities.ActionActivity;
import com.selrero.groupbuy.ui.activities.AddCardActivity;
import com.selrero.groupbuy.ui.activities.AuthenticateShopActivity;
import com.selrero.groupbuy.ui.activities.AuthenticateShopResultActivity;
import com.selrero.groupbuy.ui.activities.CodeInputVerificationActivity;
import com.selrero.groupbuy.ui.activities.DetailAndComment;
import com.selrero.groupbuy.ui.activities.FinanceManagerActivity;
import com.selrero.groupbuy.ui.activities.ManageShopActivity;
import com.selrero.groupbuy.ui.activities.MessageActivity;
import com.selrero.groupbuy.ui.activities.OperatingDataActivity;
import com.selrero.groupbuy.ui.activities.OrderValidHistoryActivity;
import com.selrero.groupbuy.ui.activities.PayCodeActivity;
import com.selrero.groupbuy.ui.activities.PayRecordActivity;
import com.selrero.groupbuy.ui.activities.PinglunActivity;
import com.selrero.groupbuy.ui.activities.PublishGroupBuyActivity;
import com.selrero.groupbuy.ui.activities.TuanGouManagerActivity;
import com.selrero.groupbuy.ui.controls.ScrollBanner;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.ui.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Drives the merchant home screen: a shortcut grid, a pull-to-refresh list of academy articles
 * under two header views holding a banner and an eight-cell function grid, and three summary
 * figures that can be masked. Cached data from DbCacheManager fills the screen first: the shop and
 * articles in loadDataOnVisible, the figures in initMoneyViews. loadOnVisible, run from onResume
 * and on pull-to-refresh, then fetches the home index and merges it into the views and the cache.
 * shopEntity blocks function-grid and shop-name clicks until a shop is known. moneyVisible,
 * persisted in the cached UserInfoEx, decides whether the figures show or are masked.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {
    private ScrollBanner scrollBanner;
    private RelativeLayout moneyLayout;
    private RelativeLayout orderNumLayout;
    private RelativeLayout assessLayout;
    private TextView moneyText;
    private TextView orderNumText;
    private TextView assessText;
    //未读消息数
    private TextView readNumText;
    private TextView shopNameText;
    /**
     * Null until a shop arrives from the cache or from the home index response; while null, the
     * function grid and shop name only show a waiting tip.
     */
    private ShopEntity shopEntity;
    private String title4;
    /**
     * The same list object the adapter was created with; refreshes mutate it in place and then
     * call notifyDataSetChanged.
     */
    private List<BEAcademyItemEntity> academyItems;
    private AcademyAdapter academyAdapter;
    private ImageView adImage;
    private ImageView msgImage;
    private SmartRefreshLayout refreshLayout;
    private ListView academyListView;

    private RelativeLayout moneySeeLayout;//金额显示隐藏区域
    private CheckBox moneySeeCheckBox;
    /**
     * True when the three figures are shown and false when they are masked; onResume reloads it
     * from the cached UserInfoEx, and the rl_money_see toggle writes it back.
     */
    private boolean moneyVisible;
    /**
     * Last successful home index payload; it supplies the figures when the toggle reveals them and
     * lets a refresh skip reloading an unchanged banner.
     */
    private IndexCenterDataBean.IndexCenterData indexData;


    /**
     * Eight slots, one per cell of the function grid filled in by addTitleBar.
     */
    private RelativeLayout[] miscLayouts = new RelativeLayout[8];
    private ImageView[] miscImages = new ImageView[8];
    private TextView[] miscTexts = new TextView[8];

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_first;
    }

    @Override
    protected void initViews() {
        moneySeeLayout = (RelativeLayout) findView(R.id.rl_money_see);
        moneySeeCheckBox = (CheckBox) findView(R.id.money_see);
        shopNameText = (TextView) findView(R.id.tvShopName);
        readNumText = (TextView) findView(R.id.tv_readNum);
        msgImage = (ImageView) findView(R.id.img_msg);
        refreshLayout = (SmartRefreshLayout) findView(R.id.viewRefresh);
        academyListView = (ListView) findView(R.id.rvHomeBEAcademy);
        refreshLayout.setOnRefreshListener(this);
        // Must run before the assessLayout listener line below, because initMoneyViews is what
        // assigns assessLayout.
        initMoneyViews();
        initHeaderGrid();
        initPlaceholder();
        assessLayout.setOnClickListener(this);
        msgImage.setOnClickListener(this);
        moneySeeLayout.setOnClickListener(this);
        shopNameText.setOnClickListener(this);
    }

    @Override
    protected void loadDataOnVisible() {
        // Restores the cached shop first so the title and the click gating work before any network
        // reply.
        ShopEntity cachedShop = DbCacheManager.getInstance().getShop();
        if (cachedShop != null) {
            updateShopEntity(cachedShop);
        }
        // Only rows flagged IsFirstData are loaded, which are the rows loadOnVisible marks when it
        // saves the latest news list.
        academyItems = DbCacheManager.getInstance().getDaoSession().getBEAcademyItemEntityDao().queryBuilder().where(BEAcademyItemEntityDao.Properties.IsFirstData.eq(true)).list();
        if (CommonHelper.isCollectionEmpty(academyItems)) {
            // A null or empty query result is swapped for a fresh list, so the adapter and the
            // later addAll always have a non-null list.
            academyItems = new ArrayList<>();
        }
        academyAdapter = new AcademyAdapter(getActivity(), academyItems);
        academyListView.setAdapter(academyAdapter);
        academyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 前两项是列表头部
                if (position != 0 && position != 1) {
                    Intent intent = new Intent(getActivity(), DetailAndComment.class);
                    // The two header views occupy positions 0 and 1, so list position p maps to
                    // academyItems index p - 2; position 2 opens item 0.
                    intent.putExtra("intent_id", String.valueOf(academyItems.get(position - 2).getId()));
                    intent.putExtra("intent_name", String.valueOf(academyItems.get(position - 2).getTitle()));
                    intent.putExtra("intent_data", academyItems.get(position - 2).getContents());
                    startActivity(intent);
                }
            }
        });
        // The subtitle header is added before the title header, which places them at positions 0
        // and 1 as the click offset above expects.
        initListHeaders();
    }

    private void initPlaceholder() {
    }

    private void initMoneyViews() {
        moneyLayout = (RelativeLayout) findView(R.id.rl_money);
        orderNumLayout = (RelativeLayout) findView(R.id.rl_order_num);
        assessLayout = (RelativeLayout) findView(R.id.rl_assess);
        moneyText = (TextView) findView(R.id.tv_money);
        orderNumText = (TextView) findView(R.id.tv_order_num);
        assessText = (TextView) findView(R.id.tv_assess);

        // These texts show the cached figures unmasked; loadOnVisible later rewrites them masked
        // or unmasked according to moneyVisible.
        moneyText.setText(FormatUtils.formatMoney(DbCacheManager.getInstance().getUserInfoEx().getTodayIncome()));
        orderNumText.setText(DbCacheManager.getInstance().getUserInfoEx().getTodayOrder());
        assessText.setText(DbCacheManager.getInstance().getUserInfoEx().getTodayComment());

        moneyLayout.setOnClickListener(this);
        orderNumLayout.setOnClickListener(this);
        assessLayout.setOnClickListener(this);

    }

    /**
     * Builds the four-column shortcut grid. Titles come from a string array and icons from a
     * parallel four-entry array, so the title array may hold at most four entries or images[i]
     * goes out of bounds. Clicks go to headerClickListener, which switches on the item position.
     */
    private void initHeaderGrid() {
        RecyclerView headerView = (RecyclerView) findView(R.id.rvHomeHeader);
        headerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        LinkedList<ShopVerificationBean> list = new LinkedList<>();
        String[] title = getResources().getStringArray(R.array.txt_homeHeaderLabs);
        int[] images = {R.mipmap.img_valid_input, R.mipmap.img_sale_cash, R.mipmap.img_order_history,
                R.mipmap.img_valid_history};
        for (int i = 0; i < title.length; i++) {
            ShopVerificationBean bean = new ShopVerificationBean(title[i], images[i]);
            list.add(bean);
        }
        ShopVerificationAdapter adapter = new ShopVerificationAdapter(getActivity(), list);
        headerView.setAdapter(adapter);
        adapter.setOnClickListener(headerClickListener);
    }

    /**
     * Inflates both list headers with the list as parent but not attached, so they get its layout
     * params, then finds the ad image and banner inside the title header and fills the function
     * grid inside the subtitle header.
     */
    private void initListHeaders() {
        View headerSubtitle = LayoutInflater.from(getActivity()).inflate(R.layout.layout_home_subtitle, academyListView, false);
        View headerTitle = LayoutInflater.from(getActivity()).inflate(R.layout.head_first1, academyListView, false);
        academyListView.addHeaderView(headerSubtitle);
        academyListView.addHeaderView(headerTitle);
        adImage = (ImageView) headerTitle.findViewById(R.id.img_ad);
        scrollBanner = (ScrollBanner) headerTitle.findViewById(R.id.scrollBanner);
        addTitleBar(headerSubtitle);
        adImage.setOnClickListener(this);
    }

    /**
     * Fills the function grid whose cells are resolved at runtime by resource name; for i = 3 it
     * looks up image3, tv_name3 and rl3. The title array may have at most eight entries, matching
     * the icon array and the three view arrays. Each cell is tagged with its index through
     * ViewTagUtils and shares miscClickListener.
     */
    private void addTitleBar(View view) {
        String[] title = getResources().getStringArray(R.array.txt_homeMiscLabs);
        int[] images = {R.mipmap.img_manage_shop, R.mipmap.img_manage_groupbuy, R.mipmap.img_publish_groupbuy,
                R.mipmap.img_manage_comment, R.mipmap.img_operate_data, R.mipmap.img_manage_wallet,
                R.mipmap.img_manage_activities, R.mipmap.img_life};

        for (int i = 0; i < title.length; i++) {
            int imageId = getResources().getIdentifier("image" + i, "id", getActivity().getPackageName());
            int textId = getResources().getIdentifier("tv_name" + i, "id", getActivity().getPackageName());
            int layoutId = getResources().getIdentifier("rl" + i, "id", getActivity().getPackageName());
            miscImages[i] = (ImageView) view.findViewById(imageId);
            miscTexts[i] = (TextView) view.findViewById(textId);
            miscLayouts[i] = (RelativeLayout) view.findViewById(layoutId);
            miscImages[i].setImageResource(images[i]);
            miscTexts[i].setText(title[i]);
            ViewTagUtils.setGroupPosition(miscLayouts[i], i);
            miscLayouts[i].setOnClickListener(miscClickListener);
        }
    }

    public OnTagClickListener headerClickListener = new OnTagClickListener() {
        @Override
        public void onClick(View v, int groupPosition, int itemPosition, int itemId) {
            // Positions 0 to 3 follow the order of the shortcut titles and icons; any other
            // position does nothing.
            switch (itemPosition) {
                case 0://输入验证码
                    Intent code = new Intent(getActivity(), CodeInputVerificationActivity.class);
                    code.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(code);
                    break;
                case 1://付款码
                    Intent sale = new Intent(getActivity(), PayCodeActivity.class);
                    startActivity(sale);
                    break;
                case 2://收款记录
                    Intent pay = new Intent(getActivity(), PayRecordActivity.class);
                    startActivity(pay);
                    break;
                case 3://验券历史
                    Intent order = new Intent(getActivity(), OrderValidHistoryActivity.class);
                    startActivity(order);
                    break;
            }
        }
    };

    public OnTagClickListener miscClickListener = new OnTagClickListener() {
        @Override
        public void onClick(View v, int groupPosition, int itemPosition, int itemId) {
            // Every function cell stays inactive until a shop is known.
            if (shopEntity == null) {
                showMessage(R.string.tip_waitingData);
            } else {
                UserInfoEntity userInfoEntity = DbCacheManager.getInstance().getUserInfo();
                Intent intent = null;
                switch (itemPosition) {
                    case 0://店铺管理
                        intent = new Intent(getActivity(), ManageShopActivity.class);
                        break;
                    case 1://团购管理
                        intent = new Intent(getActivity(), TuanGouManagerActivity.class);
                        break;
                    case 2://发布团购
                        intent = new Intent(getActivity(), PublishGroupBuyActivity.class);
                        break;
                    case 3://评论管理
                        intent = new Intent(getActivity(), PinglunActivity.class);
                        break;
                    case 4://运营数据
                        intent = new Intent(getActivity(), OperatingDataActivity.class);
                        break;
                    case 5://财务管理
                        // Sub users get a message and no activity starts, because intent stays
                        // null; other users open finance management with the current masking state
                        // passed as isShowMoney.
                        if (userInfoEntity.isSubUser()) {
                            showMessage("\u60a8\u6ca1\u6709\u8be5\u64cd\u4f5c\u7684\u6743\u9650");
                            break;
                        } else
                            intent = new Intent(getActivity(), FinanceManagerActivity.class);
                        intent.putExtra("isShowMoney", moneyVisible);
                        break;
                    case 6://活动管理
                        intent = new Intent(getActivity(), ActionActivity.class);
                        break;
                    case 7://生活圈
                        // This cell shows only a message, so intent stays null and nothing is
                        // started.
                        showMessage("\u5f00\u53d1ing");
                        break;
                }
                if (intent != null) {
                    startActivity(intent);
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvShopName:
                handleShopClick();
                break;
            case R.id.rl_money_see://金额、订单笔数、评价数显示-隐藏
                // The toggle either masks all three figures or reveals them. Revealing uses the
                // last index response, or the defaults "0.00" and "0" when no response has arrived
                // yet.
                if (moneyVisible) {
                    moneyText.setText(getString(R.string.txt_hideMoney));
                    orderNumText.setText(getString(R.string.txt_hideMoney));
                    assessText.setText(getString(R.string.txt_hideMoney));
                    moneySeeCheckBox.setChecked(false);
                    moneyVisible=false;
                } else {
                    moneyText.setText(FormatUtils.formatMoney(indexData != null ? indexData.getTotal_num() : "0.00"));
                    orderNumText.setText(indexData != null ? indexData.getTotal_count() : "0");
                    assessText.setText(indexData != null ? indexData.getTotal_dianping() : "0");
                    moneySeeCheckBox.setChecked(true);
                    moneyVisible=true;
                }
                UserInfoExEntity userInfo= DbCacheManager.getInstance().getUserInfoEx();
                userInfo.setIsShowMoney(moneyVisible);
                // The choice is saved to the cached UserInfoEx so onResume restores it on the next
                // visit.
                DbCacheManager.getInstance().saveUserInfoEx(userInfo);
                break;
            case R.id.img_msg://消息
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.rl_money://今日收益
                startActivity(new Intent(getActivity(), OperatingDataActivity.class));
                break;
            case R.id.rl_order_num://订单笔数
                startActivity(new Intent(getActivity(), OperatingDataActivity.class));
                break;
            case R.id.rl_assess://用户评价
                startActivity(new Intent(getActivity(), PinglunActivity.class));
                break;
        }
    }

    private void handleShopClick() {
        if (shopEntity == null) {
            showMessage(R.string.tip_waitingData);
        } else {
            // Branches on shop status: -1 shows the waiting tip, 1 does nothing, 2 goes into the
            // registration flow, and 3, 4 and 5 all open the authentication result screen. Any
            // other status is ignored.
            switch (shopEntity.getShopStatus()) {
                case -1://加载中
                    showMessage(R.string.tip_waitingData);
                    break;
                case 1:
                    break;
                case 2://店铺注册
                    // Sub users go straight to shop authentication; other users first fetch their
                    // certification status.
                    if (DbCacheManager.getInstance().getUserInfo().isSubUser()) {
                        startActivity(new Intent(getActivity(), AuthenticateShopActivity.class));
                    } else
                        GroupBuyApi.getCertificationStatus(new BaseRequest<AccountAuthenticateBean>() {
                            @Override
                            public void parseJsonObject() {
                                if (isSuccess()) {
                                    Intent intent;
                                    // Autonym 2 or 4 leads to shop authentication; any other value
                                    // sends the user to AddCardActivity. Nothing opens unless the
                                    // request succeeded.
                                    if (getResponseBean().getData().getAutonym() == 2 || getResponseBean().getData().getAutonym() == 4) {
                                        intent = new Intent(getActivity(), AuthenticateShopActivity.class);
                                    } else {
                                        intent = new Intent(getActivity(), AddCardActivity.class);
                                    }
                                    startActivity(intent);
                                }
                            }
                        }.setCheckStatus(true).setShowLoading(true).setToastOnError(true));
                    break;
                case 3://店铺认证
                case 4://店铺认证失败
                case 5://店铺异常
                    startActivity(new Intent(getActivity(), AuthenticateShopResultActivity.class));
                    break;
            }
        }
    }

    /**
     * Runs only when a cached UserInfoEx exists. It first renders the cached figures, masked or
     * not, then requests the home index and merges the reply into the banner, shop, unread badge,
     * figures, cache and article list.
     */
    public void loadOnVisible() {
        if (DbCacheManager.getInstance().getUserInfoEx() != null) {
            moneySeeCheckBox.setChecked(moneyVisible);
            UserInfoExEntity userInfo= DbCacheManager.getInstance().getUserInfoEx();
            moneyText.setText(moneyVisible ? FormatUtils.formatMoney(userInfo == null ? "0.00" : userInfo.getTodayIncome()) : getString(R.string.txt_hideMoney));
            orderNumText.setText(moneyVisible ? (userInfo == null ? "0" : userInfo.getTodayOrder()) : getString(R.string.txt_hideMoney));
            assessText.setText(moneyVisible ? (userInfo == null ? "0" : userInfo.getTodayComment()) : getString(R.string.txt_hideMoney));
            GroupBuyApi.getHomeIndex(new BaseRequest<IndexCenterDataBean>() {
                @Override
                public void onFinish() {
                    super.onFinish();
                    setLoading(false);
                    refreshLayout.m();
                }

                @Override
                public void parseJsonObject() {
                    if (isSuccess() && getResponseBean().getData() != null) {
                        // The banner is rebuilt only on the first reply or when the new_hot list
                        // differs from the previous one, so an unchanged banner keeps scrolling.
                        // Scrolling is stopped before the data is replaced and restarted after,
                        // and an empty list hides the banner.
                        if (indexData == null || !CommonHelper.isSameList(indexData.getNew_hot(), getResponseBean().getData().getNew_hot())) {
                            scrollBanner.stopScroll();
                            scrollBanner.clearData();
                            scrollBanner.setDatas(getResponseBean().getData().getNew_hot());

                            scrollBanner.startScroll();
                            if (CommonHelper.isCollectionEmpty(getResponseBean().getData().getNew_hot())) {
                                scrollBanner.setVisibility(View.GONE);
                            } else {
                                scrollBanner.setVisibility(View.VISIBLE);
                            }
                        }
                        // Stored only after the comparison above, so the check always compares
                        // against the previous reply.
                        indexData = getResponseBean().getData();
                        // The shop is rebuilt from the reply with the current user's id, and
                        // is_integral becomes true only for the exact string "1".
                        ShopEntity shopEntity = new ShopEntity(getResponseBean().getData().getShop_id(),
                                getResponseBean().getData().getShop_name(), getResponseBean().getData().getName(),
                                getResponseBean().getData().getShop_status(), getResponseBean().getData().getYun_shop_status(),
                                getResponseBean().getData().getIs_show(),
                                DbCacheManager.getInstance().getUserInfo().getId(), true, getResponseBean().getData().getCreate_time(),
                                getResponseBean().getData().getRate(), "1".equals(getResponseBean().getData().getIs_integral()));
                        updateShopEntity(shopEntity);
                        // Zero or negative hides the unread badge; otherwise the count is capped
                        // for display, so 42 shows "42" and 150 shows "99".
                        if (getResponseBean().getData().getIs_read() <= 0) {
                            readNumText.setVisibility(View.GONE);
                        } else {
                            readNumText.setVisibility(View.VISIBLE);//最多显示99
                            readNumText.setText(getResponseBean().getData().getIs_read() >= 99 ? "99" : "" + getResponseBean().getData().getIs_read());
                        }
                        moneyText.setText(moneyVisible ? FormatUtils.formatMoney(getResponseBean().getData().getTotal_num()) : "****");
                        orderNumText.setText(moneyVisible ? getResponseBean().getData().getTotal_count() : "****");
                        assessText.setText(moneyVisible ? getResponseBean().getData().getTotal_dianping() : "****");
                        String agency_code = getResponseBean().getData().getAgency_code();
                        // Values from the reply are copied onto the cached user objects so the
                        // next cached render shows today's figures.
                        DbCacheManager.getInstance().getUserInfo().setAgency_code(agency_code);

                        DbCacheManager.getInstance().getUserInfoEx().setTodayIncome(getResponseBean().getData().getTotal_num());
                        DbCacheManager.getInstance().getUserInfoEx().setTodayOrder(getResponseBean().getData().getTotal_count());
                        DbCacheManager.getInstance().getUserInfoEx().setTodayComment(getResponseBean().getData().getTotal_dianping());
                        // With no cached articles, the reply's news is appended and saved. Each
                        // item is flagged IsFirstData so the query in loadDataOnVisible finds it
                        // next time.
                        if (CommonHelper.isCollectionEmpty(academyItems)) {
                            academyItems.addAll(getResponseBean().getData().getNews());
                            academyAdapter.notifyDataSetChanged();
                            for (BEAcademyItemEntity item :
                                    academyItems) {
                                item.setIsFirstData(true);
                            }
                            DbCacheManager.getInstance().getDaoSession().getBEAcademyItemEntityDao().insertOrReplaceInTx(academyItems);
                        } else {
                            // With cached articles, the old rows are deleted and replaced only
                            // when the reply's list differs. This keeps exactly the latest set
                            // flagged in the database.
                            if (!CommonHelper.isSameList(academyItems, getResponseBean().getData().getNews())) {
                                if (academyItems.size() > 0) {
                                    DbCacheManager.getInstance().getDaoSession().getBEAcademyItemEntityDao().deleteInTx(academyItems);
                                    academyItems.clear();
                                }
                                academyItems.addAll(getResponseBean().getData().getNews());
                                academyAdapter.notifyDataSetChanged();
                                for (BEAcademyItemEntity item :
                                        academyItems) {
                                    item.setIsFirstData(true);
                                }
                                DbCacheManager.getInstance().getDaoSession().getBEAcademyItemEntityDao().insertOrReplaceInTx(academyItems);
                            }
                        }
                    } else if (getResponseBean() != null && "-1".equals(getResponseBean().getStatus())) {
                        LoginUtils.showOfflineDialog(getActivity());
                    }
                }
            });
        }
    }

    /**
     * Ignores null. The first shop is adopted as is. A later shop first updates the title with its
     * name, then returns early when it equals the current one, which skips the cache write. A
     * different shop replaces the current one and is saved, and while attached the title is then
     * set by status: 1 shows the shop name and 2 to 5 show fixed labels. Other statuses leave the
     * title unchanged.
     */
    private void updateShopEntity(ShopEntity n) {
        if (n != null) {
            if (shopEntity == null) {
                shopEntity = n;
            } else {
                setShopTitle(n.getShopName());
                if (shopEntity.equals(n)) {
                    return;
                } else {
                    shopEntity = n;
                }
            }
            DbCacheManager.getInstance().saveShop(shopEntity);
            if (isAdded()) {
                switch (shopEntity.getShopStatus()) {
                    case 1:
                        setShopTitle(n.getShopName());
                        break;
                    case 2:
                        setShopTitle(getString(R.string.txt_setupShop));
                        break;
                    case 3:
                        setShopTitle(getString(R.string.txt_authenticateShop));
                        break;
                    case 4:
                        setShopTitle(getString(R.string.txt_authenticateFailShop));
                        break;
                    case 5:
                        setShopTitle(getString(R.string.txt_errorShop));
                        break;
                }
            }
        }
    }

    /**
     * Empty or null titles are ignored, so a missing shop name never blanks the label.
     */
    public void setShopTitle(String t) {
        if (!TextUtils.isEmpty(t)) {
            shopNameText.setText(t);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read before loadOnVisible so the first render uses the saved choice; without a cached
        // UserInfoEx it falls back to masked.
        moneyVisible = DbCacheManager.getInstance().getUserInfoEx() != null && DbCacheManager.getInstance().getUserInfoEx().getIsShowMoney();
        loadOnVisible();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reruns the same load, and the request's onFinish ends the refresh.
        loadOnVisible();
    }
}
