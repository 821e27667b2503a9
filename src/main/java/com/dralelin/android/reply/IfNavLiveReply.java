/*
 * Reply whose data is an IfNavLive model directly, with no wrapper class.
 */
package com.dralelin.android.reply;

import com.dralelin.android.model.IfNavLive;

public class IfNavLiveReply extends BaseReply<IfNavLive> {

}
