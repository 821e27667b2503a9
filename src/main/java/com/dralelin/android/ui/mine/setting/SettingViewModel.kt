/*
 * Backs the settings screen: it loads the college catalog when it is constructed, fetches and
 * saves the user's profile, binds a WeChat account to a phone and submits feedback, posting each
 * outcome to its own LiveData. Profile and catalog requests use ReplyObserver with the
 * DialogViewModel. bindWX and feedBack use a plain SingleObserver and handle errors themselves, so
 * a failure becomes false on bindSuccess or submitOpinion. feedBack also turns the dialog's
 * progress flag on when it subscribes and off on both success and error.
 */
package com.dralelin.android.ui.mine.setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dralelin.android.base.BaseReply
import com.dralelin.android.base.DialogViewModel
import com.dralelin.android.model.Catalog
import com.dralelin.android.model.User
import com.dralelin.android.net.NetRepository
import com.dralelin.android.observer.ReplyObserver
import com.dralelin.android.reply.CatalogReply
import com.dralelin.android.reply.UserReply
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable

class SettingViewModel(private val dialogViewModel: DialogViewModel) : ViewModel() {

    private val netRepository = NetRepository.getInstance()
    var myInfo = MutableLiveData<User>()
    var catalogs = MutableLiveData<List<Catalog>>()
    val saveStatus = MutableLiveData<Boolean>()
    val bindSuccess = MutableLiveData<Boolean>()
    val submitOpinion = MutableLiveData<Boolean>()

    init {
        // The catalog is requested as soon as the view model is built, so a view that observes
        // catalogs later still gets the latest value LiveData holds.
        getCatalogData()
    }

    fun getMyInfoData(userId: Int) {
        netRepository.getMyInfo(userId)
            .subscribe(object : ReplyObserver<UserReply>(dialogViewModel) {
                override fun onReply(reply: UserReply) {
                    myInfo.value = reply.data.user
                }
            })
    }

    private fun getCatalogData() {
        netRepository.getCollegeCatalog()
            .subscribe(object : ReplyObserver<CatalogReply>(dialogViewModel) {
                override fun onReply(reply: CatalogReply) {
                    catalogs.value = reply.data.catalogs
                }
            })
    }

    /**
     * Every profile field may be null and is passed unchanged, in the same order, to saveUserInfo.
     */
    fun commitUserInfo(
        userId: Int,
        avatar: String?,
        nickName: String?,
        gender: String?,
        birthday: String?,
        edu: String?,
        artDirection: String?,
        province: String?,
        city: String?,
        district: String?,
        signature: String?
    ) {
        netRepository.saveUserInfo(
            userId,
            avatar,
            nickName,
            gender,
            birthday,
            edu,
            artDirection,
            province,
            city,
            district,
            signature
        ).subscribe(object : ReplyObserver<UserReply>(dialogViewModel) {
            override fun onReply(reply: UserReply?) {
                // myInfo is updated before saveStatus, so observers reacting to saveStatus can
                // already read the saved user from myInfo.
                myInfo.value = reply!!.data.user
                // Only the exact code "1" counts as a successful save; any other code gives false.
                saveStatus.value = reply.code == "1"
            }
        })
    }

    fun bindWX(
        phone: String?,
        openId: String?,
        unionId: String?,
        name: String?,
        avatarUrl: String?
    ) {
        // The channel is fixed as "wechat" and the third argument is null, while the other values
        // are forwarded as given.
        netRepository.bindPhone("wechat", phone, null, openId, unionId, name, avatarUrl)
            .subscribe(object : SingleObserver<UserReply> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onSuccess(reply: UserReply?) {
                    // Only code "1" gives true, so observers see false both for another code and
                    // for a request error.
                    bindSuccess.value = reply!!.code == "1"
                }

                override fun onError(e: Throwable) {
                    bindSuccess.value = false
                }
            })
    }

    /**
     * images may be null, and it is forwarded as is with the content.
     */
    fun feedBack(userId: Int, content: String, images: Array<String>?) {
        netRepository.feedBack(userId, content, images)
            .subscribe(object : SingleObserver<BaseReply> {
                override fun onSubscribe(d: Disposable) {
                    // 显示进度条
                    dialogViewModel.showProgressData.value = true
                }

                override fun onSuccess(reply: BaseReply?) {
                    // 加载完成  关闭进度条
                    dialogViewModel.showProgressData.value = false
                    // Checks resCode rather than code; a null reply gives a null resCode, and
                    // Kotlin's nullable equals returns false for it, so submitOpinion becomes
                    // false.
                    submitOpinion.value = reply?.resCode.equals("1")
                }

                override fun onError(e: Throwable) {
                    // 加载完成  关闭进度条
                    dialogViewModel.showProgressData.value = false
                    submitOpinion.value = false
                }

            })
    }


}
