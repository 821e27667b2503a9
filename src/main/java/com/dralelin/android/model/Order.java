/*
 * Holds one purchase record as a flat, immutable value. The order's own columns (order_ keys) and
 * the bought course's columns (cour_ keys) sit side by side in one JSON object. Each field is set
 * once, by the constructor or by Gson through its @SerializedName key, and is read back unchanged
 * through its getter. No method computes, validates or converts anything, so any parsing of
 * amounts, times or codes falls to the caller.
 */
package com.dralelin.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * There is no no-argument constructor, so Gson creates instances without running the constructor.
 * A key missing from the JSON therefore leaves an int field at 0 and a reference field at null
 * rather than causing an error.
 */
public class Order {
    @SerializedName("order_id")
    private final int orderId;
    @SerializedName("order_user_id")
    private final int orderUserId;
    @SerializedName("order_no")
    private final String orderNo;
    @SerializedName("order_type")
    private final String orderType;
    /**
     * order_course_id and cour_id further down are read from separate keys, and nothing here
     * checks that they hold the same id.
     */
    @SerializedName("order_course_id")
    private final int orderCourseId;
    /**
     * Money values here and in cour_price and cour_preferential_price are Strings. Gson also reads
     * a JSON number into a String field, as its literal text, so 9.9 becomes "9.9". Comparing or
     * adding amounts needs parsing by the caller.
     */
    @SerializedName("order_amount")
    private final String orderAmount;
    @SerializedName("order_pay_way")
    private final String orderPayWay;
    @SerializedName("order_status")
    private final String orderStatus;
    /**
     * The payment-provider fields are typed Object, so Gson keeps whatever JSON shape arrives. A
     * null stays null, a string becomes String, a number becomes Double, and a nested object
     * becomes a Map. Check the runtime type before casting.
     */
    @SerializedName("order_alipay_prepay")
    private final Object orderAlipayPrepay;
    @SerializedName("order_alipay_callback")
    private final Object orderAlipayCallback;
    @SerializedName("order_alipay_trade_no")
    private final Object orderAlipayTradeNo;
    @SerializedName("order_wechatpay_prepay")
    private final Object orderWechatpayPrepay;
    @SerializedName("order_wechatpay_prepay_id")
    private final Object orderWechatpayPrepayId;
    @SerializedName("order_wechatpay_callback")
    private final Object orderWechatpayCallback;
    /**
     * Both order times stay as the raw strings from the JSON, and no date parsing or time-zone
     * handling happens in this class.
     */
    @SerializedName("order_crt_time")
    private final String orderCrtTime;
    @SerializedName("order_finish_time")
    private final String orderFinishTime;
    /**
     * From here on the fields describe the purchased course, copied flat into the order rather
     * than nested in a Course object.
     */
    @SerializedName("cour_id")
    private final int courId;
    @SerializedName("cour_catalog_id")
    private final int courCatalogId;
    @SerializedName("cour_name")
    private final String courName;
    @SerializedName("cour_sub_name")
    private final String courSubName;
    @SerializedName("cour_cover_horizontal")
    private final String courCoverHorizontal;
    @SerializedName("cour_cover_vertical")
    private final String courCoverVertical;
    @SerializedName("cour_cover_square")
    private final String courCoverSquare;
    @SerializedName("cour_desc")
    private final String courDesc;
    @SerializedName("cour_teacher_id")
    private final int courTeacherId;
    @SerializedName("cour_price")
    private final String courPrice;
    @SerializedName("cour_preferential_price")
    private final String courPreferentialPrice;
    /**
     * Sale type, status and copy-ban are bare int codes, and no meaning is attached to their
     * values anywhere in this class.
     */
    @SerializedName("cour_sale_type")
    private final int courSaleType;
    @SerializedName("cour_play_count")
    private final int courPlayCount;
    @SerializedName("cour_play_person_count")
    private final int courPlayPersonCount;
    /**
     * Unlike the int play counts, this count is an Object. A JSON 12 arrives as the Double 12.0,
     * so casting it to Integer throws ClassCastException, and only Number.intValue() works for
     * both forms.
     */
    @SerializedName("cour_like_count")
    private final Object courLikeCount;
    @SerializedName("cour_tags")
    private final String courTags;
    @SerializedName("cour_status")
    private final int courStatus;
    @SerializedName("cour_copy_ban")
    private final int courCopyBan;
    @SerializedName("cour_share_title")
    private final String courShareTitle;
    @SerializedName("cour_share_sub_title")
    private final String courShareSubTitle;
    /**
     * This time is an Object while the order times are Strings, so its runtime type depends on the
     * JSON value, with the same rules as the payment fields.
     */
    @SerializedName("cour_crt_time")
    private final Object courCrtTime;

    /**
     * Takes every field positionally. Long runs of adjacent parameters share a type, such as the
     * String covers or the int play counts. A swapped argument still compiles and silently stores
     * the value in the wrong field.
     */
    public Order(int orderId, int orderUserId, String orderNo,
                 String orderType, int orderCourseId, String orderAmount,
                 String orderPayWay, String orderStatus, Object orderAlipayPrepay,
                 Object orderAlipayCallback, Object orderAlipayTradeNo, Object orderWechatpayPrepay,
                 Object orderWechatpayPrepayId, Object orderWechatpayCallback,
                 String orderCrtTime, String orderFinishTime, int courId,
                 int courCatalogId, String courName, String courSubName,
                 String courCoverHorizontal, String courCoverVertical,
                 String courCoverSquare, String courDesc, int courTeacherId,
                 String courPrice, String courPreferentialPrice,
                 int courSaleType, int courPlayCount,
                 int courPlayPersonCount, Object courLikeCount, String courTags,
                 int courStatus, int courCopyBan, String courShareTitle, String courShareSubTitle, Object courCrtTime) {
        this.orderId = orderId;
        this.orderUserId = orderUserId;
        this.orderNo = orderNo;
        this.orderType = orderType;
        this.orderCourseId = orderCourseId;
        this.orderAmount = orderAmount;
        this.orderPayWay = orderPayWay;
        this.orderStatus = orderStatus;
        this.orderAlipayPrepay = orderAlipayPrepay;
        this.orderAlipayCallback = orderAlipayCallback;
        this.orderAlipayTradeNo = orderAlipayTradeNo;
        this.orderWechatpayPrepay = orderWechatpayPrepay;
        this.orderWechatpayPrepayId = orderWechatpayPrepayId;
        this.orderWechatpayCallback = orderWechatpayCallback;
        this.orderCrtTime = orderCrtTime;
        this.orderFinishTime = orderFinishTime;
        this.courId = courId;
        this.courCatalogId = courCatalogId;
        this.courName = courName;
        this.courSubName = courSubName;
        this.courCoverHorizontal = courCoverHorizontal;
        this.courCoverVertical = courCoverVertical;
        this.courCoverSquare = courCoverSquare;
        this.courDesc = courDesc;
        this.courTeacherId = courTeacherId;
        this.courPrice = courPrice;
        this.courPreferentialPrice = courPreferentialPrice;
        this.courSaleType = courSaleType;
        this.courPlayCount = courPlayCount;
        this.courPlayPersonCount = courPlayPersonCount;
        this.courLikeCount = courLikeCount;
        this.courTags = courTags;
        this.courStatus = courStatus;
        this.courCopyBan = courCopyBan;
        this.courShareTitle = courShareTitle;
        this.courShareSubTitle = courShareSubTitle;
        this.courCrtTime = courCrtTime;
    }

    /**
     * Every getter returns the stored value or reference as is. The Object getters can hand out
     * Gson's Map or List instances, which callers could mutate.
     */
    public int getOrderId() {
        return orderId;
    }

    public int getOrderUserId() {
        return orderUserId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderType() {
        return orderType;
    }

    public int getOrderCourseId() {
        return orderCourseId;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getOrderPayWay() {
        return orderPayWay;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    /**
     * Returns null when the key was null or absent in the JSON, otherwise the raw Gson value typed
     * as described on the field.
     */
    public Object getOrderAlipayPrepay() {
        return orderAlipayPrepay;
    }

    public Object getOrderAlipayCallback() {
        return orderAlipayCallback;
    }

    public Object getOrderAlipayTradeNo() {
        return orderAlipayTradeNo;
    }

    public Object getOrderWechatpayPrepay() {
        return orderWechatpayPrepay;
    }

    public Object getOrderWechatpayPrepayId() {
        return orderWechatpayPrepayId;
    }

    public Object getOrderWechatpayCallback() {
        return orderWechatpayCallback;
    }

    public String getOrderCrtTime() {
        return orderCrtTime;
    }

    public String getOrderFinishTime() {
        return orderFinishTime;
    }

    public int getCourId() {
        return courId;
    }

    public int getCourCatalogId() {
        return courCatalogId;
    }

    public String getCourName() {
        return courName;
    }

    public String getCourSubName() {
        return courSubName;
    }

    public String getCourCoverHorizontal() {
        return courCoverHorizontal;
    }

    public String getCourCoverVertical() {
        return courCoverVertical;
    }

    public String getCourCoverSquare() {
        return courCoverSquare;
    }

    public String getCourDesc() {
        return courDesc;
    }

    public int getCourTeacherId() {
        return courTeacherId;
    }

    public String getCourPrice() {
        return courPrice;
    }

    public String getCourPreferentialPrice() {
        return courPreferentialPrice;
    }

    public int getCourSaleType() {
        return courSaleType;
    }

    public int getCourPlayCount() {
        return courPlayCount;
    }

    public int getCourPlayPersonCount() {
        return courPlayPersonCount;
    }

    /**
     * Callers that expect an int should test instanceof Number first, because the field may hold
     * Double, String or null.
     */
    public Object getCourLikeCount() {
        return courLikeCount;
    }

    public String getCourTags() {
        return courTags;
    }

    public int getCourStatus() {
        return courStatus;
    }

    public int getCourCopyBan() {
        return courCopyBan;
    }

    public String getCourShareTitle() {
        return courShareTitle;
    }

    public String getCourShareSubTitle() {
        return courShareSubTitle;
    }

    public Object getCourCrtTime() {
        return courCrtTime;
    }
}
