/*
 * Shows a lesson's live page in a WebView. The URL comes from the launching intent's extras or,
 * when that extra is missing or empty, is fetched through CourseLiveViewModel and loaded when
 * liveUrlReply emits. onNewIntent repeats this on the same WebView and ViewModel. courseId is
 * refreshed from each intent and decides whether leaving opens CourseDetailActivity. The back
 * arrow and back key tear the WebView down and finish the activity; the detail link does not.
 */
package com.dralelin.android.ui.course_detail

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dralelin.android.MainActivity
import com.dralelin.android.R
import com.dralelin.android.base.BaseActivity
import com.dralelin.android.base.DialogViewModel
import com.dralelin.android.base.MyViewModelFactory
import com.dralelin.android.reply.LiveUrlReply
import com.dralelin.android.util.CommonUtils
import kotlin.properties.Delegates

class CourseLiveActivity : BaseActivity() {
    /**
     * course id
     */
    private var courseId: Int by Delegates.notNull()
    private lateinit var dialogViewModel: DialogViewModel
    private lateinit var viewModel: CourseLiveViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.course_live_activity)
        //获取信息
        val liveUrl = intent.getStringExtra("less_live_url")
        val lessonName = intent.getStringExtra("lesson_name")
        courseId = intent.getIntExtra("course_id", 0)
        //网络请求
        dialogViewModel = ViewModelProvider(this).get(DialogViewModel::class.java)
        // The factory passes this activity's DialogViewModel in, so CourseLiveViewModel's requests
        // report through the same instance.
        viewModel = ViewModelProvider(
            this,
            MyViewModelFactory(dialogViewModel)
        ).get(CourseLiveViewModel::class.java)
        findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
        // Lets the live page start media without a user tap.
        findViewById<WebView>(R.id.webView).settings.mediaPlaybackRequiresUserGesture = false
        findViewById<WebView>(R.id.webView).setWebViewClient(object : WebViewClient() {
            // keep every navigation inside this WebView
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                view?.loadUrl(url)
                return true
            }
             override fun onPageCommitVisible(view: WebView?, url: String?) {
                super.onPageCommitVisible(view, url)
                // Hides the spinner when a page first becomes visible rather than at full load.
                // Later navigations call this again, but the bar is already gone.
                findViewById<ProgressBar>(R.id.progress_bar).visibility = View.GONE
            }
        })
        // Example: for a null or "" URL, the URL is requested with the current user id and
        // lesson_id (0 if absent). Otherwise it loads immediately.
        if(liveUrl.isNullOrEmpty()) {
            viewModel.getLiveUrl(CommonUtils.getMyUserId(this@CourseLiveActivity), intent.getIntExtra("lesson_id", 0))
        }
        else{
            findViewById<WebView>(R.id.webView).loadUrl(liveUrl)
        }


        // Each value posted by getLiveUrl reloads the WebView. Because the observer is bound to
        // this activity's lifecycle, LiveData stops delivering after destroy.
        viewModel.liveUrlReply.observe(this@CourseLiveActivity, Observer<LiveUrlReply> {
            findViewById<WebView>(R.id.webView).loadUrl(it?.data?.less_live_h5_url)
        })

        findViewById<ImageView>(R.id.back).setOnClickListener {
            // destroyWebView already calls finish, so the detail screen is started from a
            // finishing activity.
            destroyWebView()
            if (courseId != 0) {
                val intent = Intent(this@CourseLiveActivity, CourseDetailActivity::class.java)
                intent.putExtra("course_id", courseId)
                startActivity(intent)
            }
        }

        // Unlike back, this keeps the activity and its WebView alive behind the detail screen.
        findViewById<TextView>(R.id.detail_enter).setOnClickListener {
            if (courseId != 0) {
                val intent = Intent(this@CourseLiveActivity, CourseDetailActivity::class.java)
                intent.putExtra("course_id", courseId)
                startActivity(intent)
            }
        }
        //lesson name
        findViewById<TextView>(R.id.lesson_title).text = lessonName
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val liveUrl = intent?.getStringExtra("less_live_url")
        val lessonName = intent?.getStringExtra("lesson_name")
        courseId = intent!!.getIntExtra("course_id", 0)
        //网络请求
        if(liveUrl.isNullOrEmpty()) {
            viewModel.getLiveUrl(CommonUtils.getMyUserId(this@CourseLiveActivity), intent.getIntExtra("lesson_id", 0))
        }
        else{
            findViewById<WebView>(R.id.webView).loadUrl(liveUrl)
        }
        // The title changes only for a non-empty name, whereas onCreate assigns it even when null.
        if(!lessonName.isNullOrEmpty()) {
            findViewById<TextView>(R.id.lesson_title).text = lessonName
        }
    }

    override fun onDestroy() {
        Log.i("devlog","destory")
        super.onDestroy()
    }

    /**
     * super is not called; destroyWebView's finish closes the screen instead. With a nonzero
     * courseId and "special" set, both CourseDetailActivity and MainActivity are started.
     */
    override fun onBackPressed() {
        destroyWebView()
        if (courseId != 0) {
            val intent = Intent(this@CourseLiveActivity, CourseDetailActivity::class.java)
            intent.putExtra("course_id", courseId)
            startActivity(intent)
        }
        // getIntent() here is still the creating intent, because onNewIntent never calls
        // setIntent.
        if (intent.getBooleanExtra("special", false)) {
            startActivity(Intent(this@CourseLiveActivity, MainActivity::class.java))
        }
    }

    /**
     * Order matters: the page is blanked and paused before children are removed and destroy is
     * called. After destroy, the WebView must not be touched again.
     */
    fun destroyWebView() {
        Log.i("devlog","hahhhh")
        findViewById<WebView>(R.id.webView).clearCache(true)
        findViewById<WebView>(R.id.webView).loadUrl("about:blank") // clearView() should be changed to loadUrl("about:blank"), since clearView() is deprecated now
        findViewById<WebView>(R.id.webView).onPause()
        findViewById<WebView>(R.id.webView).removeAllViews()
        findViewById<WebView>(R.id.webView).destroy()
        finish()
    }
}
