/*
 * Supplies a fixed in-memory list of sample Message entries built in the constructor, together
 * with a text LiveData for observers.
 */
package com.dralelin.android.ui.mine.message;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dralelin.android.model.Message;

import java.util.ArrayList;
import java.util.List;

public class MessageViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    private List<Message> msgList;

    public MessageViewModel() {
        mText = new MutableLiveData<>();
        msgList = new ArrayList<>();
        // All five entries share id 1, the new flag, title, description and type, and differ only
        // in createTime, written as year-month-day hour:minute:second text.
        msgList.add(new Message(1, true, "这是个测试新闻", "快去看张艺谋啊》》》", "2020-10-28 01:35:45", 1));
        msgList.add(new Message(1, true, "这是个测试新闻", "快去看张艺谋啊》》》", "2020-10-02 00:00:00", 1));
        msgList.add(new Message(1, true, "这是个测试新闻", "快去看张艺谋啊》》》", "2020-10-28 12:00:00", 1));
        msgList.add(new Message(1, true, "这是个测试新闻", "快去看张艺谋啊》》》", "2020-10-27 00:00:00", 1));
        msgList.add(new Message(1, true, "这是个测试新闻", "快去看张艺谋啊》》》", "2020-10-02 00:00:00", 1));
    }

    public LiveData<String> getText() {
        return mText;
    }
    public List<Message> getMsgList(){
        // Returns the list object itself, so a change one caller makes, such as setNew on an
        // entry, is seen by every other caller.
        return msgList;
    }
}
