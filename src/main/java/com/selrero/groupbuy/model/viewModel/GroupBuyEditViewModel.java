/*
 * Backs the group-buy editing screens. It holds the GroupBuyBean being edited and exposes
 * Selectable actions that layouts bind to; these open date and time pickers, step fragments,
 * activities and popups, and write the picked values back into the bean. The photo list is an
 * ObservableArrayList seeded from the bean's images plus a trailing add-photo item, and
 * ImagesListCallback keeps the two in step. The four date actions share one MyDatePicker, so each
 * sets pickerType before showing it, and onDatePicked reads pickerType to choose the field.
 * Pickers, popups and fragments are held weakly and rebuilt once collected, and publishing runs
 * through SubmitAction, UploadCallback and PublishCallback, guarded by isSubmitting.
 */
package com.selrero.groupbuy.model.viewModel;

import android.databinding.Bindable;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.selrero.groupbuy.BR;
import com.selrero.groupbuy.R;
import com.selrero.groupbuy.common.utils.AppEnv;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.ViewTagUtils;
import com.selrero.groupbuy.model.bean.GroupBuyBean;
import com.selrero.groupbuy.model.dbdao.entity.ShopEntity;
import com.selrero.groupbuy.model.viewModel.callback.GroupBuyEventListener;
import com.selrero.groupbuy.ui.activities.PackageInfoActivity;
import com.selrero.groupbuy.ui.activities.WebGroupActivity;
import com.selrero.groupbuy.ui.controls.CommonUnforcedInteractivePopup;
import com.selrero.groupbuy.ui.controls.MyDatePicker;
import com.selrero.groupbuy.ui.controls.StartAndEndTimePickerWindow;
import com.selrero.groupbuy.ui.controls.WPopupWindow;
import com.selrero.groupbuy.ui.fragments.DateSettingFragment;
import com.selrero.groupbuy.ui.fragments.GroupBuyDetailFragment;
import com.selrero.groupbuy.ui.fragments.GroupBuyKindFragment;
import com.selrero.groupbuy.ui.fragments.GroupBuyPhotosFragment;
import com.selrero.groupbuy.ui.fragments.PublishGbStep3Fragment;
import com.selrero.groupbuy.ui.fragments.TuanTypeFragment;
import com.zenrofen.base.adapter3.ItemBinder;
import com.zenrofen.base.adapter3.MultiItemBinder;
import com.zenrofen.base.adapter3.NonNullItemBinder;
import com.zenrofen.base.listener.Selectable;
import com.zenrofen.base.listener.SelectableItem;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.model.viewModel.BaseViewModel2;
import com.netease.nim.uikit.common.util.log.LogUtil;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;

import io.reactivex.Observable;

public class GroupBuyEditViewModel extends BaseViewModel2 {

    /**
     * Renders the photo grid: ImgBean items use the photo layout and the ItemLayoutViewModel add
     * item uses the add layout; it is built in the constructor.
     */
    public ItemBinder imageAdapter;
    public Selectable imageRemoveAction;
    public Selectable imageClickAction;
    public Selectable uploadAction;
    public Selectable endDatePickAction;
    public Selectable webGroupAction;
    public Selectable customStartPickAction;
    public Selectable customEndPickAction;
    public Selectable timeRangeAction;
    public Selectable validityDatePickAction;

    public Selectable validityRuleAction;
    /**
     * Host screen; it supplies the context, content view, fragment manager and current activity,
     * and it receives the image-choice, keyboard and finish calls.
     */
    final GroupBuyEventListener view;
    final GroupBuyBean groupBuy;
    /**
     * Cap on image-list entries: the add item is appended only while the list holds fewer entries
     * than this, so ten images leave no add item.
     */
    int maxImageCount = 10;
    private ObservableArrayList imageList;
    private ItemLayoutViewModel addPhotoItem;
    /**
     * Attached to the image list only once, after the list is seeded in getImageList.
     */
    private ImagesListCallback imageListCallback = new ImagesListCallback(this);
    /**
     * The fragments, popups and pickers below are kept through weak references; each getter checks
     * its reference and builds a new instance when the reference is null or cleared.
     */
    private WeakReference<Fragment> detailFragmentRef;
    private Selectable detailFragmentAction;
    private WeakReference<Fragment> ruleFragmentRef;
    private Selectable ruleFragmentAction;
    private WeakReference<Fragment> timeFragmentRef;
    private Selectable typeCheckAction;
    private Selectable tuanTypeAction;
    private Selectable chooseMainPhotoAction;
    private Selectable packageInfoAction;
    /**
     * One label for each entry of R.array.txt_faceValueLabels, built on first use;
     * selectFaceValueLabel treats the last label as the custom choice.
     */
    private List<FaceValueViewModel> faceValueLabels;
    private WeakReference<WPopupWindow> facePopupRef;
    private Selectable faceValueAction;
    private Selectable pointsTipAction;
    private WeakReference<Fragment> confirmFragmentRef;
    private Selectable submitAction;
    /**
     * A single picker shared by the four date actions; pickerType records which bean field the
     * next confirmation writes.
     */
    private WeakReference<MyDatePicker> datePickerRef;
    /**
     * The anonymous actions below read the constructor parameters view and groupBuy rather than
     * the fields, so they work even though the fields are assigned only near the end of the
     * constructor.
     */
    public GroupBuyEditViewModel(final GroupBuyEventListener view, final GroupBuyBean groupBuy) {
        endDatePickAction = new SelectableItem() {
            @Override
            public void performAction(Object item) {
                // Set before the shared picker is fetched, so the confirmation in onDatePicked
                // writes the end date.
                pickerType = 1;
                MyDatePicker picker = getDatePicker();
                // The picker is preset only when an end date exists; otherwise it keeps its last
                // value, which on first creation is tomorrow.
                if (!TextUtils.isEmpty(groupBuy.getDateEnd()))
                    picker.setDate(FormatUtils.currentDate(), groupBuy.getDateEnd());
                picker.showAtLocation(view.getContentView(), Gravity.BOTTOM, 0, 0);
            }
        };
        timeRangeAction = new SelectableItem() {
            @Override
            public void performAction(Object item) {
                StartAndEndTimePickerWindow picker = getTimePicker();
                // A stored time without a colon falls back to the full day, 00:00 to 23:59, so the
                // splits below always yield two parts.
                String timeStart = FormatUtils.contains(groupBuy.getTimeStart(), ":") ? groupBuy.getTimeStart() : "00:00";
                String timeEnd = FormatUtils.contains(groupBuy.getTimeEnd(), ":") ? groupBuy.getTimeEnd() : "23:59";
                int hour = Integer.parseInt(timeStart.split(":")[0]);
                int minute = Integer.parseInt(timeStart.split(":")[1]);
                int hourEnd = Integer.parseInt(timeEnd.split(":")[0]);
                int minuteEnd = Integer.parseInt(timeEnd.split(":")[1]);
                Calendar startDate = picker.getSelectedStartTime();
                Calendar endDate = picker.getSelectedEndTime();
                // The stored times are pushed into the picker only when its current selection
                // differs; for example, a stored 08:30 with the picker on 09:00 resets the start
                // to 08:30 before the window is shown.
                if (startDate.get(Calendar.HOUR_OF_DAY) != hour
                        || startDate.get(Calendar.MINUTE) != minute
                        || endDate.get(Calendar.HOUR_OF_DAY) != hourEnd
                        || endDate.get(Calendar.MINUTE) != minuteEnd) {
                    startDate.set(Calendar.HOUR_OF_DAY, hour);
                    startDate.set(Calendar.MINUTE, minute);
                    endDate.set(Calendar.HOUR_OF_DAY, hourEnd);
                    endDate.set(Calendar.MINUTE, minuteEnd);
                    picker.setStartTime(startDate).setEndTime(endDate);
                }
                picker.showWindow();
            }
        };
        validityDatePickAction = new SelectableItem() {
            @Override
            public void performAction(Object item) {
                // Marks the confirmation as a validity date; the preset follows the same rule as
                // for the end date.
                pickerType = 2;
                MyDatePicker picker = getDatePicker();
                if (!TextUtils.isEmpty(groupBuy.getDateValidity()))
                    picker.setDate(FormatUtils.currentDate(), groupBuy.getDateValidity());
                picker.showAtLocation(view.getContentView(), Gravity.BOTTOM, 0, 0);
            }
        };
        // Opens the cached DateSettingFragment from getDateFragment.
        validityFragmentAction = new SelectableItem() {
            @Override
            public void performAction(Object item) {
                openFragment(getDateFragment(), view.getSupportFragmentManager());
            }
        };
        customStartPickAction = new SelectableItem() {
            @Override
            public void performAction(Object item) {
                // The custom start and end actions always preset the picker, defaulting to today
                // when the bean field is empty.
                pickerType = 3;
                MyDatePicker picker = getDatePicker();
                picker.setDate(FormatUtils.currentDate(), TextUtils.isEmpty(groupBuy.getDateCustomStart()) ? FormatUtils.currentDate() : groupBuy.getDateCustomStart());
                picker.showAtLocation(view.getContentView(), Gravity.BOTTOM, 0, 0);
            }
        };
        customEndPickAction = new SelectableItem() {
            @Override
            public void performAction(Object item) {
                pickerType = 4;
                MyDatePicker picker = getDatePicker();
                picker.setDate(FormatUtils.currentDate(), TextUtils.isEmpty(groupBuy.getDateCustomEnd()) ? FormatUtils.currentDate() : groupBuy.getDateCustomEnd());
                picker.showAtLocation(view.getContentView(), Gravity.BOTTOM, 0, 0);
            }
        };
        // Opens the cached GroupBuyPhotosFragment through getCouponRuleFragment.
        validityRuleAction = new SelectableItem() {
            @Override
            public void performAction(Object item) {
                openFragment(getCouponRuleFragment(), view.getSupportFragmentManager());
            }
        };
        // Hands the current type, assembly, kind id, attr and description to WebGroupActivity;
        // intent_type is a fixed value.
        webGroupAction = new SelectableItem() {
            @Override
            public void performAction(Object item) {
                Bundle bundle = new Bundle();
                bundle.putInt("intent_type", 122);
                bundle.putInt("tuan_type", groupBuy.getTuan_type());
                bundle.putString("assembly", groupBuy.getAssembly());
                bundle.putString("cate_id", groupBuy.getKindId());
                bundle.putString("attr", groupBuy.getAttr());
                bundle.putString("description", groupBuy.getDescription());
                openActivity(WebGroupActivity.class, bundle);
            }
        };
        // The photo binder also binds this view model as viewModel, so each photo item can reach
        // imageClickAction and imageRemoveAction; the add layout gets only its item.
        imageAdapter = new MultiItemBinder(new NonNullItemBinder<Object>(BR.itemViewModel, R.layout.item_groupbuy_photo) {
            @Override
            public boolean matches(Object item) {
                return item instanceof GroupBuyBean.ImgBean;
            }

            @Override
            public void bind(ViewDataBinding binding, Object item) {
                binding.setVariable(BR.viewModel, GroupBuyEditViewModel.this);
            }
        }, new NonNullItemBinder<Object>(BR.itemViewModel, R.layout.item_add_layout) {

            @Override
            public boolean matches(Object item) {
                return item instanceof ItemLayoutViewModel;
            }
        });
        // A tap on the add item asks for more images, and a tap on a photo opens the preview.
        imageClickAction = new ImageClickAction(this);
        imageRemoveAction = new SelectableItem() {
            @Override
            public void performAction(Object item) {
                // The removal fires ImagesListCallback, which re-syncs the bean's images and
                // restores the add item when needed.
                getImageList().remove(item);
            }
        };
        // Starts the upload-then-publish chain in SubmitAction.
        uploadAction = new SubmitAction(this);
        this.view = view;
        this.groupBuy = groupBuy;
        // Whenever the bean reports a price change, from the popup, a digit label or any other
        // setter, the face-value labels are re-marked; all other property ids are ignored.
        groupBuy.addOnPropertyChangedCallback(new android.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(android.databinding.Observable sender, int propertyId) {
                switch (propertyId) {
                    // price
                    case 104:
                        selectFaceValueLabel(groupBuy.getPrice());
                        break;
                }
            }
        });

    }

    public GroupBuyBean getGroupBuy() {
        return groupBuy;
    }

    /**
     * Builds a TuanTypeFragment when the cached one is gone.
     */
    private Fragment getDetailFragment() {
        Fragment fragment = detailFragmentRef == null ? null : detailFragmentRef.get();
        if (fragment == null) {
            fragment = new TuanTypeFragment();
            detailFragmentRef = new WeakReference<Fragment>(fragment);
        }
        return fragment;
    }

    /**
     * Created on the first call and reused afterwards; it opens the fragment from
     * getDetailFragment.
     */
    public Selectable getDetailFragmentAction() {
        if (detailFragmentAction == null)
            detailFragmentAction = new SelectableItem() {
                @Override
                public void performAction(Object item) {
                    openFragment(getDetailFragment(), view.getSupportFragmentManager());
                }
            };
        return detailFragmentAction;
    }

    /**
     * Builds a GroupBuyKindFragment when the cached one is gone.
     */
    private Fragment getRuleFragment() {
        Fragment fragment = ruleFragmentRef == null ? null : ruleFragmentRef.get();
        if (fragment == null) {
            fragment = new GroupBuyKindFragment();
            ruleFragmentRef = new WeakReference<Fragment>(fragment);
        }
        return fragment;
    }

    public Selectable getRuleFragmentAction() {
        if (ruleFragmentAction == null)
            ruleFragmentAction = new SelectableItem() {
                @Override
                public void performAction(Object item) {
                    openFragment(getRuleFragment(), view.getSupportFragmentManager());
                }
            };
        return ruleFragmentAction;
    }

    /**
     * Builds a GroupBuyDetailFragment when the cached one is gone; it is reached only through
     * getTypeCheckAction.
     */
    private Fragment getTimeFragment() {
        Fragment fragment = timeFragmentRef == null ? null : timeFragmentRef.get();
        if (fragment == null) {
            fragment = new GroupBuyDetailFragment();
            timeFragmentRef = new WeakReference<Fragment>(fragment);
        }
        return fragment;
    }

    public Selectable getTypeCheckAction() {
        if (typeCheckAction == null)
            typeCheckAction = new SelectableItem() {
                @Override
                public void performAction(Object item) {
                    // Gate to the next step: a type of zero or less is rejected first, then an
                    // empty kind id, each with its own prompt; only when both are set does the
                    // fragment from getTimeFragment open.
                    if (groupBuy.getTuan_type() <= 0)
                        showMessage("请选择团购类型");
                    else if (TextUtils.isEmpty(groupBuy.getKindId()))
                        showMessage("请选择分类标签");
                    else
                        openFragment(getTimeFragment(), view.getSupportFragmentManager());
                }
            };
        return typeCheckAction;
    }

    public Selectable getTuanTypeAction() {
        if (tuanTypeAction == null)
            tuanTypeAction = new SelectableItem<Integer>() {
                @Override
                public void performAction(Integer item) {
                    LogUtil.e("TAG", "选择团购类型参数=" + item);
                    // Stores the chosen integer type in the bean after logging it.
                    groupBuy.setTuan_type(item);
                }
            };
        return tuanTypeAction;
    }

    /**
     * Returns false when no shop is cached; otherwise it returns the shop's discount flag.
     */
    public boolean hasShopDiscount() {
        ShopEntity shop = DbCacheManager.getInstance().getShop();
        return shop != null && shop.getIsSoreDiscount();
    }

    public Selectable getChooseMainPhotoAction() {
        if (chooseMainPhotoAction == null)
            chooseMainPhotoAction = new SelectableItem() {
                @Override
                public void performAction(Object item) {
                    view.onChooseMainPhoto();
                }
            };
        return chooseMainPhotoAction;
    }

    public Selectable getPackageInfoAction() {
        if (packageInfoAction == null)
            packageInfoAction = new SelectableItem() {
                @Override
                public void performAction(Object item) {
                    // Passes the current assembly and description to PackageInfoActivity.
                    Bundle bundle = new Bundle();
                    bundle.putString("assembly", groupBuy.getAssembly());
                    bundle.putString("description", groupBuy.getDescription());
                    openActivity(PackageInfoActivity.class, bundle);
                }
            };
        return packageInfoAction;
    }

    /**
     * Built synchronously with blockingGet, one FaceValueViewModel for each string in array order,
     * and cached for later calls.
     */
    public List<FaceValueViewModel> getFaceValueLabels() {
        if (faceValueLabels == null)
            faceValueLabels = Observable.fromArray(view.getContext().getResources().getStringArray(R.array.txt_faceValueLabels))
                    .flatMap(GroupBuyEditViewModel::mapTitle)
                    .toList().blockingGet();
        return faceValueLabels;
    }

    /**
     * Builds the custom face-value popup once and reuses it while it is still referenced. Its
     * confirm button rejects an empty entry; otherwise it stores the trimmed price, re-marks the
     * labels, dismisses the popup and hides the keyboard. Cancel only dismisses the popup and
     * hides the keyboard.
     */
    private WPopupWindow getFaceValuePopup() {
        WPopupWindow popup = facePopupRef == null ? null : facePopupRef.get();
        if (popup == null) {
            View view = LayoutInflater.from(this.view.getContext()).inflate(R.layout.pop_edit_face_value, null);
            EditText numEt = (EditText) view.findViewById(R.id.et_num);
            // Prefilled only when the popup is built, so a reused popup shows what was last typed
            // rather than the current price.
            numEt.setText(groupBuy.getPrice());
            WPopupWindow newPopup = new WPopupWindow(view);
            view.findViewById(R.id.tv_true).setOnClickListener(new ViewTagUtils.OnTagClickListener() {
                @Override
                public void onClick(View v, int tag, int row, int column) {
                    String price = numEt.getText().toString().trim();
                    if (TextUtils.isEmpty(price))
                        showMessage("请输入面值金额");
                    else {
                        groupBuy.setPrice(price);
                        selectFaceValueLabel(price);
                        newPopup.dismiss();
                        GroupBuyEditViewModel.this.view.hideSoftKeyboard();
                    }
                }
            });
            view.findViewById(R.id.tv_cancel).setOnClickListener(new ViewTagUtils.OnTagClickListener() {
                @Override
                public void onClick(View v, int tag, int row, int column) {
                    newPopup.dismiss();
                    GroupBuyEditViewModel.this.view.hideSoftKeyboard();
                }
            });
            facePopupRef = new WeakReference<>(newPopup);
            popup = newPopup;
        }
        return popup;
    }

    // Marks the label matching the value; the last (custom) label is selected when none matches
    private void selectFaceValueLabel(String value) {
        // First clears or sets every label by exact title match. For example, with labels 50, 100
        // and a custom last label, a value of 100 selects the second label, while 75 matches none
        // and the check below selects the last label.
        Observable.fromIterable(getFaceValueLabels()).subscribe(label -> applyFaceValue(value, label));
        if (!Observable.fromIterable(getFaceValueLabels()).any(GroupBuyEditViewModel::isFaceValue).blockingGet()) {
            FaceValueViewModel lastVm = getFaceValueLabels().get(getFaceValueLabels().size() - 1);
            lastVm.setSelected(true);
        }
    }

    static Observable<FaceValueViewModel> mapTitle(String title) {
        FaceValueViewModel label = new FaceValueViewModel();
        label.setTitle(title);
        return Observable.just(label);
    }

    static boolean isNonNull(Object o) {
        return o != null;
    }

    /**
     * Forwards the confirm click to onDatePicked; the clicked view is not used.
     */
    static void onDatePickerClick(GroupBuyEditViewModel viewModel, MyDatePicker picker, View v) {
        viewModel.onDatePicked(picker);
    }

    static void onTimeRangeSelected(GroupBuyEditViewModel viewModel, Calendar start, Calendar end) {
        // Writes hours and minutes without zero padding, so 09:05 becomes 9:5; timeRangeAction
        // still reads this back because it splits on the colon.
        viewModel.groupBuy.setTimeStart(String.format("%d:%d", start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE)));
        viewModel.groupBuy.setTimeEnd(String.format("%d:%d", end.get(Calendar.HOUR_OF_DAY), end.get(Calendar.MINUTE)));
    }

    static void applyFaceValue(String value, FaceValueViewModel label) {
        // Selection uses exact string equality, so a value of 100.0 does not select a label titled
        // 100.
        label.setSelected(value.equals(label.getTitle()));
    }

    static boolean isFaceValue(FaceValueViewModel label) {
        return label.isSelected();
    }

    public Selectable getFaceValueAction() {
        if (faceValueAction == null)
            faceValueAction = new SelectableItem<FaceValueViewModel>() {
                @Override
                public void performAction(FaceValueViewModel item) {
                    // A title made only of digits is stored as the price; any other title opens
                    // the popup for typing a value.
                    if (TextUtils.isDigitsOnly(item.getTitle()))
                        groupBuy.setPrice(item.getTitle());
                    else {
                        WPopupWindow hisPopup = getFaceValuePopup();
                        // The popup is centred, anchored to its own content view.
                        hisPopup.showAtLocation(hisPopup.getContentView(), Gravity.CENTER, 0, 0);
                    }
                }
            };
        return faceValueAction;
    }

    public Selectable getPointsTipAction() {
        if (pointsTipAction == null)
            pointsTipAction = new SelectableItem() {
                @Override
                public void performAction(Object item) {
                    // Builds a new tip popup on every tap, with left-aligned content and a single
                    // dismiss button.
                    new CommonUnforcedInteractivePopup(view.getContext())
                            .setTitle("最多可用积分")
                            .setContent("1.最多可用积分是指消费者在购买团购时，可使用积分抵扣现金的最大数量。\r\n" +
                                    "\r\n" +
                                    "2.商家在设置积分数量时需注意，积分数量需大于等于0且小于平台价。\r\n" +
                                    "\r\n" +
                                    "3.结算价根据实际消费计算。")
                            .setContentGravity(Gravity.LEFT)
                            .setButton("知道了")
                            .showWithAnimator();
                }
            };
        return pointsTipAction;
    }

    /**
     * Builds a PublishGbStep3Fragment when the cached one is gone.
     */
    private Fragment getConfirmFragment() {
        Fragment fragment = confirmFragmentRef == null ? null : confirmFragmentRef.get();
        if (fragment == null) {
            fragment = new PublishGbStep3Fragment();
            confirmFragmentRef = new WeakReference<Fragment>(fragment);
        }
        return fragment;
    }

    public Selectable getSubmitAction() {
        if (submitAction == null)
            submitAction = new SelectableItem() {
                @Override
                public void performAction(Object item) {
                    // The checks run in order and the first failure shows its prompt: main photo,
                    // title, intro, assembly (only for type 1), price, then platform price. The
                    // price prompts are worded differently for type 1 and for other types.
                    if (TextUtils.isEmpty(groupBuy.getPhoto()))
                        showMessage("请选择主题图片");
                    else if (TextUtils.isEmpty(groupBuy.getTitle()))
                        showMessage("请输入团购名称");
                    else if (TextUtils.isEmpty(groupBuy.getIntro()))
                        showMessage("请输入团购说明");
                    else if (groupBuy.getTuan_type() == 1 && TextUtils.isEmpty(groupBuy.getAssembly()))
                        showMessage("请选择套餐详情");
                    else if (TextUtils.isEmpty(groupBuy.getPrice()))
                        showMessage(groupBuy.getTuan_type() == 1 ? "请输入门市价" : "请选择面值金额");
                    else if (TextUtils.isEmpty(groupBuy.getTuan_price()))
                        showMessage("请输入平台价");
                    else {
                        // Numeric rules after parsing: price and platform price must be above
                        // zero, price must not be below platform price, and points must not exceed
                        // platform price. For example, price 100, platform 80 and points 90 fail
                        // only the last rule.
                        double price = FormatUtils.toDouble(groupBuy.getPrice());
                        double platformPrice = FormatUtils.toDouble(groupBuy.getTuan_price());
                        double pointsValue = FormatUtils.toDouble(groupBuy.getScore());
                        if (price <= 0) {
                            showMessage(groupBuy.getTuan_type() == 1 ? "请输入正确的门市价" : "请选择正确的面值金额");
                        } else if (platformPrice <= 0) {
                            showMessage("请输入正确的平台价");
                        } else if (price < platformPrice) {
                            showMessage((groupBuy.getTuan_type() == 1 ? "门市价" : "面值金额") + "不能小于平台价");
                        } else if (pointsValue > platformPrice) {
                            showMessage("最多可用积分不能大于平台价");
                        } else {
                            // Clears the in-flight flag that submitGroupBuy checks, then opens the
                            // confirm step.
                            isSubmitting = false;
                            openFragment(getConfirmFragment(), GroupBuyEditViewModel.this.view.getSupportFragmentManager());

                        }
                    }
                }
            };
        return submitAction;
    }

    /**
     * Set by SubmitAction just before addTuan and cleared by PublishCallback.onFinish, so a second
     * tap during a request sends nothing.
     */
    boolean isSubmitting = false;
    /**
     * Written by each date action just before the shared picker is shown, and read in
     * onDatePicked; the time-range action leaves it unchanged.
     */
    int pickerType = 1;//1使用期限的到期日期 2有效期的到期日期  3自定义日期时的开始日期  4自定义日期的结束日期

    private MyDatePicker getDatePicker() {
        MyDatePicker datePicker = datePickerRef == null ? null : datePickerRef.get();
        if (datePicker == null) {
            // A new picker starts on tomorrow: one day is added to now, and the millis are passed
            // to formatDate as whole seconds.
            Calendar tomorrow = Calendar.getInstance();
            tomorrow.add(Calendar.DATE, 1);
            String date = FormatUtils.formatDate(String.valueOf(tomorrow.getTimeInMillis() / 1000));
            MyDatePicker newPicker = new MyDatePicker(view.getContext(), date, date);
            // The confirm button is routed through DatePickerClickListener for this view model and
            // this picker.
            newPicker.btn_submit.setOnClickListener(DatePickerClickListener.create(this, newPicker));
            datePickerRef = new WeakReference<MyDatePicker>(newPicker);
            datePicker = newPicker;
        }
        return datePicker;
    }

    // Checks the picked date against the other dates, then stores it in seconds for the current picker type
    private void onDatePicked(MyDatePicker picker) {
        long now = System.currentTimeMillis();
        long selected = FormatUtils.toMillis(picker.selectedDate);
        long dateEnd = FormatUtils.toMillis(groupBuy.getDateEnd());
        // For the field being edited, the new pick replaces the stored value, so the cross-checks
        // below compare against it; for example, with pickerType 3, customStart is the picked
        // date.
        long dateValidity = pickerType == 2 ? selected : FormatUtils.toMillis(groupBuy.getDateValidity());
        long customStart = pickerType == 3 ? selected : FormatUtils.toMillis(groupBuy.getDateCustomStart());
        long customEnd = pickerType == 4 ? selected : FormatUtils.toMillis(groupBuy.getDateCustomEnd());
        // Any pick earlier than the current instant is rejected with a prompt that names the
        // field.
        if (selected < now) {
            showMessage((pickerType == 1 ? "到期时间"
                    : pickerType == 2 ? "券有效期"
                    : pickerType == 3 ? "自定义开始时间"
                    : "自定义结束时间") + "必须大于今天");
            return;
        }
        if (pickerType == 1) {
            // An end date must fall before the validity date; a validity value below 1 counts as
            // unset and skips this check.
            if (dateValidity >= 1 && selected >= dateValidity) {
                showMessage("到期时间必须小于券有效期");
                return;
            }
        } else if (pickerType == 2) {
            // Here dateValidity is the pick itself, so this check requires the validity date to
            // come after the stored end date.
            if (dateValidity >= 1 && selected <= dateEnd) {
                showMessage("券有效期必须大于到期时间");
                return;
            }
        } else if (pickerType == 3 || pickerType == 4) {
            // Neither custom bound may pass the end date, and when a custom end is set the start
            // must not follow it; for example, a start on day 5 with an end on day 3 is rejected.
            if (customStart > dateEnd || customEnd > dateEnd) {
                showMessage("自定义不可用时间不能大于到期时间");
                return;
            }
            if (customEnd >= 1 && customEnd < customStart) {
                showMessage("自定义不可用开始时间不能大于结束时间");
                return;
            }
        }
        // The picker closes only after every check passes; a rejected pick leaves it open for
        // another try.
        picker.dismiss();
        // Stored as whole seconds; for example, 1700000000000 ms becomes 1700000000.
        String seconds = String.valueOf(selected / 1000);
        if (pickerType == 1)
            groupBuy.setDateEnd(seconds);
        else if (pickerType == 2)
            groupBuy.setDateValidity(seconds);
        else if (pickerType == 3)
            groupBuy.setDateCustomStart(seconds);
        else
            groupBuy.setDateCustomEnd(seconds);
    }

    private WeakReference<StartAndEndTimePickerWindow> timePickerRef;

    /**
     * Built on the current activity, with a listener that writes the chosen range into the bean.
     */
    private StartAndEndTimePickerWindow getTimePicker() {
        StartAndEndTimePickerWindow picker = timePickerRef == null ? null : timePickerRef.get();
        if (picker == null) {
            picker = new StartAndEndTimePickerWindow(view.getCurrentActivity());
            picker.setTimeSelectedListener((start, end) -> onTimeRangeSelected(this, start, end));
            timePickerRef = new WeakReference<StartAndEndTimePickerWindow>(picker);
        }
        return picker;
    }

    private WeakReference<Fragment> validityFragmentRef;

    /**
     * Builds a DateSettingFragment when the cached one is gone.
     */
    private Fragment getDateFragment() {
        Fragment fragment = validityFragmentRef == null ? null : validityFragmentRef.get();
        if (fragment == null) {
            fragment = new DateSettingFragment();
            validityFragmentRef = new WeakReference<Fragment>(fragment);
        }
        return fragment;
    }

    public Selectable validityFragmentAction;
    private WeakReference<Fragment> couponRuleFragmentRef;

    /**
     * Builds a GroupBuyPhotosFragment when the cached one is gone.
     */
    private Fragment getCouponRuleFragment() {
        Fragment fragment = couponRuleFragmentRef == null ? null : couponRuleFragmentRef.get();
        if (fragment == null) {
            fragment = new GroupBuyPhotosFragment();
            couponRuleFragmentRef = new WeakReference<Fragment>(fragment);
        }
        return fragment;
    }

    /**
     * One shared instance: a gray square sized from theme_gropubuyPhotoSize, with a top margin.
     * ImagesListCallback finds it by indexOf, so it must stay the same object.
     */
    public ItemLayoutViewModel getAddPhotoItem() {
        if (addPhotoItem == null) {
            addPhotoItem = new ItemLayoutViewModel();
            addPhotoItem.setWidth(AppEnv.getResources().getDimensionPixelSize(R.dimen.theme_gropubuyPhotoSize));
            addPhotoItem.setHeight(addPhotoItem.getWidth());
            addPhotoItem.setBackgroundColor(AppEnv.getResources().getColor(R.color.background_unable_gray));
            addPhotoItem.setMargins(0, AppEnv.getResources().getDimensionPixelSize(R.dimen.theme_gropubuyPhotoMargin), 0, 0);
        }
        return addPhotoItem;
    }

    /**
     * Built once from the bean's images; the callback is attached only after seeding, so the
     * initial adds do not trigger a resync.
     */
    public ObservableArrayList getImageList() {
        if (imageList == null) {
            imageList = new ObservableArrayList();

            if (!CommonHelper.isCollectionEmpty(this.groupBuy.getImgs())) {
                imageList.addAll(this.groupBuy.getImgs());
            }
            // For example, three images give four entries ending in the add item, while ten images
            // leave the add item out.
            if (imageList.size() < maxImageCount)
                imageList.add(getAddPhotoItem());
            imageList.addOnListChangedCallback(imageListCallback);

        }
        return imageList;
    }

    @Bindable
    public String getMainImageUrl() {
        // Returns null when no entry passes TagFilterPredicate or when the first passing entry is
        // not an ImgBean; count and blockingFirst each run the filter over the list.
        Observable rxImgs = Observable.fromIterable(getImageList()).filter(TagFilterPredicate.getInstance());
        Object o = (Long) rxImgs.count().blockingGet() > 0 ? rxImgs.blockingFirst() : null;
        if (o != null && o instanceof GroupBuyBean.ImgBean) {
            return ((GroupBuyBean.ImgBean) o).getImg_url();
        }

        return null;
    }
}
