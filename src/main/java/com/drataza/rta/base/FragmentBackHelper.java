package com.drataza.rta.base;

/**
 * Contract for fragments that can consume a back-key press before their host does.
 */
public interface FragmentBackHelper {
    /**
     * 在fragment中执行按返回键需要处理的事件
     * @return 返回true表示已经处理了返回事件, 否则返回false
     */
    public boolean onBackPressed();
}
