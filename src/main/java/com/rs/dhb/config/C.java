/*
 * Gathers the app's shared constants in one class: controller and action names, request and bundle
 * key names, Chinese and English user-facing messages, dotted action strings, stored-setting keys
 * and service base addresses, plus a few flags and one int. Most members are static final
 * literals, but several fields (groupDepositMoney, UID, H5Url, WeChatPayUrl, PlanOrderUrl,
 * NewPlanOrderUrl, BaseUrl, WXPAY, isGroup, accountMoney and others) are plain statics. Any class
 * can read or overwrite them at any time, with no locking, so they act as process-wide state. The
 * static methods build on these fields: getDeviceType branches on d.a(), usePlanTestUrls may
 * overwrite the two plan-order URLs from stored settings, and getCurrentCompanyId feeds both
 * getPatchName and needExtraDeal. Many key values appear under more than one name, so the value,
 * not the name, decides which constants are interchangeable.
 */
package com.rs.dhb.config;

import android.content.Context;

import com.orhanobut.logger.d;
import com.rs.dhb.base.app.AppGlobals;
import com.zenvidex.dhbplugin.strings.StringUtils;
import com.zenvidex.dhbplugin.utils.SpUtils;

/**
 * Declares only static members and no constructor, so Java supplies a public no-argument one;
 * callers read members as C.X. Every static final field set from a literal is a compile-time
 * constant that Java copies into each class using it, so changing a value here only reaches
 * classes that are recompiled against the new one.
 */
public class C {
    // Base Controller
    public static final String Controller = "c";
    /**
     * Controller above and Action here are one-letter strings, far shorter than the Controller*
     * and Action* values that follow. The two groups are plain strings with no link in code, so
     * nothing keeps a key paired with a matching value.
     */
    public static final String Action = "a";
    public static final String ControllerM = "Manager";
    public static final String Ishome = "ishome";
    public static final String BRAND = "brand";

    // 用户
    public static final String ControllerMM = "MsgManager";
    /**
     * The Controller* values end in "Manager" or name a module; ControllerSYM and ControllerOMSYN
     * both hold "SynManager", so code using either produces the same text.
     */
    public static final String ControllerOM = "OrderManager";
    public static final String ControllerHM = "HomeManager";
    public static final String COMPANYTYPE = "companytype";
    public static final String ControllerCM = "ClientManager";
    /**
     * The identifier is spelled COntrollerGM, with two leading capitals, and every reference must
     * use that exact spelling.
     */
    public static final String COntrollerGM = "GoodsManager";
    public static final String ControllerINVOICE = "FinanceInfo";
    public static final String ControllerSM = "ShareManager";
    public static final String ControllerINM = "IntegralManager";
    public static final String Home = "home";
    public static final String APPName = "appname";

    public static final String ControllerDH = "DingHuo";
    /**
     * Same value as ControllerOMSYN further down; editing one constant leaves the other unchanged,
     * and lookups that used to agree would then differ.
     */
    public static final String ControllerSYM = "SynManager";
    public static final String ControllerAli = "AlipayApi";
    public static final String ControllerWX = "QuickApi";
    public static final String ControllerPAY = "ZhongjinPayApi";
    public static final String ControllerMMG = "MyManager";
    public static final String ControllerCoupon = "Coupon";
    /**
     * Not final and has no initializer, so it starts at 0.0 and afterwards holds whatever value
     * was last assigned anywhere in the process. It is shared mutable state, not a constant.
     */
    public static double groupDepositMoney;

    // Controller a

    public static final String ActionNS = "noSkey";
    /**
     * The value "getSkeyValue" and the later SKey key "skey" share the skey text, but the code
     * ties them together in no way.
     */
    public static final String ActionLG = "getSkeyValue";
    public static final String ActionVC = "verificationCode";
    public static final String ActionRP = "retrievePassword";

    /**
     * ACTION here and ActionKey below both equal "action". They are separate constants, so
     * changing one would leave code that reads through the other with the old text.
     */
    public static final String ACTION = "action";
    public static final String ActionHomeInfo = "homeInfo";

    public static final String ActionUIA = "updateInfoAddress";
    public static final String ActionMAT = "myAccount";
    public static final String ActionMAS = "myAccountSubmit";
    public static final String ActionGRL = "getRedList";
    public static final String ActionMF = "myFinance";
    public static final String ActionMFS = "myFinanceSubmit";
    public static final String ActionMFD = "myFinanceDeposit";
    public static final String ActionMFSG = "myFinanceScreening";
    public static final String ActionMFC = "myFinanceContent";
    public static final String ActionCLRG = "cartClearGoods";
    public static final String ActionFLGS = "followGoods";
    public static final String ActionFLOD = "followOrder";
    public static final String ActionCartList = "cartList";
    public static final String ActionOSP = "ordersShips"; // 订单配送方式
    public static final String ActionSCA = "synCommonAddress";// 设置常用收货地址
    public static final String ActionGetIntegralList = "getClientIntegralRecordList";//获取积分列表
    public static final String ActionGetStaffList = "getStaffList";//获取员工列表
    public static final String ActionBindDevice = "bindDevice";//设备号绑定
    public static final String ActionGetNotEvaluateOrder = "getOrderUnComment";	//获取未评论订单

    /**
     * Unlike its neighbours this action has no short code name; its value is the full camelCase
     * name, as it is for ActionGetIntegralList and ActionBindDevice above.
     */
    public static final String ActionUpdateOrderFreight = "updateOrderFreight";

    // 订单
    public static final String ActionODL = "ordersList";
    /**
     * Same value as ActionOrderContent further down ("ordersContent"), and ActionODPMTCTT below
     * matches ActionOrdersPaymentContent in the same way.
     */
    public static final String ActionODC = "ordersContent";
    public static final String ActionODPMT = "ordersPayment";
    public static final String ActionODPMTCTT = "ordersPaymentContent";
    public static final String ActionODCopy = "orderCopy";
    public static final String ActionODSyncCopy = "synorderCopy";
    /**
     * ActionODCopy holds "orderCopy" and ActionODCP holds "ordersCopy"; the two differ by one
     * letter, so picking the wrong constant yields the other action name, not an error.
     */
    public static final String ActionODCP = "ordersCopy";

    /**
     * One of the few action values that begins with "goods", like ActionGC and ActionGL in the
     * sorted block near the end.
     */
    public static final String ActionGMO = "goodsMultiOptions";

    /**
     * Chinese tab labels rather than keys: hot selling, on promotion, ordered before, favourites,
     * sold out, newest and all. TJGOODS ("recommended") lives in the sorted block further down.
     * Any code that compares displayed text with these must match the Chinese exactly.
     */
    public static final String RXGOODS = "热销";
    public static final String CXGOODS = "促销";
    public static final String DGGOODS = "订过";
    public static final String SCGOODS = "收藏";
    public static final String STOPSALE = "售罄";
    public static final String XPGOODS = "最新";
    public static final String ALLGOODS = "全部";
    /**
     * Plain lowercase key names with no prefix; CONTENT and Content elsewhere both equal
     * "content", so there are several names for one key.
     */
    public static final String CODE = "code";
    public static final String MESSAGE = "message";
    public static final String DATA = "data";
    public static final String INTENTTYPE = "type";
    /**
     * The name is spelled INTENTSTAUTS, and its value equals Status further down.
     */
    public static final String INTENTSTAUTS = "status";
    /**
     * OrderId and OrdersId in the sorted block also hold "orders_id", so the three names are
     * interchangeable by value while ORDERID holds the different text "orderid".
     */
    public static final String INTENTORDERID = "orders_id";
    public static final String INTENTORDERFILTER = "orders_filter";
    public static final String INTENTADDR = "addressmodel";

    public static final String ActionUC = "updateInternalComtion";// 会员内部备注
    public static final String ActionOST = "ordersStatus";// 订单状态
    /**
     * Lowercase "goods", distinct from the COntrollerGM value "GoodsManager" and the GoodsId key
     * "goods_id".
     */
    public static final String GOODS = "goods";


    /**
     * Duplicates ACTION above; both hold "action".
     */
    public static final String ActionKey = "action";
    public static final String VERSION = "version";

    public static final String AreaNumId = "area_num_id";
    public static final String TypeId = "type_id";
    public static final String OpenId = "openid";
    public static final String InvoiceDefault = "invoice_default";
    public static final String DeliveryDate = "delivery_date";
    public static final String AddressId = "address_id";
    /**
     * Matches AccountsMobile in the sorted block, and AccountPass below matches both AccountsPass
     * and PassWord, so the account key texts each have two or three names.
     */
    public static final String AccountMobile = "accounts_mobile";
    public static final String AccountPass = "accounts_pass";
    public static final String UpdateDefault = "update_default";
    /**
     * The same "content" value appears as CONTENT further down; the two names differ only in case.
     */
    public static final String Content = "content";
    public static final String IndurstryId = "indurstry_id";
    public static final String AreaName = "area_name";
    public static final String AreaId = "area_id";
    public static final String BankAccount = "bank_account";
    public static final String InvoiceContent = "invoice_content";
    public static final String InvoiceType = "invoice_type";
    /**
     * verificationCode at the very end holds the same text; the names differ only in the case of
     * their first letter.
     */
    public static final String VerificationCode = "verification_code";
    public static final String SmsCode = "sms_code";

    public static final String ActionPGN = "addArrivalNotification";

    // 获取交易员工列表
    public static final String ActionSynStaffList = "synStaffList";

    /**
     * Message actions share the "msg" prefix (msgSystemList, msgSystemContent, msgPostList,
     * msgAfficheList and others), so they group together when searched by value.
     */
    public static final String ActionMSYL = "msgSystemList";

    // 系统信息
    public static final String ActionMSC = "msgSystemContent";

    public static final String ActionHMT = "homeMultiple";

    // 购物车详情
    public static final String ActionCDG = "CartDataGoods";


    public static final String Step = "step";


    // BUNDLE
    public static final String IsEditOrder = "IsEditOrder";
    /**
     * ADDRESS further down holds the same "address" text, while ADDRESSLIST and ADDRLIST are
     * distinct keys.
     */
    public static final String Address = "address";
    public static final String Consignee = "consignee";
    public static final String Descript = "descript";
    public static final String InvoiceTitle = "invoice_title";
    /**
     * A user-facing Chinese message ("please enter valid data") placed among the bundle keys;
     * LOADING, NOCARTS and similar messages further down follow the same pattern.
     */
    public static final String INVALIDNUMINPUT = "请输入有效数据";

    public static final String BaseClientId = "base_client_id";
    public static final String BaseBarcode = "base_barcode";

    /**
     * Holds "page", whereas PageNum and PageSize further down use camelCase values ("pageNum",
     * "pageSize"), so the paging keys follow two naming styles.
     */
    public static final String Page = "page";

    public static final String SEARCH = "search";
    public static final String ClientId = "client_id";
    public static final String ShopName = "shop_name";
    public static final String BeginDate = "begin_date";
    public static final String EndDate = "end_date";
    public static final String SecondCity = "second_city";
    public static final String ThirdCity = "third_city";
    public static final String IsDefault = "is_default";
    /**
     * Holds the key "phone", like INTENTPHONE below, whereas PHONE in the sorted block holds the
     * Chinese label for telephone, not a key.
     */
    public static final String Phone = "phone";
    public static final String Mobile = "mobile";
    public static final String Email = "email";
    public static final String TitleValue = "title_value";
    public static final String TaxpayerNumber = "taxpayer_number";
    public static final String BankCode = "bank_code";
    public static final String BankId = "bank_id";

    /**
     * AMOUNT further down also holds "amount".
     */
    public static final String Amount = "amount";
    public static final String DepositId = "deposit_id";
    public static final String PaymentId = "payment_id";
    public static final String Note = "note";
    public static final String CardImage = "card_image";

    public static final String OldPwd = "old_pwd";
    public static final String NewPwd = "new_pwd";

    public static final String CategoryId = "category_id";
    // 回调参数
    public static final String CLIENTNAME = "clientname";
    /**
     * ORDERNUM is "orderNum" and ORDERSNUM is "ordersNum", both camelCase, while OrderNum and
     * OrdersNum in the sorted block both hold the snake_case "orders_num"; four similar names give
     * two different texts.
     */
    public static final String ORDERNUM = "orderNum";
    public static final String CLIENTNO = "clientno";
    public static final String ORDERSNUM = "ordersNum";

    public static final String PRINT = "print";

    /**
     * Returns "PDA" when d.a() is true and "Android" otherwise. It evaluates d.a() on every call
     * and caches nothing, so the result follows whatever d.a() yields at that moment.
     */
    public static String getDeviceType() {
        if (d.a()) {
            return "PDA";
        } else {
            return "Android";
        }
    }


    public static final String INTENTACCOUNT = "account";
    /**
     * Same "phone" text as Phone above.
     */
    public static final String INTENTPHONE = "phone";
    public static final String DIRECT = "direct";
    public static final String TAG_ID = "tag_id";
    /**
     * These keys use hyphens instead of the underscores used elsewhere, and NO_DIRECT holds
     * "non-direct", not "no-direct", so the value cannot be derived from the name.
     */
    public static final String OTHER_DIRECT = "other-direct";
    public static final String NO_DIRECT = "non-direct";
    public static final String DIRECT_CHILD = "direct-child";
    public static final String HAS_PAY = "has_pay";
    /**
     * Its value is spelled with "broad_cast" split in two; any text compared against it must match
     * character for character.
     */
    public static final String RED_PACK = "red_pack_local_broad_cast";

    //账号统计
    public static final String ActionCST = "getCombinedStatistics";
    //收款记录
    public static final String ActionMoneyOrdersReceipts = "moneyOrdersReceipts";
    //合并支付统计
    public static final String ActionPCST = "getPayCombinedStatistics";
    //合并支付确认
    public static final String ActionPCF = "payConfirm";
    // 租户公司id
    public static final String COMPANYID = "companyid";
    /**
     * ActionSPT ("showPrint") and ActionSPIF ("setPrintInfo") pair with the PRINT and PRINTSIZE
     * keys only by naming; nothing in this class connects them.
     */
    public static final String ActionSPT = "showPrint";
    public static final String ActionSPIF = "setPrintInfo";
    //我的钱包
    public static final String ActionMPIFCT = "myPayinfoContent";

    /**
     * Repeats the value of ControllerSYM above.
     */
    public static final String ControllerOMSYN = "SynManager";
    public static final String ActionAddClient = "addClient";

    public static final String ActionCT = "goodsCategory";
    // 分享商品
    public static final String ActionMGoodsShare = "shareGoods";

    // 系统设置
    public static final String ActionSYS = "systemSet";

    public static final String ActionMPC = "msgPostContent";

    // 常见问题
    public static final String ActionMPL = "msgPostList";

    // 联系客服
    public static final String ActionCSL = "customServiceList";

    //自定义主题
    public static final boolean CUSTOMIZED = true;
    //用logo定制分共分享主页
    public static final boolean CUSTOMCANSHARE = true;

    //订单状态
    public static final String ActionMOL = "msgOrdersList";

    public static final String ActionOADL = "ordersAddressList";

    /**
     * Same value as ActionGetOrdersScreening further down; ActionGetUnionOrdersScreening is the
     * different "ordersAffScreening".
     */
    public static final String ActionOSN = "ordersScreening";
    public static final String ISGROUPBUY = "isGroupBuy";

    // 红包发送
    public static final String ActionCIR = "afterPayRed";

    /**
     * The release, test and ytest payment hosts differ only in scheme and host. WeChatPayUrl below
     * starts with the same text as the release one, but it is a separate field, so editing this
     * constant does not move WeChatPayUrl.
     */
    public static final String weChatPay_release = "https://store.vendor.example";
    public static final String weChatPay_test = "http://store.vendor-test.example";
    public static final String weChatPay_ytest = "https://ystore.vendor.example";
    /**
     * Equal to the initial value of H5Url below; H5Url can be reassigned at runtime, while this
     * one cannot.
     */
    public static final String h5_release_api = "https://mobile.supplier-shop.example";
    public static final String WECHAT = "微信";
    public static final String ALI = "旺旺";
    /**
     * Same "source_device" value as SourceDevice further down.
     */
    public static final String Device_WX = "source_device";

    public static final String base_test = "";
    public static final String h5_test_https = "";
    public static final String base_test_https = "";
    public static final String optimize_api_test = "";
    public static final String h5_new_api_test = "";


    public static String manager_api_test1 = "";
    /**
     * BaseUrl in the sorted block starts with this same text but is not final. Code reading base
     * always gets this literal, while code reading BaseUrl gets whatever was last assigned.
     */
    public static final String base = "https://api.supplier.example/api.php";//正式服

    /**
     * Not final, unlike the release constants above, so a runtime assignment changes what every
     * later reader sees for the rest of the process.
     */
    public static  String H5Url = "https://mobile.supplier-shop.example";
    public static String WeChatPayUrl = "https://store.vendor.example";//微信支付地址
    /**
     * Both plan-order URLs are not final and end with a slash, unlike base and H5Url.
     * usePlanTestUrls is the code shown here that reassigns them.
     */
    public static  String PlanOrderUrl = "https://plan.supplier-service.example/YSAPP/APPCloudPlan/";//机器人补货单url
    public static  String NewPlanOrderUrl = "https://plan.supplier-service.example/YSAPP/APPCloudPlanNew/";//机器人补货单url

    /**
     * With the debug flag on, the stored settings test_plan_url / test_new_plan_url (when set)
     * point PlanOrderUrl / NewPlanOrderUrl at another plan-order service, e.g. the stand-in server.
     */
    public static void usePlanTestUrls(Context context) {
        // Both checks must pass: d.a must be true and the stored test_plan_url must be non-empty
        // by StringUtils.isEmptyString. The setting is read twice, once to test and once to
        // assign. If either check fails, PlanOrderUrl keeps its current value.
        if (d.a && !StringUtils.isEmptyString(SpUtils.getString(context, "test_plan_url"))) {
            PlanOrderUrl = SpUtils.getString(context, "test_plan_url");
        }
        // Handled independently of the first check, so one URL can be replaced while the other
        // keeps its default. Calling again after the settings are cleared does not restore the
        // initial literals, because neither branch resets a field.
        if (d.a && !StringUtils.isEmptyString(SpUtils.getString(context, "test_new_plan_url"))) {
            NewPlanOrderUrl = SpUtils.getString(context, "test_new_plan_url");
        }
    }




    public static final String SUBMIT = "submit";
    public static final String METHOD = "method";

    /**
     * A non-final String, so any assignment elsewhere replaces it for every later reader in the
     * process.
     */
    public static  String UID = "1284";

    public static final String ActionCSCPY = "chooseCompany";
    /**
     * Fbillno, FNumber, FOrg and Fstatus keep the capital F in their values, unlike the snake_case
     * keys elsewhere, so they must be matched case-sensitively.
     */
    public static final String Fbillno = "Fbillno";
    public static final String Barcode = "barcode";

    public static final String TITLE_ID = "title_id";
    public static final String IsUnion = "isUnion";

    public static final String ActionGTLGTCS = "getLogistics";

    public static final String GroupBuy = "group_buy";

    /**
     * The only int constant. Like the strings, it is copied into callers at compile time.
     */
    public static final int INTENT_REQUEST_CODE_UNKNOWN_APP = 291;
    /**
     * Holds "addressAddrList", which differs from ActionOAD ("addressList") and ActionAddressNew
     * ("ordersAddressNew").
     */
    public static final String ActionAddrList = "addressAddrList";

    public static final String ActionQuickBuy = "quickOrderGoods";

    public static final String PriceDetail = "price_detail";
    /**
     * The same "units" text appears as UNITS in the sorted block.
     */
    public static final String GoodsUnit = "units";

    //预定
    public static final String ActionDepositPay = "depositPay";
    /**
     * ActionDepositPay and ActionDeliveryPay belong to the group the comment above marks; their
     * values differ only in their first word.
     */
    public static final String ActionDeliveryPay = "deliveryPay";

    public static final String FirstCity = "first_city";

    public static final String ConsigneeAddress = "consignee_address";

    public static final String BUDGETFILTER = "budgetFilter";
    /**
     * Union-named actions hold values containing "Aff" instead of "Union", like ActionUnionOSP,
     * ActionUnionOrderContent and ActionOrderUnionConfirmShip further down.
     */
    public static final String ActionUnionShipList = "getAffOrderShipList";
    public static final String ActionOrderShipList = "orderShipList";

    public static final String FORCE = "force";
    /**
     * GoodsType is the key, and GoodsTypeNew ("new") here and GoodsTypeCom ("com") in the sorted
     * block are the two values given for it.
     */
    public static final String GoodsType = "goods_type";
    public static final String GoodsTypeNew = "new";

    //商品详情传值
    public static final String GOODSITEM = "goodsItem";
    public static final String GOODSITEMID = "goodsItemId";
    public static final String FROM = "from";
    /**
     * ISFROMPLAN sits with ISFROMADDPLAN and ISFROMCART further down; all three are snake_case
     * "is_from_" keys.
     */
    public static final String ISFROMPLAN = "is_from_plan";

    public static final String ReasonId = "reason_id";
    /**
     * ReturnsID ends in an upper-case ID, while the value uses lower-case "returns_id".
     */
    public static final String ReturnsID = "returns_id";
    /**
     * POST_TITLE_ID in the sorted block holds the same "post_title_id".
     */
    public static final String PostTitleId = "post_title_id";
    public static final String ReturnsSendCompany = "returns_send_company";
    public static final String ReturnsSendNo = "returns_send_no";
    public static final String ReturnsSendDate = "returns_send_date";
    public static final String ConsigneeContact = "consignee_contact";
    public static final String ConsigneePhone = "consignee_phone";
    public static final String FeedbackType = "feedback_type";
    public static final String FeedbackValue = "feedback_value";
    public static final String StatusId = "status_id";
    public static final String PriceId = "price_id";
    //商品配置详情Tag
    public static final String PRICE = "price";
    /**
     * PRICE, PRICE1 and PRICE2 differ only by a numeric suffix, both in name and in value.
     */
    public static final String PRICE1 = "price1";
    public static final String PRICE2 = "price2";
    public static final String CATEGORY = "category";
    /**
     * These plan-order names have no Action prefix. Their values are bare words or camelCase
     * (selectList, selectOne, report, save), and TransferPlanList starts with a capital letter
     * ("BackUpdateQty").
     */
    public static final String PlanOrderList = "selectList";
    public static final String PlanOrderListDetail = "selectOne";
    public static final String PlanOrderListReport = "report";
    public static final String PostPlanOrder = "save";
    public static final String TransferPlanList = "BackUpdateQty";

    public static final String ActionMSGS = "shareGoodsSet";
    /**
     * The synBase* actions share the "syn" prefix with ActionSCA, ActionSynStaffList, ActionOSSYN
     * and ActionOSSYNReturn.
     */
    public static final String ActionSGP = "synBaseGoodsPrice";
    public static final String ActionSBC = "synBaseCategory";
    public static final String ActionSBG = "synBaseGoods";
    public static final String ActionSBCT = "synBaseClient";
    public static final String ActionSGSS = "shareGoodsSetSave";

    /**
     * ActionGetReturnAttachment further down is the return-side twin ("getReturnAttachment").
     */
    public static final String ActionGOACT = "getOrderAttachment";


    public static final String ActionLoginOut = "outLogin";  // 退出登录
    public static final String ActionSPS = "sendPaySms";  // 发送支付验证码

    /**
     * Not to be confused with ActionCIR ("afterPayRed") above; the two values are unrelated
     * strings.
     */
    public static final String ActionSR = "sendRed";  //发送红包指令


    // 获取当前版本信息
    public static final String ANDROID = "android";


    // base参数
    public static final String DeviceType = "device_type";
    /**
     * The base-parameter keys use short lowercase values, and DeviceType above them holds
     * "device_type", not the text that getDeviceType returns.
     */
    public static final String Channel = "channel";
    public static final String Device = "device";
    public static final String Source = "source";
    public static final String AppId = "appid";

    // weChatPayCode
    public static final String WJ = "139825";
    /**
     * Numeric codes are kept as Strings, so any comparison with them, such as needExtraDeal, is an
     * exact text match, not a numeric one.
     */
    public static final String SX = "139833";
    public static final String JJ = "139829";
    public static final String CJ = "139827";
    public static final String MC = "139834";
    /**
     * This is the value getCurrentCompanyId returns, so getPatchName and needExtraDeal both depend
     * on it.
     */
    public static final String COMPANYID_HGYS178121 = "139613";
    public static final String EWM = "ewm";
    public static final String ERWEIMA = "erweima";

    public static final String LiveURL = "live_url";
    public static String WXPAYFINISH = "";

    /**
     * Ignores every field that can change at runtime, including UID and the company-id keys, and
     * returns the same literal on every call.
     */
    public static String getCurrentCompanyId() {
        return COMPANYID_HGYS178121;
    }

    /**
     * Concatenates the tag from AppGlobals.getAppVersionTag(), the current company id and "patch".
     * For example, a tag "T" gives "T139613patch". Java concatenation turns a null tag into the
     * text "null", so the result is never null.
     */
    public static String getPatchName() {
        return AppGlobals.getAppVersionTag() + C.getCurrentCompanyId() + "patch";
    }

    /**
     * Returns a fixed literal and does not consult any Context, so the result is the same in every
     * build and process.
     */
    public static String getPackageName() {
        return "supplier-shop.example";
    }

    //是否要额外判断
    public static boolean needExtraDeal(String companyId) {
        // Calls equals on the non-null current id, so a null companyId returns false rather than
        // throwing. "139613" gives true, and "139825" (WJ) gives false.
        return getCurrentCompanyId().equals(companyId);
    }


    // 登录判断
    public static final String IS_FIRST = "isfirst";


    public static final String PayMethods = "PayMethods";

    public static final String CANPAY = "canPay";
    /**
     * Repeats Device_WX's value.
     */
    public static final String SourceDevice = "source_device";

    /**
     * Upper-snake values, unlike the lowercase keys nearby, and scanCode below uses lowercase
     * "scan_code", so case matters when matching them.
     */
    public static final String CpcnMerchantQuick = "CPCN_MERCHANT_QUICK";
    public static final String cpcnMerchantPositiveScanCode = "CPCN_MERCHANT_POSITIVE_SCAN_CODE";
    public static final String scanCode = "scan_code";


    /*****************************Sp数据*********************************/
    public static final String defaultBluetooth = "default_bluetooth_device";
    /**
     * These are stored-setting keys; if a value changes, anything already saved under the old text
     * is no longer found by the new key.
     */
    public static final String localOrdersNumber = "local_orders_number";
    /**
     * Holds "is_first" with an underscore, whereas IS_FIRST above holds "isfirst"; they are
     * different keys despite the near-identical names.
     */
    public static final String isFirst = "is_first";


    public static final String ActionDHB = "aboutDHB";
    public static final String ActionPTL = "paytypeList";

    public static final String ActionSaleList = "salePromotionList";
    public static final String ActionSaleContent = "salePromotionContent"; // 活动详情


    public static final String ActionRO = "reviewOrder";

    public static final String ActionATO = "addTransOrder";

    public static final String ActionCouponCenter = "couponCenter";
    public static final String ActionCouponHome = "couponHome";
    /**
     * Coupon action names do not mirror their values: ActionCouponMine is "myCoupon" and
     * ActionCouponInvitationReward is "couponReward".
     */
    public static final String ActionCouponMine = "myCoupon";
    public static final String ActionCouponInvitation = "couponInvitation";
    public static final String ActionCouponReceive= "couponReceive";
    public static final String ActionCouponInvitationReward = "couponReward";
    public static final String SearchContent = "search_content";

    public static final String ActionOS = "orderSubmit";
    /**
     * Distinct from ActionCAO ("cancelAuditOrder") in the sorted block; both cancel-type values
     * start with "cancel".
     */
    public static final String ActionCCOD = "cancelOrder";

    public static final String ActionSCT = "shipsContent";

    public static final String ActionCheckCompany = "checkAuditCompany";
    public static final String ActionRGS = "returnsGoodsSubmit"; // 提交退货申请
    public static final String ActionGetClientContent = "getClientContent";//客户详情
    /**
     * The "Collaborate" text matches the COLLABORATOR_ID and COLLABORATOR_NAME keys only by
     * spelling.
     */
    public static final String ActionGetCollaborateList = "getCollaborateList";
    //客户审核
    public static final String ActionAuditFail = "auditFail";
    public static final String ActionGetAreaInfo = "getAreaInfo";
    public static final String ActionGetCityInfo = "getCityInfo";
    public static final String ActionGetClientType = "getClientType";

    public static final String IsSelect = "is_select";
    //添加订单
    public static final String ActionCSC = "cartSubmitCheck"; // 提交检查
    /**
     * ActionCSC ("cartSubmitCheck") and ActionCSB ("cartSubmit") are separate values, and the
     * order in which callers use them is not fixed here.
     */
    public static final String ActionCSB = "cartSubmit"; //提交采购单

    public static final String WXPAYMONEY = "WXPaymoney";

    public static final String ActionCancelReturns = "cancelReturns";

    public static final String ActionUpdateClient = "updateClient";
    public static final String ActionCheckMobile = "checkMobile";
    /**
     * The identifier is spelled ActionAudiClient while its value is "auditClient".
     */
    public static final String ActionAudiClient = "auditClient";
    public static final String ActionAddressNew = "ordersAddressNew";

    public static final String ActionAddressCityInfo = "addressCityInfo";
    public static final String ActionGetClientList = "getClientList";
    public static final String ActionAddressAdd = "addressAdd";
    public static final String AddressDetail = "address_detail";
    public static final String GoodsCart = "cart";
    public static final String ISRED = "is_red";

    /**
     * INTENTMAP in the sorted block holds the same "map".
     */
    public static final String INTENT_MAP = "map";
    public static final String INTENTPOIITEM = "poiItem";

    public static final String ActionConfirmCode = "modifyConfirmCode";
    /**
     * Its value begins with "modify", like ActionConfirmCode above, and it differs from ActionVC
     * ("verificationCode").
     */
    public static final String ActionSendVerfCode = "modifyVerificationCode";
    public static final String ActionOSSYN = "synOrders";
    public static final String ActionOSSYNReturn = "synReturns";


    // 分享
    public static final String SHARE_TITLE = "share_title";
    /**
     * SHARE_TITLE above and ShareTitle further down both hold "share_title".
     */
    public static final String SHARE_STORE_NAME = "share_store_name";
    public static final String SHARE_PRICE = "share_price";
    public static final String SHARE_IMG = "share_img";
    public static final String SHARE_CONTENT = "share_content";
    public static final String SHARE_URL = "share_url";
    public static final String SHARE_PHONE = "share_phone";
    public static final String ActionGetReturnOrdersList = "getReturnsList";
    public static final String ActionGetOrdersList = "getOrdersList";
    /**
     * Duplicates ActionOSN.
     */
    public static final String ActionGetOrdersScreening = "ordersScreening";

    /**
     * Same text as INTENTSTAUTS, and also equal to the value of the separate StatusId key except
     * for the "_id" suffix.
     */
    public static final String Status = "status";

    public static final String IsValid = "is_valid";
    public static final String IsSms = "is_sms";
    public static final String ActionOAD = "addressList";
    /**
     * The identifier has a lower-case "get" after Action, unlike its neighbours; ActionGBB next to
     * it holds "getBrandListBanner".
     */
    public static final String ActiongetBrand = "getBrandIndexPage";
    public static final String ActionGBB = "getBrandListBanner";
    public static final String ActionUpdateOrderApply = "updateOrderApply"; // 付款截图
    /**
     * ActionHomeTop and ActionHomeMid in the sorted block hold the matching getIndexPageTop and
     * getIndexPageMiddle, while this bottom one is "getIndexTopicGoods".
     */
    public static final String ActionHomeBottom = "getIndexTopicGoods";


    public static final String ORDERTIME = "ordertime";


    public static final String DefaultSendMethod = "default_send_method";


    /**
     * DeviceOnly and MacDevice are snake_case keys, unlike Device ("device") in the base-parameter
     * group.
     */
    public static final String DeviceOnly = "device_only";
    public static final String MacDevice = "mac_device";



    // 购物车
    public static final String NUMBER = "number";


    //内容ID
    public static final String ContentId = "content_id";

    // 分享标题
    public static final String ShareTitle = "share_title";


    public static final String AMOUNT = "amount";
    /**
     * COUNT holds "count", while ActionOdCount further down is the action value "ordersCount".
     */
    public static final String COUNT = "count";

    /**
     * Dotted strings used as action identifiers. ACTION_DHB_SUBMETHOD lacks the "com." start that
     * the others have, and any code matching on one of these compares the whole text.
     */
    public static final String ACTION_DHB_CHANGED_ACCOUNT = "com.me.change.account";
    public static final String ACTION_DHB_CHANGED_DISCOUNTS = "com.me.change.discounts";
    public static final String ACTION_DHB_CHOISE = "com.rs.dhb.choise";
    public static final String ACTION_DHB_ORDERSPAY = "com.dhb.orders.pay";
    public static final String ACTION_DHB_RECEIVE_GOOD = "com.order.confirm.receive.good";
    public static final String ACTION_DHB_SHOPPINGCAR = "com.rs.dhb.shoppingCar";
    public static final String ACTION_DHB_SUBMETHOD = "dhb.submit.method";
    /**
     * Same "address" as Address earlier.
     */
    public static final String ADDRESS = "address";
    public static final String ADDRESSLIST = "addresslist";
    /**
     * ADDRLIST holds upper-case "ADDRLIST" while ADDRESSLIST holds "addresslist", so they are two
     * different keys.
     */
    public static final String ADDRLIST = "ADDRLIST";
    public static final String ARGUMENT = "Argument";
    public static final String AccessToken = "access_token";
    public static final String AccountName = "account_name";
    public static final String AccountsMobile = "accounts_mobile";
    public static final String AccountsName = "accounts_name";
    public static final String AccountsPass = "accounts_pass";
    /**
     * From here on the constants run roughly in alphabetical order of name, with non-final fields
     * such as BaseUrl, WXPAY, accountMoney and isGroup mixed in among the finals.
     */
    public static final String ActionACIF = "getAllCompanyInfo";
    public static final String ActionADDONE = "addOne";
    public static final String ActionAS = "addressSubmit";
    public static final String ActionAd = "getLoadAppAd";
    public static final String ActionAlipayPay = "alipayPay";
    public static final String ActionAmtst = "amountStatistics";
    public static final String ActionAreaRP = "areaRankingPic";
    public static final String ActionAreaRank = "areaRanking";
    public static final String ActionBCL = "getPayBindCardList";
    public static final String ActionBCSC = "barcodeSearch";
    public static final String ActionBSL = "getBankList";
    public static final String ActionCAO = "cancelAuditOrder";
    public static final String ActionCCIG = "cartClearInvalidGoods";
    public static final String ActionCFG = "cartfollowGoods";
    public static final String ActionCGL = "cartListGift";
    public static final String ActionCLG = "cartListGoods";
    public static final String ActionCPFA = "createPayForAnother";
    public static final String ActionCSN = "cartShowNum";
    /**
     * The name says receipts but the value is "cancelPayment"; callers should go by the value.
     */
    public static final String ActionCancelReceipts = "cancelPayment";
    public static final String ActionCheckAuditPhone = "checkAuditPhone";
    public static final String ActionCheckIssConfig = "checkIssConfig";
    public static final String ActionCheckMenuShow = "checkMenuShow";
    public static final String ActionClientRP = "clientRankingPic";
    public static final String ActionClientRank = "clientRanking";
    public static final String ActionClientScreening = "clientScreening";
    public static final String ActionCltst = "clientStatistics";
    public static final String ActionConfirmReceipt = "confirmReceipt";
    public static final String ActionDELETEONE = "deleteOne";
    public static final String ActionDelayedRank = "goodsDeliveryDelayRanking";
    public static final String ActionFeedBack = "feedBack";
    public static final String ActionFreight = "getFreight";
    public static final String ActionGC = "goodsContent";
    public static final String ActionGDM = "goodsDetail";
    /**
     * ActionADDONE, ActionDELETEONE, ActionGETONE, ActionGFLIST, ActionUPDATEONE and
     * ActionUPDATEDEFAULT are generic verbs with no subject in the value.
     */
    public static final String ActionGETONE = "getOne";
    public static final String ActionGFLIST = "getList";
    public static final String ActionGL = "goodsList";
    public static final String ActionGLO = "goodsListByOrder";
    public static final String ActionGNCG = "goodsNewCategory";
    public static final String ActionGOC = "goodsOrderContent";
    public static final String ActionGOI = "getOtherInfo";
    public static final String ActionGRD = "goodsResourceDetail";
    public static final String ActionGRT = "getOrderReceivedTime";
    public static final String ActionGSD = "goodsSpecDetail";
    public static final String ActionGetClearList = "getClearList";
    public static final String ActionGetClientDefault = "getClientDefault";
    public static final String ActionGetGoodsSendRanking = "goodsXianhuoRanking";
    public static final String ActionGetPaymentFee = "getPaymentFee";
    public static final String ActionGetReturnAttachment = "getReturnAttachment";
    /**
     * Part of the Union/Aff pattern noted at ActionUnionShipList.
     */
    public static final String ActionGetUnionOrdersScreening = "ordersAffScreening";
    public static final String ActionGoodsClientSaleRanking = "goodsClientSaleRanking";
    public static final String ActionGoodsClientSaleRankingPic = "goodsClientSaleRankingPic";
    public static final String ActionGoodsHome = "goodsHome";
    public static final String ActionGoodsRP = "goodsRankingPic";
    public static final String ActionGoodsRank = "goodsRanking";
    public static final String ActionHomeMid = "getIndexPageMiddle";
    public static final String ActionHomeTop = "getIndexPageTop";
    public static final String ActionLMOD = "leaveMsgOnOrder";
    public static final String ActionLMOR = "leaveMsgOnReturn";
    /**
     * ActionNEWLSTSCH holds "getNewSeoList", the same value with "New" inserted.
     */
    public static final String ActionLSTSCH = "getSeoList";
    public static final String ActionMAC = "msgAfficheContent";
    public static final String ActionMAL = "msgAfficheList";
    public static final String ActionMDFPWD = "modifyPwd";
    public static final String ActionMDFPWDDH = "modifyPasswordSave";
    public static final String ActionMPIFSG = "myPayinfoScreening";
    public static final String ActionMPS = "msgPostSubmit";
    public static final String ActionMPSD = "msgPostSend";
    public static final String ActionMSL = "msgShowList";
    public static final String ActionMyFinancePayinfo = "myFinancePayinfo";
    public static final String ActionMyInfo = "myInfo";
    public static final String ActionNEWLSTSCH = "getNewSeoList";
    public static final String ActionOCRL = "getOrderCancelReasonList";
    public static final String ActionOFL = "offlineList";
    public static final String ActionOFSMT = "offlineSubmit";
    public static final String ActionOGL = "ordersGoodsList";
    public static final String ActionOM = "ordersMessage";
    public static final String ActionOMA = "ordersMessageAdd";
    public static final String ActionORG = "ordersReturnGoods";
    public static final String ActionOdAmount = "ordersAmount";
    public static final String ActionOdCount = "ordersCount";
    public static final String ActionOrderCartList = "cartListByOrder";
    public static final String ActionOrderConfirmShip = "orderConfirmShip";
    /**
     * Duplicates ActionODC's value.
     */
    public static final String ActionOrderContent = "ordersContent";
    public static final String ActionOrderSubmitCartList = "orderSubmitByOrder";
    public static final String ActionOrderUnionConfirmShip = "orderAffConfirmShip";
    /**
     * Duplicates ActionODPMTCTT's value.
     */
    public static final String ActionOrdersPaymentContent = "ordersPaymentContent";
    public static final String ActionPostCurrency = "useCurrencySet";
    public static final String ActionPurchasePriceByPriceId = "purchasePriceByPriceId";
    public static final String ActionRATE = "ordersRateSubmitNew";
    public static final String ActionRCT = "returnsContent";
    public static final String ActionRGL = "returnsGoodsList";
    public static final String ActionRLTGDS = "getRelationGoods";
    public static final String ActionRNL = "returnsList";
    public static final String ActionRSM = "returnsSendMode";
    public static final String ActionRST = "returnsStatus";
    public static final String ActionSCG = "goodsScreening";
    public static final String ActionSGCM = "shareGoodsConfirm";
    public static final String ActionSNP = "setNewPassword";
    public static final String ActionSVINFO = "saveMyAccount";
    public static final String ActionServiceRP = "customerServiceRankingPic";
    public static final String ActionServiceRank = "customerServiceRanking";
    public static final String ActionShareContent = "shareContent";
    public static final String ActionStaffRP = "staffRankingPic";
    public static final String ActionStaffRank = "staffRanking";
    public static final String ActionStaffVisitRanking = "staffVisitRanking";
    public static final String ActionStaffVisitRankingPic = "staffVisitRankingPic";
    public static final String ActionUGD = "updateGoodsDetail";
    public static final String ActionUGR = "updateGoodsResource";
    public static final String ActionUGSD = "updateGoodsSpecDetail";
    public static final String ActionUOI = "updateOrderInvoice";
    public static final String ActionUOL = "getUnpaidOrderLists";
    public static final String ActionUOR = "updateOrderRemark";
    /**
     * Holds camelCase "updateDefault", while UpdateDefault earlier holds snake_case
     * "update_default".
     */
    public static final String ActionUPDATEDEFAULT = "updateDefault";
    public static final String ActionUPDATEONE = "updateOne";
    public static final String ActionUnionOSP = "getAffOrdersShips";
    public static final String ActionUnionOrderContent = "getAffOrderInfo";
    public static final String ActionUnionSCT = "getAffOrderGoodsList";
    public static final String ActionUploadAttachment = "uploadAttachment";
    public static final String ActionWX = "weChatPay";
    public static final String ActionsSLG = "saveLogLogin";
    public static final String AfficheNoticeId = "affiche_notice_id";
    public static final String ApplyTotal = "apply_total";
    public static final String BUYNUMBER = "buy_number";
    public static final String Bank = "bank";
    /**
     * Starts equal to base but is not final, so it reflects the last runtime assignment while base
     * keeps the literal.
     */
    public static String BaseUrl = "https://api.supplier.example/api.php";
    public static final String BindId = "bind_id";
    public static final String BrandId = "brand_id";
    /**
     * A Chinese prompt asking the user to choose the required specification, not a key.
     */
    public static final String CHOISEOPTIONS = "请选择需要的规格！";
    public static final String CLIENT = "client";
    public static final String COLLABORATOR_ID = "collaborator_id";
    public static final String COLLABORATOR_NAME = "collaborator_name";
    public static final String COMBINE_PAY = "combinePay";
    public static final String CONTENT = "content";
    public static final String CURRENTVERSION = "current_version";
    public static final String CityId = "city_id";
    public static final String CityVersion = "city_version";
    public static final String ClearingForm = "clearing_form";
    public static final String ClientName = "client_name";
    public static final String ClientNum = "client_num";
    public static final String Come_From = "come_from";
    /**
     * CustomizedCompanyId also holds "company_id", while COMPANYID holds "companyid".
     */
    public static final String CompanyId = "company_id";
    public static final String CompanyName = "company_name";
    public static final String Contact = "contact";
    public static final String ContentTable = "content_table";
    public static final String ConvsNumber = "conversion_number";
    public static final String CurrencyCode = "currency_code";
    public static final String CustomizedCompanyId = "company_id";
    public static final String DETAILITEM = "detailItem";
    public static final String DeleteFlag = "delete_flag";
    public static final String DistrictId = "district_id";
    /**
     * EXITTIPS, LOADFAILURE, NONETWORK and NOSUCHORDERS are English messages among mostly Chinese
     * ones, and LOADFAILURE contains a full-width comma.
     */
    public static final String EXITTIPS = "Press again to exit the program";
    public static final String ExpressName = "express_name";
    public static final String ExpressNumber = "express_number";
    public static final String FINISHREG = "finishReg";
    public static final String FNumber = "FNumber";
    public static final String FORBIDDENADDCART = "无法查看商品订货价，禁止加入购物车";
    public static final String FORBIDDENLOOK = "禁止查看商品";
    public static final String FOrg = "FOrg";
    public static final String FileValue = "file_value";
    public static final String Freight = "freight";
    public static final String Fstatus = "Fstatus";
    public static final String FullGiftId = "full_gift_id";
    public static final String GIFTNUM = "gift_number";
    /**
     * Holds "number", the same as NUMBER above, even though the name says Count.
     */
    public static final String GoodsCount = "number";
    public static final String GoodsId = "goods_id";
    public static final String GoodsTypeCom = "com";
    public static final String ID = "id";
    public static final String INPUTPHONENUM = "请输入手机号码";
    public static final String INPUTRIGHTPHONENUM = "请输入正确的手机号码";
    public static final String INTENTEXIT = "exit";
    public static final String INTENTINVOICE = "invoice_info";
    public static final String INTENTLOGIN = "login";
    public static final String INTENTMAP = "map";
    public static final String ISFROMADDPLAN = "is_from_add_plan";
    public static final String ISFROMCART = "is_from_cart";
    public static final String ISNOGOODS = "isNoGoods";
    public static final String ISOPENQUICKPAY = "isopenquickpay";
    public static final String IncexpId = "incexp_id";
    public static final String InternalComtion = "internal_comtion";
    public static final String IsAttention = "is_attention";
    public static final String IsCombinePay = "is_combined";
    public static final String IsMore = "is_more";
    public static final String IsSelected = "is_selected";
    public static final String LASTTIME = "last_time";
    /**
     * See EXITTIPS about the English messages.
     */
    public static final String LOADFAILURE = "Loading failed，Please try again";
    public static final String LOADING = "加载中...";
    public static final String LOGINACCOUNT = "login_account";
    public static final String Latitude = "latitude";
    public static final String Longitude = "longitude";
    public static final String MANAGER = "manager";
    public static final String MaxPrice = "max_price";
    public static final String MinPrice = "min_price";
    public static final String NAME = "name";
    public static final String NEED_PAY = "need_pay";
    /**
     * NO is "F" and YES is "T"; any comparison against them must use these exact upper-case single
     * letters.
     */
    public static final String NO = "F";
    public static final String NOCARTS = "购物车空空如也";
    public static final String NODATA = "无该数据";
    public static final String NODATAMORE = "没有更多数据了";
    public static final String NOGOODS = "您的供货商还未添加商品，您可以去提醒添加";
    public static final String NONETWORK = "No network";
    public static final String NOORDERS = "您还没有订单";
    public static final String NORETURNS = "您还没有退货单";
    public static final String NOSHIPS = "暂无物流信息";
    public static final String NOSUCHGOODS = "无相关商品";
    public static final String NOSUCHORDERS = "no order";
    public static final String NeedPnum = "need_pnum";
    public static final String NewPayStatus = "new_pay_status";
    public static final String ONRIGHT = "抱歉，您未开通该权限，无法操作！";
    public static final String ORDERCOUNT_UNPAY = "unPayOrderCount";
    /**
     * "orderid" with no underscore, unlike OrderId just below, which holds "orders_id".
     */
    public static final String ORDERID = "orderid";
    public static final String ORDER_SCREENING = "order_screening";
    public static final String ORGCODE = "orgcode";
    public static final String OfferWholePrice = "offer_whole_price";
    public static final String OptionsId = "options_id";
    public static final String OrderGoodsList = "order_goods_list";
    /**
     * OrderId, OrdersId and INTENTORDERID all hold "orders_id", and OrderNum and OrdersNum both
     * hold "orders_num".
     */
    public static final String OrderId = "orders_id";
    public static final String OrderNum = "orders_num";
    public static final String OrderSn = "order_sn";
    public static final String OrdersId = "orders_id";
    public static final String OrdersNum = "orders_num";
    public static final String OrdersType = "orders_type";
    public static final String OriginType = "Origin_type";
    public static final String PAYMENTRCDFILTER = "paymentrecordFilter";
    public static final String PAYMONEY = "paymoney";
    public static final String PAYTYPE = "payType";
    public static final String PAYTYPE_CZ = "cz";
    /**
     * A Chinese label meaning telephone, unlike the Phone and INTENTPHONE keys, which hold
     * "phone".
     */
    public static final String PHONE = "电话";
    public static final String POST_TITLE_ID = "post_title_id";
    public static final String PRINTSIZE = "print_size";
    public static final String PageNum = "pageNum";
    public static final String PageSize = "pageSize";
    public static final String ParentId = "parent_id";
    /**
     * Holds "accounts_pass", the same as AccountPass and AccountsPass.
     */
    public static final String PassWord = "accounts_pass";
    public static final String PayData = "payData";
    public static final String PayOrRecharge = "payOrRecharge";
    public static final String PaySn = "pay_sn";
    public static final String PayStatus = "pay_status";
    public static final String PaymentChannel = "payment_channel";
    public static final String Pnum = "pnum";
    public static final String PromotionId = "promotion_id";
    public static final String PromotionPrice = "promotion_price";
    public static final String PurchasePrice = "purchase_price";
    public static final String Putaway = "putaway";
    public static final String QQ = "个人QQ";
    public static final String REBATEFILTER = "rebateFilter";
    public static final String REBATERECORDFILTER = "rebateRecordRecordFilter";
    public static final String REDDESCRIBLE = "red_describle";
    public static final String RebateIncexpId = "rebate_incexp_id";
    public static final String RebateRecordStatus = "rebate_record_status";
    public static final String ReceiptsDate = "receipts_date";
    public static final String ReceiptsId = "receipts_id";
    public static final String Remark = "remark";
    public static final String ReturnIsAdd = "is_add";
    public static final String ReturnsList = "returnslist";
    public static final String ReturnsReason = "returns_reason";
    public static final String ReturnsSendMode = "returns_send_mode";
    public static final String SHARE_BASE_UNITS = "share_base_units";
    public static final String SHARE_BLUE = "btn_blue";
    public static final String SHARE_BTN_COLOR = "btn_color";
    public static final String SHARE_CONTACT = "share_contact";
    public static final String SHARE_END_DATE = "share_end_date";
    public static final String SHOULD_PAY = "should_pay";
    public static final String SHOWCAR = "show_car";
    public static final String SIZE = "size";
    /**
     * Lowercase "skey", related to ActionNS and ActionLG only by spelling.
     */
    public static final String SKey = "skey";
    public static final String SLOGAN = "slogan";
    public static final String SellingPrice = "selling_price";
    public static final String SerialNumber = "serial_number";
    public static final String ShipsId = "ships_id";
    /**
     * The name and value differ: ShipsType holds "distrib_mode".
     */
    public static final String ShipsType = "distrib_mode";
    public static final String Sort = "sort";
    public static final String StaffId = "staff_id";
    public static final String StaffName = "staff_name";
    public static final String StagePrice = "stage_price";
    public static final String StockId = "stock_id";
    public static final String Subject = "subject";
    public static final String SysNoticeId = "sys_notice_id";
    public static final String TIME = "time";
    public static final String TITLE = "title";
    /**
     * Chinese tab label meaning recommended, belonging with RXGOODS and its neighbours.
     */
    public static final String TJGOODS = "推荐";
    public static final String TYPE = "type";
    public static final String TagsId = "tags_id";
    public static final String TopicId = "topic_id";
    public static final String Translation = "translation";
    public static final String UNITS = "units";
    public static final String URL = "url";
    public static final String UnionId = "union_id";
    public static final String UpdatePrice = "update_price";
    /**
     * Holds "accounts_name", the same as AccountsName.
     */
    public static final String UserName = "accounts_name";
    /**
     * VALUE holds "value" and Value holds "val"; the names differ only in case, but the values
     * differ in text.
     */
    public static final String VALUE = "value";
    public static final String Value = "val";
    public static final String ValueId = "value_id";
    public static final String WXORDERNUM = "WXOrderNum";
    /**
     * Non-final boolean with no initializer, so it starts false until assigned.
     */
    public static boolean WXPAY;
    public static final String WholePrice = "whole_price";
    public static final String YES = "T";
    /**
     * Non-final String whose starting value is its own name; code that reassigns it changes it for
     * every later reader.
     */
    public static String accountMoney = "accountMoney";
    public static final String after_sale_service = "after_sale_service";
    /**
     * Starts false until assigned and is unrelated in code to the ISGROUPBUY key "isGroupBuy".
     */
    public static boolean isGroup;
    public static final String isOpenShansu = "isOpenShansu";
    public static final String isOpenXiaodian = "isOpenXiaodian";
    /**
     * The names and values do not line up: rate_desc holds "rate_customer", rate_log holds
     * "rate_salesman", and rate_service holds "log_service". Match by value, not by name.
     */
    public static final String rate_desc = "rate_customer";
    public static final String rate_log = "rate_salesman";
    public static final String rate_service = "log_service";
    /**
     * Same text as VerificationCode earlier.
     */
    public static final String verificationCode = "verification_code";
}
