/*
 * Runs the search screen: a SearchView on top and one container, R.id.search_fragment, whose
 * fragment is swapped between a label fragment and a result fragment. Submitting a query calls
 * searchAll and then addHistory on the activity-scoped searchViewModel. Each change of the view
 * model's result LiveData swaps in a new SearchResultFragment. The close button clears the query,
 * swaps back to a reused SearchLabelFragment and reopens the keyboard. Child fragments get the
 * same view model instance by passing the activity as owner, and they drive the query through
 * setSearchKeyAndSubmit.
 */
package com.dralelin.android.ui.search;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dralelin.android.R;
import com.dralelin.android.base.BaseActivity;
import com.dralelin.android.model.SearchResultData;
import com.dralelin.android.util.DensityUtils;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.searchView)
    SearchView searchView;
    @BindView(R.id.search_cancel)
    TextView cancelView;
    /**
     * The view model is scoped to this activity, so fragments that call
     * ViewModelProvider(getActivity()) share this instance and its LiveData.
     */
    private searchViewModel searchViewModel;
    FragmentManager fragmentManager;
    /**
     * Reassigned before every swap, because a committed transaction cannot be committed again.
     */
    FragmentTransaction fragmentTransaction;
    Context context;
    Unbinder binder;

    /**
     * Created lazily, and only by the close button. The label fragment added in onCreate is a
     * separate instance that is not kept.
     */
    SearchLabelFragment searchLabelFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_search);
        searchViewModel = new ViewModelProvider(this).get(searchViewModel.class);
        // Must run after setContentView so the bound views exist, and before any use of searchView
        // or cancelView below.
        binder = ButterKnife.bind(this,this);

        searchView.setIconifiedByDefault(false);
        ImageView magImage = findViewById(getResources().getIdentifier("android:id/search_mag_icon",null,null));

        int width = DensityUtils.dp2px(this,13);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,width);
        params.setMargins(0,0,0,0);
        // Every emission replaces the container with a fresh SearchResultFragment. LiveData also
        // delivers an already-set value once the activity becomes active.
        searchViewModel.getSearchResultLiveData().observe(this, new Observer<SearchResultData>() {
            @Override
            public void onChanged(SearchResultData searchResultData) {
                showSearchResult();
            }
        });
        fragmentManager = getSupportFragmentManager();
       fragmentTransaction = fragmentManager.beginTransaction();
       fragmentTransaction.replace(R.id.search_fragment,new SearchLabelFragment());
       fragmentTransaction.commit();

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });

        // Returning false from both callbacks leaves SearchView's default handling in place.
        // Submit runs the search before recording the query as history.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchViewModel.searchAll(query);
                searchViewModel.addHistory(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                return false;
            }
        });



        // These are the SearchView's own internal child views, found by their appcompat ids.
        ImageView closeBtn = searchView.findViewById(androidx.appcompat.R.id.search_close_btn);
        SearchView.SearchAutoComplete input = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        // TextView.setTextSize(float) interprets 14 as sp.
        input.setTextSize(14);
        ImageView search_mag_icon = searchView.findViewById(androidx.appcompat.R.id.search_mag_icon);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
        search_mag_icon.setLayoutParams(params2);
        closeBtn.setImageDrawable(getResources().getDrawable(R.mipmap.search_close));
        // Replaces the default clear action, so that clearing the text also restores the label
        // screen and keeps the keyboard up.
        closeBtn.setOnClickListener(  v -> {
            searchView.setQuery("",false);
            fragmentTransaction = fragmentManager.beginTransaction();
            if(searchLabelFragment ==null) searchLabelFragment = new SearchLabelFragment();
            fragmentTransaction.replace(R.id.search_fragment,searchLabelFragment);
            fragmentTransaction.commit();
            // The keyboard is reopened on the text field because the user is expected to type a
            // new query.
            InputMethodManager im = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
            im.showSoftInput(input,0);
        });



        searchView.requestFocus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls searchView and cancelView, as the binding class shows, so they must not be used
        // after this point.
        binder.unbind();
    }



    /**
     * Always builds a new SearchResultFragment, so a repeated result still replaces the current
     * fragment.
     */
    public void showSearchResult() {
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.search_fragment,new SearchResultFragment());
        fragmentTransaction.commit();
    }

    public void setSearchViewWord(String input) {
        searchView.isInEditMode();
        // submit is false, so the text changes but onQueryTextSubmit is not called and no search
        // runs.
        searchView.setQuery(input,false);
    }

    public void setSearchKeyAndSubmit(String key) {
        // submit is true, which goes through onQueryTextSubmit, the same path as a keyboard
        // submit: searchAll, then addHistory.
        searchView.setQuery(key,true);
    }

    public String getQueryWord() {
       // Returns an empty string when the field is empty.
       return searchView.getQuery().toString();
    }


}
