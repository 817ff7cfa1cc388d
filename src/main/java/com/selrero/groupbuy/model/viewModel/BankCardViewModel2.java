/*
 * Backs the bank card list screen. The constructor fills cards from the local database cache so
 * the list can show at once. loadData then asks the server and, when the answer differs, replaces
 * both the list and the cache. Adding a card opens the card-type screen. Selecting a card,
 * possible only in select mode, hands it back over EventBus and closes the screen. Unbinding asks
 * for confirmation, deletes the card on the server and locally, then reloads. The view callback
 * reports load results and supplies the Context for popups and intents.
 */
package com.selrero.groupbuy.model.viewModel;

import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.text.TextUtils;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.model.bean.BankBean;
import com.selrero.groupbuy.model.dbdao.entity.BankCardEntity;
import com.selrero.groupbuy.model.event.BankCardUnbindEvent;
import com.selrero.groupbuy.model.viewModel.callback.ClosableViewModel;
import com.selrero.groupbuy.ui.activities.AddCardMessageActivity;
import com.selrero.groupbuy.ui.activities.AddCardTypeActivity;
import com.selrero.groupbuy.ui.controls.BasePopup;
import com.selrero.groupbuy.ui.controls.BaseTipPopup;
import com.selrero.groupbuy.ui.controls.CommonUnforcedInteractivePopup;
import com.zenrofen.base.api.BaseRequest;
import com.zenrofen.base.api.GroupBuyApi;
import com.zenrofen.base.api.StatusInfo;
import com.zenrofen.base.listener.Selectable;
import com.zenrofen.base.listener.SelectableItem;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.model.bean.BaseResponseBean;
import com.zenrofen.base.model.viewModel.BaseViewModel;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 标题：我的银行卡列表
 */
public class BankCardViewModel2 extends BaseViewModel {

	/*数据集合*/
	private ObservableArrayList<BankCardEntity> cards;

	/*是否为选择模式*/
	private boolean selectMode;

	/**
	 * Unbind confirmation popup, created on the first unbind and reused afterwards; only its
	 * buttons are set again on each use.
	 */
	private BaseTipPopup tipPopup;

	/**
	 * Empty-list hint, rewritten after each load: the 'no cards, add one now' text while the list
	 * is empty, otherwise the 'add a new card' text.
	 */
	public ObservableField<String> emptyTip = new ObservableField<>("无银行卡,立即添加银行卡");

	private ClosableViewModel view;

	/**
	 * Card id passed in by the caller; when it is set and differs from the tapped card, selecting
	 * first asks before binding that card for automatic withdrawal.
	 */
	private String selectedCardId;

	public BankCardViewModel2(ClosableViewModel view,  boolean selectMode,String selectedCardId) {
		this.selectMode = selectMode;
		this.view = view;
		this.selectedCardId = selectedCardId;
		cards = new ObservableArrayList<>();
		// Cached cards fill the list before any request, so hasDataAlready can report true before
		// the server has answered.
		List<BankCardEntity> list = DbCacheManager.getInstance().getBankCards();
		if(!CommonHelper.isCollectionEmpty(list)){
			cards.addAll(list);
		}
	}

	@Override
	public boolean hasDataAlready() {
		return !CommonHelper.isCollectionEmpty(cards);
	}

	@Override
	public boolean hasDataReload() {
		return true;
	}

	@Override
	public void loadData() {
		GroupBuyApi.getBankCards(new BaseRequest<BankBean>(){

			@Override
			public void parseJsonObject() {
				if(isSuccess()){
					// When isSameList reports that the server list matches the current one,
					// nothing is replaced or saved.
					if(!CommonHelper.isSameList(cards, getResponseBean().list)){
						if(!CommonHelper.isCollectionEmpty(cards)){
							cards.clear();
						}
						// The cache is rewritten from the new list, so the next constructor starts
						// from it.
						cards.addAll(getResponseBean().list);
						DbCacheManager.getInstance().saveBankCards(cards);
					}
				}else{
					// An unsuccessful response empties both the list and the cached cards, so no
					// old card stays on screen.
					cards.clear();
					DbCacheManager.getInstance().deleteBankCards();
				}
				emptyTip.set(CommonHelper.isCollectionEmpty(cards) ? "无银行卡,立即添加银行卡":"添加新的银行卡");
				// Reached for both successful and unsuccessful responses; transport errors go to
				// loadError in onError instead.
				view.loadCompleted();
			}

			@Override
			public void onError(StatusInfo error) {
				super.onError(error);
				view.loadError(error);
			}
		});
	}

	public ObservableArrayList<BankCardEntity> getCards() {
		return cards;
	}

	public Selectable getAddCardCommand() {
		if(addCardCommand==null){
			addCardCommand=new SelectableItem() {
				@Override
				public void performAction(Object target) {
					openActivity(AddCardTypeActivity.class);
				}

			};
		}
		return addCardCommand;
	}

	private Selectable addCardCommand;

	public Selectable getSelectCardCommand() {
		if(selectCardCommand==null){
			selectCardCommand=new SelectableItem<BankCardEntity>() {
				@Override
				public boolean isSelectable(BankCardEntity target) {
					// Rows react to taps only in select mode; in plain list mode the command
					// reports itself not selectable.
					return selectMode;
				}

				@Override
				public void performAction(final BankCardEntity target) {
					// A card with no bank info or no location sends the user to the completion
					// screen, passing the card's bank info and id, and the selection stops there.
					if (TextUtils.isEmpty(target.getBankInfo())||TextUtils.isEmpty(target.getLocation())) {
						Intent intent = new Intent(view.getContext(), AddCardMessageActivity.class);
						intent.putExtra("intent_data", target.getBankInfo());
						intent.putExtra("intent_id", target.getCardID());
						view.getContext().startActivity(intent);
						showMessage("您绑定的银行卡资料尚未完善，无法提现，请前往完善信息");
						return;
					}
					// Example: with selectedCardId "A", tapping card "B" goes through the
					// auto-withdraw confirmation; an empty selectedCardId, or tapping "A" again,
					// returns the card straight away.
					if(!TextUtils.isEmpty(selectedCardId) && !selectedCardId.equals(target.getCardID())) {
						showAutoWithdrawTip(target);
					} else {
                        // Posting the card on EventBus is how the picked card reaches the screen
                        // that opened this list, before this one closes.
                        EventBus.getDefault().post(target);
                        view.finish();
                    }
				}

			};
		}
		return selectCardCommand;
	}
	private void showAutoWithdrawTip(final BankCardEntity target) {
		BaseTipPopup baseTipPopup = new CommonUnforcedInteractivePopup(view.getContext());
		baseTipPopup.setContentTextStyle(R.style.Popup_ExitLogin);
		baseTipPopup.setContent("自动提现已开启，此卡将作为自动提现到账银行卡");
		baseTipPopup.setContentSize(15);
		// No listener is given for the cancel button; only the confirm button runs
		// bindAutoWithdrawCard.
		baseTipPopup.setButtons(1, new String[]{"取消","确定"},
				null,new BasePopup.OnClickListener() {
					@Override
					public void onClick() {
						bindAutoWithdrawCard(target);
					}
				})
				.showWithAnimator();
	}

	private void bindAutoWithdrawCard(final BankCardEntity target) {
		// The card is returned and the screen closed only on a successful response; the server's
		// message is shown in both cases.
		GroupBuyApi.setDeposit(1, target.getCardID(), new BaseRequest<BaseResponseBean>() {
			@Override
			public void parseJsonObject() {
				if(isSuccess()){
					EventBus.getDefault().post(target);
					view.finish();
				}
				showMessage(getResponseBean().getMsg());
			}
		}.setShowLoading(true));
	}


	private Selectable selectCardCommand;

	public Selectable getUnbindCommand() {
		if(unbindCommand==null){
			unbindCommand=new SelectableItem<BankCardEntity>() {
				@Override
				public void performAction(final BankCardEntity target) {
					if(tipPopup==null){
						tipPopup=new CommonUnforcedInteractivePopup(view.getContext());
						tipPopup.setContent("确定解绑该银行卡？");
					}
					// The buttons are set again on each tap, so the confirm listener acts on this
					// tap's target and not the first one the popup was built for.
					tipPopup.setButtons(1, view.getContext().getResources().getStringArray(R.array.popup_normalBackkeyTip),
							null, new BasePopup.OnClickListener() {
								@Override
								public void onClick() {
									GroupBuyApi.deleteCard(target.getCardID(), new BaseRequest<BaseResponseBean>() {
										@Override
										public void parseJsonObject() {
											// The card leaves the database cache and the
											// observable list at once, so its row disappears
											// before the reload below refreshes from the server.
											DbCacheManager.getInstance().deleteEntity(DbCacheManager.getInstance().getDaoSession().getBankCardEntityDao(),target);
											cards.remove(target);
											showMessage("解绑成功");
											// Two posts follow, first the removed card's id and
											// then a BankCardUnbindEvent, so subscribers to either
											// type hear of the unbind.
											EventBus.getDefault().post(target.getCardID());
											EventBus.getDefault().post(new BankCardUnbindEvent());
											loadData();
										}
									}.setCheckStatus(true).setToastOnError(true).setShowLoading(true));
								}
							})
							.showWithAnimator();
				}
			};
		}
		return unbindCommand;
	}

	private Selectable unbindCommand;
}
