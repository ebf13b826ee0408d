/*
 * Ids compared by DataBinderMapperImpl.convertBrIdToString; each must be distinct.
 */
package com.alvaza.sport;

/**
 * Ids of the data binding variables; all stands for a change of the whole object.
 */
public class BindingIds {
    public static final int all = 0;
    public static final int viewModel = 1;
}
