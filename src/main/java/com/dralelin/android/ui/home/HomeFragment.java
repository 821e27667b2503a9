/*
 * Builds the home screen by inflating its layout, binding its views and filling every section from
 * the HomePageReply that MainViewModel publishes through LiveData. onCreateView gets the
 * activity-scoped DialogViewModel and hands it to MyViewModelFactory to get the shared
 * MainViewModel. It then binds views, wires listeners in initView and observes the home data. Each
 * emission rebuilds the banner, category tiles, headline marquee, free, best, teacher and
 * recommended sections, then ends the pull-to-refresh. A pull calls homeDataRefresh with the
 * current user id, onResume asks for the unread message count, and taps on tiles and "more" titles
 * come back through the two listener interfaces as activity launches.
 */
package com.dralelin.android.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.gongwen.marqueen.util.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dralelin.android.MainViewModel;
import com.dralelin.android.R;
import com.dralelin.android.adapter.CourseHorAdapter;
import com.dralelin.android.adapter.CourseVerAdapter;
import com.dralelin.android.adapter.FamousTeacherAdapter;
import com.dralelin.android.adapter.ImageNetAdapter;
import com.dralelin.android.base.DialogViewModel;
import com.dralelin.android.base.MyViewModelFactory;
import com.dralelin.android.model.BannerModel;
import com.dralelin.android.model.Course;
import com.dralelin.android.model.HomePageData;
import com.dralelin.android.model.News;
import com.dralelin.android.model.Teacher;
import com.dralelin.android.myView.CustomGridLayoutManager;
import com.dralelin.android.myView.CustomLinearLayoutManager;
import com.dralelin.android.myView.TitleMoreView;
import com.dralelin.android.myView.TypeItemView;
import com.dralelin.android.reply.HomePageReply;
import com.dralelin.android.ui.artexam.NewsActivity;
import com.dralelin.android.ui.artexam.NewsContentActivity;
import com.dralelin.android.ui.bigCatalog.BigCatalogActivity;
import com.dralelin.android.ui.course.CourseActivity;
import com.dralelin.android.ui.search.SearchActivity;
import com.dralelin.android.ui.specialCourse.SpecialCourseActivity;
import com.dralelin.android.util.CommonUtils;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.indicator.RoundLinesIndicator;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both view listener interfaces, so the eight category tiles and the three section
 * titles all report their clicks to itemClick and goToMoreClick on this fragment.
 */
public class HomeFragment extends Fragment implements TitleMoreView.GoToMoreClickListener, TypeItemView.ItemClickListener {

    /**
     * Taken from the activity's ViewModelProvider, so it is the instance kept in the activity's
     * store and outlives this fragment's view.
     */
    private MainViewModel mainViewModel;
    @BindView(R.id.free_title)
    TitleMoreView freeTitle;
    @BindView(R.id.hot_course_title)
    TitleMoreView hotCourseTitle;
    @BindView(R.id.recommend_title)
    TitleMoreView recommendTitle;
    @BindView(R.id.type_14)
    TypeItemView type14;
    @BindView(R.id.type_13)
    TypeItemView type13;
    @BindView(R.id.type_12)
    TypeItemView type12;
    @BindView(R.id.type_11)
    TypeItemView type11;
    @BindView(R.id.type_21)
    TypeItemView type21;
    @BindView(R.id.type_22)
    TypeItemView type22;
    @BindView(R.id.type_23)
    TypeItemView type23;
    @BindView(R.id.type_24)
    TypeItemView type24;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.free_course)
    RecyclerView freeCourse;
    @BindView(R.id.famous_teacher)
    View famousTeacher;
    @BindView(R.id.hoot_course)
    RecyclerView goodCourse;
    @BindView(R.id.recommend_course)
    RecyclerView recommendCourse;
    /**
     * Not bound by annotation; initView looks it up by id, and toutiaoClick forwards clicks on the
     * surrounding item to it.
     */
    SimpleMarqueeView<String> marqueeView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // DialogViewModel must be obtained first because the factory receives it to build
        // MainViewModel; the factory is only used if MainViewModel is not yet in the activity's
        // store.
        DialogViewModel dialogViewModel =new ViewModelProvider(requireActivity()).get(DialogViewModel.class);
        MyViewModelFactory myViewModelFactory=new MyViewModelFactory(dialogViewModel);
        mainViewModel=new ViewModelProvider(requireActivity(), myViewModelFactory).get(MainViewModel.class);
        final View root = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before initView and the observer, since both use the annotated fields,
        // which are null until this call.
        ButterKnife.bind(this,root);
        initView(root);
        // The observer is tied to this view's lifecycle, so it goes with the view and a recreated
        // view has only its own; isAdded() still guards it.
        mainViewModel.getMyHomeData().observe(getViewLifecycleOwner(), new Observer<HomePageReply>() {
            @Override
            public void onChanged(HomePageReply homePageReply) {
                // Every emission builds fresh adapters for each section instead of updating the
                // old ones; finishRefresh comes last so the refresh indicator stops only after all
                // sections are set.
                if (isAdded()){
                    setBanner(root,homePageReply.getData().getBanners());
                    setTypeItems(root,homePageReply.getData());
                    setTouTiaoArea(root,homePageReply.getData().getNews());
                    setFreeArea(homePageReply.getData().getFreeCourses());
                    setGoodCourse(homePageReply.getData().getBestCourses());
                    setTeacherBanner(homePageReply.getData().getFamousTeachers());
                    setRecommend(homePageReply.getData().getRecommendedCourses());
                    refreshLayout.finishRefresh();
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The reply to this request arrives through the observer above, which calls
                // finishRefresh; this listener never stops the refresh itself.
                mainViewModel.homeDataRefresh(CommonUtils.getMyUserId(requireActivity()));
            }
        });
        return root;
    }


    /**
     * Registers this fragment on all eight tiles and the three section titles, so the routing in
     * itemClick depends on the ids that setTypeItems assigns later.
     */
    private void initView(View root){
        type11.setItemClickListener(this);
        type12.setItemClickListener(this);
        type13.setItemClickListener(this);
        type14.setItemClickListener(this);
        type21.setItemClickListener(this);
        type22.setItemClickListener(this);
        type23.setItemClickListener(this);
        type24.setItemClickListener(this);
        freeTitle.setGoToMoreClickListener(this);
        recommendTitle.setGoToMoreClickListener(this);
        hotCourseTitle.setGoToMoreClickListener(this);
        marqueeView=root.findViewById(R.id.simpleMarqueeView);
    }

    /**
     * Forwards a click anywhere on the headline row to the marquee view through performClick.
     */
    @OnClick(R.id.toutiao_item)
    void toutiaoClick(){
        marqueeView.performClick();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the unread count is requested again each time the screen
        // returns to the foreground, apart from the home data refresh.
        mainViewModel.getUnreadMsgCount(CommonUtils.getMyUserId(requireActivity()));
    }

    /**
     * Titles are copied in list order so marquee position i matches newsList element i; the click
     * handler relies on that, e.g. clicking the third title sends the news id of element 2. A new
     * factory is set on every emission, replacing the previous titles.
     */
    private void setTouTiaoArea(View root,List<News> newsList){
        List<String> titleLists=new ArrayList<>();
        for (News news:newsList){
            titleLists.add(news.getNewsTitle());
        }
        SimpleMF myMarqueeFactory = new SimpleMF<String>(getContext());
        myMarqueeFactory.setData(titleLists);
        marqueeView.setMarqueeFactory(myMarqueeFactory);
        marqueeView.startFlipping();
        marqueeView.setOnItemClickListener(new OnItemClickListener<TextView, String>() {
            @Override
            public void onItemClickListener(TextView mView, String mData, int mPosition) {
                Intent intent= new Intent(getContext(), NewsContentActivity.class);
                intent.putExtra("news_id",newsList.get(mPosition).getNewsId());
                startActivity(intent);
            }
        });
    }

    /**
     * The first three top tiles take name and id from the first three big catalogs, and the fourth
     * gets a fixed title with id -1. All bottom tiles use id -2, three with catalog names and one
     * with a fixed title, so itemClick tells them apart only by name. Both catalog lists need at
     * least three entries.
     */
    private void setTypeItems(View root, HomePageData pageData){
        type11.setTitle(pageData.getBigCatalogs().get(0).getName(),pageData.getBigCatalogs().get(0).getId());
        type12.setTitle(pageData.getBigCatalogs().get(1).getName(),pageData.getBigCatalogs().get(1).getId());
        type13.setTitle(pageData.getBigCatalogs().get(2).getName(),pageData.getBigCatalogs().get(2).getId());
        type14.setTitle("艺考快讯",-1); //id为-1即查看艺考快讯
        type21.setTitle(pageData.getCatalogs().get(0).getCoca_name(),-2);
        type22.setTitle(pageData.getCatalogs().get(1).getCoca_name(),-2);
        type23.setTitle(pageData.getCatalogs().get(2).getCoca_name(),-2);
        type24.setTitle("全部分类",-2);
    }

    @OnClick(R.id.search_view)
    public void searchViewClick(){
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }

    /**
     * Shows at most 20 recommended courses: 25 courses show the first 20 and keep the "more" link,
     * while 20 or fewer show all and hide it. subList is a view backed by the reply's list, not a
     * copy.
     */
    private void setRecommend(List<Course> courseList){
        CourseHorAdapter recommendAdapter;
        if (courseList.size()>20){
            recommendAdapter =new CourseHorAdapter(getContext(),courseList.subList(0,20));
        }else {
            recommendAdapter =new CourseHorAdapter(getContext(),courseList);
            recommendTitle.setMoreUnVisible();
        }
        CustomLinearLayoutManager customLinearLayoutManager=new CustomLinearLayoutManager(getContext());
        customLinearLayoutManager.setScrollEnabled(false);
        recommendCourse.setLayoutManager(customLinearLayoutManager);
        recommendCourse.setAdapter(recommendAdapter);
    }

    /**
     * Shows up to four best courses in a two-column grid, so at most two rows; e.g. five courses
     * show the first four and keep "more", four courses fill both rows and hide it.
     */
    private void setGoodCourse(List<Course> courseList){
        CourseVerAdapter goodCourseAdapter;
        if (courseList.size()>4){
            goodCourseAdapter =new CourseVerAdapter(courseList.subList(0,4),getContext());
        }else {
            goodCourseAdapter =new CourseVerAdapter(courseList,getContext());
            hotCourseTitle.setMoreUnVisible();
        }
        CustomGridLayoutManager customGridLayoutManager=new CustomGridLayoutManager(getContext(),2);
        customGridLayoutManager.setScrollEnabled(false);
        goodCourse.setLayoutManager(customGridLayoutManager);
        goodCourse.setHasFixedSize(true);
        goodCourse.setAdapter(goodCourseAdapter);
    }

    /**
     * Unlike the other two sections, this copies up to three courses into a new list instead of
     * passing a subList view; "more" is hidden at three or fewer.
     */
    private void setFreeArea(List<Course> freeList){
        List<Course> courses=new ArrayList<>();
        if (freeList.size()>3){
            courses.addAll(freeList.subList(0,3));
        }else {
            courses.addAll(freeList);
            freeTitle.setMoreUnVisible();
        }
        CourseHorAdapter courseHorAdapter =new CourseHorAdapter(getContext(),courses);
        CustomLinearLayoutManager customLinearLayoutManager=new CustomLinearLayoutManager(getContext());
        customLinearLayoutManager.setScrollEnabled(false);
        freeCourse.setLayoutManager(customLinearLayoutManager);
        freeCourse.setAdapter(courseHorAdapter);
    }

    private void setTeacherBanner(List<Teacher> teacherList){
        // Turns the flat teacher list into a list of lists, which FamousTeacherAdapter shows as
        // banner items.
        List<List<Teacher>> teacherLists= CommonUtils.generateBannerData(teacherList);
        FamousTeacherAdapter adapter= new FamousTeacherAdapter(requireActivity(),teacherLists);
        Banner banner= famousTeacher.findViewById(R.id.famous_teacher_banner);
        RoundLinesIndicator indicator=famousTeacher.findViewById(R.id.indicator);
        // Auto-looping is off, so the pages change only when swiped. The indicator is the layout's
        // RoundLinesIndicator: 21dp wide in both states, 2dp high and 7dp apart. It is passed with
        // false so the banner does not attach it to itself.
        banner.isAutoLoop(false);
        banner.setIndicatorWidth(((int)BannerUtils.dp2px(21)),((int)BannerUtils.dp2px(21)));
        banner.setIndicatorHeight(((int)BannerUtils.dp2px(2)));
        banner.setIndicatorSpace(((int)BannerUtils.dp2px(7)));
        banner.setIndicatorNormalColor(getResources().getColor(R.color.indicatorColor));
        banner.setIndicatorSelectedColor(getResources().getColor(R.color.colorPrimary));
        banner.setAdapter(adapter)
                .addBannerLifecycleObserver(getActivity())
                .setIndicator(indicator,false);
    }

    /**
     * Unlike the teacher banner, this one adds a CircleIndicator inside itself;
     * addBannerLifecycleObserver ties the banner to the activity's lifecycle.
     */
    private void setBanner(View root,List<BannerModel> bannerLists){
        ImageNetAdapter imageNetAdapter =new ImageNetAdapter(requireActivity(), bannerLists);
        Banner banner = root.findViewById(R.id.top_banner);
        banner.setAdapter(imageNetAdapter)
                .addBannerLifecycleObserver(getActivity())
                .setIndicator(new CircleIndicator(getActivity()));
    }

    /**
     * The id from the title view goes unchanged into the course_class extra for
     * SpecialCourseActivity.
     */
    @Override
    public void goToMoreClick(String id) {
        Intent intent=new Intent(getActivity(), SpecialCourseActivity.class);
        intent.putExtra("course_class",id);
        startActivity(intent);
    }

    /**
     * Routes by id: -1 opens the news list, and -2 opens CourseActivity with only the tile's name
     * as catalog_name. Any other id is taken as a big catalog id and sent with its name to
     * BigCatalogActivity. For the last bottom tile, catalog_name is its fixed title.
     */
    @Override
    public void itemClick(String name, int id) {
        Intent intent;
        if (id==-1){
            intent=new Intent(getActivity(), NewsActivity.class);
        }else if (id==-2){
            intent =new Intent(getActivity(), CourseActivity.class);
            intent.putExtra("catalog_name",name);
        }else {
            intent=new Intent(getActivity(), BigCatalogActivity.class);
            intent.putExtra("big_catalog_id",id);
            intent.putExtra("big_catalog_name",name);
        }
        startActivity(intent);
    }
}
