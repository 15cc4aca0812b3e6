/*
 * A web tab that shows the found page under the base web address.
 */
package com.drataza.rta.ui.fragment;

/**
 * 发现标签页
 */
public class FoundFrament extends WebFragment {
    @Override
    String getPage() {
        return "RTH/found.html";
    }
}
