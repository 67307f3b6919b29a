/*
 * Holds the job tab's content by placing QualityEnterpriseFragment in job_container.
 */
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
        // After re-creation the child manager restores the existing child, so adding only when the
        // container is empty avoids a second copy.
        if (getChildFragmentManager().findFragmentById(R.id.job_container) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.job_container, QualityEnterpriseFragment.newInstance()).commit();
        }
    }
}
