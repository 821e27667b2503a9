/*
 * Reply whose data is an AppVersionModel directly, with no wrapper class.
 */
package com.dralelin.android.reply;

import com.dralelin.android.model.AppVersionModel;

public class CheckUpdateReply extends BaseReply<AppVersionModel> {
}
