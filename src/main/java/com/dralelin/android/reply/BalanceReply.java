/*
 * Reply whose data carries the account balance as a string, not a number.
 */
package com.dralelin.android.reply;

public class BalanceReply extends BaseReply<BalanceReply.Balance> {
    public static class Balance {
        private String balance;

        public String getBalance() {
            return balance;
        }
    }
}
