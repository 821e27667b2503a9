/*
 * Shows the course description as HTML in a WebView. The page is re-rendered each time the view
 * model shared with the activity publishes a detail reply.
 */
package com.dralelin.android.ui.course_detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralelin.android.R;
import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.base.MyViewModelFactory;
import com.dralelin.android.reply.CourseDetailReply;

public class IntroduceFragment extends Fragment {
    CourseDetailViewModel viewModel;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogViewModel dialogViewModel = new ViewModelProvider(requireActivity()).get(DialogViewModel.class);
        // The view model is scoped to the activity, so this fragment gets the same
        // CourseDetailViewModel instance as the activity and the lesson list fragment.
        this.viewModel = new ViewModelProvider(requireActivity(), new MyViewModelFactory(dialogViewModel)).get(CourseDetailViewModel.class);
        this.viewModel.getCourseDetailReply().observe(this, courseDetailReply -> initData(courseDetailReply));
    }

    private void initData(CourseDetailReply courseDetailReply) {
        // Every img tag gets an inline style that caps its width to the page. For example, "<img
        // src=a>" becomes "<img style='max-width:100%;height:auto' src=a>".
        webView.loadDataWithBaseURL(null, courseDetailReply.getData().getCourses().getCour_desc().replace("<img", "<img style='max-width:100%;height:auto'"), "text/html", "utf-8", null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_lesson_introduce, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
