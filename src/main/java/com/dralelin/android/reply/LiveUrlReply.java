/*
 * Reply whose data carries a single H5 URL string in the less_live_h5_url field.
 */
package com.dralelin.android.reply;

public class LiveUrlReply extends BaseReply<LiveUrlReply.Data> {
    public static class Data {
        private String less_live_h5_url;

        public String getLess_live_h5_url() {
            return less_live_h5_url;
        }
    }
}
