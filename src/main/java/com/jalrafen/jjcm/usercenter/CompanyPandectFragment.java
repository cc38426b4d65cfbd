/*
 * Hosts a two-page ShiftingScrollView: page 0 holds a department fragment and page 1 holds a
 * saler-list fragment. Both pages are child fragments, added once under the tags "first" and
 * "second" and found again by those tags when onCreate runs again. The current page is saved under
 * "page" and restored. It is scrolled to once the scroll view reports that its pages are added.
 * Selecting a page starts that page's first refresh at most once per instance, then reports the
 * page to an optional PageSelectListener.
 */
package com.jalrafen.jjcm.usercenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.base.BaseFragment;
import com.jalrafen.jjcm.custom.view.ShiftingScrollView;

public final class CompanyPandectFragment extends BaseFragment
        implements ShiftingScrollView.OnAddViewFinishListener, ShiftingScrollView.OnPageChangeListener {


    private ShiftingScrollView scrollView;


    /**
     * Index of the page shown: 0 for departments, 1 for salers; it defaults to 0.
     */
    private int currentPage;

    /**
     * Set on the first selection of page 0, so later selections do not start another refresh;
     * salerLoaded does the same for page 1.
     */
    private boolean departmentLoaded;

    private boolean salerLoaded;

    private SellPandectCompanyFragment departmentFragment;

    private SalerListFragment salerFragment;

    /**
     * Package-private and null unless assigned from outside; when null, page changes are not
     * reported.
     */
    PageSelectListener pageChangeListener;

    public interface PageSelectListener {

        public void onPageChanged(int page);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        System.out.println("companyFramgent: onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("companyFramgent: onCreate");
        // The instance and its fields, including the loaded flags, are kept when the activity is
        // recreated.
        setRetainInstance(true);
        // The tag lookup comes first so that a recreated fragment reuses the children already
        // registered rather than adding duplicates.
        departmentFragment = (SellPandectCompanyFragment) getChildFragmentManager().findFragmentByTag("first");
        salerFragment = (SalerListFragment) getChildFragmentManager().findFragmentByTag("second");
        if (departmentFragment == null) {
            departmentFragment = new CompanyDepartmentFragment();
            // The tag must match the findFragmentByTag call above, or a second copy would be added
            // on the next onCreate.
            getChildFragmentManager().beginTransaction().add(R.id.frame_content1, departmentFragment, "first").commit();
        }
        if (salerFragment == null) {
            salerFragment = new CompanySalerListFragment();
            getChildFragmentManager().beginTransaction().add(R.id.frame_content2, salerFragment, "second").commit();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        System.out.println("companyFragment: onCreateView");
        // Without saved state, currentPage keeps its field value, which is 0 on a new instance.
        if (savedInstanceState != null) {
            currentPage = savedInstanceState.getInt("page", 0);
        }

        // The layout root must be a ShiftingScrollView for this cast to work; it is inflated
        // without a parent.
        scrollView = (ShiftingScrollView) inflater.inflate(R.layout.fragment_sellpandect_company, null);
        scrollView.setOnAddViewFinishListener(this);
        scrollView.setOnPageChangeListener(this);

        return scrollView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same "page" key that onCreateView reads back.
        outState.putInt("page", currentPage);
    }

    @Override
    public void onAddViewFinished() {
        // Once the pages are laid out, the current page is selected, which starts its first
        // refresh.
        scrollView.scrollToPage(currentPage);
    }

    @Override
    public void onPageSelected(int page) {
        // Stored before the switch so that any page index, even one with no case, is saved and
        // reported.
        currentPage = page;
        System.out.println("page:"+page);
        // each page starts its first refresh only once it is shown
        switch (page) {
            case 0:
                if (departmentLoaded == false) {
                    departmentLoaded = true;
                    departmentFragment.salerListView.startRefresh();
                }
                break;
            case 1:
                if (salerLoaded == false) {
                    salerLoaded = true;
                    salerFragment.listView.startRefresh();
                }
                break;
        }
        // Called on every selection, including repeats of a page already loaded.
        if (pageChangeListener != null) {
            pageChangeListener.onPageChanged(page);
        }
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is hidden, the scroll view is moved back to currentPage.
        if (hidden) {
            scrollView.scrollToPage(currentPage);
        }
    }
}
