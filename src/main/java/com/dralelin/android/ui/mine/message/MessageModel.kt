/*
 * Pages through notices of one type for a user, appending each non-empty page to noticeList and
 * posting needNotifyData to tell the view whether to redraw. getData records the user id, and
 * loadMore, refresh and setRead all reuse it, so getData must run first or they send user id 0.
 * page is the only paging state: loadMore advances it and refresh resets it together with clearing
 * the list.
 */
package com.dralelin.android.ui.mine.message

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dralelin.android.base.DialogViewModel
import com.dralelin.android.model.Notice
import com.dralelin.android.net.NetRepository
import com.dralelin.android.observer.ReplyObserver
import com.dralelin.android.reply.NoticeListReply
import com.dralelin.android.reply.PostReply

class MessageModel(private val dialogViewModel: DialogViewModel, private val type: Int) : ViewModel() {

    private val netRepository: NetRepository = NetRepository.getInstance()
    val setSuccess = MutableLiveData<Boolean>()
    /**
     * Starts at 1, so the first loadMore asks for page 2.
     */
    private var page = 1
    var myUserId = 0
    var shouldLoadMore = true
    val needNotifyData = MutableLiveData<Boolean>()
    val noticeList = mutableListOf<Notice>()

    fun getData(userId: Int) {
        myUserId = userId
        netRepository.getNoticeList(userId, type, page)
            .subscribe(object : ReplyObserver<NoticeListReply>(dialogViewModel) {
                override fun onReply(reply: NoticeListReply) {
                    val data = reply.data
                    // An empty page after the first posts false so the view can stop paging; an
                    // empty first page posts true, so the view redraws the list refresh() cleared.
                    // noticeList is left unchanged.
                    if (data.notices.isEmpty()) {
                        needNotifyData.value = page == 1
                    } else {
                        needNotifyData.value = true
                        // Pages accumulate here, and only refresh clears the list.
                        noticeList.addAll(data.notices)
                    }
                }
            })
    }

    fun setRead(nousId: Int) {
        netRepository.setRead(myUserId, nousId)
            .subscribe(object : ReplyObserver<PostReply>(dialogViewModel) {
                override fun onReply(reply: PostReply) {
                    // Any reply this observer delivers counts as success, because the reply's code
                    // is not checked.
                    setSuccess.value = true
                }
            })
    }

    fun loadMore() {
        // The page is not rolled back when a page comes back empty, so each call asks for the next
        // page number.
        page += 1
        getData(myUserId)
    }

    fun refresh() {
        page = 1
        noticeList.clear()
        getData(myUserId)
    }

}
