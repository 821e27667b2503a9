/*
 * Result record with an error code, a message and several string fields; it is Serializable so it
 * can travel as an Intent or Bundle extra. Fields are public and non-final, so any holder can
 * change them even after the record is wrapped in MessageWrap.
 */
package com.dralelin.android.model;

import java.io.Serializable;

public class MyResp implements Serializable {

    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;
    public String prepayId; // 统一下单订单号
    public String extData;  // 回传数据
    public String returnKey; // 同步返回key

    /**
     * Takes all seven values in field order; several adjacent String parameters mean a swapped
     * argument still compiles.
     */
    public MyResp(int errCode, String errStr, String transaction, String openId,
                  String prepayId, String extData, String returnKey) {
        this.errCode = errCode;
        this.errStr = errStr;
        this.transaction = transaction;
        this.openId = openId;
        this.prepayId = prepayId;
        this.extData = extData;
        this.returnKey = returnKey;
    }

    @Override
    public String toString() {
        // Prints every field, wrapping each string in single quotes, so a null string prints as
        // 'null', for example errCode=0, errStr='null'.
        return "MyResp{" +
                "errCode=" + errCode +
                ", errStr='" + errStr + '\'' +
                ", transaction='" + transaction + '\'' +
                ", openId='" + openId + '\'' +
                ", prepayId='" + prepayId + '\'' +
                ", extData='" + extData + '\'' +
                ", returnKey='" + returnKey + '\'' +
                '}';
    }


    public String getPrepayId() {
        return prepayId;
    }

    public String getExtData() {
        return extData;
    }

    public String getReturnKey() {
        return returnKey;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getErrStr() {
        return errStr;
    }

    public String getTransaction() {
        return transaction;
    }

    public String getOpenId() {
        return openId;
    }
}
