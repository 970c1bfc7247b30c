package com.bravezo.shoufangbao;

/** The type of CommissionActivity's pageListener, which nothing assigns. */
public class CommissionPageListener {
}
