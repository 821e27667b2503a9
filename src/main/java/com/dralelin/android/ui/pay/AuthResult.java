/*
 * Pulls the status and the result_code value out of an authorisation result map. Both stay null
 * when the map is null, and resultCode stays null when result is empty or has no result_code
 * field.
 */
package com.dralelin.android.ui.pay;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result map of an Alipay authorisation: resultStatus, and in result the field result_code
 * among others joined by '&'.
 */
public class AuthResult {

    private String resultStatus;
    private String resultCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Each '&'-separated field is checked, so if result_code appears twice the last one wins.
        // For a=1&result_code="200", the value keeps its quotes unless removeBrackets is true,
        // which gives 200.
        for (String field : result.split("&")) {
            if (field.startsWith("result_code=")) {
                resultCode = field.substring("result_code=".length());
                // Strips one pair of surrounding double quotes only when both ends have one. The
                // length check keeps a lone quote character, which both starts and ends with a
                // quote, from reaching substring(1, 0), which would throw.
                if (removeBrackets && resultCode.length() > 1 && resultCode.startsWith("\"") && resultCode.endsWith("\"")) {
                    resultCode = resultCode.substring(1, resultCode.length() - 1);
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
