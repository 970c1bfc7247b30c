/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.bravezo.shoufangbao.greendao.data;

public class RecordResultObject {
}
