/*
 * Maps each subscriber class of the app to the handler methods that greenrobot EventBus should
 * call on it, so an EventBus given this index can register these classes from a table. The static
 * block fills one shared map once, when the class is initialised; afterwards EventBus only reads
 * it through getSubscriberInfo, once for each class it visits while walking up a subscriber's
 * hierarchy. Each handler is named by a method-name string plus its event class, thread mode and,
 * where given, priority and stickiness, and EventBus resolves that name to a method when an
 * instance registers.
 */
package com.selrero.groupbuy.model.event;

import com.baidu.mapapi.model.LatLng;
import com.selrero.groupbuy.model.bean.CommentTitleEvent;
import com.selrero.groupbuy.model.bean.ShopPhotosItemBean;
import com.selrero.groupbuy.model.bean.TuanListBean;
import com.selrero.groupbuy.model.dbdao.entity.BankCardEntity;
import com.selrero.groupbuy.model.dbdao.entity.SignEntity;
import com.selrero.groupbuy.ui.activities.AccountTransferActivity;
import com.selrero.groupbuy.ui.activities.AddBankCopyPersonActivity;
import com.selrero.groupbuy.ui.activities.AddBankSupplyShopActivity;
import com.selrero.groupbuy.ui.activities.AddCardTypeActivity;
import com.selrero.groupbuy.ui.activities.AlipayCodeActivity;
import com.selrero.groupbuy.ui.activities.AuthenticateShopActivity;
import com.selrero.groupbuy.ui.activities.BalanceActivity;
import com.selrero.groupbuy.ui.activities.BankActivity;
import com.selrero.groupbuy.ui.activities.BusinessServiceProtocolActivity;
import com.selrero.groupbuy.ui.activities.CertificationActivity;
import com.selrero.groupbuy.ui.activities.ChlidShopActivity;
import com.selrero.groupbuy.ui.activities.CodeInputVerificationActivity;
import com.selrero.groupbuy.ui.activities.DetailAndComment;
import com.selrero.groupbuy.ui.activities.LucreManageActivity;
import com.selrero.groupbuy.ui.activities.MainActivity;
import com.selrero.groupbuy.ui.activities.ManageAccountActivity;
import com.selrero.groupbuy.ui.activities.ManageAccountSafeActivity;
import com.selrero.groupbuy.ui.activities.ManagePhotosActivity;
import com.selrero.groupbuy.ui.activities.ManageShopActivity;
import com.selrero.groupbuy.ui.activities.MyMoneyActivity;
import com.selrero.groupbuy.ui.activities.OperatingDataActivity;
import com.selrero.groupbuy.ui.activities.PackageInfoActivity;
import com.selrero.groupbuy.ui.activities.PayActivity;
import com.selrero.groupbuy.ui.activities.PublishGroupBuyActivity;
import com.selrero.groupbuy.ui.activities.SupplyShopActivity;
import com.selrero.groupbuy.ui.activities.TiXianActivity;
import com.selrero.groupbuy.ui.activities.TransferActivity;
import com.selrero.groupbuy.ui.activities.TuanGouManagerActivity;
import com.selrero.groupbuy.ui.activities.WebGroupActivity;
import com.selrero.groupbuy.ui.activities.WechatCodeActivity;
import com.selrero.groupbuy.ui.fragments.BusinessNewsDetailFragment;
import com.selrero.groupbuy.ui.fragments.CheckMoneyTrendFragment;
import com.selrero.groupbuy.ui.fragments.ManageShopBaseInfoFragment;
import com.selrero.groupbuy.ui.fragments.MeFragment;
import com.selrero.groupbuy.ui.fragments.MyActionFragment;
import com.selrero.groupbuy.ui.fragments.NewsAllCommentFragment;
import com.selrero.groupbuy.ui.fragments.OperatingDataFragment;
import com.selrero.groupbuy.ui.fragments.OperatingDataFragment1;
import com.selrero.groupbuy.ui.fragments.OperatingDataFragment2;
import com.selrero.groupbuy.ui.fragments.OrderCountTrendFragment;
import com.selrero.groupbuy.ui.fragments.PayMoneyChartFragment;
import com.selrero.groupbuy.ui.fragments.SalesTrendFragment;
import com.selrero.groupbuy.ui.fragments.ShopAddressFragment;
import com.selrero.groupbuy.ui.fragments.ShopMapFragment;
import com.selrero.groupbuy.ui.fragments.ShopTypeFragment;
import com.selrero.groupbuy.ui.fragments.TipEnterShopFragment;
import com.selrero.groupbuy.ui.fragments.TuanListFragment;
import com.zenrofen.base.ui.BaseActivity;
import com.zenrofen.base.ui.BaseFragment;
import com.zenrofen.base.ui.controls.statusLayouy.StatusLayoutController;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * Implements the single lookup EventBus calls on an index; instances hold no state of their own,
 * so any number of them give the same answers.
 */
public class SubscriberIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber class, so the BaseActivity entry is found only when EventBus
     * queries BaseActivity itself while walking up from a subclass. Written only in the static
     * initialiser; class-initialisation locking makes the filled map visible to every thread that
     * reads it.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INFOS = new HashMap<>();

    static {
        // Every entry follows one pattern: the subscriber class, true as SimpleSubscriberInfo's
        // shouldCheckSuperclass flag, and one SubscriberMethodInfo per handler. The three-argument
        // form means priority 0 and not sticky. Each string must name a method declared on that
        // exact class with exactly the listed parameter type, or EventBus throws an
        // EventBusException when an instance registers.
        putSubscriberInfo(new SimpleSubscriberInfo(TuanGouManagerActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("finishTuanGouActivbity", FinishTuanGouEvent.class, ThreadMode.MAIN)}));
        // Boolean is a plain wrapper type, so any Boolean posted anywhere reaches this handler and
        // every registered Boolean subscriber below: post(true) with ShopMapFragment and
        // TuanListFragment registered calls both onMapViewVisibilityChanged and delayGroup.
        putSubscriberInfo(new SimpleSubscriberInfo(ShopMapFragment.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onMapViewVisibilityChanged", Boolean.class, ThreadMode.MAIN)}));
        // SupplyShopFinishEvent also reaches TipEnterShopFragment.supplyShopPhotoFinish, so one
        // post of it notifies both classes when both are registered.
        putSubscriberInfo(new SimpleSubscriberInfo(SupplyShopActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("supplyShopPhoto", ResultCode.class, ThreadMode.MAIN), new SubscriberMethodInfo("supplyShopPhotoFinish", SupplyShopFinishEvent.class, ThreadMode.MAIN)}));
        // TextHolder is shared with TransferActivity and BalanceActivity, each through a method
        // named handlerEvent; every registered instance of the three receives each TextHolder
        // posted.
        putSubscriberInfo(new SimpleSubscriberInfo(AccountTransferActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("handlerEvent", TextHolder.class, ThreadMode.MAIN)}));
        // The last handler gives only a name and type, which the library defaults to
        // ThreadMode.POSTING and priority 0, so change runs on whatever thread posted the
        // ChangeEvent. Integer is shared with TuanListFragment.refreshList, so a posted Integer
        // reaches both.
        putSubscriberInfo(new SimpleSubscriberInfo(ManageShopActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onLatLngChangedMessageEvent", LatLng.class, ThreadMode.MAIN), new SubscriberMethodInfo("onPropertyMessageEvent", Integer.class, ThreadMode.MAIN), new SubscriberMethodInfo("onWanceRateCahangeEvent", MessageText.class, ThreadMode.MAIN), new SubscriberMethodInfo("change", ChangeEvent.class)}));
        putSubscriberInfo(new SimpleSubscriberInfo(ChlidShopActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onShowPopupMessageEvent", Boolean.class, ThreadMode.MAIN)}));
        // A class from the base library indexed here; LoadDataEvent also goes to
        // BaseFragment.onLoadDataMessageEvent, so a registered controller and a registered
        // fragment each receive the same posted object.
        putSubscriberInfo(new SimpleSubscriberInfo(StatusLayoutController.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onLoadDataEventMessage", LoadDataEvent.class, ThreadMode.MAIN)}));
        putSubscriberInfo(new SimpleSubscriberInfo(ShopTypeFragment.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("shopTypeEvent", ShopTypeEvent.class, ThreadMode.MAIN)}));
        putSubscriberInfo(new SimpleSubscriberInfo(TransferActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("handlerEvent", TextHolder.class, ThreadMode.MAIN)}));
        // DateChangeEvent reaches OperatingDataFragment, OperatingDataFragment1 and
        // OperatingDataFragment2 alike, all at priority 0, so EventBus calls them in the order
        // they registered.
        putSubscriberInfo(new SimpleSubscriberInfo(OperatingDataFragment1.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("receiverChangeDate", DateChangeEvent.class, ThreadMode.MAIN)}));
        // Five-argument form: priority 0 and sticky true, so on register EventBus at once hands
        // this fragment the last ChangeShopSubTypeEvent sent with postSticky, if one is held,
        // before any later post.
        putSubscriberInfo(new SimpleSubscriberInfo(ManageShopBaseInfoFragment.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("getChangeShopSubTypeEvent", ChangeShopSubTypeEvent.class, ThreadMode.MAIN, 0, true)}));
        putSubscriberInfo(new SimpleSubscriberInfo(OperatingDataFragment.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("receiverChangeDate", DateChangeEvent.class, ThreadMode.MAIN)}));
        // Sticky like the SalesTrendFragment and CheckMoneyTrendFragment entries, so all three get
        // the held TuanDetailsEvent when they register, even if postSticky ran before they
        // existed.
        putSubscriberInfo(new SimpleSubscriberInfo(OrderCountTrendFragment.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("receiverEventFromTuanGouDetailsActivity", TuanDetailsEvent.class, ThreadMode.MAIN, 0, true)}));
        // Keyed on the base fragment class; since EventBus queries the index for each class on the
        // way up, a registered subclass of BaseFragment also gets onLoadDataMessageEvent even when
        // its own class has an entry with other handlers.
        putSubscriberInfo(new SimpleSubscriberInfo(BaseFragment.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onLoadDataMessageEvent", LoadDataEvent.class, ThreadMode.MAIN)}));
        // DescriptionChangedEvent fans out to WebGroupActivity, PackageInfoActivity and
        // PublishGroupBuyActivity; EventBus routes only by class, so each gets every instance
        // whatever its id.
        putSubscriberInfo(new SimpleSubscriberInfo(WebGroupActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onDescriptionChanged", DescriptionChangedEvent.class, ThreadMode.MAIN)}));
        putSubscriberInfo(new SimpleSubscriberInfo(MyActionFragment.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("refreshAction", RefreshEvent.class, ThreadMode.MAIN)}));
        putSubscriberInfo(new SimpleSubscriberInfo(OperatingDataFragment2.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("receiverChangeDate", DateChangeEvent.class, ThreadMode.MAIN)}));
        putSubscriberInfo(new SimpleSubscriberInfo(PackageInfoActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onDescriptionChanged", DescriptionChangedEvent.class, ThreadMode.MAIN)}));
        // Each of five event types has a MAIN handler at priority 2 and a POSTING handler at
        // priority 1. EventBus keeps a type's subscriptions sorted by priority, so a post made on
        // the main thread runs every registered priority-2 handler, across all BaseActivity
        // subclasses, before any priority-1 one; a post from another thread queues the MAIN calls
        // and can run the POSTING ones first. POSTING is the only mode in which EventBus allows
        // cancelEventDelivery, which stops all later subscribers of that post. DeleteFileEvent has
        // only a POSTING handler.
        putSubscriberInfo(new SimpleSubscriberInfo(BaseActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onLoginAnotherMessageEvent", LoginEvent.class, ThreadMode.MAIN, 2, false), new SubscriberMethodInfo("onLoginAnotherCancelMessageEvent", LoginEvent.class, ThreadMode.POSTING, 1, false), new SubscriberMethodInfo("onStartActivityMessageEvent", ActivityLaunchParams.class, ThreadMode.MAIN, 2, false), new SubscriberMethodInfo("onStartActivityCancelMessageEvent", ActivityLaunchParams.class, ThreadMode.POSTING, 1, false), new SubscriberMethodInfo("onShowLoadingMessageEvent", ValidityFlag.class, ThreadMode.MAIN, 2, false), new SubscriberMethodInfo("onShowLoadingCancelMessageEvent", ValidityFlag.class, ThreadMode.POSTING, 1, false), new SubscriberMethodInfo("onToastMessageEvent", TextOrResource.class, ThreadMode.MAIN, 2, false), new SubscriberMethodInfo("onToastMessageCancelEvent", TextOrResource.class, ThreadMode.POSTING, 1, false), new SubscriberMethodInfo("onShowLargeImageEvent", ImageGallery.class, ThreadMode.MAIN, 2, false), new SubscriberMethodInfo("onShowLargeImageCancelEvent", ImageGallery.class, ThreadMode.POSTING, 1, false), new SubscriberMethodInfo("deleteFileEvent", DeleteFileEvent.class, ThreadMode.POSTING, 1, false)}));
        // CommentSendEvent is also handled by BusinessNewsDetailFragment.sendCommentEvent, so both
        // fragments see each comment post when registered.
        putSubscriberInfo(new SimpleSubscriberInfo(NewsAllCommentFragment.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("sendCommentEvent", CommentSendEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo("getTitle", CommentTitleEvent.class, ThreadMode.MAIN)}));
        putSubscriberInfo(new SimpleSubscriberInfo(CodeInputVerificationActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onValidateOrderNumberSuccessMessageEvent", VisibilityFlag.class, ThreadMode.MAIN)}));
        putSubscriberInfo(new SimpleSubscriberInfo(ManagePhotosActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onAddPhotoAlbumMessageEvent", ShopPhotosItemBean.class, ThreadMode.MAIN)}));
        // PaySuccessEvent reaches AlipayCodeActivity, WechatCodeActivity and PayActivity through
        // paySuccess on the main thread; orderId and payType are the only fields that tell one
        // post from another.
        putSubscriberInfo(new SimpleSubscriberInfo(AlipayCodeActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("paySuccess", PaySuccessEvent.class, ThreadMode.MAIN)}));
        // DescriptionChangedEvent is shared with WebGroupActivity and PackageInfoActivity;
        // SignEntity is matched by exact class like any other event.
        putSubscriberInfo(new SimpleSubscriberInfo(PublishGroupBuyActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onKindSelectedMessageEvent", SignEntity.class, ThreadMode.MAIN), new SubscriberMethodInfo("onDescriptionChanged", DescriptionChangedEvent.class, ThreadMode.MAIN)}));
        putSubscriberInfo(new SimpleSubscriberInfo(SalesTrendFragment.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("receiverEventFromTuanGouDetailsActivity", TuanDetailsEvent.class, ThreadMode.MAIN, 0, true)}));
        putSubscriberInfo(new SimpleSubscriberInfo(WechatCodeActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("paySuccess", PaySuccessEvent.class, ThreadMode.MAIN)}));
        // No thread mode given, so the library default POSTING applies: this runs on the posting
        // thread, whereas BalanceActivity's handler for the same TurnOutCashEvent is moved to the
        // main thread.
        putSubscriberInfo(new SimpleSubscriberInfo(MyMoneyActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onTurnOutCashMessageEvent", TurnOutCashEvent.class)}));
        // Any String posted anywhere reaches onBankUnbindEvent. BankCardEntity is also subscribed
        // by BankActivity.onCardSelectedEvent, and BankFinishEvent by AddCardTypeActivity,
        // AddBankSupplyShopActivity and AddBankCopyPersonActivity, so one post reaches every
        // registered class among them.
        putSubscriberInfo(new SimpleSubscriberInfo(TiXianActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onShowLargeImageCancelEvent", BankCardEntity.class, ThreadMode.MAIN), new SubscriberMethodInfo("onBankUnbindEvent", String.class, ThreadMode.MAIN), new SubscriberMethodInfo("onBankFinishEvent", BankFinishEvent.class, ThreadMode.MAIN)}));
        putSubscriberInfo(new SimpleSubscriberInfo(BankActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onCardSelectedEvent", BankCardEntity.class, ThreadMode.MAIN)}));
        putSubscriberInfo(new SimpleSubscriberInfo(AddCardTypeActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onBankFinishEvent", BankFinishEvent.class, ThreadMode.MAIN)}));
        putSubscriberInfo(new SimpleSubscriberInfo(BalanceActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onTurnOutCashMessageEvent", TurnOutCashEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo("handlerEvent", TextHolder.class, ThreadMode.MAIN)}));
        // The Boolean handler shares every posted Boolean with ShopMapFragment, ChlidShopActivity
        // and TuanListFragment.
        putSubscriberInfo(new SimpleSubscriberInfo(ShopAddressFragment.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("searchDistric", ItemInfo.class, ThreadMode.MAIN), new SubscriberMethodInfo("onMapViewVisibilityChanged", Boolean.class, ThreadMode.MAIN)}));
        // Only subscriber of ChangeFragmentEvent, handled on the main thread.
        putSubscriberInfo(new SimpleSubscriberInfo(OperatingDataActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("getChangeFragmentEvent", ChangeFragmentEvent.class, ThreadMode.MAIN)}));
        putSubscriberInfo(new SimpleSubscriberInfo(PayMoneyChartFragment.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("payMoneyDataEvent", PayMoneyDataEvent.class, ThreadMode.MAIN)}));
        // FlagEvent also reaches ManageAccountActivity, through a method of the same name.
        putSubscriberInfo(new SimpleSubscriberInfo(ManageAccountSafeActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onMessageEvent", FlagEvent.class, ThreadMode.MAIN)}));
        putSubscriberInfo(new SimpleSubscriberInfo(BusinessNewsDetailFragment.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("sendCommentEvent", CommentSendEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo("titleEvent", TitleRefreshEvent.class, ThreadMode.MAIN)}));
        // Subscribes to UserProfitChangedEvent, not TurnOutCashEvent, though the method name
        // matches MyMoneyActivity's; no thread mode, so it runs on the posting thread.
        putSubscriberInfo(new SimpleSubscriberInfo(LucreManageActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onTurnOutCashMessageEvent", UserProfitChangedEvent.class)}));
        // Three handlers keyed on different types: post(3) autoboxes to Integer and reaches
        // refreshList, and ManageShopActivity.onPropertyMessageEvent too; a Boolean reaches
        // delayGroup; a TuanListBean.ListBean reaches onDataChange.
        putSubscriberInfo(new SimpleSubscriberInfo(TuanListFragment.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("delayGroup", Boolean.class, ThreadMode.MAIN), new SubscriberMethodInfo("refreshList", Integer.class, ThreadMode.MAIN), new SubscriberMethodInfo("onDataChange", TuanListBean.ListBean.class, ThreadMode.MAIN)}));
        putSubscriberInfo(new SimpleSubscriberInfo(AddBankSupplyShopActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onBankFinishEvent", BankFinishEvent.class, ThreadMode.MAIN)}));
        // BackActivityEvent also reaches MeFragment and BusinessServiceProtocolActivity through
        // backactivityEventBus.
        putSubscriberInfo(new SimpleSubscriberInfo(AuthenticateShopActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("backactivityEventBus", BackActivityEvent.class, ThreadMode.MAIN)}));
        putSubscriberInfo(new SimpleSubscriberInfo(ManageAccountActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onMessageEvent", FlagEvent.class, ThreadMode.MAIN)}));
        putSubscriberInfo(new SimpleSubscriberInfo(CertificationActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("handerImgs", UploadRequest.class, ThreadMode.MAIN)}));
        putSubscriberInfo(new SimpleSubscriberInfo(AddBankCopyPersonActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("onBankFinishEvent", BankFinishEvent.class, ThreadMode.MAIN)}));
        putSubscriberInfo(new SimpleSubscriberInfo(PayActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("paySuccess", PaySuccessEvent.class, ThreadMode.MAIN)}));
        putSubscriberInfo(new SimpleSubscriberInfo(MeFragment.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("backactivityEventBus", BackActivityEvent.class, ThreadMode.MAIN)}));
        // Shares SupplyShopFinishEvent with SupplyShopActivity.
        putSubscriberInfo(new SimpleSubscriberInfo(TipEnterShopFragment.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("supplyShopPhotoFinish", SupplyShopFinishEvent.class, ThreadMode.MAIN)}));
        putSubscriberInfo(new SimpleSubscriberInfo(BusinessServiceProtocolActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("backactivityEventBus", BackActivityEvent.class, ThreadMode.MAIN)}));
        putSubscriberInfo(new SimpleSubscriberInfo(CheckMoneyTrendFragment.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("receiverEventFromTuanGouDetailsActivity", TuanDetailsEvent.class, ThreadMode.MAIN, 0, true)}));
        // showUpdateEvent has no thread mode and so runs on the posting thread, while the other
        // two run on the main thread; HaveNewMsgEvent and BeAcademyEvent carry no data, so the
        // post itself is the whole message.
        putSubscriberInfo(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("showUpdateEvent", FlagBean.class), new SubscriberMethodInfo("onHaveNewMsg", HaveNewMsgEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo("toBEAcademy", BeAcademyEvent.class, ThreadMode.MAIN)}));
        // Four handlers, each with its own event type, all on the main thread.
        putSubscriberInfo(new SimpleSubscriberInfo(DetailAndComment.class, true, new SubscriberMethodInfo[]{new SubscriberMethodInfo("getCommentCountEvent", NameHolder.class, ThreadMode.MAIN), new SubscriberMethodInfo("changeFragmentEvent", SwitchToCommentsEvent.class, ThreadMode.MAIN), new SubscriberMethodInfo("getTypeEvent", CodeAndMessage.class, ThreadMode.MAIN), new SubscriberMethodInfo("changeOne", SwitchToContentEvent.class, ThreadMode.MAIN)}));
    }

    /**
     * HashMap.put overwrites, so a second call for the same subscriber class would replace its
     * earlier entry rather than merge the handler lists.
     */
    private static void putSubscriberInfo(SubscriberInfo info) {
        SUBSCRIBER_INFOS.put(info.getSubscriberClass(), info);
    }

    /**
     * Called by EventBus for each class it visits while registering a subscriber; a null result,
     * for any class without an entry, makes EventBus scan that class by reflection instead.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = SUBSCRIBER_INFOS.get(subscriberClass);
        if (info == null) {
            return null;
        }
        return info;
    }
}
