/*
 * Central table of endpoint addresses held as string constants. The earlier entries are full
 * literals, and the later ones are built by joining a host constant, a version prefix and a path.
 * One entry holds a %s placeholder, so it is a format pattern rather than a finished address.
 */
package com.zenrofen.base.api;

/**
 * Final class with only static constants; nothing here changes at run time.
 */
public final class ApiUrls {

    /**
     * The private constructor keeps the class from being instantiated; callers read the static
     * fields directly.
     */
    private ApiUrls() {
    }

    /* 站内信 */
    // 获取站内信列表
    public static final String messageListUrl = "https://api.merchant.example/sapiv100/Message/message_list";
    // 回复消息
    public static final String sendMessageUrl = "https://api.merchant.example/sapiv100/Message/send";

    // 删除消息
    public static final String deleteMessageUrl = "https://api.merchant.example/sapiv100/Message/del_message";

    /* 推荐赚钱 */
    // 推荐点赞列表
    public static final String recommendListUrl = "https://api.merchant.example/sapiv100/ShopRecommend/recommend_list";
    // 点赞
    public static final String evaluateUrl = "https://api.merchant.example/sapiv100/tuan/evaluate";
    // 回复
    public static final String replyUrl = "https://api.merchant.example/sapiv100/tuan/reply";

    /* 门店 */
    // 获取门店信息
    public static final String shopInfoUrl = "https://api.merchant.example/sapiv100/Shop/shop_info";
    // 门店审核详情
    public static final String shopMsgUrl = "https://api.merchant.example/sapiv100/shop/shop_msg";
    // 修改审核门店信息
    public static final String shopEditAuditUrl = "https://api.merchant.example/sapiv100/shop/shop_edit_audit";
    // POST门店信息完结之后
    public static final String shopEditUrl = "https://api.merchant.example/sapiv100/shop/shop_edit";

    // 注册提交
    public static final String shopAuditUrl = "https://api.merchant.example/sapiv100/shop/shop_audit";
    // 主要经营类目数据
    public static final String industryUrl = "https://api.merchant.example/sapiv100/Elementary/industry";
    // 行业信息
    public static final String foodTwoCateListUrl = "https://api.merchant.example/apiv200/tuan/foodTwoCateList";
    // 添加门店
    public static final String addShopUrl = "https://api.merchant.example/sapiv100/shop/add_shop";
    // 获取城市级别等
    public static final String cityUrl = "https://api.merchant.example/apiv230/Elementary/city";

    /* 相册 */
    // 相册列表
    public static final String albumListUrl = "https://api.merchant.example/sapiv100/Album/show_albumlist";
    // 删除相册
    public static final String deleteAlbumUrl = "https://api.merchant.example/sapiv100/Album/del_album";
    // 修改相册名称
    public static final String changeAlbumNameUrl = "https://api.merchant.example/sapiv100/Album/change_album_name";
    // 添加相册
    public static final String addAlbumUrl = "https://api.merchant.example/sapiv100/Album/add_album";
    // 删除图片
    public static final String deletePicUrl = "https://api.merchant.example/sapiv100/Album/del_pic";
    // 添加图片
    public static final String addPicUrl = "https://api.merchant.example/sapiv100/Album/add_pic";

    /* 团 */
    // 团分类
    public static final String tuanCateUrl = "https://api.merchant.example/sapiv100/Tuan/tuan_cate";
    // 新增团购接口
    public static final String addTuanUrl = "https://api.merchant.example/sapiv100/tuan/add_tuan";
    // 团是否需要审核
    public static final String tuanIsAuditUrl = "https://api.merchant.example/sapiv100/tuan/tuan_is_audit";
    /**
     * Path segments keep the exact casing written here, and both Tuan and tuan appear in this
     * class, so copy a path as written rather than normalizing its case.
     */
    public static final String delayTimeUrl = "https://api.merchant.example/sapiv100/Tuan/DelayTime";
    // 修改团状态
    public static final String updateTuanStatusUrl = "https://api.merchant.example/sapiv100/tuan/update_status";
    /**
     * The only int constant here. A static final primitive with a constant initializer is inlined
     * into calling classes at compile time, so a change reaches them only once they are
     * recompiled. The same holds for every String in this class built from literals and other
     * constants.
     */
    public static final int defaultLimit = 10000;
    // 团详情
    public static final String tuanDetailUrl = "https://api.merchant.example/sapiv100/finance/tuan_detail";

    //移动营销
    /* 营销活动 */
    //营销活动列表（首页）
    public static final String activeChoiceListUrl = "https://api.merchant.example/sapiv100/marketing/choice_active_list";
    //选团列表
    public static final String choiceTuanListUrl = "https://api.merchant.example/sapiv100/marketing/choice_tuan_list";
    //添加活动
    public static final String addActiveUrl = "https://api.merchant.example/sapiv100/marketing/add_active";
    //活动详情
    public static final String activeInfoUrl = "https://api.merchant.example/sapiv100/marketing/active_info";
    //标记奖品
    public static final String markingListUrl = "https://api.merchant.example/sapiv100/marketing/marking_list";
    //删除活动
    public static final String activeDelUrl = "https://api.merchant.example/sapiv100/marketing/active_del";

    /* 核销 */
    // 核销码检验记录
    public static final String shopCodeListUrl = "https://api.merchant.example/sapiv100/tuan/shopCodeList";
    // 核销记录
    public static final String checkRecordsUrl = "https://api.merchant.example/sapiv100/shop/checkRecords";
    // 查询二维码解释
    public static final String queryCodeUrl = "https://api.merchant.example/sapiv100/shop/queryCode";
    // 核销码验证
    public static final String examineCodeUrl = "https://api.merchant.example/sapiv100/tuan/examineCode";
    // 核销码验证
    public static final String updateCodeUrl = "https://api.merchant.example/sapiv100/tuan/update_code";
    // 核销码解释
    public static final String createCodeUrl = "https://api.merchant.example/sapiv100/baoapi/MerchantTuan/create_code";

    /* 分享 */
    // 我邀请的人
    public static final String inviteListUrl = "https://api.merchant.example/sapiv100/Api/share/invitelist";
    // 团长排行榜
    public static final String rankingListUrl = "https://api.merchant.example/sapiv100/Api/share/rankinglist";

    /* 通讯录*/
    public static final String addressBookUrl = "https://api.merchant.example/sapiv100/message/address_book";

    /* 审核*/
    public static final String systemHtmlTypeUrl = "https://api.merchant.example/sapiv100/system/html?type=%s";

    /* 其他 */
    // 验证版本
    public static final String versionsUrl = "https://api.merchant.example/sapiv100/system/versions";
    /**
     * A full literal that repeats the host and the sapiv100 segment instead of using apiBaseUrl
     * and sapiv100Prefix. A host change must also be made in each literal like this one, not only
     * in the host constants.
     */
    public static final String newIndexUrl = "https://api.merchant.example/sapiv100/index/new_index";

    //小编文章列表
    public static final String newsListUrl = "https://api.merchant.example/sapiv100/Article/newslist";
    //累计接客
    public static final String recommendRecordUrl = "https://api.merchant.example/sapiv100/shop_recommend/recommend_record";
    //抢红包记录
    public static final String recommendRankUrl = "https://api.merchant.example/sapiv100/shop_recommend/recommend_rank";
    //APP 分享商家入驻
    public static final String shareUrl = "https://api.merchant.example/sapiv100/web/share";
    /**
     * Another full literal; as written, it does not follow changes to the host constants.
     */
    public static final String userIndexUrl = "https://api.merchant.example/sapiv100/user/user_index";
    //系统升级
    public static final String patchUrl = "https://api.merchant.example/apiv200/system/patch";

    /* tuantuan */
    // 启动广告
    public static final String screenAdUrl = "http://ads.example/groupbuy/screenAd";
    // 团详情
    public static final String tuanInfoUrl = "https://api.merchant.example/sapiv100/tuan/tuan_info";
    // 团订单列表
    public static final String tuanListUrl = "https://api.merchant.example/sapiv100/Tuan/tuan_list";
    // 获取核销码列表
    public static final String shopGoodsUrl = "https://api.merchant.example/sapiv100/tuan/shopGoods";

    /**
     * Full literal under the tuan group of the sapiv100 prefix, independent of the prefix
     * constants.
     */
    public static final String allShopUrl = "https://api.merchant.example/sapiv100/tuan/allShop";

    /* 财务 */
    // 总金额,总支出等
    public static final String financialManagementUrl = "https://api.merchant.example/sapiv100/index/financialManagement";
    // 每日收益
    public static final String dailyEarningsUrl = "https://api.merchant.example/sapiv100/index/dailyEarnings";
    // 收益列表
    public static final String earningsListUrl = "https://api.merchant.example/sapiv100/user/earningsList";
    // 营业统计
    public static final String businessDataUrl = "https://api.merchant.example/sapiv100/index/business_data";
    // 下单趋势
    public static final String orderTrendUrl = "https://api.merchant.example/sapiv100/index/order_trend";
    // 销售趋势
    public static final String salesTrendUrl = "https://api.merchant.example/sapiv100/index/sales_trend";

    // 用户
    // 用户设置团长码
    public static final String setCodeUrl = "https://api.merchant.example/sapiv100/user/setcode";
    // 修改团长码
    public static final String changeCodeUrl = "https://api.merchant.example/sapiv100/user/changecode";
    // 获取银行卡列表
    public static final String cardListUrl = "https://api.merchant.example/sapiv100/user/card_list_new";
    // 新增银行卡
    public static final String addCardUrl = "https://api.merchant.example/sapiv100/user/add_card";
    // 银行卡列表是否有资料完整
    public static final String completingCardUrl = "https://api.merchant.example/sapiv100/user/completing_card";
    // 删除银行卡
    public static final String cardDeleteUrl = "https://api.merchant.example/sapiv100/user/card_delete";
    // 获取流水记录
    public static final String tradeListUrl = "https://api.merchant.example/sapiv100/user/trade_list";
    // 转出
    public static final String turnOutUrl = "https://api.merchant.example/sapiv100/user/turn_out";

    // 提现
    public static final String depositOutUrl = "https://api.merchant.example/sapiv100/user/depositout";
    // 评论回复
    public static final String createDianpingUrl = "https://api.merchant.example/sapiv100/Article/create_dianping";
    // 最近浏览的小编文章
    public static final String recentlyRecordUrl = "https://api.merchant.example/sapiv100/user/recently_record";
    // 查询余额
    public static final String inquireAccountUrl = "https://api.merchant.example/sapiv100/user/inquire_account";
    // 转账
    public static final String transferAccountsUrl = "https://api.merchant.example/sapiv100/user/transfer_accounts";

    // 当日团信息
    public static final String dateInfoUrl = "https://api.merchant.example/sapiv100/finance/date_info";
    // 售卖团列表
    public static final String tuanSellUrl = "https://api.merchant.example/sapiv100/finance/tuan_sell";
    // 流水记录
    public static final String shopFlowUrl = "https://api.merchant.example/sapiv100/finance/shop_flow";
    /**
     * Ends with a slash, and so does each prefix, while the paths start without one. Plain
     * concatenation therefore leaves exactly one slash between the parts.
     */
    public static final String apiBaseUrl = "https://api.merchant.example/";
    /**
     * Must stay declared above every field that uses it, because Java rejects a static initializer
     * that reads, by simple name, a static field declared later.
     */
    public static final String sapiv100Prefix = "sapiv100/";
    /*
     * APP接口
     */
    //三个月补贴
    public static final String subsidyUrl = "https://api.merchant.example/sapiv100/TradeSubsidy/subsidy";
    //获取团长
    public static final String tuanHeartUrl = "https://api.merchant.example/sapiv100/TradeSubsidy/tuan_heart";
    //审核状态
    public static final String systemHtmlUrl = "https://api.merchant.example/sapiv100/system/html";
    //汇款记录
    public static final String remittalListUrl = "https://api.merchant.example/sapiv100/TradeSubsidy/remittal_list";
    //汇款编辑
    public static final String remittalEditUrl = "https://api.merchant.example/sapiv100/TradeSubsidy/remittal_edit";
    //营销费用
    public static final String shopDiscountUrl = "https://api.merchant.example/sapiv100/shop/shop_discount";
    //商家结算提现
    public static final String payBaseUrl = "https://pay.merchant.example/";
    /**
     * Built on payBaseUrl, a separate host, and carries no version prefix, unlike the API entries
     * around it.
     */
    public static final String centPayCreateOrderUrl = payBaseUrl + "centpay/create_order";
    /**
     * Joins apiBaseUrl, then "sapiv100/", then "tuan/cash_order", giving the API host followed by
     * sapiv100/tuan/cash_order.
     */
    public static final String cashOrderUrl = apiBaseUrl + sapiv100Prefix + "tuan/cash_order";
    public static final String depositInfoUrl = apiBaseUrl + sapiv100Prefix + "user/deposit_info";
    public static final String setDepositUrl = apiBaseUrl + sapiv100Prefix + "user/set_deposit";
    public static final String errLogUrl = apiBaseUrl + sapiv100Prefix + "log/err_log";
    /**
     * Holds the same string as apiBaseUrl, so entries built from either host constant land on the
     * same host. Changing only one of the two would split these endpoints across two hosts.
     */
    public static final String apiHostUrl = "https://api.merchant.example/";
    /**
     * From here most entries use apiHostUrl rather than apiBaseUrl; the result is the same while
     * both hold the same value.
     */
    public static final String informationOneUrl = apiHostUrl + sapiv100Prefix + "merchant/information_one";
    public static final String informationTwoUrl = apiHostUrl + sapiv100Prefix + "merchant/information_two";
    public static final String remittalIndexUrl = apiHostUrl + sapiv100Prefix + "TradeSubsidy/remittal_index";
    public static final String consumeListUrl = apiHostUrl + sapiv100Prefix + "TradeSubsidy/consume_list";
    public static final String taskInfoUrl = apiHostUrl + sapiv100Prefix + "TradeSubsidy/task_info";
    public static final String userPropertyEnergyUrl = apiHostUrl + sapiv100Prefix + "user/get_user_property_energy";
    /**
     * Full literal on the same ads host as screenAdUrl, not built from the API host constants.
     */
    public static final String reportAdStatisticUrl = "http://ads.example/groupbuy/reportAdStatistic";
    /*
     * 接口
     */
    public static final String apiv200Prefix = "apiv200/";
    public static final String apiv230Prefix = "apiv230/";
    // 上传图片
    public static final String uploadUrl = apiBaseUrl + sapiv100Prefix + "Elementary/upload";
    // 上传图片
    public static final String uploadOssUrl = apiBaseUrl + sapiv100Prefix + "Elementary/upload_oss";
    //注册
    public static final String registerUrl = apiHostUrl + sapiv100Prefix + "NewUser/register";
    //商家是否正在进行中或已使用过当前填写的信息
    public static final String accountExistUrl = apiHostUrl + "sapiv100/" + "/Api/login/account_isexist";
    //手机号注册时发送验证码
    public static final String sendNoteUrl = apiHostUrl + sapiv100Prefix + "login/sendnote";
    //用户登录
    public static final String loginUrl = apiHostUrl + sapiv100Prefix + "login/login";
    //用户退出接口
    public static final String logoutUrl = apiHostUrl + sapiv100Prefix + "login/logout";
    // 子账号登录
    public static final String loginSubAccountUrl = apiHostUrl + sapiv100Prefix + "login/loginSubAccount";
    // 后台修改密码
    public static final String changePasswordUrl = apiHostUrl + sapiv100Prefix + "/user/changePassword";
    // 修改信息
    public static final String changeUserInfoUrl = apiHostUrl + sapiv100Prefix + "user/changeUserInfo_new";
    // 获取修改审核信息
    public static final String auditMsgUrl = apiHostUrl + sapiv100Prefix + "user/get_audit_msg";
    // 获取子账号列表
    public static final String subAccountInfoUrl = apiHostUrl + sapiv100Prefix + "system/subAccountInfo";
    // 添加子账号
    public static final String registerSubAccountUrl = apiHostUrl + sapiv100Prefix + "login/registerSubAccount";
    // 删除子账号
    public static final String deleteSubAccountUrl = apiHostUrl + sapiv100Prefix + "system/delSubAccount";
    // 更新子账号权限
    public static final String updateSubAccountUrl = apiHostUrl + sapiv100Prefix + "system/updateSubAccountInfo";
    //立即分享
    public static final String recommendShareUrl = apiHostUrl + sapiv100Prefix + "shop_recommend/recommend_share";
    //获取认证状态
    public static final String certificationStatusUrl = apiHostUrl + sapiv100Prefix + "web/certification_status";
    //获取认证状态
    public static final String certificationStatusWebUrl = apiHostUrl + sapiv100Prefix + "web/certification_status";
    // 获取用户信息
    public static final String messageUserInfoUrl = apiHostUrl + apiv200Prefix + "message/user_info";
    //首页消息
    public static final String msgIndexUrl = apiHostUrl + sapiv100Prefix + "message/msg_index";
    //站内信消息
    public static final String messageIndexUrl = apiHostUrl + sapiv100Prefix + "Message/message_index";
    /*
     * 商家后台，二级目录"sapiv100/"
     */
    //插入用户实名认证
    public static final String certificationUrl = apiHostUrl + sapiv100Prefix + "user/certification";
    //修改用户实名认证信息
    public static final String updateCertificationUrl = apiHostUrl + sapiv100Prefix + "user/update_certification";
    //开户身份证图片
    public static final String certificationImgUrl = apiHostUrl + sapiv100Prefix + "user/certification_img";
    //认证和修改认证页面
    public static final String certificationStatusViewUrl = apiHostUrl + sapiv100Prefix + "web/currency_not/viewname/certifications";
    // 小编文章详情
    public static final String newsDetailUrl = apiHostUrl + sapiv100Prefix + "Article/newsdetail";
    // 小编文章点赞
    public static final String newsDianzanUrl = apiHostUrl + sapiv100Prefix + "Article/news_dianzan";
    // 小编文章评论列表
    public static final String evaluateListUrl = apiHostUrl + sapiv100Prefix + "Article/evaluate_list";
    //写小编的点赞评论
    public static final String createDianpingArticleUrl = apiHostUrl + sapiv100Prefix + "Article/create_dianping";
    //获取分享码
    public static final String codeUrl = apiHostUrl + sapiv100Prefix + "shop/code_url";

    /**
     * Built with sapiv100Prefix under the finance path group, like the finance entries around it.
     */
    public static final String sellPriceUrl = apiHostUrl + sapiv100Prefix + "finance/sell_price";

    //获取售卖信息的团
    public static final String tuanListFinanceUrl = apiHostUrl + sapiv100Prefix + "finance/tuan_list";
    // 车子团购界面
    public static final String busDetailsUrl = apiHostUrl + sapiv100Prefix + "web/currency_not/viewname/bus_details/data_type/2/";

    /**
     * Uses the apiv200 prefix instead of sapiv100, so this endpoint sits under a different version
     * segment of the same host.
     */
    public static final String serverTimeUrl = apiBaseUrl + apiv200Prefix + "System/server_time";
    //营销信息
    public static final String financeManagementUrl = apiHostUrl + sapiv100Prefix + "finance/financialManagement";
    //转让列表
    public static final String transferListUrl = apiHostUrl + sapiv100Prefix + "user/transfer_list";
    //获取团活动
    public static final String financeTuanInfoUrl = apiHostUrl + sapiv100Prefix + "finance/finance_tuan_info";
    //日历
    public static final String calendarUrl = apiHostUrl + sapiv100Prefix + "finance/calendar";
    //获取二维码
    public static final String gainRecordingUrl = apiHostUrl + sapiv100Prefix + "finance/gain_recording";
    //银行卡提现资料完善
    public static final String completingCardNewUrl = apiHostUrl + sapiv100Prefix + "user/completing_card_new";
    //银行列表
    public static final String bankListUrl = apiHostUrl + sapiv100Prefix + "user/bank_list";
    //绑定银行卡
    public static final String bindingCardUrl = apiHostUrl + sapiv100Prefix + "user/bingdingCard";
    //获取银行卡
    public static final String addCardLatestUrl = apiHostUrl + sapiv100Prefix + "user/add_card_latest";
    //转让页面数据显示
    public static final String transferShowUrl = apiHostUrl + sapiv100Prefix + "user/transfer_show";

}
