package com.ralvefen.newcamp.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.ralvefen.newcamp.R;

/**
 * The job tab: holds QualityEnterpriseFragment.
 */
public class JobFragment extends BaseFragment {

    @Override
    public int getViewResourceId() {
        return R.layout.fragment_job;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The tab host re-creates this view on each return to the tab; the child is kept, so add it once.
        if (getChildFragmentManager().findFragmentById(R.id.job_container) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.job_container, QualityEnterpriseFragment.newInstance()).commit();
        }
    }
}
