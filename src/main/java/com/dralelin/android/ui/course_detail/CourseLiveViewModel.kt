package com.dralelin.android.ui.course_detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dralelin.android.base.DialogViewModel
import com.dralelin.android.net.NetRepository
import com.dralelin.android.observer.ReplyObserver
import com.dralelin.android.reply.IfNavLiveReply
import com.dralelin.android.reply.LiveUrlReply

/**
 * The shared DialogViewModel is handed to every ReplyObserver, so request progress and errors go
 * through that one object.
 */
class CourseLiveViewModel (
    private val dialogViewModel: DialogViewModel
) : ViewModel() {
    private val netRepository: NetRepository = NetRepository.getInstance()
    var liveUrlReply = MutableLiveData<LiveUrlReply>()
    var ifNavLiveReply = MutableLiveData<IfNavLiveReply>()
    /**
     * Exposes the same mutable instance as the public property, so callers can also write to it.
     */
    fun getIfNavReplyData(): MutableLiveData<IfNavLiveReply> = ifNavLiveReply
    fun getLiveUrl(userId: Int, lessonId: Int){
        netRepository.getLiveUrl(userId,lessonId).subscribe(object: ReplyObserver<LiveUrlReply>(dialogViewModel) {
            override fun onReply(reply: LiveUrlReply) {
                // Uses value rather than postValue, so onReply must run on the main thread; the
                // subscription here sets no scheduler, so NetRepository has to deliver there.
                liveUrlReply.value = reply
            }

        })
    }
    fun getIfNavLive(userId: Int, courId: Int) {
        netRepository.ifNavLive(userId,courId).subscribe(object: ReplyObserver<IfNavLiveReply>(dialogViewModel) {
            override fun onReply(reply: IfNavLiveReply) {
                ifNavLiveReply.value = reply
            }

        })
    }
}
