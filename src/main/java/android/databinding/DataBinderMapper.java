/*
 * Converts between three kinds of identifiers that Android data binding works with. A layout
 * resource id plus an inflated view becomes a new binding object. A root-view tag string becomes a
 * layout resource id. An integer property id becomes its property name. The ids that getLayoutId
 * returns are the ids that getDataBinder switches on, and for item_home_misc_tile the binder reads
 * the view's tag a second time to pick one of two variants. Instances hold no state; the only
 * shared data is the static name table in the nested class a, which is filled once when first
 * read. Lookups that miss give 0 or null; the only exceptions this class raises itself come from
 * an item_home_misc_tile view whose tag is null or is not one of its two variant tags.
 */
package android.databinding;

import android.view.View;

import com.selrero.groupbuy.R;
import com.selrero.groupbuy.databinding.ActivityAuthenticateShopResultBinding;
import com.selrero.groupbuy.databinding.ActivityBankBinding;
import com.selrero.groupbuy.databinding.ActivityChildShopBinding;
import com.selrero.groupbuy.databinding.ActivityCodeBinding;
import com.selrero.groupbuy.databinding.ActivityLargeImageBinding;
import com.selrero.groupbuy.databinding.ActivityLoginBinding;
import com.selrero.groupbuy.databinding.ActivityLoginBeforeBinding;
import com.selrero.groupbuy.databinding.ActivityMainBinding;
import com.selrero.groupbuy.databinding.ActivityManagePhotosBinding;
import com.selrero.groupbuy.databinding.ActivityManageShopBinding;
import com.selrero.groupbuy.databinding.ActivityMyTotalMoneyBinding;
import com.selrero.groupbuy.databinding.ActivityPackageInfoBinding;
import com.selrero.groupbuy.databinding.ActivityProfitListBinding;
import com.selrero.groupbuy.databinding.ActivityRegisterBinding;
import com.selrero.groupbuy.databinding.ActivitySystemMsgBinding;
import com.selrero.groupbuy.databinding.ActivityTipIdcertificationBinding;
import com.selrero.groupbuy.databinding.AddChildUserBinding;
import com.selrero.groupbuy.databinding.AuthenticateShopAddressBinding;
import com.selrero.groupbuy.databinding.AuthenticateShopChooseCityBinding;
import com.selrero.groupbuy.databinding.AuthenticateShopDetailsInfo2Binding;
import com.selrero.groupbuy.databinding.AuthenticateShopPhotoBinding;
import com.selrero.groupbuy.databinding.ChooseLicenceBinding;
import com.selrero.groupbuy.databinding.CodeInputVerificationBinding;
import com.selrero.groupbuy.databinding.FootBankBinding;
import com.selrero.groupbuy.databinding.ForgetPasswdStepOneBinding;
import com.selrero.groupbuy.databinding.ForgetPwdStepTwoBinding;
import com.selrero.groupbuy.databinding.FragmentAddBankStep1Binding;
import com.selrero.groupbuy.databinding.FragmentAddBankStep2Binding;
import com.selrero.groupbuy.databinding.FragmentAuthenticateShopBaseInfoBinding;
import com.selrero.groupbuy.databinding.FragmentAuthenticateShopDetailsInfoBinding;
import com.selrero.groupbuy.databinding.FragmentAuthenticateshopOperatedayofweekBinding;
import com.selrero.groupbuy.databinding.FragmentAuthenticateshopOperatetimeBinding;
import com.selrero.groupbuy.databinding.FragmentBeAcademyBinding;
import com.selrero.groupbuy.databinding.FragmentDiscountPayBinding;
import com.selrero.groupbuy.databinding.FragmentGroupBuyKindBinding;
import com.selrero.groupbuy.databinding.FragmentGroupBuyPhotosBinding;
import com.selrero.groupbuy.databinding.FragmentGroupBuyUnavailableDateBinding;
import com.selrero.groupbuy.databinding.FragmentLargeImageBinding;
import com.selrero.groupbuy.databinding.FragmentLoginByPasswdBinding;
import com.selrero.groupbuy.databinding.FragmentLoginBySubAccountBinding;
import com.selrero.groupbuy.databinding.FragmentLoginByValidCodeBinding;
import com.selrero.groupbuy.databinding.FragmentManageShopAddPhotoAlbumBinding;
import com.selrero.groupbuy.databinding.FragmentManageShopFurnitureBinding;
import com.selrero.groupbuy.databinding.FragmentMeBinding;
import com.selrero.groupbuy.databinding.FragmentModifyShopPhotoAlbumBinding;
import com.selrero.groupbuy.databinding.FragmentPublishGbstep2Binding;
import com.selrero.groupbuy.databinding.FragmentShopFirstImgBinding;
import com.selrero.groupbuy.databinding.FragmentShopMenuImgBinding;
import com.selrero.groupbuy.databinding.FragmentShopSubmitSuccessBinding;
import com.selrero.groupbuy.databinding.FragmentTipSetupShopBinding;
import com.selrero.groupbuy.databinding.FragmentTransactionDetailsBankBinding;
import com.selrero.groupbuy.databinding.FragmentTransactionDetailsNormalBinding;
import com.selrero.groupbuy.databinding.FragmentValidateOrdernumberFailBinding;
import com.selrero.groupbuy.databinding.FragmentValidateOrdernumberSuccessBinding;
import com.selrero.groupbuy.databinding.GroupBuyTypeBinding;
import com.selrero.groupbuy.databinding.HeadMeBinding;
import com.selrero.groupbuy.databinding.HeaderManageshopBinding;
import com.selrero.groupbuy.databinding.ItemAddLayoutBinding;
import com.selrero.groupbuy.databinding.ItemBankBinding;
import com.selrero.groupbuy.databinding.ItemBeAcademyBigBinding;
import com.selrero.groupbuy.databinding.ItemBeAcademyBinding;
import com.selrero.groupbuy.databinding.ItemChildShopBinding;
import com.selrero.groupbuy.databinding.ItemCodeInputNumBinding;
import com.selrero.groupbuy.databinding.ItemCodeInputSureBinding;
import com.selrero.groupbuy.databinding.ItemFaceValueBinding;
import com.selrero.groupbuy.databinding.ItemGroupbuyPhotoBinding;
import com.selrero.groupbuy.databinding.ItemHomeCenterBinding;
import com.selrero.groupbuy.databinding.ItemHomeHeaderBinding;
import com.selrero.groupbuy.databinding.ItemHomeMiscTileAltBindingImpl;
import com.selrero.groupbuy.databinding.ItemHomeMiscTileBindingImpl;
import com.selrero.groupbuy.databinding.ItemManageShopAdditionalQuanBinding;
import com.selrero.groupbuy.databinding.ItemManageShopAdditionalSingleBinding;
import com.selrero.groupbuy.databinding.ItemManageShopAdditionalTitleBinding;
import com.selrero.groupbuy.databinding.ItemManageShopAdditionalUndefineBinding;
import com.selrero.groupbuy.databinding.ItemMeBinding;
import com.selrero.groupbuy.databinding.ItemMeDividerBinding;
import com.selrero.groupbuy.databinding.ItemModifyPhotoAlbumBinding;
import com.selrero.groupbuy.databinding.ItemPackageBinding;
import com.selrero.groupbuy.databinding.ItemShopManagePhotosBinding;
import com.selrero.groupbuy.databinding.KindFirstItemBinding;
import com.selrero.groupbuy.databinding.KindGroupBuyItemBinding;
import com.selrero.groupbuy.databinding.KindSecondItemBinding;
import com.selrero.groupbuy.databinding.ManageShopAdditionalLabelBinding;
import com.selrero.groupbuy.databinding.ManageShopAdditionalMultipleBinding;
import com.selrero.groupbuy.databinding.ManageShopBaseInfoBinding;
import com.selrero.groupbuy.databinding.ManageShopMapBinding;
import com.selrero.groupbuy.databinding.ModifyShopPhotosNameBinding;
import com.selrero.groupbuy.databinding.PackageDetailItemBinding;
import com.selrero.groupbuy.databinding.ProfitLabelItemBinding;
import com.selrero.groupbuy.databinding.PublishGbStep1Binding;
import com.selrero.groupbuy.databinding.PublishGbStep3Binding;
import com.selrero.groupbuy.databinding.SearchMapItemBinding;
import com.selrero.groupbuy.databinding.ShopEnvironmentImgBinding;
import com.selrero.groupbuy.databinding.ShopTypeBinding;

/**
 * This class holds the lookup tables for data binding: layout id to binding object, root-view tag
 * to layout id, and property id to property name. The two getDataBinder methods differ only in their
 * parameter types, so the argument list decides which one runs.
 */
public class DataBinderMapper {

    /**
     * A public static final int set from a literal is a compile-time constant, so Java copies the
     * value 15 into each class compiled against it. Editing the value here changes nothing in
     * those classes until they are recompiled as well.
     */
    public static final int TARGET_MIN_SDK = 15;

    /**
     * Sets no state. The lookup methods read only their arguments and static data, so a result
     * never depends on which instance is used or on how many instances exist.
     */
    public DataBinderMapper() {}

    // Creates the binding class that belongs to the given layout resource, or null for unknown layouts
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Left without a starting value so that Java's definite-assignment check guards the return
        // below. A new case that neither assigns binding nor throws makes the method fail to
        // compile, rather than return a missing value.
        ViewDataBinding binding;
        // Java requires case labels to be compile-time constants, so this switch depends on the
        // R.layout fields being constant. Cases run in layout-name order.
        switch (layoutId) {
            // The binding class name need not follow the layout name. activity_add_child_user
            // binds to AddChildUserBinding, and fragment_forgetpasswd_steptwo binds to
            // ForgetPwdStepTwoBinding. Look up the class for each case rather than deriving it
            // from the layout name.
            case R.layout.activity_add_child_user:
                // Each ordinary case follows the same pattern: one bind call, then break. If a
                // break is dropped, control falls into the next case, which calls another class's
                // bind on the same view and overwrites this result with a binding of the wrong
                // type.
                binding = AddChildUserBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_authenticateshop_result:
                // The layout name writes authenticateshop as one lower-case word, while the class
                // splits it into AuthenticateShop, so a text search using either spelling alone
                // misses the other.
                binding = ActivityAuthenticateShopResultBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_bank:
                // activity_bank, foot_bank and item_bank are three separate layouts, each with its
                // own case and class, so the id of one of them never selects the class of another.
                binding = ActivityBankBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_chlid_shop:
                // The class ActivityChildShopBinding and the layout activity_chlid_shop do not use
                // the same letters, so this case is the link between them. The tag in getLayoutId
                // follows the layout's spelling.
                binding = ActivityChildShopBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_code:
                binding = ActivityCodeBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_code_input_verification:
                // activity_code above and activity_code_input_verification here share a layout
                // prefix, but only the first gets an Activity-prefixed class; this one binds to
                // CodeInputVerificationBinding.
                binding = CodeInputVerificationBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_large_image:
                binding = ActivityLargeImageBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_login:
                // activity_login and activity_login_before are distinct ids. A name that extends a
                // shorter one sorts right after it, which is why the _before case follows this
                // one.
                binding = ActivityLoginBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_login_before:
                binding = ActivityLoginBeforeBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_main:
                binding = ActivityMainBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_manage_photos:
                binding = ActivityManagePhotosBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_manage_shop:
                binding = ActivityManageShopBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_my_total_money:
                binding = ActivityMyTotalMoneyBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_package_info:
                binding = ActivityPackageInfoBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_profit_list:
                binding = ActivityProfitListBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_register:
                binding = ActivityRegisterBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_system_msg:
                binding = ActivitySystemMsgBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_tip_idcertification:
                binding = ActivityTipIdcertificationBinding.bind(view, bindingComponent);
                break;
            case R.layout.foot_bank:
                // foot_bank sits between the activity_ and fragment_ cases because, at the second
                // letter, o (111) sorts before r (114).
                binding = FootBankBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_add_bank_step1:
                // The add-bank steps keep the Fragment prefix and attach the digit straight to
                // Step, as in FragmentAddBankStep1Binding and FragmentAddBankStep2Binding. The
                // publish steps further down follow a different pattern.
                binding = FragmentAddBankStep1Binding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_add_bank_step2:
                binding = FragmentAddBankStep2Binding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_authenticate_shop_address:
                // The four fragment_authenticate_shop_* layouts bind to classes without the
                // Fragment prefix, while the four fragment_authenticateshop_* layouts after them
                // keep it. The prefix therefore cannot be inferred from the layout group.
                binding = AuthenticateShopAddressBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_authenticate_shop_choose_city:
                binding = AuthenticateShopChooseCityBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_authenticate_shop_details_info2:
                // AuthenticateShopDetailsInfo2Binding and the
                // FragmentAuthenticateShopDetailsInfoBinding used a few cases below belong to two
                // separate layouts. Swapping their ids would give a view the binding class of the
                // other layout.
                binding = AuthenticateShopDetailsInfo2Binding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_authenticate_shop_photo:
                binding = AuthenticateShopPhotoBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_authenticateshop_baseinfo:
                // The fragment_authenticate_shop_* cases come first because an underscore
                // (character code 95) sorts before the letter s (115). This order only helps
                // reading; an int switch jumps to the matching label wherever it sits.
                binding = FragmentAuthenticateShopBaseInfoBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_authenticateshop_detailsinfo:
                binding = FragmentAuthenticateShopDetailsInfoBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_authenticateshop_operatedayofweek:
                binding = FragmentAuthenticateshopOperatedayofweekBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_authenticateshop_operatetime:
                binding = FragmentAuthenticateshopOperatetimeBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_be_academy:
                binding = FragmentBeAcademyBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_choose_licence:
                // Like several neighbouring layouts, fragment_choose_licence drops the Fragment
                // prefix and binds to ChooseLicenceBinding.
                binding = ChooseLicenceBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_discount_pay:
                binding = FragmentDiscountPayBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_forgetpasswd_stepone:
                // The two forget-password steps spell the same word differently:
                // ForgetPasswdStepOneBinding here and ForgetPwdStepTwoBinding in the next case.
                // Neither class name can be built from the other.
                binding = ForgetPasswdStepOneBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_forgetpasswd_steptwo:
                binding = ForgetPwdStepTwoBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_group_buy_kind:
                binding = FragmentGroupBuyKindBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_group_buy_photos:
                binding = FragmentGroupBuyPhotosBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_group_buy_type:
                // Of the four fragment_group_buy_* layouts, only this one has a class without the
                // Fragment prefix: GroupBuyTypeBinding. The kind, photos and unavailable_date
                // layouts keep the prefix.
                binding = GroupBuyTypeBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_group_buy_unavailable_date:
                binding = FragmentGroupBuyUnavailableDateBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_large_image:
                // fragment_large_image and activity_large_image are two layouts with two classes;
                // the id, not the words the names share, decides which class is built.
                binding = FragmentLargeImageBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_login_by_passwd:
                // Each of the three fragment_login_by_* layouts binds to a Fragment-prefixed class
                // named from its layout words: Passwd, SubAccount and ValidCode.
                binding = FragmentLoginByPasswdBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_login_by_sub_account:
                binding = FragmentLoginBySubAccountBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_login_by_valid_code:
                binding = FragmentLoginByValidCodeBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_manage_shop_add_photo_album:
                binding = FragmentManageShopAddPhotoAlbumBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_manage_shop_base_info:
                // fragment_manage_shop_base_info and fragment_manage_shop_map bind to ManageShop*
                // classes without the Fragment prefix, while add_photo_album and furniture, listed
                // around them, keep it.
                binding = ManageShopBaseInfoBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_manage_shop_furniture:
                binding = FragmentManageShopFurnitureBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_manage_shop_map:
                binding = ManageShopMapBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_me:
                binding = FragmentMeBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_modify_shop_photo_album:
                binding = FragmentModifyShopPhotoAlbumBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_modify_shop_photos_name:
                // The two modify_shop layouts differ by one word and bind to classes with
                // different prefixes: FragmentModifyShopPhotoAlbumBinding above and
                // ModifyShopPhotosNameBinding here.
                binding = ModifyShopPhotosNameBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_publish_gbstep1:
                // The three publish steps do not share one naming pattern. Steps 1 and 3 bind to
                // PublishGbStep1Binding and PublishGbStep3Binding, but step 2 binds to
                // FragmentPublishGbstep2Binding, which has the Fragment prefix and a lower-case s
                // in step.
                binding = PublishGbStep1Binding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_publish_gbstep2:
                binding = FragmentPublishGbstep2Binding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_publish_gbstep3:
                binding = PublishGbStep3Binding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_shop_environment_img:
                // fragment_shop_environment_img binds to ShopEnvironmentImgBinding, while the
                // sibling first_img and menu_img layouts below keep the Fragment prefix.
                binding = ShopEnvironmentImgBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_shop_first_img:
                binding = FragmentShopFirstImgBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_shop_menu_img:
                binding = FragmentShopMenuImgBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_shop_submit_success:
                binding = FragmentShopSubmitSuccessBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_shop_type:
                // fragment_shop_type drops the Fragment prefix and binds to ShopTypeBinding.
                binding = ShopTypeBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_tip_setup_shop:
                binding = FragmentTipSetupShopBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_transaction_details_bank:
                // The transaction-details pair differs only in its last word, bank or normal, and
                // each word has its own class, so each layout needs its own id.
                binding = FragmentTransactionDetailsBankBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_transaction_details_normal:
                binding = FragmentTransactionDetailsNormalBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_validate_ordernumber_fail:
                // fail sorts before success, so the failure case comes first. Both classes keep
                // the Fragment prefix and write ordernumber as the single word Ordernumber.
                binding = FragmentValidateOrdernumberFailBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_validate_ordernumber_success:
                binding = FragmentValidateOrdernumberSuccessBinding.bind(view, bindingComponent);
                break;
            case R.layout.head_me:
                // head_me sorts before header_manageshop because the underscore after head (code
                // 95) comes before the e of header (101). They are two separate layouts with
                // separate classes.
                binding = HeadMeBinding.bind(view, bindingComponent);
                break;
            case R.layout.header_manageshop:
                binding = HeaderManageshopBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_add_layout:
                binding = ItemAddLayoutBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_bank:
                binding = ItemBankBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_be_academy:
                // item_be_academy precedes item_be_academy_big because a name that is a prefix of
                // another sorts first. Each id binds to its own class.
                binding = ItemBeAcademyBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_be_academy_big:
                binding = ItemBeAcademyBigBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_child_shop:
                binding = ItemChildShopBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_code_input_num:
                binding = ItemCodeInputNumBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_code_input_sure:
                binding = ItemCodeInputSureBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_face_value:
                binding = ItemFaceValueBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_groupbuy_photo:
                // item_groupbuy_photo writes groupbuy as one word, which gives
                // ItemGroupbuyPhotoBinding with a lower-case b, while fragment_group_buy_photos
                // gives FragmentGroupBuyPhotosBinding.
                binding = ItemGroupbuyPhotoBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_home_center:
                binding = ItemHomeCenterBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_home_header:
                binding = ItemHomeHeaderBinding.bind(view, bindingComponent);
                break;
            // This is the only layout here with two variants. Each variant is built directly
            // through its own implementation class, chosen by the root tag, instead of through a
            // shared bind call. The braces keep tag local to this case.
            case R.layout.item_home_misc_tile:
                {
                    // This layout has a portrait and a landscape variant; the root tag tells them apart
                    Object tag = view.getTag();
                    // This is checked before the string comparisons so a missing tag gets its own
                    // message. Without it, a null tag would fail both equals calls and reach the
                    // IllegalArgumentException with "Received: null".
                    if (tag == null) {
                        // This throws a plain RuntimeException, so a catch clause written for the
                        // IllegalArgumentException that the invalid-tag branch below throws does
                        // not catch this one. Callers that want to handle both must catch
                        // RuntimeException.
                        throw new RuntimeException("view must have a tag");
                    }
                    // The constant string is the receiver of equals, so a tag that is not this
                    // exact string just fails the comparison instead of throwing. The break here
                    // leaves the whole switch, not only the if, so the landscape branch below is
                    // skipped.
                    if ("layout/item_home_misc_tile_0".equals(tag)) {
                        // These implementation constructors take the component first and the view
                        // second, which is the reverse of the bind calls in the other cases. A
                        // line copied from another case with its argument order unchanged would
                        // not compile here.
                        binding = new ItemHomeMiscTileBindingImpl(bindingComponent, view);
                        break;
                    }
                    // Any tag other than the two known variant tags is rejected rather than
                    // falling back to one of the variants.
                    if (!"layout-land/item_home_misc_tile_0".equals(tag)) {
                        // The tag is an Object, so the concatenation uses its string form. A
                        // String tag from another layout prints as its own text, and a non-String
                        // tag such as the Integer 7 gives the message ending in Received: 7.
                        throw new IllegalArgumentException("The tag for item_home_misc_tile is invalid. Received: "
                                + tag);
                    }
                    // This is reached only when the tag is exactly
                    // "layout-land/item_home_misc_tile_0".
                    binding = new ItemHomeMiscTileAltBindingImpl(bindingComponent, view);
                    // This break ends the case block. Without it, control would fall through into
                    // the item_kind_first case and replace the landscape binding with a
                    // KindFirstItemBinding.
                    break;
                }
            case R.layout.item_kind_first:
                // The three item_kind_* layouts move Item to the end of the class name:
                // KindFirstItemBinding, KindGroupBuyItemBinding and KindSecondItemBinding.
                binding = KindFirstItemBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_kind_group_buy:
                binding = KindGroupBuyItemBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_kind_second:
                binding = KindSecondItemBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_manageshop_additional_label:
                // The item_manageshop_additional_* group splits its naming as well. label and
                // multiple bind to ManageShopAdditional* classes without Item, while quan, single,
                // title and undefine keep the ItemManageShopAdditional prefix.
                binding = ManageShopAdditionalLabelBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_manageshop_additional_multiple:
                binding = ManageShopAdditionalMultipleBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_manageshop_additional_quan:
                binding = ItemManageShopAdditionalQuanBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_manageshop_additional_single:
                binding = ItemManageShopAdditionalSingleBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_manageshop_additional_title:
                binding = ItemManageShopAdditionalTitleBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_manageshop_additional_undefine:
                binding = ItemManageShopAdditionalUndefineBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_me:
                binding = ItemMeBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_me_divider:
                // item_me, item_me_divider, fragment_me and head_me each have their own case and
                // class, so the shared word me never decides the binding.
                binding = ItemMeDividerBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_modify_photo_album:
                binding = ItemModifyPhotoAlbumBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_package:
                // item_package and item_package_detail follow different patterns: this layout
                // binds to ItemPackageBinding, while the detail layout in the next case binds to
                // PackageDetailItemBinding.
                binding = ItemPackageBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_package_detail:
                binding = PackageDetailItemBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_profit_label:
                // item_profit_label and item_search_map both put Item last, as
                // ProfitLabelItemBinding and SearchMapItemBinding.
                binding = ProfitLabelItemBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_search_map:
                binding = SearchMapItemBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_shop_manage_photos:
                // This last case needs its break too. Without it, control would run into the
                // default and replace the binding with null.
                binding = ItemShopManagePhotosBinding.bind(view, bindingComponent);
                break;
            // A layout id with no case here gives null rather than an exception, so callers have
            // to handle a null binding.
            default:
                // Reached for 0, for negative numbers and for any id that is not one of the
                // layouts above. For example, the 0 that getLayoutId returns for an unknown tag,
                // passed straight in, gives null here, not an exception.
                binding = null;
                break;
        }
        // The only exceptions raised by this method's own code are the two thrown in the
        // item_home_misc_tile case; every other path ends at this return.
        return binding;
    }

    /**
     * This returns null for every layout id. Binding from several root views therefore always
     * yields null, just as the single-view method does for unknown ids.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // All three arguments are ignored, so a null views array, or an id that the single-view
        // method handles such as R.layout.activity_main, still gives null here.
        return null;
    }

    // Maps a layout root tag to its layout resource id, 0 if the tag is unknown
    public int getLayoutId(String tag) {
        // 0 is the result for a null or unrecognised tag. Android never uses 0 as a resource id,
        // so callers can tell "no layout" apart from a real one.
        int layoutId = 0;
        // A switch on a String calls hashCode on it, so a null tag would throw
        // NullPointerException. The guard makes a null tag return 0 instead.
        if (tag != null) {
            // Tags have the form "layout/<layout name>_0", with "layout-land/" for the landscape
            // resource directory. Case order here has no effect. A layout added to the binding
            // method's switch but not given a tag case here maps back to 0.
            switch (tag) {
                // These labels follow no readable order, so look for an existing tag by searching.
                // A string switch matches by hashCode and then equals, so matching is exact and
                // case-sensitive: a tag that differs in letter case or has a trailing space falls
                // to the default.
                case "layout/fragment_authenticateshop_detailsinfo_0":
                    layoutId = R.layout.fragment_authenticateshop_detailsinfo;
                    break;
                case "layout/fragment_login_by_sub_account_0":
                    layoutId = R.layout.fragment_login_by_sub_account;
                    break;
                // This details_info2 tag and the detailsinfo tag at the top map to different
                // layout ids. The strings differ in their underscores as well as in the trailing
                // 2.
                case "layout/fragment_authenticate_shop_details_info2_0":
                    layoutId = R.layout.fragment_authenticate_shop_details_info2;
                    break;
                case "layout/item_kind_first_0":
                    layoutId = R.layout.item_kind_first;
                    break;
                case "layout/item_code_input_sure_0":
                    layoutId = R.layout.item_code_input_sure;
                    break;
                case "layout/fragment_transaction_details_normal_0":
                    layoutId = R.layout.fragment_transaction_details_normal;
                    break;
                case "layout/fragment_authenticate_shop_choose_city_0":
                    layoutId = R.layout.fragment_authenticate_shop_choose_city;
                    break;
                case "layout/item_bank_0":
                    layoutId = R.layout.item_bank;
                    break;
                case "layout/item_manageshop_additional_undefine_0":
                    layoutId = R.layout.item_manageshop_additional_undefine;
                    break;
                case "layout/activity_login_before_0":
                    layoutId = R.layout.activity_login_before;
                    break;
                // Worked trace: the tag layout/fragment_me_0 gives R.layout.fragment_me, and
                // passing that id with the same view to getDataBinder returns a FragmentMeBinding.
                case "layout/fragment_me_0":
                    layoutId = R.layout.fragment_me;
                    break;
                case "layout/foot_bank_0":
                    layoutId = R.layout.foot_bank;
                    break;
                case "layout/activity_add_child_user_0":
                    // Here the tag and the id share the layout name, but the binding class does
                    // not: this id leads getDataBinder to AddChildUserBinding.
                    layoutId = R.layout.activity_add_child_user;
                    break;
                case "layout/item_shop_manage_photos_0":
                    layoutId = R.layout.item_shop_manage_photos;
                    break;
                case "layout/item_me_0":
                    layoutId = R.layout.item_me;
                    break;
                // The three publish tags share the layout/<name>_0 form even though their binding
                // classes are named differently. Each tag repeats the layout name, not the class
                // name.
                case "layout/fragment_publish_gbstep1_0":
                    layoutId = R.layout.fragment_publish_gbstep1;
                    break;
                case "layout/fragment_publish_gbstep2_0":
                    layoutId = R.layout.fragment_publish_gbstep2;
                    break;
                case "layout/fragment_publish_gbstep3_0":
                    layoutId = R.layout.fragment_publish_gbstep3;
                    break;
                case "layout/fragment_group_buy_unavailable_date_0":
                    layoutId = R.layout.fragment_group_buy_unavailable_date;
                    break;
                case "layout/item_manageshop_additional_title_0":
                    layoutId = R.layout.item_manageshop_additional_title;
                    break;
                case "layout/activity_large_image_0":
                    layoutId = R.layout.activity_large_image;
                    break;
                case "layout/activity_system_msg_0":
                    layoutId = R.layout.activity_system_msg;
                    break;
                case "layout/fragment_validate_ordernumber_fail_0":
                    layoutId = R.layout.fragment_validate_ordernumber_fail;
                    break;
                case "layout/item_modify_photo_album_0":
                    layoutId = R.layout.item_modify_photo_album;
                    break;
                case "layout/fragment_modify_shop_photos_name_0":
                    layoutId = R.layout.fragment_modify_shop_photos_name;
                    break;
                case "layout/fragment_shop_environment_img_0":
                    layoutId = R.layout.fragment_shop_environment_img;
                    break;
                case "layout/item_kind_second_0":
                    layoutId = R.layout.item_kind_second;
                    break;
                case "layout/item_manageshop_additional_quan_0":
                    layoutId = R.layout.item_manageshop_additional_quan;
                    break;
                case "layout/activity_manage_photos_0":
                    layoutId = R.layout.activity_manage_photos;
                    break;
                case "layout/fragment_validate_ordernumber_success_0":
                    layoutId = R.layout.fragment_validate_ordernumber_success;
                    break;
                case "layout/activity_login_0":
                    layoutId = R.layout.activity_login;
                    break;
                case "layout/fragment_forgetpasswd_stepone_0":
                    layoutId = R.layout.fragment_forgetpasswd_stepone;
                    break;
                // Java rejects two case labels with the same string, so each tag can appear only
                // once. Different tags may still map to one id, as the two item_home_misc_tile
                // tags do.
                case "layout/fragment_forgetpasswd_steptwo_0":
                    layoutId = R.layout.fragment_forgetpasswd_steptwo;
                    break;
                case "layout/fragment_add_bank_step1_0":
                    layoutId = R.layout.fragment_add_bank_step1;
                    break;
                case "layout/fragment_add_bank_step2_0":
                    layoutId = R.layout.fragment_add_bank_step2;
                    break;
                case "layout/fragment_authenticateshop_operatedayofweek_0":
                    layoutId = R.layout.fragment_authenticateshop_operatedayofweek;
                    break;
                case "layout/fragment_login_by_passwd_0":
                    layoutId = R.layout.fragment_login_by_passwd;
                    break;
                case "layout/item_manageshop_additional_label_0":
                    layoutId = R.layout.item_manageshop_additional_label;
                    break;
                case "layout/activity_bank_0":
                    layoutId = R.layout.activity_bank;
                    break;
                case "layout/fragment_shop_submit_success_0":
                    layoutId = R.layout.fragment_shop_submit_success;
                    break;
                // fragment_group_buy_photos_0 and item_groupbuy_photo_0 differ in their
                // underscores and in the plural, so each tag leads to a different id.
                case "layout/fragment_group_buy_photos_0":
                    layoutId = R.layout.fragment_group_buy_photos;
                    break;
                case "layout/activity_code_0":
                    layoutId = R.layout.activity_code;
                    break;
                case "layout/fragment_shop_first_img_0":
                    layoutId = R.layout.fragment_shop_first_img;
                    break;
                case "layout/fragment_manage_shop_furniture_0":
                    layoutId = R.layout.fragment_manage_shop_furniture;
                    break;
                case "layout/activity_profit_list_0":
                    layoutId = R.layout.activity_profit_list;
                    break;
                case "layout/fragment_authenticate_shop_address_0":
                    layoutId = R.layout.fragment_authenticate_shop_address;
                    break;
                case "layout/item_be_academy_big_0":
                    layoutId = R.layout.item_be_academy_big;
                    break;
                case "layout/item_face_value_0":
                    layoutId = R.layout.item_face_value;
                    break;
                case "layout/fragment_modify_shop_photo_album_0":
                    layoutId = R.layout.fragment_modify_shop_photo_album;
                    break;
                case "layout/activity_main_0":
                    layoutId = R.layout.activity_main;
                    break;
                case "layout/item_groupbuy_photo_0":
                    layoutId = R.layout.item_groupbuy_photo;
                    break;
                case "layout/item_profit_label_0":
                    layoutId = R.layout.item_profit_label;
                    break;
                case "layout/fragment_large_image_0":
                    layoutId = R.layout.fragment_large_image;
                    break;
                case "layout/item_package_detail_0":
                    layoutId = R.layout.item_package_detail;
                    break;
                case "layout/activity_code_input_verification_0":
                    layoutId = R.layout.activity_code_input_verification;
                    break;
                case "layout/fragment_login_by_valid_code_0":
                    layoutId = R.layout.fragment_login_by_valid_code;
                    break;
                case "layout/item_home_header_0":
                    layoutId = R.layout.item_home_header;
                    break;
                case "layout/fragment_tip_setup_shop_0":
                    layoutId = R.layout.fragment_tip_setup_shop;
                    break;
                case "layout/item_search_map_0":
                    layoutId = R.layout.item_search_map;
                    break;
                case "layout/fragment_authenticateshop_baseinfo_0":
                    layoutId = R.layout.fragment_authenticateshop_baseinfo;
                    break;
                case "layout/head_me_0":
                    layoutId = R.layout.head_me;
                    break;
                // This tag repeats the layout's spelling, chlid, not the spelling of its binding
                // class. A tag written from the class name would fall to the default and give 0.
                case "layout/activity_chlid_shop_0":
                    layoutId = R.layout.activity_chlid_shop;
                    break;
                // Both variant tags of item_home_misc_tile, this one and
                // "layout/item_home_misc_tile_0" further down, map to the same layout id. The
                // binding method then reads the tag again to pick the portrait or landscape
                // implementation.
                case "layout-land/item_home_misc_tile_0":
                    layoutId = R.layout.item_home_misc_tile;
                    break;
                case "layout/fragment_authenticate_shop_photo_0":
                    layoutId = R.layout.fragment_authenticate_shop_photo;
                    break;
                case "layout/item_home_center_0":
                    layoutId = R.layout.item_home_center;
                    break;
                case "layout/activity_manage_shop_0":
                    layoutId = R.layout.activity_manage_shop;
                    break;
                case "layout/activity_tip_idcertification_0":
                    layoutId = R.layout.activity_tip_idcertification;
                    break;
                case "layout/item_child_shop_0":
                    layoutId = R.layout.item_child_shop;
                    break;
                case "layout/item_add_layout_0":
                    layoutId = R.layout.item_add_layout;
                    break;
                case "layout/item_code_input_num_0":
                    layoutId = R.layout.item_code_input_num;
                    break;
                case "layout/fragment_transaction_details_bank_0":
                    layoutId = R.layout.fragment_transaction_details_bank;
                    break;
                case "layout/fragment_group_buy_kind_0":
                    layoutId = R.layout.fragment_group_buy_kind;
                    break;
                case "layout/item_package_0":
                    layoutId = R.layout.item_package;
                    break;
                case "layout/fragment_manage_shop_map_0":
                    layoutId = R.layout.fragment_manage_shop_map;
                    break;
                case "layout/activity_my_total_money_0":
                    layoutId = R.layout.activity_my_total_money;
                    break;
                case "layout/activity_authenticateshop_result_0":
                    layoutId = R.layout.activity_authenticateshop_result;
                    break;
                case "layout/fragment_manage_shop_add_photo_album_0":
                    layoutId = R.layout.fragment_manage_shop_add_photo_album;
                    break;
                case "layout/item_me_divider_0":
                    layoutId = R.layout.item_me_divider;
                    break;
                case "layout/item_manageshop_additional_single_0":
                    layoutId = R.layout.item_manageshop_additional_single;
                    break;
                case "layout/item_kind_group_buy_0":
                    layoutId = R.layout.item_kind_group_buy;
                    break;
                case "layout/activity_package_info_0":
                    layoutId = R.layout.activity_package_info;
                    break;
                case "layout/item_manageshop_additional_multiple_0":
                    layoutId = R.layout.item_manageshop_additional_multiple;
                    break;
                case "layout/fragment_group_buy_type_0":
                    layoutId = R.layout.fragment_group_buy_type;
                    break;
                case "layout/fragment_authenticateshop_operatetime_0":
                    layoutId = R.layout.fragment_authenticateshop_operatetime;
                    break;
                case "layout/fragment_shop_type_0":
                    layoutId = R.layout.fragment_shop_type;
                    break;
                // If this case or the landscape one were removed, getLayoutId would return 0 for
                // that variant's tag, while getDataBinder would still accept that tag when given
                // the layout id directly.
                case "layout/item_home_misc_tile_0":
                    layoutId = R.layout.item_home_misc_tile;
                    break;
                case "layout/fragment_be_academy_0":
                    layoutId = R.layout.fragment_be_academy;
                    break;
                case "layout/fragment_shop_menu_img_0":
                    layoutId = R.layout.fragment_shop_menu_img;
                    break;
                case "layout/fragment_manage_shop_base_info_0":
                    layoutId = R.layout.fragment_manage_shop_base_info;
                    break;
                case "layout/fragment_discount_pay_0":
                    layoutId = R.layout.fragment_discount_pay;
                    break;
                case "layout/activity_register_0":
                    layoutId = R.layout.activity_register;
                    break;
                // item_be_academy_0 and item_be_academy_big_0 are different strings, and matching
                // compares whole strings, so a prefix never matches.
                case "layout/item_be_academy_0":
                    layoutId = R.layout.item_be_academy;
                    break;
                case "layout/header_manageshop_0":
                    layoutId = R.layout.header_manageshop;
                    break;
                case "layout/fragment_choose_licence_0":
                    layoutId = R.layout.fragment_choose_licence;
                    break;
                // An unmatched tag leaves layoutId at the 0 it was given before the null check,
                // and no exception is thrown.
                default:
                    break;
            }
        }
        // The result is either one of the R.layout ids above or 0, so comparing with 0 is enough
        // to detect a miss.
        return layoutId;
    }

    // Returns the bindable property name for the given id, or null when the id is out of range
    public String convertBrIdToString(int id) {
        // The bounds are checked before indexing, so negative or too-large ids give null instead
        // of ArrayIndexOutOfBoundsException. Reading a.a here is what first initializes the nested
        // class.
        return id >= 0 && id < a.a.length ? a.a[id] : null;
    }

    /**
     * This holder keeps the name table separate. Java initializes a nested class only on first
     * use, so the 159 strings are not built until convertBrIdToString(int) is first called.
     */
    private static class a {
        /**
         * The length must equal the number of names filled in below: 159 names, index 0 through
         * 158. Adding a name without raising the length makes the static initializer throw
         * ArrayIndexOutOfBoundsException, which shows up as ExceptionInInitializerError the first
         * time convertBrIdToString(int) is called. Removing a name without lowering the length leaves a trailing
         * null, which convertBrIdToString(int) returns just as it does for an unknown id.
         */
        static String[] a = new String[159];

        static {
            // A name's position in the array is its id, so "_all" is 0, "BannerItems" is 1 and
            // "account" is 2. Inserting a name shifts the id of every name after it by one.
            int index = 0;
            // Id 0 is "_all", the data binding name meaning every property of an observable
            // changed at once.
            a[index++] = "_all";
            // After "_all", the names run in character-code order, so upper-case initials sort
            // before lower-case ones. For example, "BannerItems" comes before "account", and
            // "firstKindText" comes before "firstdefaultImg". A new name placed by that rule takes
            // the id of the name it lands in front of.
            a[index++] = "BannerItems";
            // Each line writes at the current count and then raises the count by one. This line
            // fills index 2 and leaves index at 3, and after the last line index equals the number
            // of names, 159.
            a[index++] = "account";
            a[index++] = "addrHint";
            a[index++] = "address";
            a[index++] = "addressLocation";
            a[index++] = "addressSearch";
            // agency_code keeps its underscore but still sorts by its letters, which places it at
            // id 7 between addressSearch and agreeAgreement.
            a[index++] = "agency_code";
            a[index++] = "agreeAgreement";
            a[index++] = "allMoney";
            a[index++] = "alldayChecked";
            a[index++] = "assembly";
            a[index++] = "attr";
            a[index++] = "authFail";
            a[index++] = "authFailMsg";
            // Ids follow from counting lines: balance is id 15, thirteen names after account at id
            // 2.
            a[index++] = "balance";
            a[index++] = "bankInfo";
            a[index++] = "canEdit";
            a[index++] = "cardBankName";
            a[index++] = "cardNumber";
            // checked at id 20 is a separate entry from the day-specific names such as
            // mondayChecked. Each spelling has its own id, and a lookup returns exactly the stored
            // text.
            a[index++] = "checked";
            a[index++] = "childInfos";
            a[index++] = "childShopItems";
            a[index++] = "cityCache";
            a[index++] = "className";
            a[index++] = "codeInputShowFormat";
            a[index++] = "companyCode";
            a[index++] = "companyName";
            a[index++] = "currentStatus";
            a[index++] = "customDate";
            a[index++] = "customHoliday";
            a[index++] = "customWeekend";
            // dataText (id 32) precedes datalist (id 33) because the capital T, code 84, is lower
            // than the lower-case l, code 108.
            a[index++] = "dataText";
            a[index++] = "datalist";
            // A name that is a prefix of another sorts first, so dateCustom, dateCustomEnd and
            // dateCustomStart take ids 34, 35 and 36.
            a[index++] = "dateCustom";
            a[index++] = "dateCustomEnd";
            a[index++] = "dateCustomStart";
            a[index++] = "dateEnd";
            a[index++] = "dateValidity";
            a[index++] = "detailsAddr";
            a[index++] = "discountPay";
            a[index++] = "discountValue";
            a[index++] = "dishName";
            a[index++] = "displayList";
            a[index++] = "districtCache";
            a[index++] = "editMode";
            a[index++] = "editShopAddr";
            a[index++] = "editShopName";
            a[index++] = "editShopPhone";
            a[index++] = "editShopType";
            a[index++] = "enabled";
            a[index++] = "environmentDefaultImg";
            a[index++] = "environmentImg";
            a[index++] = "environmentImgUrl";
            a[index++] = "failViewModel";
            a[index++] = "firstEnable";
            a[index++] = "firstImg";
            a[index++] = "firstImgUrl";
            a[index++] = "firstKindText";
            a[index++] = "firstdefaultImg";
            // The day flags are placed by spelling, not grouped: alldayChecked is 10,
            // fridayChecked 60, mondayChecked 82, saturdayChecked 121, sundayChecked 138,
            // thursdayChecked 141, tuesdayChecked 149 and wednesdayChecked 158.
            a[index++] = "fridayChecked";
            // Two capitals decide this pair: hasBEAcademyData (id 61) comes before hasUnreadMsg
            // (id 62) because B precedes U.
            a[index++] = "hasBEAcademyData";
            a[index++] = "hasUnreadMsg";
            a[index++] = "iconColor";
            a[index++] = "iconSize";
            a[index++] = "imgUrl";
            a[index++] = "imgs";
            a[index++] = "intro";
            a[index++] = "itemBackgroundRes";
            a[index++] = "itemData";
            a[index++] = "itemHeight";
            a[index++] = "itemViewModel";
            a[index++] = "itemWidth";
            a[index++] = "kindItems";
            a[index++] = "kindName";
            a[index++] = "licenceImg";
            a[index++] = "loadMore";
            a[index++] = "margin";
            a[index++] = "maxScore";
            a[index++] = "menuImg";
            a[index++] = "menuImgUrl";
            a[index++] = "menudefaultImg";
            a[index++] = "mondayChecked";
            a[index++] = "money";
            // name is id 84 and num is id 85: after the shared n, a (97) comes before u (117).
            a[index++] = "name";
            a[index++] = "num";
            a[index++] = "open";
            a[index++] = "operateTimeViewModel";
            a[index++] = "orderName";
            a[index++] = "orderNumber";
            a[index++] = "orderPrice";
            a[index++] = "orderValidatedShop";
            a[index++] = "orderValidatedTime";
            // oss_path (id 93) sorts ahead of otherShopName (id 94) on its second letter, s before
            // t, so the underscore never enters the comparison.
            a[index++] = "oss_path";
            a[index++] = "otherShopName";
            a[index++] = "packageDetailList";
            a[index++] = "packageList";
            a[index++] = "passwd";
            a[index++] = "passwdRepeat";
            a[index++] = "phone";
            a[index++] = "phoneNum";
            // photo, photoMain and photosName take ids 101, 102 and 103. photo is a prefix of both
            // others, and capital M (77) sorts before lower-case s (115).
            a[index++] = "photo";
            a[index++] = "photoMain";
            a[index++] = "photosName";
            a[index++] = "price";
            a[index++] = "priceCalc";
            a[index++] = "profileImg";
            a[index++] = "profit";
            a[index++] = "profitBusiness";
            a[index++] = "profitShop";
            a[index++] = "profitVip";
            a[index++] = "provinceCache";
            // pwd, pwdCanSee and pwdRepeatCanSee take ids 112 to 114. They are separate from
            // passwd and passwdRepeat at ids 97 and 98.
            a[index++] = "pwd";
            a[index++] = "pwdCanSee";
            a[index++] = "pwdRepeatCanSee";
            a[index++] = "rate";
            a[index++] = "referencePhoneNumber";
            a[index++] = "refreshing";
            a[index++] = "registerButtonEnable";
            a[index++] = "remittal";
            a[index++] = "rightLabel";
            a[index++] = "saturdayChecked";
            a[index++] = "score";
            // secendEnable (id 123) is listed before selected (id 124) because c precedes l.
            // Lookups return the spelling exactly as stored.
            a[index++] = "secendEnable";
            a[index++] = "selected";
            a[index++] = "selectedKindFirst";
            a[index++] = "shopAbnormal";
            a[index++] = "shopAllInfoBean";
            a[index++] = "shopLogo";
            a[index++] = "shopName";
            a[index++] = "shopPhone";
            a[index++] = "shopPhotos";
            a[index++] = "showMoney";
            a[index++] = "showOperateDayOfWeek";
            a[index++] = "showOperateTime";
            a[index++] = "streetCache";
            a[index++] = "submitButtonEnable";
            a[index++] = "successViewModel";
            a[index++] = "sundayChecked";
            a[index++] = "tabLabels";
            a[index++] = "thirdEnable";
            a[index++] = "thursdayChecked";
            a[index++] = "timeAvailable";
            a[index++] = "timeEnd";
            a[index++] = "timeHint";
            a[index++] = "timeStart";
            a[index++] = "title";
            // tuan_price (147) and tuan_type (148) precede tuesdayChecked (149) because a comes
            // before e. Between the two tuan names, p comes before t.
            a[index++] = "tuan_price";
            a[index++] = "tuan_type";
            a[index++] = "tuesdayChecked";
            a[index++] = "txtGetValidCode";
            // validCode, validPhotosName, validating and valitedFailMessage take ids 151 to 154.
            // After valid, the capitals C and P sort before lower-case a, and valit follows valid
            // because t comes after d.
            a[index++] = "validCode";
            a[index++] = "validPhotosName";
            a[index++] = "validating";
            a[index++] = "valitedFailMessage";
            a[index++] = "viewModel";
            // visbility (156) and visibility (157) are separate entries. Each id returns only its
            // own spelling, so a lookup of one never yields the other.
            a[index++] = "visbility";
            a[index++] = "visibility";
            // The last entry, id 158, is the array length minus one: convertBrIdToString(158)
            // returns wednesdayChecked and convertBrIdToString(159) returns null.
            a[index++] = "wednesdayChecked";
        }
    }
}
