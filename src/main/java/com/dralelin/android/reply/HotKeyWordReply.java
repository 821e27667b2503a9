/*
 * Reply whose data holds the keyword list in the hot_keywords field, returned by getHotKeys.
 */
package com.dralelin.android.reply;

import com.dralelin.android.model.HotKeyWord;

import java.util.List;

public class HotKeyWordReply extends BaseReply<HotKeyWordReply.hotKeys> {
    public static class hotKeys {
        private List<HotKeyWord> hot_keywords;

        public List<HotKeyWord> getHotKeys() {
            return hot_keywords;
        }
    }
}
