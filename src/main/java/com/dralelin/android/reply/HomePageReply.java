/*
 * Reply whose data is the HomePageData model directly, with no wrapper class.
 */
package com.dralelin.android.reply;

import com.dralelin.android.model.HomePageData;

public class HomePageReply extends BaseReply<HomePageData> {
}
