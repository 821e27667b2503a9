/*
 * Runs live-lesson requests on the shared NetRepository for CourseLiveActivity. Each request is
 * subscribed with a ReplyObserver built on the injected DialogViewModel, and each reply becomes a
 * LiveData value. getLiveUrl writes to one long-lived liveUrlReply, while getIfNavLive hands back
 * a fresh holder.
 */
package com.dralelin.android.ui.course_detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dralelin.android.base.DialogViewModel
import com.dralelin.android.net.NetRepository
import com.dralelin.android.observer.ReplyObserver
import com.dralelin.android.reply.IfNavLiveReply
import com.dralelin.android.reply.LiveUrlReply

class CourseLiveViewModel (
    private val dialogViewModel: DialogViewModel
) : ViewModel() {
    private val netRepository: NetRepository = NetRepository.getInstance()
    /**
     * Shared by every getLiveUrl call, so the latest reply wins, and an observer that subscribes
     * later receives the last value.
     */
    var liveUrlReply = MutableLiveData<LiveUrlReply>()
    fun getLiveUrl(userId: Int, lessonId: Int){
        netRepository.getLiveUrl(userId,lessonId).subscribe(object: ReplyObserver<LiveUrlReply>(dialogViewModel) {
            override fun onReply(reply: LiveUrlReply) {
                // Assigned through value, which LiveData accepts only on the main thread.
                liveUrlReply.value = reply
            }

        })
    }
    /**
     * Each request gets its own LiveData, so a caller acts on its own reply only.
     */
    fun getIfNavLive(userId: Int, courId: Int): MutableLiveData<IfNavLiveReply> {
        val ifNavLiveReply = MutableLiveData<IfNavLiveReply>()
        netRepository.ifNavLive(userId,courId).subscribe(object: ReplyObserver<IfNavLiveReply>(dialogViewModel) {
            override fun onReply(reply: IfNavLiveReply) {
                ifNavLiveReply.value = reply
            }

        })
        return ifNavLiveReply
    }
}
