/*
 * Reply whose data holds balance change records; getBalanceRecords returns the
 * balance_change_records field, so the getter and field names differ.
 */
package com.dralelin.android.reply;

import com.dralelin.android.model.BalanceRecord;

import java.util.List;

public class BalanceRecordReply extends BaseReply<BalanceRecordReply.RecordList> {
    public static class RecordList {
        private List<BalanceRecord> balance_change_records;

        public List<BalanceRecord> getBalanceRecords() {
            return balance_change_records;
        }
    }
}
