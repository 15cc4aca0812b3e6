/*
 * A web tab that shows the interact page under the base web address.
 */
package com.drataza.rta.ui.fragment;

/**
 * 互动标签页
 */
public class InteractFrament extends WebFragment {
    @Override
    String getPage() {
        return "RTH/interact.html";
    }
}
