/*
 * Activity that hosts a single fragment, whose class comes from the launching intent under
 * KEY_FRAGMENT, and places it in the content area.
 */
package com.drataza.rta.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

public class FragmentParentActivity extends BaseActivity {
    public static final String KEY_FRAGMENT = "KEY_FRAGMENT";
    public static final String KEY_TOOLBAR = "KEY_TOOLBAR";

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must be a Fragment subclass; if it is missing, clz is null and getName throws.
        Class<? extends Fragment> clz = (Class<? extends Fragment>) getIntent()
                .getSerializableExtra(KEY_FRAGMENT);
        String cls = clz.getName();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The class name is used both to instantiate the fragment and as its tag, and
        // commitAllowingStateLoss lets the commit go ahead even after state has been saved.
        ft.replace(android.R.id.content, Fragment.instantiate(getActivity(), cls), cls);
        ft.commitAllowingStateLoss();
    }
}
