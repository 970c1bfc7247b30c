package com.bravezo.shoufangbao;

/** The type of BaiduMapActivity's optionalListener, which nothing sets. */
public interface OptionalListener {
}
