/*
 * Fragment that shows a customer's base information from the base_info_fragment layout. It holds
 * text views for name, company, address, mobile, telephone, email and note. It records its host on
 * attach and looks up the views once the host activity is created.
 */
package com.baidu.caimishu.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.caimishu.R;

public class BaseInfoFragment extends Fragment {
    CustomerDetailActivity activity;

    TextView nameView;
    TextView companyView;
    TextView addressView;
    TextView mobileView;
    TextView telView;
    TextView emailView;
    TextView noteView;


    @Override
    public void onAttach(Activity activity) {
        // The cast means attaching this fragment to any activity other than CustomerDetailActivity
        // throws ClassCastException.
        this.activity = (CustomerDetailActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These lookups go through the host activity's view tree rather than getView(). They run
        // in onActivityCreated, which comes after onCreateView has inflated the layout.
        nameView = (TextView) getActivity().findViewById(
                R.id.tv_base_fragment_name);
        companyView = (TextView) getActivity().findViewById(
                R.id.tv_base_fragment_company);
        addressView = (TextView) getActivity().findViewById(
                R.id.tv_base_fragment_address);
        mobileView = (TextView) getActivity().findViewById(
                R.id.tv_base_fragment_mobile);
        telView = (TextView) getActivity().findViewById(R.id.tv_base_fragment_tel);
        emailView = (TextView) getActivity().findViewById(
                R.id.tv_base_fragment_email);
        noteView = (TextView) getActivity().findViewById(
                R.id.tv_base_fragment_note);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With a null root, the inflated layout has no parent here; the fragment manager adds it
        // to the container afterwards.
        return inflater.inflate(R.layout.base_info_fragment, null);
    }
}
