/*
 * Holds the invite screen's data for one user, using the shared NetRepository to fetch poster and
 * invite-record lists and publishing each result through LiveData. Each request passes the
 * DialogViewModel to its ReplyObserver, and only a non-null reply changes any state. The invite
 * total and points arrive with the record list and are kept as plain fields beside it.
 */
package com.dralelin.android.ui.mine.invite

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dralelin.android.base.DialogViewModel
import com.dralelin.android.model.InviteRecord
import com.dralelin.android.model.Poster
import com.dralelin.android.model.User
import com.dralelin.android.net.NetRepository
import com.dralelin.android.observer.ReplyObserver
import com.dralelin.android.reply.InviteRecordReply
import com.dralelin.android.reply.PostersReply

class MineInviteViewModel(private val dialogViewModel: DialogViewModel) : ViewModel() {

    val netRepository: NetRepository = NetRepository.getInstance()
    var inviteRecord = MutableLiveData<List<InviteRecord>>()
    var posterList = MutableLiveData<List<Poster>>()
    /**
     * Nothing in this class assigns user, so it must be set from outside before it is read, or the
     * read throws UninitializedPropertyAccessException.
     */
    lateinit var user: User
    var invitePoint = "0"
    var inviteCount = 0

    fun getPosterList(userId: Int) {
        netRepository.getPosterList(userId)
            .subscribe(object : ReplyObserver<PostersReply>(dialogViewModel) {
                override fun onReply(reply: PostersReply?) {
                    if (reply != null) {
                        // A null reply leaves posterList at its previous value.
                        posterList.value = reply.data.posters
                    }
                }
            })
    }


    fun getInviteRecord(userId: Int) {
        netRepository.getInviteList(userId)
            .subscribe(object : ReplyObserver<InviteRecordReply>(dialogViewModel) {
                override fun onReply(reply: InviteRecordReply?) {
                    if (reply != null) {
                        // inviteCount and invitePoint are plain fields, not LiveData, so they are
                        // set before inviteRecord, whose observers read them when it changes.
                        inviteCount = reply.data.count
                        // A missing point falls back to "0", the same text invitePoint starts
                        // with, so the view never shows null.
                        invitePoint = reply.data.point ?: "0"
                        inviteRecord.value = reply.data.recordList
                    }
                }
            })
    }
}
