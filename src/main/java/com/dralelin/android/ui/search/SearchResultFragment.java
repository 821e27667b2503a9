/*
 * Shows search results as four swipeable tabs (all, courses, news and schools) in a ViewPager2
 * linked to a TabLayout. For each position, the page adapter picks either the matching result
 * fragment or an empty-state fragment, depending on whether the shared view model's current result
 * has items of that kind. TabLayoutMediator keeps the selected tab and the visible page in step
 * and supplies the tab titles. It is attached when the view is created and detached when the view
 * is destroyed. changeTab lets a caller switch tabs in code once the view exists.
 */
package com.dralelin.android.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dralelin.android.R;
import com.dralelin.android.model.SearchResultData;

public class SearchResultFragment extends Fragment {
    /**
     * tabLayout and viewPager stay null until ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.search_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.search_result_page)
    ViewPager2 viewPager;
    private static final String TAG="SearchResultFragment";
    private searchViewModel searchViewModel;
    private Context context;
    private TabLayoutMediator mediator;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_search_result,container,false);
        // Binding must come before any use of tabLayout or viewPager below.
        ButterKnife.bind(this,view);
        // Kept so the tab strategy can read string resources when the tabs are configured.
        context=getActivity();

        // This is the same activity-scoped view model the child tab fragments use, so they all
        // read the result stored by the last search.
        searchViewModel= new ViewModelProvider(getActivity()).get(com.dralelin.android.ui.search.searchViewModel.class);
        // Using the child fragment manager and this fragment's lifecycle makes the page fragments
        // owned by this fragment rather than by the activity.
        FragmentStateAdapter adapter=new FragmentStateAdapter(getChildFragmentManager(),getLifecycle()) {
            @Override
            public Fragment createFragment(int position) {
                // 检查搜索结果是否有效，无结果的tab显示空页面
                SearchResultData data=searchViewModel.getSearchResultLiveData().getValue();
                Fragment fragment = null;
                // The result is read when ViewPager2 asks for a page, not when the adapter is
                // built, so a page created after a new search reflects that search.
                switch (position){
                    case 0:
                        // The all tab is empty only when every list is empty; for example, 0
                        // courses, 2 news and 0 colleges gives SearchAllFragment.
                        if(data==null || (!(data.getSearchCourses().size()>0 || data.getSearchNews().size()>0 || data.getSearchColleges().size()>0))){
                            fragment=new SearchEmptyFragment();
                        }else{
                            fragment= new SearchAllFragment();
                        }
                        break;
                    case 1:
                        if(data==null || data.getSearchCourses().size()<=0){
                            fragment=new SearchEmptyFragment();
                        }else{
                            fragment= new SearchCourseFragment();
                        }
                        break;
                    case 2:
                        if(data==null || data.getSearchNews().size()<=0){
                            fragment=new SearchEmptyFragment();
                        }else{
                            fragment= new SearchNewsFragment();
                        }
                        break;
                    case 3:
                        if(data==null || data.getSearchColleges().size()<=0){
                            fragment=new SearchEmptyFragment();
                        }else{
                            fragment= new SearchSchoolFragment();
                        }
                        break;
                    // getItemCount fixes the count at 4, so the pager only requests positions 0 to
                    // 3.
                    default:
                        Log.e(TAG, "only support 4 tab!!!" );
                }

                return fragment;
            }
            @Override
            public int getItemCount() {
                // This count must stay in step with the four cases in createFragment and the four
                // titles in onConfigureTab.
                return 4;
            }
        };
        viewPager.setAdapter(adapter);
        // 绑定viewPage
        mediator=new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.getCustomView();
                // Titles follow the same position order as the pages in createFragment: all,
                // course, news, school.
                switch (position){
                    case 0: tab.setText(context.getResources().getString(R.string.title_all));
                        break;
                    case 1: tab.setText(context.getResources().getString(R.string.title_course));
                        break;
                    case 2: tab.setText(context.getResources().getString(R.string.title_news));
                        break;
                    case 3: tab.setText(context.getResources().getString(R.string.title_school));
                        break;
                    default: tab.setText(null);
                        break;
                }
            }
        });

        // attach builds the tabs from the adapter and starts syncing selection with the pager, so
        // setAdapter must already have run.
        mediator.attach();
        return view;
    }

    /**
     * Indexes at or above the tab count are ignored. This method needs onCreateView to have run,
     * because tabLayout is bound there.
     */
    public void changeTab(int tab){
        if(tab <tabLayout.getTabCount()){
            tabLayout.selectTab(tabLayout.getTabAt(tab));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching stops the mediator from listening to a pager and tab strip that are being torn
        // down; the next onCreateView creates a new mediator.
        mediator.detach();
    }
}
