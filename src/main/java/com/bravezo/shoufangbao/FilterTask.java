package com.bravezo.shoufangbao;

/**
 * Named by SearchCustomActivity's filterTask field, which nothing builds or runs; the filter tabs
 * load their own choices.
 */
public class FilterTask {
}
