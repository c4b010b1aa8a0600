package com.p66.ukpricing;

/**
 * One product name of the filter menu, and whether its rows are listed.
 */
public class Filter {
    String filterName;
    boolean isFilterOn;

    public Filter(String filterName, boolean isFilterOn) {
        this.filterName = filterName;
        this.isFilterOn = isFilterOn;
    }
}
